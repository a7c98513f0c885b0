/*
 * Drives the history page under Robolectric. Runs are written straight into the database, and the
 * app is relaunched so it reads them. The list rows and the detail screen that a tap opens are
 * then checked in both km and mile mode. The clear control's dialog is tested for both answers,
 * and for its refusal while a run is active. Other test classes reuse the static helpers here,
 * which read the list through the static field MainActivity.listViewHistory, so a launch must come
 * first.
 */
package com.welnoza.runningpace;

import static com.welnoza.runningpace.RecordTest.answer;
import static com.welnoza.runningpace.RecordTest.click;
import static com.welnoza.runningpace.RecordTest.db;
import static com.welnoza.runningpace.RecordTest.idle;
import static com.welnoza.runningpace.RecordTest.launch;
import static com.welnoza.runningpace.RecordTest.map;
import static com.welnoza.runningpace.RecordTest.run;
import static com.welnoza.runningpace.RecordTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.welnoza.runningpace.database.DatabaseHandler;
import com.welnoza.runningpace.result.ResultListViewClickedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	/** Two runs stored as RecordStop stores them: a good 5 km and a slower 2 km, each with its route. */
	static void storeTwoRuns() {
		DatabaseHandler db = db();
		// Arguments in the order checked below: id, quoted date, quoted elapsed time, metres,
		// calories, pace result (0 shows Good Pace, 1 shows Cheer Up), pace in min/km, interval
		// metres and target min/km. For example, 25 minutes over 5 km gives the 5.0 pace.
		db.insertTABLE_HISTORYINFO("0", "'Dec 1, 2026'", "'0:25:00'", "5000.0", "300.0", "0", "5.0", "1000", "10");
		// GPS rows are keyed by run id, so run 0 has a two-point route and run 1 has a three-point
		// route.
		db.insertTABLE_GPS(0, 37.50, 127.00);
		db.insertTABLE_GPS(0, 37.52, 127.01);
		db.insertTABLE_HISTORYINFO("1", "'Dec 2, 2026'", "'0:24:00'", "2000.0", "120.0", "1", "12.0", "400.0", "10");
		db.insertTABLE_GPS(1, 37.60, 127.10);
		db.insertTABLE_GPS(1, 37.61, 127.12);
		db.insertTABLE_GPS(1, 37.62, 127.11);
		// The sequence holds the id that the next stored run takes, so a run recorded after this
		// is stored under id 2.
		db.updateDUMMYINFO_SEQUENCE("2");
	}

	static View row(int position) {
		// Builds a fresh row from the adapter, with no view to recycle.
		return MainActivity.listViewHistory.getAdapter().getView(position, null, MainActivity.listViewHistory);
	}

	static String shown(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static ResultListViewClickedActivity tap(MainActivity main, int position) {
		ListView list = MainActivity.listViewHistory;
		// The click must go through the list's item listener, which starts the detail activity.
		// The intent it started is then built into a real activity so that its views can be read.
		list.performItemClick(row(position), position, position);
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(ResultListViewClickedActivity.class, intent).setup().get();
	}

	@Test
	public void historyListsNewestFirstAndATapOpensThatRun() {
		// The first launch sets up the database with its defaults. The second launch comes after
		// the inserts, and its lists show the stored runs.
		launch();
		storeTwoRuns();
		MainActivity main = launch();
		// Two children show that the list has laid out both rows.
		assertEquals(2, MainActivity.listViewHistory.getChildCount());
		// Row 0 is run 1, the last one stored, because the list puts the newest run first.
		View newest = row(0);
		assertEquals("Dec 2, 2026", shown(newest, R.id.txtHistoryListViewDate));
		assertEquals("0:24:00", shown(newest, R.id.txtHistoryListViewElapsedTime));
		assertEquals("2.000km", shown(newest, R.id.txtHistoryListViewElapsedDistance));
		// 24 minutes over 2 km is 12 min/km.
		assertEquals("12:00(min/km)", shown(newest, R.id.txtHistoryListViewPaceRecord));
		TextView result = newest.findViewById(R.id.txtHistoryListViewPaceResult);
		assertEquals("Cheer Up!!", result.getText().toString());
		// A cheer-up row takes this text colour and the cheer-up runner image.
		assertEquals(Color.rgb(255, 160, 158), result.getCurrentTextColor());
		assertEquals(R.drawable.img_cheerup_runner,
				shadowOf(((ImageView) newest.findViewById(R.id.imgHistoryListViewRunner)).getDrawable()).getCreatedFromResId());
		assertEquals("Good Pace", shown(row(1), R.id.txtHistoryListViewPaceResult));
		assertEquals(R.drawable.img_good_runner,
				shadowOf(((ImageView) row(1).findViewById(R.id.imgHistoryListViewRunner)).getDrawable()).getCreatedFromResId());

		// Tapping row 0 opens the detail for run 1. Its values come from the stored row: 400 m
		// shows as 0.4 and a target of 10 shows as 10:00.
		ResultListViewClickedActivity detail = tap(main, 0);
		assertEquals("Dec 2, 2026", shown(detail.getWindow().getDecorView(), R.id.txtDate));
		assertEquals("2.000", shown(detail.getWindow().getDecorView(), R.id.txtDistance));
		assertEquals("12:00", shown(detail.getWindow().getDecorView(), R.id.txtPace));
		assertEquals("120.0", shown(detail.getWindow().getDecorView(), R.id.txtCalories));
		assertEquals("0.4", shown(detail.getWindow().getDecorView(), R.id.txtIntervalDistance));
		assertEquals("10:00", shown(detail.getWindow().getDecorView(), R.id.txtTargetPace));
		assertEquals(R.drawable.img_result_bad_runner,
				shadowOf(((ImageView) detail.findViewById(R.id.imgRunner)).getDrawable()).getCreatedFromResId());
		// The route line holds all three GPS rows of run 1.
		assertEquals(3, map(detail, R.id.fragmentResult).polylines.get(0).getPoints().size());
		CameraUpdate camera = map(detail, R.id.fragmentResult).camera;
		// The camera is fitted to the route bounds, whose north-east corner takes the largest
		// stored latitude. It is sized to the map view, inside a padding.
		assertEquals(37.62, camera.bounds.northeast.latitude, 1e-9);
		assertEquals(detail.findViewById(R.id.fragmentResult).getHeight(), camera.height);
		assertTrue(camera.width > 0 && camera.padding > 0);
		// Both back and the action-bar home item only close the detail screen.
		detail.onBackPressed();
		assertTrue(detail.isFinishing());

		detail = tap(main, 1);
		assertEquals("Dec 1, 2026", shown(detail.getWindow().getDecorView(), R.id.txtDate));
		assertEquals(2, map(detail, R.id.fragmentResult).polylines.get(0).getPoints().size());
		shadowOf(detail).clickMenuItem(android.R.id.home);
		assertTrue(detail.isFinishing());
	}

	@Test
	public void inMileModeRowsAndDetailShowMiles() {
		launch();
		storeTwoRuns();
		db().updateKmMile("1");
		MainActivity main = launch();
		// 2000 m / 1600 is 1.250 mile, and 24 minutes / 1.25 mile is 19.2 minutes, shown as 19:12.
		assertEquals("1.250mile", shown(row(0), R.id.txtHistoryListViewElapsedDistance));
		assertEquals("19:12(min/mile)", shown(row(0), R.id.txtHistoryListViewPaceRecord));
		// Row 1 is run 0. Its 5000 m is 3.125 mile, and 25 minutes over that is 8 minutes. The
		// 1000 m interval is 0.625 mile, and the 10 min/km target becomes 16 min/mile.
		ResultListViewClickedActivity detail = tap(main, 1);
		assertEquals("3.125", shown(detail.getWindow().getDecorView(), R.id.txtDistance));
		assertEquals("08:00", shown(detail.getWindow().getDecorView(), R.id.txtPace));
		assertEquals("0.625", shown(detail.getWindow().getDecorView(), R.id.txtIntervalDistance));
		assertEquals("16:00", shown(detail.getWindow().getDecorView(), R.id.txtTargetPace));
		assertEquals("mile", shown(detail.getWindow().getDecorView(), R.id.txtIntervalDistanceUnit));
	}

	@Test
	public void clearResetsHistoryRoutesTotalsAndMaximumSpeedAfterOk() {
		launch();
		storeTwoRuns();
		DatabaseHandler db = db();
		// Totals and the maximum speed are set so that the clear has something to reset.
		db.updateCumulativeTime("0:49:00");
		db.updateCumulativeDistance("7000.0");
		db.updateCumulativeCalories("420.0");
		db.updateSpeedKPH("12.5");
		MainActivity main = launch();
		View page = MainActivity.listViewHistory.getRootView();

		// The negative answer must leave rows and totals untouched, so 7000 m still shows as
		// 7.000.
		click(page, "Clear");
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, db.getHISTORYINFORowCount());
		assertEquals("7.000", text(MainActivity.txt_cumulative_distance));

		click(page, "Clear");
		// Ok empties the history and route tables and resets the id sequence to 0. It also zeroes
		// the stored and shown totals and the maximum speed.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, MainActivity.listViewHistory.getAdapter().getCount());
		assertEquals(0, db.getHISTORYINFORowCount());
		assertEquals(0, db.getGPSRowCount());
		assertEquals("0", db.getDUMMYINFO_SEQUENCE());
		assertEquals("00:00:00", db.getCUMULATIVEINFOCumulativeTime());
		assertEquals("0.0", db.getMAXIMUMINFOSpeedKPH());
		assertEquals("00:00:00", text(MainActivity.txt_cumulative_time));
		assertEquals("0.000", text(MainActivity.txt_cumulative_distance));
		assertEquals("0.0", text(MainActivity.txt_cumulative_calories));
		assertEquals("0.0", text(MainActivity.txtMaximumSpeed));
		// the next run's speed is the new maximum
		run(1);
		// 3 m/s times 3.6 is 10.8 km/h.
		assertEquals("10.8", db.getMAXIMUMINFOSpeedKPH());
	}

	@Test
	public void clearIsRefusedWhileRunningOrPaused() {
		launch();
		storeTwoRuns();
		launch();
		View page = MainActivity.listViewHistory.getRootView();
		// One reading after start leaves the run recording.
		run(1);
		// Clear while recording shows the refusal toast instead of the dialog.
		click(page, "Clear");
		assertEquals("You can this setting after pressing stop button.", ShadowToast.getTextOfLatestToast());
		MainActivity.record_pause.performClick();
		// A paused run is refused as well: a second toast is shown and both rows stay.
		click(page, "Clear");
		// Runs pending main-looper work before the toasts are counted.
		idle(0);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(2, db().getHISTORYINFORowCount());
	}
}
