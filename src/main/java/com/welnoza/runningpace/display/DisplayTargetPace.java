/*
 * Renders a target pace in decimal minutes as "mm:ss": the integer part gives minutes, and the
 * fractional part times 60, truncated, gives seconds.
 */
package com.welnoza.runningpace.display;

public class DisplayTargetPace{

	public String recreateTargetPaceString(String targetPace){

		String strResult;
		String strFrontResult;
		int intFrontResult;
		double douBeyondResult;
		int intBeyondResult;
		if(targetPace.contains(".")) {
			strFrontResult = targetPace.substring(0,targetPace.lastIndexOf('.'));
			intFrontResult = Integer.valueOf(strFrontResult);
			// For example, "6.25" splits into 6 and 0.25 × 60 = 15, giving "06:15"; a value with
			// no dot shows "00" seconds.
			douBeyondResult = Double.valueOf(targetPace) - intFrontResult;
			intBeyondResult = (int)(60*douBeyondResult);
			strResult = String.format("%02d",intFrontResult)+":"+ String.format("%02d",intBeyondResult);
		} else {
			intFrontResult = Integer.valueOf(targetPace);
			intBeyondResult = 0;
			strResult = String.format("%02d",intFrontResult)+":"+ String.format("%02d",intBeyondResult);
		}
		return strResult;
	}
}
