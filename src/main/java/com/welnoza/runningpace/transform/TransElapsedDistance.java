/*
 * Scales a distance down by 1000 and renders it as text with exactly three decimals.
 */
package com.welnoza.runningpace.transform;

import java.util.Locale;

public class TransElapsedDistance {

    public TransElapsedDistance() {
    }

    public String transElapsedDistance(double douElapsedDistance) {
        double douResult;
        String strResult = "0.000";
        // Zero, negative and NaN inputs keep "0.000"; 2500 gives "2.500".
        if (douElapsedDistance > 0) {
            douResult = douElapsedDistance / 1000;
            strResult = String.format(Locale.US, "%.3f", douResult);
        }
        return strResult;
    }

}
