/*
 * Formats a distance divided by 1000 as three-decimal text.
 */
package com.welnoza.runningpace.transform;

import java.util.Locale;

public class TransHistoryListDistance {

    public TransHistoryListDistance() {
    }

    public String transHistoryListDistance(double douHistoryListDistance) {
        double douResult;
        String strResult = "0.000";
        // NaN fails this test too, so it yields "0.000" rather than "NaN"; 42 gives "0.042".
        if (douHistoryListDistance > 0) {
            douResult = douHistoryListDistance / 1000;
            strResult = String.format(Locale.US, "%.3f", douResult);
        }
        return strResult;
    }

}
