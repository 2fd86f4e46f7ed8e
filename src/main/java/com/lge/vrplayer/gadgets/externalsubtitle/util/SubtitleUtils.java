/*
 * Converts dp to whole pixels using the context's display metrics, dropping any fraction, e.g. 10
 * dp at density 1.5 gives 15.
 */
package com.lge.vrplayer.gadgets.externalsubtitle.util;

import android.content.Context;
import android.util.TypedValue;

public class SubtitleUtils {

    public static int dp2px(Context c, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                c.getResources().getDisplayMetrics());
    }

}
