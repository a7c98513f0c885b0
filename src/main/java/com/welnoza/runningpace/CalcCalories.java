/*
 * Picks a MET value from eleven speed bands and returns MET × weight × intervaltime × 1.0175. The
 * class keeps no state, so one instance can be reused for every interval.
 */
package com.welnoza.runningpace;

//Calculate the calories burned.
public class CalcCalories {
	/**
	 * Each band includes its lower bound and excludes its upper one. For example, speed 7.0 falls
	 * in the 6.86–8.0 band with MET 6.0, so weight 60 and intervaltime 0.5 give 6.0 × 60 × 0.5 ×
	 * 1.0175 = 183.15.
	 */
	public double calories(double speed, double weight, double intervaltime){
		double METsOne = 1.3;
		double METsTwo = 1.8;
		double METsThree = 2.0;
		double METsFour = 3.5;
		double METsFive = 4.0;
		double METsSix = 5.0;
		double METsSeven = 6.0;
		double METsEight = 8.0;
		double METsNine = 10.0;
		double METsTen = 13.5;
		double METsEleven = 16.0;
		double calories = 0;
		
		// Speeds under 1.5, including zero or negative speeds, take the lowest MET; a NaN speed
		// matches no branch and returns 0.
		if(speed < 1.5){
			calories = METsOne * weight * intervaltime * 1.0175;
		}else if(speed >= 1.5 && speed < 1.6){
			calories = METsTwo * weight * intervaltime * 1.0175;
		}else if(speed >= 1.6 && speed < 4.8){
			calories = METsThree * weight * intervaltime * 1.0175;
		}else if(speed >= 4.8 && speed < 5.65){
			calories = METsFour * weight * intervaltime * 1.0175;
		}else if(speed >= 5.65 && speed < 6.4){
			calories = METsFive * weight * intervaltime * 1.0175;
		}else if(speed >= 6.4 && speed < 6.86){
			calories = METsSix * weight * intervaltime * 1.0175;
		}else if(speed >= 6.86 && speed < 8.0){
			calories = METsSeven * weight * intervaltime * 1.0175;
		}else if(speed >= 8.0 && speed < 9.6){
			calories = METsEight * weight * intervaltime * 1.0175;
		}else if(speed >= 9.6 && speed < 12.8){
			calories = METsNine * weight * intervaltime * 1.0175;
		}else if(speed >= 12.8 && speed < 16.0){
			calories = METsTen * weight * intervaltime * 1.0175;
		}else if(speed >= 16.0){
			calories = METsEleven * weight * intervaltime * 1.0175;
		}
		return calories;
	}
}
