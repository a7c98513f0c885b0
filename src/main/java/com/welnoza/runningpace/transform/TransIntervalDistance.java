/*
 * Divides a distance by 1000 or by 1600 and returns the unrounded result as text.
 */
package com.welnoza.runningpace.transform;

public class TransIntervalDistance {

    public TransIntervalDistance() {
    }

    public String transIntervalDistanceKm(double douIntervalDistance) {
        double douResult;
        String strResult;
        douResult = douIntervalDistance / 1000;
        // String.valueOf has no fixed decimal count: 1000 gives "1.0", 1234 gives "1.234".
        strResult = String.valueOf(douResult);
        return strResult;
    }

    public String transIntervalDistanceMile(double douIntervalDistance) {
        double douResult;
        String strResult;
        // 800 gives "0.5"; negative inputs are not clamped.
        douResult = douIntervalDistance / 1600;
        strResult = String.valueOf(douResult);
        return strResult;
    }

}
