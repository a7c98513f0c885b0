/*
 * Exercises the three setting controls on the instrument page (unit, interval and target pace)
 * through their popup menus. choose() clicks the control by its label and then calls the popup's
 * item listener directly. The tests check the metres and min/km values the database stores. They
 * also check how labels, totals, history rows and the pace list read in km or mile mode, and the
 * refusal toast shown while a run is active.
 */
package com.welnoza.runningpace;

import static com.welnoza.runningpace.HistoryTest.row;
import static com.welnoza.runningpace.HistoryTest.shown;
import static com.welnoza.runningpace.HistoryTest.storeTwoRuns;
import static com.welnoza.runningpace.RecordTest.click;
import static com.welnoza.runningpace.RecordTest.db;
import static com.welnoza.runningpace.RecordTest.launch;
import static com.welnoza.runningpace.RecordTest.run;
import static com.welnoza.runningpace.RecordTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	static View instrument() {
		// Views on the instrument page share one root, so the start button's root covers every
		// control there.
		return MainActivity.record_start.getRootView();
	}

	/** Taps the control labelled `label` on the instrument page, then the popup's item `item`. */
	static void choose(String label, int item) {
		click(instrument(), label);
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		// The listener is called with the menu's item, looked up by id, as a user's choice would
		// call it.
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
	}

	@Test
	public void unitsSwitchLabelsDefaultsTotalsAndHistory() {
		launch();
		storeTwoRuns();
		db().updateCumulativeDistance("8000.0");
		db().updateSpeedMPH("7.5");
		launch();

		// Mile mode resets the interval to 1600 m, shown as 1.0 mile, and the target to 16:00 per
		// mile. 8000 m of totals shows as 5.000, and the history row's 2000 m as 1.250.
		choose("km / mile", R.id.mile);
		assertEquals("1", db().getMEASUREINFOKmMile());
		assertEquals("1600", db().getMEASUREINFOIntervalDistance());
		assertEquals("1.0", text(MainActivity.txtIntervalDistance));
		assertEquals("16:00", text(MainActivity.txtTargetPace));
		assertEquals("Distance (mile)", text(MainActivity.txtFixedElaspsedDistance));
		assertEquals("Speed (mph)", text(MainActivity.txtFixedCurrentSpeed));
		assertEquals("Total Distance (mile)", text(MainActivity.txtFixedCumulativeDistance));
		assertEquals("5.000", text(MainActivity.txt_cumulative_distance));
		// The shown maximum speed switches to the stored mph value.
		assertEquals("7.5", text(MainActivity.txtMaximumSpeed));
		assertEquals("1.250mile", shown(row(0), R.id.txtHistoryListViewElapsedDistance));

		// Switching back to km restores 1000 m and 10:00, and the totals and row read in km again.
		choose("km / mile", R.id.km);
		assertEquals("1000", db().getMEASUREINFOIntervalDistance());
		assertEquals("1.0", text(MainActivity.txtIntervalDistance));
		assertEquals("10:00", text(MainActivity.txtTargetPace));
		assertEquals("Current Pace (min/km)", text(MainActivity.txtFixedPace));
		assertEquals("8.000", text(MainActivity.txt_cumulative_distance));
		assertEquals("2.000km", shown(row(0), R.id.txtHistoryListViewElapsedDistance));
	}

	@Test
	public void intervalIsStoredShownAndClosesThePaceList() {
		launch();
		choose("Interval", R.id.mfour);
		// The interval is stored in metres as 400.0 and shown as 0.4 km.
		assertEquals("400.0", db().getMEASUREINFOIntervalDistance());
		assertEquals("0.4", text(MainActivity.txtIntervalDistance));

		choose("km / mile", R.id.mile);
		choose("Interval", R.id.mone);
		// In mile mode this item stores 80 m, which is 80 / 1600 = 0.05 mile.
		assertEquals("80.0", db().getMEASUREINFOIntervalDistance());
		assertEquals("0.05", text(MainActivity.txtIntervalDistance));
		// 0.05 mile is 80 m: two segments of about 44 m close the first interval
		run(3);
		assertEquals(1, MainActivity.listViewPace.getAdapter().getCount());
		assertEquals("0.05 mile", shown(
				MainActivity.listViewPace.getAdapter().getView(0, null, MainActivity.listViewPace), R.id.txtIntervalDistance));
	}

	@Test
	public void targetPaceIsStoredPerKmAndGoodPaceFollowsIt() {
		launch();
		choose("Target", R.id.pfour);
		assertEquals("5.0", db().getMEASUREINFOTargetPace());
		assertEquals("05:00", text(MainActivity.txtTargetPace));

		choose("km / mile", R.id.mile);
		choose("Target", R.id.pfour);
		// The target is stored per km in either mode, so 5 min/km shows as 08:00 per mile (5 *
		// 1.6).
		assertEquals("5.0", db().getMEASUREINFOTargetPace());
		assertEquals("08:00", text(MainActivity.txtTargetPace));
		// about 44 m each 15 s is 5:37 min/km, slower than 5:00
		run(3);
		assertEquals("Cheer Up!!", text(MainActivity.txtGoodBadPace));
	}

	@Test
	public void settingsAreRefusedWhileRunningOrPaused() {
		launch();
		run(1);
		// Each of the three controls is refused while running, with one toast each.
		for (String control : new String[] {"km / mile", "Interval", "Target"}) click(instrument(), control);
		MainActivity.record_pause.performClick();
		// A paused run is refused too, which gives the fourth toast. No popup opens, and the unit
		// stays km.
		click(instrument(), "km / mile");
		assertEquals(4, ShadowToast.shownToastCount());
		assertEquals("You can setting after pressing stop button.", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowPopupMenu.getLatestPopupMenu());
		assertEquals("0", db().getMEASUREINFOKmMile());
	}
}
