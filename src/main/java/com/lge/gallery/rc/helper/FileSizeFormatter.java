/*
 * Turns a byte count into a short display string with a unit. formatParts divides the count by
 * 1024 per unit step and returns the number, the localized unit and, when asked, the rounded value
 * converted back to bytes. formatSize and formatSizeOneDecimal join value and unit through a
 * string resource and wrap the result for right-to-left locales.
 */
package com.lge.gallery.rc.helper;

import android.content.Context;
import android.content.res.Resources;
import android.text.BidiFormatter;
import android.text.TextUtils;
import android.view.View;

import com.lge.gallery.resources.Strings;

public final class FileSizeFormatter {
    /**
     * Binary units, each 1024 times the one before.
     */
    public static final long KILOBYTE = 1024;
    public static final long MEGABYTE = KILOBYTE * KILOBYTE;
    public static final long GIGABYTE = MEGABYTE * KILOBYTE;
    public static final long TERABYTE = GIGABYTE * KILOBYTE;
    public static final long PETABYTE = TERABYTE * KILOBYTE;

    /**
     * Bit flags for formatParts that can be combined with |.
     */
    public static final int FLAG_ONE_DECIMAL = 1 << 0;
    public static final int FLAG_WITH_BYTES = 1 << 1;

    /**
     * Units step up above 900, not at 1024, so 950 bytes gives 950 / 1024 = 0.9277 and shows as
     * "0.93" kilobytes. Values of 900 or less, including zero and negatives, stay in bytes. The
     * count is held as a float, so very large sizes lose low-order precision.
     */
    public static FormattedSize formatParts(Resources res, long sizeBytes, int flags) {
        float result = sizeBytes;
        int suffix = Strings.byteShort;
        long mult = 1;

        // Step up one unit while the value is above 900 of the current unit
        if (result > 900) {
            suffix = Strings.kilobyteShort;
            mult = KILOBYTE;
            result = result / 1024;
        }
        if (result > 900) {
            suffix = Strings.megabyteShort;
            mult = MEGABYTE;
            result = result / 1024;
        }
        if (result > 900) {
            suffix = Strings.gigabyteShort;
            mult = GIGABYTE;
            result = result / 1024;
        }
        if (result > 900) {
            suffix = Strings.terabyteShort;
            mult = TERABYTE;
            result = result / 1024;
        }
        // This is the last step, so anything above 900 petabytes is still shown in petabytes.
        if (result > 900) {
            suffix = Strings.petabyteShort;
            mult = PETABYTE;
            result = result / 1024;
        }

        // The round factor matches the number of decimals in the format string, so the byte value
        // equals the value that is shown.
        final int roundFactor;
        final String roundFormat;
        if ((flags & FLAG_ONE_DECIMAL) != 0) {
            roundFactor = 10;
            roundFormat = "%.1f";
        } else {
            roundFactor = 100;
            roundFormat = "%.2f";
        }

        // String.format uses the default locale, so the decimal separator follows it.
        final String sizeString = String.format(roundFormat, result);

        final long sizeBytesWithSuffix;
        if ((flags & FLAG_WITH_BYTES) != 0) {
            // Multiplying before dividing keeps the rounding in long arithmetic. Example:
            // 1,000,000 bytes scale to 0.9537 MB, round(100 * 0.9537) = 95, and 1,048,576 * 95 /
            // 100 = 996,147 bytes.
            sizeBytesWithSuffix = mult * Math.round(roundFactor * result) / roundFactor;
        } else {
            // Without FLAG_WITH_BYTES the byte value is 0. Neither format method in this class
            // sets that flag.
            sizeBytesWithSuffix = 0;
        }

        final String sizeSuffix = res.getString(suffix);

        return new FormattedSize(sizeString, sizeSuffix, sizeBytesWithSuffix);
    }

    /**
     * A null context returns an empty string rather than throwing.
     */
    public static String formatSize(Context context, long sizeBytes) {
        if (context == null) {
            return "";
        }

        final FormattedSize fs = formatParts(context.getResources(), sizeBytes, 0);

        String formatted = context.getString(Strings.fileSizeSuffix, fs.value, fs.units);

        // In right-to-left locales the string is wrapped in bidi marks, so the number and unit
        // keep their order inside surrounding text.
        if (TextUtils.getLayoutDirectionFromLocale(context.getResources().getConfiguration().locale)
                == View.LAYOUT_DIRECTION_RTL) {
            formatted = BidiFormatter.getInstance(true).unicodeWrap(formatted);
        }

        return formatted;
    }

    /**
     * Same path as formatSize, with one decimal place. Example: 1,000,000 bytes shows as "1.0" MB
     * here and as "0.95" MB there.
     */
    public static String formatSizeOneDecimal(Context context, long sizeBytes) {
        if (context == null) {
            return "";
        }
        final FormattedSize fs = formatParts(
                context.getResources(), sizeBytes, FLAG_ONE_DECIMAL);
        String formatted = context.getString(Strings.fileSizeSuffix, fs.value, fs.units);
        if (TextUtils.getLayoutDirectionFromLocale(context.getResources().getConfiguration().locale)
                == View.LAYOUT_DIRECTION_RTL) {
            formatted = BidiFormatter.getInstance(true).unicodeWrap(formatted);
        }
        return formatted;
    }
}
