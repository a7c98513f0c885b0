/*
 * Cuts a stored calorie string down to one decimal place by dropping later digits, never rounding.
 */
package com.welnoza.runningpace.display;

public class DisplayHistoryCalories{

	public String cutHistoryCaloriesString(String historyCalories){

		String strHistoryCalories = historyCalories;
		String strHistoryCaloriesTmp;
		// For example, "250.97" becomes "250.9"; input lacking a dot, or any digit after it, is
		// returned untouched.
		if(strHistoryCalories.contains(".")){
			strHistoryCaloriesTmp = strHistoryCalories.substring(strHistoryCalories.indexOf('.')+1);
			if(strHistoryCaloriesTmp.length() >= 2){
				strHistoryCalories = strHistoryCalories.substring(0,strHistoryCalories.lastIndexOf('.')+2);
			}else if(strHistoryCaloriesTmp.length() == 1){
				strHistoryCalories = strHistoryCalories.substring(0,strHistoryCalories.lastIndexOf('.')+2);
			}
		}
		return strHistoryCalories;
	}
}
