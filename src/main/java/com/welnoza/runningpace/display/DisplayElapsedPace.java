/*
 * Converts a pace in decimal minutes to "mm:ss", taking the whole part as minutes and the fraction
 * times 60, truncated, as seconds.
 */
package com.welnoza.runningpace.display;

public class DisplayElapsedPace{

	public String recreatePaceString(String elapsedPace){

		String strResult;
		String strFrontResult;
		int intFrontResult;
		double douBeyondResult;
		int intBeyondResult;
		if(elapsedPace.contains(".")) {
			strFrontResult = elapsedPace.substring(0,elapsedPace.lastIndexOf('.'));
			intFrontResult = Integer.valueOf(strFrontResult);
			// For example, "5.5" yields 5 and 0.5 × 60 = 30, giving "05:30"; input without a dot
			// shows "00" seconds.
			douBeyondResult = Double.valueOf(elapsedPace) - intFrontResult;
			intBeyondResult = (int)(60*douBeyondResult);
			strResult = String.format("%02d",intFrontResult)+":"+ String.format("%02d",intBeyondResult);
		} else {
			intFrontResult = Integer.valueOf(elapsedPace);
			intBeyondResult = 0;
			strResult = String.format("%02d",intFrontResult)+":"+ String.format("%02d",intBeyondResult);
		}
		return strResult;
	}
}
