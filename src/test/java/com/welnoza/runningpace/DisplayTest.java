/*
 * Checks the plain string helpers that turn metres into km text and cut or rebuild number strings
 * for the screens, with no Android runtime. Distances keep three decimals, calories and mile
 * speeds keep one, and paces become MM:SS with whole seconds that are truncated, not rounded.
 */
package com.welnoza.runningpace;

import static org.junit.Assert.assertEquals;

import com.welnoza.runningpace.display.DisplayElapsedCalories;
import com.welnoza.runningpace.display.DisplayElapsedDistance;
import com.welnoza.runningpace.display.DisplayElapsedPace;
import com.welnoza.runningpace.display.DisplayElapsedSpeedMile;
import com.welnoza.runningpace.display.DisplayHistoryCalories;
import com.welnoza.runningpace.display.DisplayHistoryDistance;
import com.welnoza.runningpace.display.DisplayHistoryListDistance;
import com.welnoza.runningpace.display.DisplayHistoryListPace;
import com.welnoza.runningpace.display.DisplayHistorySpeedMile;
import com.welnoza.runningpace.display.DisplayTargetPace;
import com.welnoza.runningpace.transform.TransElapsedDistance;
import com.welnoza.runningpace.transform.TransHistoryDistance;
import com.welnoza.runningpace.transform.TransHistoryListDistance;
import com.welnoza.runningpace.transform.TransIntervalDistance;

import org.junit.Test;

/** The display and transform helpers' formats, km and mile. */
public class DisplayTest {

	@Test
	public void distancesShowKilometresWithThreeDecimals() {
		// Metres are divided by 1000 and printed with three decimals, so 1500 gives 1.500 and 800
		// gives 0.800.
		assertEquals("1.500", new TransElapsedDistance().transElapsedDistance(1500));
		// Negative metres and NaN both show as 0.000, never as a minus sign or NaN.
		assertEquals("0.000", new TransElapsedDistance().transElapsedDistance(-3));
		assertEquals("2.250", new TransHistoryDistance().transHistoryDistance(2250));
		assertEquals("0.000", new TransHistoryDistance().transHistoryDistance(Double.NaN));
		assertEquals("0.800", new TransHistoryListDistance().transHistoryListDistance(800));
		// The cut helpers truncate and never round: 1.23456 keeps 1.234 and 10.0049 keeps 10.004,
		// three digits after the point whatever the integer part.
		assertEquals("1.234", new DisplayElapsedDistance().cutDistanceString("1.23456"));
		assertEquals("5.678", new DisplayHistoryDistance().cutHistoryString("5.67891"));
		assertEquals("10.004", new DisplayHistoryListDistance().cutHistoryListDistanceString("10.0049"));
		// With no decimal point, the distance cut keeps only the first three characters, so 12345
		// becomes 123.
		assertEquals("123", new DisplayElapsedDistance().cutDistanceString("12345"));
	}

	@Test
	public void caloriesAndMileSpeedsCutToOneDecimal() {
		// One decimal is kept by truncation, so 250.99 keeps 250.9 and does not become 251.0.
		assertEquals("123.4", new DisplayElapsedCalories().cutCaloriesString("123.456"));
		assertEquals("250.9", new DisplayHistoryCalories().cutHistoryCaloriesString("250.99"));
		assertEquals("8.5", new DisplayElapsedSpeedMile().cutElapsedSpeedMileString("8.567"));
		assertEquals("5.6", new DisplayHistorySpeedMile().cutHistorySpeedMileString("5.625"));
		// Unlike the distance cut, these helpers keep a string as it is when it has no point or
		// nothing after the point.
		assertEquals("12", new DisplayElapsedCalories().cutCaloriesString("12"));
		assertEquals("7.", new DisplayHistorySpeedMile().cutHistorySpeedMileString("7."));
	}

	@Test
	public void pacesShowMinutesAndTruncatedSeconds() {
		// Minutes are the integer part and seconds are the fraction times 60, so 6.75 gives 6 and
		// 45, each padded to two digits.
		assertEquals("06:45", new DisplayTargetPace().recreateTargetPaceString("6.75"));
		assertEquals("06:00", new DisplayTargetPace().recreateTargetPaceString("6"));
		// 10 * 1.6 reaches the helper as the string 16.0, which must read as 16 whole minutes.
		assertEquals("16:00", new DisplayTargetPace().recreateTargetPaceString(String.valueOf(10 * 1.6)));
		assertEquals("05:30", new DisplayElapsedPace().recreatePaceString("5.5"));
		assertEquals("07:00", new DisplayElapsedPace().recreatePaceString("7"));
		// 0.999 minutes is 59.94 seconds and shows as 59, because the seconds are truncated and
		// not rounded up to a full minute.
		assertEquals("00:59", new DisplayElapsedPace().recreatePaceString("0.999"));
		assertEquals("05:05", new DisplayHistoryListPace().recreateHistoryListPaceString("5.1"));
		// Minutes are not capped at two digits, so 120 shows as 120:00.
		assertEquals("120:00", new DisplayHistoryListPace().recreateHistoryListPaceString("120"));
	}

	@Test(expected = NumberFormatException.class)
	public void paceWithoutMinutesIsRefused() {
		// A pace string with nothing before the point has an empty minutes part, and parsing that
		// part throws.
		new DisplayHistoryListPace().recreateHistoryListPaceString(".5");
	}

	@Test
	public void intervalDistanceIsStoredInMetresAndShownInKmOrMile() {
		TransIntervalDistance trans = new TransIntervalDistance();
		// Interval settings are stored in metres. The km text divides by 1000 and prints the
		// shortest decimal form, so 50 m shows as 0.05.
		assertEquals("1.5", trans.transIntervalDistanceKm(1500));
		assertEquals("0.05", trans.transIntervalDistanceKm(50));
		// The mile text divides by 1600, so 3200 m is 2.0 and 1600 m is 1.0.
		assertEquals("2.0", trans.transIntervalDistanceMile(3200));
		assertEquals("1.0", trans.transIntervalDistanceMile(1600));
	}
}
