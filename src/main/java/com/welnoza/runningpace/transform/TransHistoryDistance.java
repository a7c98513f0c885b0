/*
 * Divides a distance by 1000 into a three-decimal string, or "0.000" unless the input is positive.
 */
package com.welnoza.runningpace.transform;

import java.util.Locale;

public class TransHistoryDistance {

    public TransHistoryDistance() {
    }

    public String transHistoryDistance(double douHistoryDistance) {
        double douResult;
        String strResult = "0.000";
        if (douHistoryDistance > 0) {
            douResult = douHistoryDistance / 1000;
            // Locale.US fixes the decimal separator as a dot; 1500 gives "1.500".
            strResult = String.format(Locale.US, "%.3f", douResult);
        }
        return strResult;
    }

}
