/*
 * Shows the summary of the run whose number is kept as the DUMMYINFO sequence. onCreate reads each
 * history column from DatabaseHandler, picks that run's entry, formats it for km or mile mode and
 * draws the stored points as a red line with the camera fitted to them. The sequence is the state
 * the actions share. Save moves it one past the shown run and keeps the rows. Discard, and the OK
 * button of the dialog that back and the home arrow open, delete the run's history row and its
 * points and leave the sequence unchanged. Each action opens its own DatabaseHandler and closes it
 * before finishing.
 */
package com.welnoza.runningpace.result;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.welnoza.runningpace.R;
import com.welnoza.runningpace.database.DatabaseHandler;
import com.welnoza.runningpace.display.DisplayElapsedCalories;
import com.welnoza.runningpace.display.DisplayElapsedDistance;
import com.welnoza.runningpace.display.DisplayElapsedPace;
import com.welnoza.runningpace.display.DisplayTargetPace;
import com.welnoza.runningpace.transform.TransElapsedDistance;
import com.welnoza.runningpace.transform.TransIntervalDistance;

import java.util.ArrayList;
import java.util.List;

public class ResultStopButtonClickedActivity extends SherlockFragmentActivity {
	private final static int DIALOG_ID = 1;
	
	public GoogleMap googleMap;

	/**
	 * Route coordinates of the shown run, loaded in onCreate; entries pair up by position, so Lng
	 * is read at every index of Lat.
	 */
	List<Double> Lat;
	List<Double> Lng;
	
	LatLng loc = new LatLng(37.577780, 126.979187);
	CameraPosition cp = new CameraPosition.Builder().target(loc).zoom(7).build();
	/**
	 * Bounding box of the route, widened point by point in onCreate; its corners become the camera
	 * bounds.
	 */
	double douMaxLat;
	double douMinLat;
	double douMaxLng;
	double douMinLng;
	double douCurrentLat;
	double douCurrentLng;
	LatLng newPoint;
	Marker m;
	MarkerOptions marker;
	
	View mapView;
	
	// 변수 선언
	TextView txtDate;
	TextView txtDistance;
	TextView txtTime;
	TextView txtPace;
	TextView txtCalories;
	TextView txtIntervalDistance;
	TextView txtTargetPace;
	TextView txtFixedDistance;
	TextView txtFixedPace;
	TextView txtIntervalDistanceUnit;
	TextView txtTargetPaceUnit;
	
	/**
	 * Sequence read from DUMMYINFO as text; parsed once in onCreate to index the history lists and
	 * to load the route.
	 */
	String sequence;
	
	/**
	 * Each list holds one column of the history table and is replaced in onCreate by the database
	 * result; the shown run is the entry at the sequence position in every list, so the columns
	 * must line up entry for entry.
	 */
	List<String> listHistoryDate = new ArrayList<String>();
	List<String> listHistoryElapsedTime = new ArrayList<String>();
	List<String> listHistoryElapsedDistance = new ArrayList<String>();
	List<String> listHistoryElapsedCalories = new ArrayList<String>();
	List<String> listHistoryResult = new ArrayList<String>();
	List<String> listHistoryRecord = new ArrayList<String>();
	List<String> listHistoryIntervalDistance = new ArrayList<String>();
	List<String> listHistoryTargetPace = new ArrayList<String>();
	
	TransIntervalDistance TransIntervalDistance = new TransIntervalDistance();
	TransElapsedDistance TransElapsedDistance = new TransElapsedDistance();
	
	DisplayTargetPace DisplayTargetPace = new DisplayTargetPace();
	DisplayElapsedDistance DisplayDistance = new DisplayElapsedDistance();
	DisplayElapsedPace DisplayElapsedPace = new DisplayElapsedPace();
	DisplayElapsedCalories DisplayElapsedCalories = new DisplayElapsedCalories();
	
	ImageView imgRunner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#92D050")));
		getSupportActionBar().setTitle("RunPace Result");
		
		// Must come before the findViewById calls below, which find no views until the layout is
		// set.
		setContentView(R.layout.resultstopbuttonclickedactivity);
		
		// Database 변수 선언 및 시퀀스 가져오기
		DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		sequence = db.getDUMMYINFO_SEQUENCE();
		
