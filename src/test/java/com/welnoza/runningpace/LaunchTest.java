/*
 * Launches the main activity once on a fresh database and checks the defaults it stores and shows:
 * km mode, a 1000 m interval, a 10 min/km target and zeroed totals.
 */
package com.welnoza.runningpace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welnoza.runningpace.database.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchOpensTheInstrumentPageWithTheDefaults() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idles the main looper so that work posted during setup has run before anything is read.
		shadowOf(Looper.getMainLooper()).idle();

		// Page 1 of the pager, the recording instrument page, is the page shown first.
		assertEquals(1, activity.mViewPager.getCurrentItem());
		assertNotNull(MainActivity.listViewPace);
		assertNotNull(MainActivity.listViewHistory);
		DatabaseHandler db = new DatabaseHandler(activity);
		// The stored defaults are raw strings: 0 for km, 1000 for metres and 10 for minutes per
		// km.
		assertEquals("0", db.getMEASUREINFOKmMile());
		assertEquals("1000", db.getMEASUREINFOIntervalDistance());
		assertEquals("10", db.getMEASUREINFOTargetPace());
		assertEquals("00:00:00", db.getCUMULATIVEINFOCumulativeTime());
		assertEquals("Distance (km)", MainActivity.txtFixedElaspsedDistance.getText().toString());
		assertEquals("Total Distance (km)", MainActivity.txtFixedCumulativeDistance.getText().toString());
		// 1000 m shows as 1.0 km, and the 10-minute target shows as 10:00.
		assertEquals("1.0", MainActivity.txtIntervalDistance.getText().toString());
		assertEquals("10:00", MainActivity.txtTargetPace.getText().toString());
		assertEquals("00:00:00", MainActivity.txt_cumulative_time.getText().toString());
		assertEquals("0.000", MainActivity.txt_cumulative_distance.getText().toString());
		assertEquals("0.0", MainActivity.txt_cumulative_calories.getText().toString());
	}
}
