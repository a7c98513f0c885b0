package com.welnoza.runningpace.display;

/**
 * Turns a decimal pace (minutes) into an "mm:ss" string.
 *
 * The minimum level of pace is per second to keep it simple.
 * */

public class DisplayHistoryListPace{

	public String recreateHistoryListPaceString(String historyListPace){

		String strResult;
		String strFrontResult;
		int intFrontResult;
		double douBeyondResult;
		int intBeyondResult;

		if(historyListPace.contains(".")) {
			// Input such as ".5" leaves an empty minute part, and Integer.valueOf then throws
			// NumberFormatException.
			strFrontResult = historyListPace.substring(0,historyListPace.lastIndexOf('.'));
			intFrontResult = Integer.valueOf(strFrontResult);
			douBeyondResult = Double.valueOf(historyListPace) - intFrontResult;
			// The cast truncates, which also absorbs binary rounding. "5.1" yields just under 6
			// seconds and prints "05:05".
			intBeyondResult = (int)(60*douBeyondResult);
			strResult = String.format("%02d",intFrontResult)+":"+ String.format("%02d",intBeyondResult);
		} else {
			intFrontResult = Integer.valueOf(historyListPace);
			intBeyondResult = 0;
			strResult = String.format("%02d",intFrontResult)+":"+ String.format("%02d",intBeyondResult);
		}
		return strResult;
	}
}
