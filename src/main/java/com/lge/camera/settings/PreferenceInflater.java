/*
 * Builds a PreferenceGroup from an XML resource with a pull parser. The first start tag, whatever
 * its name, creates the group from its sharedPreferenceName attribute. Each later ListPreference
 * tag becomes a ListPreference2 bound to that same name, and other tags are skipped. Any parse,
 * read or missing-resource error is logged and yields null rather than a partly built group.
 */
package com.lge.camera.settings;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.lge.camera.util.CameraLog;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Reads a preference XML (res/xml/full_preferences, half_preferences): its root names the group's
 * shared preference name, and each ListPreference child gives key, title, entries, entry values
 * and default value.
 */
public class PreferenceInflater {
    /**
     * The android namespace, used for every per-setting attribute; the root's sharedPreferenceName
     * is read with no namespace.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Context context;

    public PreferenceInflater(Context context) {
        this.context = context;
    }

    /** The group of the XML, or null when it cannot be read. */
    public Object inflate(int xmlId) {
        Resources res = context.getResources();
        PreferenceGroup group = null;
        // try-with-resources closes the parser on every path, including the early null return from
        // the catch.
        try (XmlResourceParser parser = res.getXml(xmlId)) {
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                if (group == null) {
                    // Only the first start tag reaches this branch, so the group exists before any
                    // ListPreference is read.
                    group = new PreferenceGroup(parser.getAttributeValue(null, "sharedPreferenceName"));
                } else if ("ListPreference".equals(parser.getName())) {
                    // addChild replaces an earlier setting with the same key, so the last such tag
                    // in the XML wins.
                    group.addChild(readPreference(res, parser, group));
                }
            }
        } catch (XmlPullParserException | IOException | Resources.NotFoundException e) {
            CameraLog.e("OscCameraApp", "PreferenceInflater: " + e.getMessage());
            return null;
        }
        return group;
    }

    /**
     * Each setting receives the context and the group's preference name so it can read and store
     * its value in those shared preferences later.
     */
    private ListPreference2 readPreference(Resources res, XmlResourceParser parser, PreferenceGroup group) {
        ListPreference2 pref = new ListPreference2(context, group.getSharedPreferenceName());
        pref.setKey(parser.getAttributeValue(ANDROID_NS, "key"));
        // A result of 0 means the title is not a resource reference; the raw attribute string, or
        // null, is used instead.
        int titleId = parser.getAttributeResourceValue(ANDROID_NS, "title", 0);
        pref.setTitle(titleId != 0 ? res.getString(titleId) : parser.getAttributeValue(ANDROID_NS, "title"));
        int entriesId = parser.getAttributeResourceValue(ANDROID_NS, "entries", 0);
        // Without an entries array the setting keeps its empty default array; the entryValues step
        // below works the same way.
        if (entriesId != 0) {
            pref.setEntries(res.getTextArray(entriesId));
        }
        int valuesId = parser.getAttributeResourceValue(ANDROID_NS, "entryValues", 0);
        if (valuesId != 0) {
            pref.setEntryValues(res.getTextArray(valuesId));
        }
        // Read as a plain attribute string; it is not resolved through the resources.
        pref.setDefaultValue(parser.getAttributeValue(ANDROID_NS, "defaultValue"));
        return pref;
    }
}
