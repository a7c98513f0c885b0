/*
 * Shortens a calorie string to one digit after the decimal point by truncation, not rounding.
 */
package com.welnoza.runningpace.display;

public class DisplayElapsedCalories{

	public String cutCaloriesString(String elapsedCalories){

		String strElapsedCalories = elapsedCalories;
		String strElapsedCaloriesTmp;
		
		// For example, "183.156" becomes "183.1"; a string with no dot, or with nothing after the
		// dot, comes back unchanged.
		if(strElapsedCalories.contains(".")){

			strElapsedCaloriesTmp = strElapsedCalories.substring(strElapsedCalories.indexOf('.')+1);
			if(strElapsedCaloriesTmp.length() >= 2){
				strElapsedCalories = strElapsedCalories.substring(0,strElapsedCalories.lastIndexOf('.')+2);
			}else if(strElapsedCaloriesTmp.length() == 1){
				strElapsedCalories = strElapsedCalories.substring(0,strElapsedCalories.lastIndexOf('.')+2);
			}
		}
		return strElapsedCalories;
	}
}
