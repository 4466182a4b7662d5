package brother.of.all.bombs.umbra.utils;

import android.graphics.Point;

public class Utils {

    /**
     * Clockwise from screen-up, range (-π/2, 3π/2]; end one right and one below gives 3π/4.
     */
    public static double getAngle(Point src, Point end) {
        int straightDistance = end.x - src.x;
        int sideDistance = end.y - src.y;

        double phi;
        if (sideDistance != 0) {
            phi = Math.atan((double) straightDistance / -sideDistance);
        } else {
            if (straightDistance < 0) {
                phi = -Math.PI / 2;
            } else {
                phi = Math.PI / 2;
            }
        }

        // atan only spans the upper half-plane.
        if (sideDistance > 0) {
            phi += Math.PI;
        }

        return phi;
    }

    public static boolean isPositive(int value) {
        return value >= 0;
    }
}