		// History Result 데이터
		txtDate = (TextView) findViewById(R.id.txtDate);
		txtDistance = (TextView) findViewById(R.id.txtDistance);
		txtTime = (TextView) findViewById(R.id.txtTime);
		txtPace = (TextView) findViewById(R.id.txtPace);
		txtCalories = (TextView) findViewById(R.id.txtCalories);
		txtIntervalDistance = (TextView) findViewById(R.id.txtIntervalDistance);
		txtTargetPace = (TextView) findViewById(R.id.txtTargetPace);
		
		txtFixedDistance = (TextView) findViewById(R.id.txtFixedDistance);
		txtFixedPace = (TextView) findViewById(R.id.txtFixedPace);
		txtIntervalDistanceUnit = (TextView) findViewById(R.id.txtIntervalDistanceUnit);
		txtTargetPaceUnit = (TextView) findViewById(R.id.txtTargetPaceUnit);
		
		imgRunner = (ImageView) findViewById(R.id.imgRunner);
		
		listHistoryDate = db.getHISTORYINFODate();
		listHistoryElapsedTime = db.getHISTORYINFOElapsedTime();
		listHistoryElapsedDistance = db.getHISTORYINFOElapsedDistance();
		listHistoryElapsedCalories = db.getHISTORYINFOElapsedCalories();
		listHistoryResult = db.getHISTORYINFOPaceResult();
		listHistoryRecord = db.getHISTORYINFOPaceRecord();
        listHistoryIntervalDistance = db.getHISTORYINFOIntervalDistance();
        listHistoryTargetPace = db.getHISTORYINFOTargetPace();
		
		// Integer.valueOf throws NumberFormatException if the stored sequence is not a whole
		// number; the value is a zero-based list position, so sequence 3 shows the fourth entry of
		// each list.
		int intsequence = Integer.valueOf(sequence);
		
		txtDate.setText(listHistoryDate.get(intsequence));
		txtTime.setText(listHistoryElapsedTime.get(intsequence));
		
		String tmpStrElapCal = listHistoryElapsedCalories.get(intsequence);
		tmpStrElapCal = DisplayElapsedCalories.cutCaloriesString(tmpStrElapCal);
		txtCalories.setText(tmpStrElapCal);
		
		// A stored pace result of "0" shows the good-runner image; any other value shows the
		// bad-runner image.
		String strImageSet = listHistoryResult.get(intsequence);
		if(strImageSet.equals("0"))
		{
			imgRunner.setImageResource(R.drawable.img_result_good_runner);
		}
		else
		{
			imgRunner.setImageResource(R.drawable.img_result_bad_runner);
		}
		
