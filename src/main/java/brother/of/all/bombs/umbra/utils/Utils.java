/*
 * Gives the screen-space angle from one point to another, in radians, clockwise from straight up.
 */
package brother.of.all.bombs.umbra.utils;

import android.graphics.Point;

public class Utils {

    public static double getAngle(Point src, Point end) {
        int dX = end.x - src.x;
        int dY = end.y - src.y;

        double phi;
        if (dY != 0) {
            phi = Math.atan((double) dX / -dY);
        } else {
            if (dX < 0) {
                phi = -Math.PI / 2;
            } else {
                phi = Math.PI / 2;
            }
        }

        // Downward targets need a half-turn added: dX=1, dY=1 gives atan(-1) = -π/4, which becomes
        // 3π/4.
        if (dY > 0) {
            phi += Math.PI;
        }

        return phi;
    }

    public static boolean isPositive(int value) {
        return value >= 0;
    }
}
