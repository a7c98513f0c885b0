/*
 * Drops every digit past the third after the last dot, so "10.12345" becomes "10.123".
 */
package com.welnoza.runningpace.display;

public class DisplayHistoryDistance{

	public String cutHistoryString(String historyDistance){

		String strResult =  historyDistance;
		strResult =  strResult.substring(0,Math.min(historyDistance.lastIndexOf('.')+4, historyDistance.length()));

		return strResult;
	}
}