		// KmMile "0" selects km mode; every other value falls into the mile branch.
		String strKmMile = db.getMEASUREINFOKmMile();
        // km모드이면
		if(strKmMile.equals("0"))
		{
	        // In km mode the stored numbers go to the formatters as they are; only the scaling and
	        // the unit labels differ from the mile branch.
	        String tmpKmIntervalDistance = TransIntervalDistance.transIntervalDistanceKm(Double.valueOf(listHistoryIntervalDistance.get(intsequence)));
		    txtIntervalDistance.setText(tmpKmIntervalDistance);
			
			String tmpKmSelectTargetPace = DisplayTargetPace.recreateTargetPaceString(listHistoryTargetPace.get(intsequence));
			txtTargetPace.setText(tmpKmSelectTargetPace);
			
			String tmpStrElapDisKm = listHistoryElapsedDistance.get(intsequence);
			double tmpDouElapDisKm = Double.valueOf(tmpStrElapDisKm);
	        tmpStrElapDisKm = TransElapsedDistance.transElapsedDistance(tmpDouElapDisKm);
			tmpStrElapDisKm = DisplayDistance.cutDistanceString(tmpStrElapDisKm);
			txtDistance.setText(tmpStrElapDisKm);
			
			String tmpStrElapPaceKm = listHistoryRecord.get(intsequence);
			tmpStrElapPaceKm = DisplayElapsedPace.recreatePaceString(tmpStrElapPaceKm);
			txtPace.setText(tmpStrElapPaceKm);
			
			txtFixedDistance.setText("Distance (km)");
			txtFixedPace.setText("Pace (min/km)");
			txtIntervalDistanceUnit.setText("km");
			txtTargetPaceUnit.setText("min/km");
		}
		// mile모드이면
		else
		{
			String tmpMileIntervalDistance = TransIntervalDistance.transIntervalDistanceMile(Double.valueOf(listHistoryIntervalDistance.get(intsequence)));
			txtIntervalDistance.setText(tmpMileIntervalDistance);
			
			// Target pace is multiplied by 1.6 before formatting, so a stored 5.0 is formatted
			// from 8.0; elapsed pace below gets the same factor, while distance is divided by it,
			// so a stored 8.0 becomes 5.0.
			Double tmpTargetPace = Double.valueOf(listHistoryTargetPace.get(intsequence));
			tmpTargetPace = tmpTargetPace*1.6d;
			String tmpMileSelectTargetPace = DisplayTargetPace.recreateTargetPaceString(String.valueOf(tmpTargetPace));
			txtTargetPace.setText(tmpMileSelectTargetPace);
			
			String tmpStrElapDisMile = listHistoryElapsedDistance.get(intsequence);
			double tmpDouElapDisMile = Double.valueOf(tmpStrElapDisMile);
			tmpStrElapDisMile = TransElapsedDistance.transElapsedDistance(tmpDouElapDisMile/1.6d);
			tmpStrElapDisMile = DisplayDistance.cutDistanceString(tmpStrElapDisMile);
			txtDistance.setText(tmpStrElapDisMile);
			
			String tmpStrElapPaceMile = listHistoryRecord.get(intsequence);
			double tmpDouElapPaceMile = Double.valueOf(tmpStrElapPaceMile);
			tmpDouElapPaceMile = tmpDouElapPaceMile*1.6d;
			tmpStrElapPaceMile = String.valueOf(tmpDouElapPaceMile);
			tmpStrElapPaceMile = DisplayElapsedPace.recreatePaceString(tmpStrElapPaceMile);
			txtPace.setText(tmpStrElapPaceMile);
			
			txtFixedDistance.setText("Distance (mile)");
			txtFixedPace.setText("Pace (min/mile)");
			txtIntervalDistanceUnit.setText("mile");
			txtTargetPaceUnit.setText("min/mile");
		}
		
		// Route points are loaded with the same number that served as the list position above.
		Lat = db.getLatitude(intsequence);
		Lng = db.getLongitude(intsequence);
		
		googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentResult)).getMap();
		
		// Seeding min and max from the first point avoids sentinel values. A run stopped before
		// any point was stored has an empty track: it draws no line and keeps the default camera.
		if (!Lat.isEmpty())
		{
			douMaxLat = Lat.get(0);
			douMinLat = Lat.get(0);
			douMaxLng = Lng.get(0);
			douMinLng = Lng.get(0);
		}

		List<LatLng> polylines = new ArrayList<LatLng>();
		
		// Each index gives one point from Lat and Lng; the same pass widens the box, e.g.
		// latitudes 37.50, 37.52 and 37.49 leave min 37.49 and max 37.52.
		for (int i = 0, sizeLatLng = Lat.size(); i < sizeLatLng; i++)
		{
			
			douCurrentLat = Lat.get(i);
			douCurrentLng = Lng.get(i);

			newPoint = new LatLng(douCurrentLat, douCurrentLng);

			polylines.add(newPoint);

			// update draw boundary values
			if (douMaxLat < douCurrentLat)
			{
				douMaxLat = douCurrentLat;
			}
			if (douMinLat > douCurrentLat)
			{
				douMinLat = douCurrentLat;
			}
			if (douMaxLng < douCurrentLng)
			{
				douMaxLng = douCurrentLng;
			}
			if (douMinLng > douCurrentLng)
			{
				douMinLng = douCurrentLng;
			}

		}

		// end of for loop for getting polylines points

		googleMap.addPolyline(new PolylineOptions().addAll(polylines).width(7).color(Color.RED));

		// below is for customizing GoogleMap


		mapView = findViewById(R.id.fragmentResult);
		// Two corners are enough, because the built bounds are the smallest box holding both,
		// which is the route's box.
		LatLng locSouthWest = new LatLng(douMinLat, douMinLng);
		LatLng locNorthEast = new LatLng(douMaxLat, douMaxLng);


		final LatLngBounds bounds = LatLngBounds.builder().include(locSouthWest).include(locNorthEast).build();
		// In onCreate nothing has been laid out yet, so the camera moves once the map view has its
		// size, and the route is fitted inside a padding of 128 px.
		if (!Lat.isEmpty()) mapView.post(new Runnable()
		{
			public void run()
			{
				CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, mapView.getWidth(), mapView.getHeight(), 128);
				googleMap.moveCamera(cameraUpdate);
			}
		});

		// above is for customizing GoogleMap
		
		db.close();
	}

	/**
	 * Keeps the run: its history and route rows stay, and the sequence goes up by one, e.g. "3"
	 * becomes "4", before the activity closes.
	 */
	public void btnResultSave (View v)
    {
    	DatabaseHandler db = new DatabaseHandler(getApplicationContext());
    	
    	// DUMMYINFO의 Sequence값 가져오기
    	int dummySequence = Integer.valueOf(db.getDUMMYINFO_SEQUENCE());
    	db.updateDUMMYINFO_SEQUENCE(String.valueOf(dummySequence + 1));
    	
    	db.close();
    	
		finish();
    }
	
	/**
	 * Deletes the shown run's history row and route points by the current sequence, which itself
	 * is not changed, then closes; the dialog's OK button does the same steps.
	 */
	public void btnResultDiscard (View v)
    {
    	DatabaseHandler db = new DatabaseHandler(getApplicationContext());
    	
    	// DUMMYINFO의 Sequence값 가져오기
    	String dummySequence = db.getDUMMYINFO_SEQUENCE();
    	// DUMMYINFO에 저장된 Sequence의 row 지우기
        db.deleteHistoryRow(dummySequence);
    	// DUMMYINFO에 저장된 Sequence의 row와 연관되어있는 Lat, Lng 지우기
        db.deleteLatLngRow(Integer.valueOf(dummySequence));

        db.close();
    	
		finish();
    }
	
	@Override
    public void onBackPressed()
    {
		// Back does not close the screen directly but asks for confirmation; only OK discards the
		// record.
		showDialog(DIALOG_ID);
    }

	protected Dialog onCreateDialog(int id)
	{
		switch (id)
		{
		case DIALOG_ID:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Do you really want to discard this record?");
			// Cancelable, so back closes the dialog through OnCancelListener without discarding
			// anything.
			builder.setCancelable(true);
			builder.setPositiveButton("ok", new OkOnClickListener());
			builder.setNegativeButton("cancel", new CancelOnClickListener());
			builder.setOnCancelListener(new OnCancelListener());
			
			// Returned, not shown here, so that showDialog manages the dialog with the activity.
			return builder.create();
		}
		
		return super.onCreateDialog(id);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The home arrow enabled in onCreate opens the same confirmation as back, and returning
		// true consumes the event so the superclass does not handle it.
		if (item.getItemId() == android.R.id.home)
		{
			showDialog(DIALOG_ID);
			
			return true;
		}
		else
		{
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Confirmation path: deletes the run exactly as btnResultDiscard does, then dismisses the
	 * dialog before finishing the activity.
	 */
	private final class OkOnClickListener implements DialogInterface.OnClickListener
	{
		public void onClick(DialogInterface dialog, int which)
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
	    	
	    	// DUMMYINFO의 Sequence값 가져오기
	    	String dummySequence = db.getDUMMYINFO_SEQUENCE();
	    	// DUMMYINFO에 저장된 Sequence의 row 지우기
	    	db.deleteHistoryRow(dummySequence);
	    	// DUMMYINFO에 저장된 Sequence의 row와 연관되어있는 Lat, Lng 지우기
	    	db.deleteLatLngRow(Integer.valueOf(dummySequence));
	    	
	    	db.close();
	    	
			dialog.dismiss();
			finish();
		}
	}
	
	/**
	 * This listener and OnCancelListener only dismiss the dialog, so the record and the sequence
	 * stay as they are and the screen stays open.
	 */
	private final class CancelOnClickListener implements DialogInterface.OnClickListener
	{
		public void onClick(DialogInterface dialog, int which)
		{
			dialog.dismiss();
		}
	}
	
	private final class OnCancelListener implements DialogInterface.OnCancelListener
	{
		public void onCancel(DialogInterface dialog)
		{
			dialog.dismiss();
		}
	}

}
