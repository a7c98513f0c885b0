/*
 * Truncates a distance string to at most three digits after its last dot, so "2.71828" gives
 * "2.718".
 */
package com.welnoza.runningpace.display;

public class DisplayElapsedDistance{

	public String cutDistanceString(String elapsedDistance){

		String strResult =  elapsedDistance;
		strResult =  strResult.substring(0,Math.min(elapsedDistance.lastIndexOf('.')+4, elapsedDistance.length()));

		return strResult;
	}
}
