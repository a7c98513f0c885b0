/*
 * Covers what happens around a run rather than during it. That means leaving with back while
 * recording, and relaunching onto a run the database marks as active. It also covers asking for
 * GPS when the provider is off at launch or goes off mid-run. Helpers from RecordTest drive the
 * app, and results are checked both in the views and in the stored database values.
 */
package com.welnoza.runningpace;

import static com.welnoza.runningpace.RecordTest.answer;
import static com.welnoza.runningpace.RecordTest.db;
import static com.welnoza.runningpace.RecordTest.fix;
import static com.welnoza.runningpace.RecordTest.idle;
import static com.welnoza.runningpace.RecordTest.launch;
import static com.welnoza.runningpace.RecordTest.locationManager;
import static com.welnoza.runningpace.RecordTest.map;
import static com.welnoza.runningpace.RecordTest.openResult;
import static com.welnoza.runningpace.RecordTest.run;
import static com.welnoza.runningpace.RecordTest.seconds;
import static com.welnoza.runningpace.RecordTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import com.welnoza.runningpace.database.DatabaseHandler;
import com.welnoza.runningpace.result.ResultStopButtonClickedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

	@Test
	public void backWhileRecordingAsksAndOkDiscardsTheRun() {
		// The controller is kept so the activity can be taken through pause, stop and destroy
		// after it finishes.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		// A cumulative time is set first, to show later that discarding the run leaves it
		// untouched.
		db().updateCumulativeTime("1:00:00");
		run(3);
		activity.onBackPressed();
		// Cancel keeps the run going: the next reading along the same route adds a third stored
		// GPS row to the two rows from run(3).
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		fix(37.5012, 3.0);
		assertEquals(3, db().getGPSRowCount());

		activity.onBackPressed();
		// Ok finishes the activity. After teardown, the riding state is stored as 3, elapsed time
		// and distance are zeroed, the total keeps its earlier value and no history row is
		// written.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		DatabaseHandler db = db();
		assertEquals("3", db.getCURRENTINFORidingState());
		assertEquals("00:00:00", db.getCURRENTINFOElapsedTime());
		assertEquals("0.000", db.getCURRENTINFOElapsedDistance());
		assertEquals("1:00:00", db.getCUMULATIVEINFOCumulativeTime());
		assertEquals(0, db.getHISTORYINFORowCount());
	}

	@Test
	public void backWhenStoppedExitsAtOnce() {
		MainActivity activity = launch();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void relaunchRestoresSettingsAndResumesAStoredRun() {
		launch();
		HistoryTest.storeTwoRuns();
		DatabaseHandler db = db();
		// Mile mode, an 800 m interval and a 5 min/km target, each stored in km-based units.
		db.updateKmMile("1");
		db.updateIntervalDistance("800.0");
		db.updateTargetPace("5.0");
		db.updateCumulativeTime("0:49:00");
		db.updateSpeedMPH("9.0");
		// a run that was recording when the app went away
		db.updateCURRENTINFORidingState("1");
		db.updateElapsedTime("0:05:00");
		db.updateElapsedDistance("1600.0");
		db.updateElapsedCalories("50.0");
		// After relaunch, 800 m shows as 0.5 mile, the 5 min/km target as 08:00 per mile, and the
		// stored 1600 m elapsed distance as 1.000 mile.
		MainActivity main = launch();

		assertEquals("0.5", text(MainActivity.txtIntervalDistance));
		assertEquals("08:00", text(MainActivity.txtTargetPace));
		assertEquals("0:49:00", text(MainActivity.txt_cumulative_time));
		assertEquals("9.0", text(MainActivity.txtMaximumSpeed));
		assertEquals(2, MainActivity.listViewHistory.getAdapter().getCount());
		assertEquals("1.000", text(MainActivity.txt_elapsed_distance));
		// The clock carries on from the stored 5:00, so 10 s later it reads about 310 s.
		idle(10);
		assertEquals(310, seconds(MainActivity.txt_elapsed_time), 1);

		// Two readings about 44 m apart add one segment to the stored 1600 m and raise the stored
		// calories.
		fix(37.5, 3.0);
		fix(37.5004, 3.5);
		// 7.8 mph is below the stored maximum, which stays
		assertEquals("9.0", db.getMAXIMUMINFOSpeedMPH());
		assertTrue(Double.valueOf(db.getCURRENTINFOElapsedDistance()) > 1644);
		assertTrue(Double.valueOf(db.getCURRENTINFOElapsedCalories()) > 50);
		// Stop stores the resumed run under id 2, the next sequence value, with one route point
		// from the two readings.
		MainActivity.record_stop.performClick();
		idle(1);
		assertEquals(3, db.getHISTORYINFORowCount());
		assertEquals(1, db.getLatitude(2).size());
		ResultStopButtonClickedActivity result = openResult(main);
		assertEquals(1, map(result, R.id.fragmentResult).polylines.get(0).getPoints().size());
		assertEquals("1.028", RecordTest.text((TextView) result.findViewById(R.id.txtDistance)));
		// Discard removes this run's history row and its route, leaving the two earlier runs.
		result.btnResultDiscard(null);
		assertEquals(2, db.getHISTORYINFORowCount());
		assertEquals(0, db.getLatitude(2).size());
	}

	@Test
	public void gpsOffAtLaunchAsksUntilItIsOn() {
		// With GPS off before launch, the launch itself shows the enable-location dialog.
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		MainActivity activity = launch();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// Ok opens the system location settings screen.
		answer(DialogInterface.BUTTON_POSITIVE);
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

		// Returning while GPS is still off asks again. Once GPS is on, returning shows no new
		// dialog.
		shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void gpsSwitchedOffWhileRunningAsksOnce() {
		launch();
		run(1);
		// GPS turned off mid-run is noticed within the next 5 s of looper time and asked about
		// once.
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		idle(5);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals("Location services are disabled. Would you like to enable them?",
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}
}
