/*
 * Tests three plain calculators without Robolectric: the distance between two coordinates in
 * metres, calories from a speed band's factor, and the H:MM:SS-to-seconds parser.
 */
package com.welnoza.runningpace;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules that recording rests on, without the app around them. */
public class RulesTest {

	@Test
	public void distanceIsInMetres() {
		CalcDistance calc = new CalcDistance();
		// The same point twice gives exactly 0.
		assertEquals(0.0, calc.distance(37.5, 127.0, 37.5, 127.0), 0.0);
		// 0.0004 degrees of latitude at 37.5 N are 44.4 m
		assertEquals(44.4, calc.distance(37.5, 127.0, 37.5004, 127.0), 0.1);
		// Swapping the two ends gives the same distance.
		assertEquals(calc.distance(37.5, 127.0, 37.51, 127.01), calc.distance(37.51, 127.01, 37.5, 127.0), 1e-6);
	}

	@Test
	public void caloriesTakeTheMetOfTheSpeedBand() {
		CalcCalories calc = new CalcCalories();
		// Each expected value is a band factor times the second and third arguments times 1.0175.
		// For example, 7.0 with 60 and 0.5 gives 6.0 * 60 * 1.0175 * 0.5 = 183.15.
		assertEquals(1.3 * 60 * 1.0175, calc.calories(0, 60, 1), 1e-9);
		assertEquals(2.0 * 60 * 1.0175, calc.calories(4.79, 60, 1), 1e-9);
		// a band includes its lower bound
		assertEquals(3.5 * 60 * 1.0175, calc.calories(4.8, 60, 1), 1e-9);
		assertEquals(183.15, calc.calories(7.0, 60, 0.5), 1e-9);
		assertEquals(16.0 * 60 * 1.0175, calc.calories(25, 60, 1), 1e-9);
		// A NaN speed gives 0 calories.
		assertEquals(0.0, calc.calories(Double.NaN, 60, 1), 0.0);
	}

	@Test
	public void elapsedTimeParsesToSeconds() {
		TransformationStringToSec trans = new TransformationStringToSec();
		// 1 h 2 min 3 s is 3600 + 120 + 3 = 3723.
		assertEquals(3723, trans.timeFromStringToSec("1:02:03"));
		assertEquals(5, trans.timeFromStringToSec("00:00:05"));
		assertEquals(43205, trans.timeFromStringToSec("12:00:05"));
	}

	@Test(expected = StringIndexOutOfBoundsException.class)
	public void elapsedTimeNeedsTwoColons() {
		// Without two colons, the parser's substring goes out of range.
		new TransformationStringToSec().timeFromStringToSec("02:03");
	}
}
