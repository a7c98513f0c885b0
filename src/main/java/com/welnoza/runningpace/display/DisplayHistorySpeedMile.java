/*
 * Shortens a history speed string to one decimal place by truncating, so "6.25" becomes "6.2".
 */
package com.welnoza.runningpace.display;

public class DisplayHistorySpeedMile{

	public String cutHistorySpeedMileString(String historySpeedMile){

		String strHistorySpeedMile = historySpeedMile;
		String strHistorySpeedMileTmp;
		// Either length branch ends at the dot plus one digit; with no dot, or nothing after it,
		// the string is unchanged.
		if(strHistorySpeedMile.contains(".")){

			strHistorySpeedMileTmp = strHistorySpeedMile.substring(strHistorySpeedMile.indexOf('.')+1);
			if(strHistorySpeedMileTmp.length() >= 2){
				strHistorySpeedMile = strHistorySpeedMile.substring(0,strHistorySpeedMile.lastIndexOf('.')+2);
			}else if(strHistorySpeedMileTmp.length() == 1){
				strHistorySpeedMile = strHistorySpeedMile.substring(0,strHistorySpeedMile.lastIndexOf('.')+2);
			}
		}
		return strHistorySpeedMile;
	}
}
