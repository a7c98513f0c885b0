/*
 * Trims a distance for the history list to three decimals by truncation, so "4.56789" shows
 * "4.567".
 */
package com.welnoza.runningpace.display;

public class DisplayHistoryListDistance{

	public String cutHistoryListDistanceString(String historyListDistance){

		String strResult =  historyListDistance;
		strResult =  strResult.substring(0,Math.min(historyListDistance.lastIndexOf('.')+4, historyListDistance.length()));

		return strResult;
	}
}
