/*
 * Loads the bundled font asset on the first request and caches it statically, so later calls reuse
 * one Typeface.
 */
package brother.of.all.bombs.umbra.utils;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceUtils {

    private static Typeface fiveMinutes;

    public static Typeface getFiveMinutes(Context ctx) {
        if (fiveMinutes == null) {
            fiveMinutes = Typeface.createFromAsset(ctx.getAssets(), "fonts/five.otf");
        }
        return fiveMinutes;
    }
}
