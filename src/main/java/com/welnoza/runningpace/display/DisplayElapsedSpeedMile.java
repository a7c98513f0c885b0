/*
 * Truncates a speed string to a single decimal digit without rounding, so "7.89" reads "7.8".
 */
package com.welnoza.runningpace.display;

public class DisplayElapsedSpeedMile{

	public String cutElapsedSpeedMileString(String elapsedSpeedMile){

		String strElapsedSpeedMile = elapsedSpeedMile;
		String strElapsedSpeedMileTmp;
		// Both length branches cut at the same place; no dot, or a trailing dot with no digits,
		// leaves the input as it was.
		if(strElapsedSpeedMile.contains(".")){

			strElapsedSpeedMileTmp = strElapsedSpeedMile.substring(strElapsedSpeedMile.indexOf('.')+1);
			if(strElapsedSpeedMileTmp.length() >= 2){
				strElapsedSpeedMile = strElapsedSpeedMile.substring(0,strElapsedSpeedMile.lastIndexOf('.')+2);
			}else if(strElapsedSpeedMileTmp.length() == 1){
				strElapsedSpeedMile = strElapsedSpeedMile.substring(0,strElapsedSpeedMile.lastIndexOf('.')+2);
			}
		}
		return strElapsedSpeedMile;
	}
}
