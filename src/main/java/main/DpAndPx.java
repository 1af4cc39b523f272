/*
 * Converts dp to whole pixels by display density; adding 0.5 before truncating rounds to the
 * nearest pixel.
 */
package main;

import android.content.Context;

public class DpAndPx {
    //dp转px，按屏幕密度换算
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
