/*
 * Holds the shared Robolectric helpers that drive the app as a user would, and tests one recorded
 * run end to end. The helpers launch the activity, advance the main looper's clock, feed GPS
 * readings through the shadow location manager, click buttons by label and answer dialogs. run()
 * chains start and readings, so that elapsed time, distance and speed are predictable. The tests
 * follow a run through start, pause and stop to the result screen, checking views, stored rows and
 * the map. The app keeps its views in static MainActivity fields, so a launch must come before
 * they are read.
 */
package com.welnoza.runningpace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.welnoza.runningpace.database.DatabaseHandler;
import com.welnoza.runningpace.result.ResultListViewClickedActivity;
import com.welnoza.runningpace.result.ResultStopButtonClickedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {

	static MainActivity launch() {
		// setup() takes the activity through create, start and resume, and idle(0) then runs the
		// work posted during setup.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(0);
		return activity;
	}

	static void idle(int seconds) {
		// Moves the main looper's clock forward and runs each task that falls due within the span.
		// The app's timers advance only through this.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static LocationManager locationManager() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	/** One GPS fix at 127.0 east; 0.0004 degrees of latitude are about 44 m. */
	static void fix(double latitude, double metresPerSecond) {
		// Each reading is stamped with the current wall-clock time and delivered through the
		// shadow manager for the GPS provider.
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(127.0);
		location.setSpeed((float) metresPerSecond);
		location.setTime(System.currentTimeMillis());
		shadowOf(locationManager()).simulateLocation(location);
		// Lets the app's location handling run before the caller asserts.
		idle(0);
	}

	/** Start, then `count` fixes 15 s and about 44 m apart at 3 m/s. */
	static void run(int count) {
		// Start is clicked before the first reading, and each reading is followed by 15 s. So n
		// readings give 15n s of elapsed time and n - 1 segments of about 44 m.
		MainActivity.record_start.performClick();
		for (int i = 0; i < count; i++) {
			fix(37.5 + i * 0.0004, 3.0);
			idle(15);
		}
	}

	static String text(TextView view) {
		return view.getText().toString();
	}

	static int seconds(TextView view) {
		// Parses the H:MM:SS text in the view into seconds.
		return new TransformationStringToSec().timeFromStringToSec(text(view));
	}

	static void click(View root, String label) {
		// Searches depth-first and clicks every button with this label. performClick returning
		// true shows that a click listener was set.
		if (root instanceof Button && label.equals(text((Button) root))) {
			assertTrue(root.performClick());
			return;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), label);
		}
	}

	static void answer(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		// Runs the work of the dialog's listener before the caller checks.
		idle(0);
	}

	static DatabaseHandler db() {
		// Built on the application context, so it works without an activity.
		return new DatabaseHandler(RuntimeEnvironment.getApplication());
	}

	static ResultStopButtonClickedActivity openResult(MainActivity main) {
		// Reads the intent that the stop button started and checks that it targets the result
		// screen, then builds that screen from it.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ResultStopButtonClickedActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(ResultStopButtonClickedActivity.class, intent).setup().get();
	}

	static GoogleMap map(android.support.v4.app.FragmentActivity activity, int id) {
		// Returns the map of the SupportMapFragment with this id. The tests read its polylines and
		// camera.
		return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(id)).getMap();
	}

	@Test
	public void recordingFollowsTheFixes() {
		launch();
		run(5);
		// Five readings 15 s apart give 75 s.
		assertEquals(75, seconds(MainActivity.txt_elapsed_time), 1);
		// four segments of about 44.5 m: the shown distance is the new total
		assertEquals("0.178", text(MainActivity.txt_elapsed_distance));
		// 3 m/s is 10.8 km/h.
		assertEquals("10.8", text(MainActivity.txt_current_speed));
		// About 44.5 m per 15 s is roughly 5:37 min/km, faster than the default 10:00 target.
		assertEquals("Good Pace", text(MainActivity.txtGoodBadPace));
		assertEquals(R.drawable.img_good_runner_big, shadowOf(MainActivity.imageViewGoodRunnerBig.getDrawable()).getCreatedFromResId());
		assertTrue(Double.valueOf(text(MainActivity.txt_elapsed_calories)) > 10);
		// The first reading only sets the starting point. Five readings therefore store four GPS
		// rows, while the map line holds all five points.
		assertEquals(4, db().getLatitude(0).size());
		assertEquals(5, MainActivity.googleMap.polylines.get(0).getPoints().size());
		// interval 1000: no interval closed yet
		assertEquals(0, MainActivity.listViewPace.getAdapter().getCount());

		// A faster reading of 4 m/s, which is 14.4 km/h, replaces the stored maximum speed.
		fix(37.5 + 5 * 0.0004, 4.0);
		assertEquals("14.4", db().getMAXIMUMINFOSpeedKPH());
	}

	@Test
	public void eachFinishedIntervalAddsAPaceRow() {
		MainActivity activity = launch();
		// The interval field is set directly to 100 m. Four readings give three segments, about
		// 133 m, which closes one interval but not two.
		activity.selectIntervalDistance = 100;
		run(4);
		assertEquals(1, MainActivity.listViewPace.getAdapter().getCount());
		View row = MainActivity.listViewPace.getAdapter().getView(0, null, MainActivity.listViewPace);
		assertEquals("0.1 km", text((TextView) row.findViewById(R.id.txtIntervalDistance)));
		assertEquals("05:30 (min/km)", text((TextView) row.findViewById(R.id.txtPace)));
	}

	@Test
	public void pauseStopsTheClockAndTheRecordingAndStartResumes() {
		launch();
		run(3);
		// After run(3) the clock reads 45 s and two GPS rows are stored.
		MainActivity.record_pause.performClick();
		String time = text(MainActivity.txt_elapsed_time);
		String distance = text(MainActivity.txt_elapsed_distance);
		// Readings while paused change neither the distance nor the rows, and 30 s of idle leaves
		// the clock where it was.
		fix(37.6, 3.0);
		fix(37.7, 3.0);
		idle(30);
		assertEquals(time, text(MainActivity.txt_elapsed_time));
		assertEquals(distance, text(MainActivity.txt_elapsed_distance));
		assertEquals(2, db().getGPSRowCount());

		// Start resumes from 45 s, so 5 s later the clock reads 50 s.
		MainActivity.record_start.performClick();
		idle(5);
		assertEquals(50, seconds(MainActivity.txt_elapsed_time), 1);
		// The first reading after resuming only sets a new starting point, so two readings add one
		// row.
		fix(37.7004, 3.0);
		fix(37.7008, 3.0);
		assertEquals(3, db().getGPSRowCount());
	}

	@Test
	public void stopShowsTheResultAndSaveKeepsIt() {
		MainActivity main = launch();
		run(3);
		// Stop stores the run, adds its 45 s and about 89 m to the totals, and resets the elapsed
		// clock.
		MainActivity.record_stop.performClick();
		idle(1);
		assertEquals(1, db().getHISTORYINFORowCount());
		String time = text(MainActivity.txt_cumulative_time);
		assertEquals(45, seconds(MainActivity.txt_cumulative_time), 1);
		assertEquals("0.089", text(MainActivity.txt_cumulative_distance));
		assertEquals("00:00:00", text(MainActivity.txt_elapsed_time));

		ResultStopButtonClickedActivity result = openResult(main);
		assertEquals("0.089", text((TextView) result.findViewById(R.id.txtDistance)));
		assertEquals(time, text((TextView) result.findViewById(R.id.txtTime)));
		// 45 s over 0.089 km is about 8:26 per km, so only the minutes are pinned.
		assertTrue(text((TextView) result.findViewById(R.id.txtPace)).startsWith("08:"));
		assertEquals(R.drawable.img_result_good_runner,
				shadowOf(((ImageView) result.findViewById(R.id.imgRunner)).getDrawable()).getCreatedFromResId());
		assertEquals("1.0", text((TextView) result.findViewById(R.id.txtIntervalDistance)));
		assertEquals("10:00", text((TextView) result.findViewById(R.id.txtTargetPace)));
		GoogleMap map = map(result, R.id.fragmentResult);
		assertEquals(2, map.polylines.get(0).getPoints().size());
		assertNotNull(map.camera.bounds);
		// the route is fitted into the laid-out map, inside a padding
		View mapView = result.findViewById(R.id.fragmentResult);
		assertTrue(mapView.getHeight() > 0 && map.camera.padding > 0);
		assertEquals(mapView.getWidth(), map.camera.width);
		assertEquals(mapView.getHeight(), map.camera.height);

		// Save keeps the stored run, closes the screen and advances the id sequence to 1, so the
		// next run's route is stored under id 1.
		click(result.getWindow().getDecorView(), "Save");
		assertTrue(result.isFinishing());
		assertEquals("1", db().getDUMMYINFO_SEQUENCE());

		run(3);
		MainActivity.record_stop.performClick();
		idle(1);
		assertEquals(2, db().getHISTORYINFORowCount());
		assertEquals(2, db().getLatitude(1).size());
		// Totals add up across runs: two 45 s runs give about 90 s.
		assertEquals(90, seconds(MainActivity.txt_cumulative_time), 2);
	}

	@Test
	public void discardBackAndHomeDeleteTheRunAndCancelKeepsIt() {
		MainActivity main = launch();
		run(3);
		// Pausing before stop still leads to the result screen.
		MainActivity.record_pause.performClick();
		MainActivity.record_stop.performClick();
		idle(1);
		ResultStopButtonClickedActivity result = openResult(main);
		// Discard deletes both the history row and the route that were just stored.
		click(result.getWindow().getDecorView(), "Discard");
		assertTrue(result.isFinishing());
		assertEquals(0, db().getHISTORYINFORowCount());
		assertEquals(0, db().getGPSRowCount());

		run(3);
		MainActivity.record_stop.performClick();
		idle(1);
		result = openResult(main);
		result.onBackPressed();
		// Back asks first, and cancelling keeps the run stored.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, db().getHISTORYINFORowCount());
		// Home asks the same question; Ok deletes the run and closes the screen.
		shadowOf(result).clickMenuItem(android.R.id.home);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(result.isFinishing());
		assertEquals(0, db().getHISTORYINFORowCount());
		assertEquals(0, db().getGPSRowCount());
	}

	@Test
	public void aRunStoppedBeforeAnyStoredFixShowsBothResultScreens() {
		launch();
		// a paused run left in the database with its distance but no stored route point
		DatabaseHandler db = db();
		db.updateCURRENTINFORidingState("2");
		db.updateElapsedTime("0:05:00");
		db.updateElapsedDistance("1000.0");
		MainActivity main = launch();
		// Stop still stores the 1000 m run and opens the result screen. Both result screens show
		// an empty route line.
		MainActivity.record_stop.performClick();
		idle(1);
		ResultStopButtonClickedActivity result = openResult(main);
		assertEquals("1.000", text((TextView) result.findViewById(R.id.txtDistance)));
		assertTrue(map(result, R.id.fragmentResult).polylines.get(0).getPoints().isEmpty());
		// Saving lets the list tap reach the same stored run, as row 0.
		result.btnResultSave(null);

		ResultListViewClickedActivity detail = HistoryTest.tap(main, 0);
		assertEquals("1.000", text((TextView) detail.findViewById(R.id.txtDistance)));
		assertTrue(map(detail, R.id.fragmentResult).polylines.get(0).getPoints().isEmpty());
	}

	@Test
	public void stopWithNoDistanceStoresNothing() {
		MainActivity main = launch();
		// One reading gives no segment, so stop stores nothing and opens no result screen.
		run(1);
		MainActivity.record_stop.performClick();
		idle(1);
		assertEquals(0, db().getHISTORYINFORowCount());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void paceAtOrAboveTheTargetIsCheerUp() {
		MainActivity activity = launch();
		// With the target set to 5, about 5:37 per km is slower, so the cheer-up text and image
		// are shown.
		activity.selectTargetPace = 5;
		run(3);
		assertEquals("Cheer Up!!", text(MainActivity.txtGoodBadPace));
		assertEquals(R.drawable.img_bad_runner_big, shadowOf(MainActivity.imageViewGoodRunnerBig.getDrawable()).getCreatedFromResId());

		// stored result: "0" only when strictly faster than the target (10 min/km)
		DatabaseHandler db = db();
		// The stored elapsed values are overwritten just before stop. This makes the saved pace
		// exactly 10:00 per km for the first run and 9:59 for the second.
		db.updateElapsedTime("0:10:00");
		db.updateElapsedDistance("1000.0");
		MainActivity.record_stop.performClick();
		idle(1);
		run(3);
		db.updateElapsedTime("0:09:59");
		db.updateElapsedDistance("1000.0");
		MainActivity.record_stop.performClick();
		// Results come back in storage order: the 10:00 run first and the 9:59 run second.
		assertEquals("1", db.getHISTORYINFOPaceResult().get(0));
		assertEquals("0", db.getHISTORYINFOPaceResult().get(1));
	}

	@Test
	public void stopCarriesSecondsAndMinutesIntoTheTotals() {
		MainActivity activity = launch();
		DatabaseHandler db = db();
		// 40 + 30 s is 70, carrying 1 minute. 20 + 45 + 1 minutes is 66, carrying 1 hour. 1 + 0 +
		// 1 hours gives 2:06:10, with the hour left unpadded.
		db.updateCumulativeTime("01:20:40");
		db.updateElapsedTime("0:45:30");
		// Called directly, with no run. It adds elapsed time to the cumulative time, shows the new
		// total and zeroes the stored elapsed time.
		activity.funcCheckStopCumulativeTime();
		assertEquals("2:06:10", db.getCUMULATIVEINFOCumulativeTime());
		assertEquals("2:06:10", text(MainActivity.txt_cumulative_time));
		assertEquals("00:00:00", db.getCURRENTINFOElapsedTime());
	}
}
