/*
 * Turns an "H:M:S" elapsed-time string into total seconds by reading the parts around its last two
 * colons.
 */
package com.welnoza.runningpace;

public class TransformationStringToSec {

	public int timeFromStringToSec(String tmpElapsedTime) {

        String strElapsedTimeSecond = tmpElapsedTime.substring(tmpElapsedTime.lastIndexOf(':') + 1);
        int intElapsedTimeSecond = Integer.valueOf(strElapsedTimeSecond);
        
        String strEltmp = tmpElapsedTime.substring(0, tmpElapsedTime.lastIndexOf(':'));
        String strElapsedTimeHour = strEltmp.substring(0,strEltmp.lastIndexOf(':'));
        int intElapsedTimeHour = Integer.valueOf(strElapsedTimeHour);
 
        String strElapsedTimeMinute = strEltmp.substring(strEltmp.lastIndexOf(':') + 1);         
        int intElapsedTimeMinute = Integer.valueOf(strElapsedTimeMinute);
        
        // For example, "01:02:03" gives 3600 + 3 + 120 = 3723. A string with fewer than two colons
        // throws StringIndexOutOfBoundsException, and non-digit parts throw NumberFormatException.
        int intSec = intElapsedTimeHour*3600 + intElapsedTimeSecond + intElapsedTimeMinute*60;
        
        return intSec;
	}
}
