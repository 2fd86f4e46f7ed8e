/*
 * Gson adapter that builds an Exif from a JSON object by matching each member name against a fixed
 * set of EXIF tags and calling the matching setter with a string, int or double read. Members with
 * other names are skipped whole, and a non-object value gives an empty Exif, so read never returns
 * null. DateTime text is parsed into a Date with the device's default locale and time zone; every
 * other value is stored as read.
 */
package com.lge.gallery.data.osc.connection.jsonadapter;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lge.gallery.data.osc.connection.entry.Exif;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ExifJsonAdapter extends TypeAdapter<Exif> {

    public static final String TAG = "ExifJsonAdapter";

    @Override
    public Exif read(JsonReader reader) throws IOException {
        // Created per call, so concurrent reads share no formatter; it expects text such as
        // "2016:05:12 10:20:30" with no zone and reads it in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault());
        Exif exif = new Exif();
        // Any token other than an object yields an empty Exif and that token is skipped.
        if (reader.peek().equals(JsonToken.BEGIN_OBJECT)) {
            reader.beginObject();
            // Loops until the closing brace; each pass must consume one name and its value so the
            // reader moves forward.
            while (!reader.peek().equals(JsonToken.END_OBJECT)) {
                if (reader.peek().equals(JsonToken.NAME)) {
                    String name = reader.nextName();
                    // Each tag is read with the JSON type it is expected to have; a null or
                    // mismatched value, such as non-numeric text for ImageWidth, makes the typed
                    // call throw and ends the whole read with no Exif returned.
                    if (name.equals("ExifVersion")) {
                        exif.setExifVersion(reader.nextString());

                    } else if (name.equals("ImageDescription")) {
                        exif.setImageDescription(reader.nextString());

                    } else if (name.equals("DateTime")) {
                        Date date = null;
                        try {
                            // nextString() runs before parse, so the value is consumed even when
                            // parsing fails and the reader stays aligned on the next name; on
                            // failure DateTime is left unset.
                            date = sdf.parse(reader.nextString());
                            exif.setDateTime(date);
                        } catch (ParseException e) {
                            Log.w(TAG, "ExifJsonAdapter failed to parse DateTime.");
                        }

                    } else if (name.equals("ImageWidth")) {
                        exif.setImageWidth(reader.nextInt());

                    } else if (name.equals("ImageLength")) {
                        exif.setImageLength(reader.nextInt());

                    } else if (name.equals("ColorSpace")) { // Integer
                        exif.setColorSpace(reader.nextInt());

                    } else if (name.equals("Compression")) { // Integer
                        exif.setCompression(reader.nextInt());

                    } else if (name.equals("Orientation")) { // Integer
                        exif.setOrientation(reader.nextInt());

                    } else if (name.equals("Flash")) { // Integer
                        exif.setFlash(reader.nextInt());

                    } else if (name.equals("FocalLength")) {
                        // nextDouble also accepts an integer literal such as 4, giving 4.0.
                        exif.setFocalLength(reader.nextDouble());

                    } else if (name.equals("WhiteBalance")) { // Integer
                        exif.setWhiteBalance(reader.nextInt());

                    } else if (name.equals("ExposureTime")) {
                        exif.setExposureTime(reader.nextDouble());
                    } else if (name.equals("FNumber")) {
                        exif.setFNumber(reader.nextDouble());
                    } else if (name.equals("ExposureProgram")) {
                        exif.setExposureProgram(reader.nextInt());
                    } else if (name.equals("ISOSpeedRatings")) {
                        exif.setISOSpeedRatings(reader.nextInt());
                    } else if (name.equals("ShutterSpeedValue")) {
                        exif.setShutterSpeedValue(reader.nextDouble());
                    } else if (name.equals("ApertureValue")) {
                        exif.setApertureValue(reader.nextDouble());
                    } else if (name.equals("BrightnessValue")) {
                        exif.setBrightnessValue(reader.nextDouble());
                    } else if (name.equals("ExposureBiasValue")) {
                        exif.setExposureBiasValue(reader.nextDouble());
                    } else if (name.equals("GPSProcessingMethod")) {
                        exif.setGPSProcessingMethod(reader.nextString());

                    } else if (name.equals("GPSLatitudeRef")) {
                        exif.setGPSLatitudeRef(reader.nextString());

                    } else if (name.equals("GPSLatitude")) {
                        exif.setGPSLatitude(reader.nextDouble());

                    } else if (name.equals("GPSLongitudeRef")) {
                        exif.setGPSLongitudeRef(reader.nextString());

                    } else if (name.equals("GPSLongitude")) {
                        exif.setGPSLongitude(reader.nextDouble());

                    } else if (name.equals("Make")) {
                        exif.setMake(reader.nextString());

                    } else if (name.equals("Model")) {
                        exif.setModel(reader.nextString());

                    } else if (name.equals("Software")) {
                        exif.setSoftware(reader.nextString());

                    } else if (name.equals("Copyright")) {
                        exif.setCopyright(reader.nextString());

                    } else if (name.equals("MakerNote")) {
                        exif.setMakerNote(reader.nextString());

                    } else {
                        // skipValue drops nested objects and arrays as well, so unknown tags of
                        // any shape are passed over.
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();
        } else {
            // Skipping consumes a null, string or other value, leaving the stream positioned for
            // the caller.
            reader.skipValue();
        }
        return exif;
    }

    @Override
    public void write(JsonWriter writer, Exif value) throws IOException {
    }
}
