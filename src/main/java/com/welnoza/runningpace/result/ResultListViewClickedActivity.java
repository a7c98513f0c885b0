/*
 * Shows the detail of one stored run, chosen by the "LISTNUM" extra. onCreate reads every history
 * column from DatabaseHandler as parallel lists, takes the entry at that index and fills the text
 * views and the runner image. The measure setting keeps values in km or converts them to miles
 * with the factor 1.6. It then loads the run's latitude and longitude lists, draws them as a red
 * polyline and, once the map view is laid out, fits the camera to their bounding box. Back and the
 * action bar home button both finish the activity.
 */
package com.welnoza.runningpace.result;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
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

public class ResultListViewClickedActivity extends SherlockFragmentActivity {
	private static final int DIALOG_ID = 1;
	
	TextView txtDate, txtDistance, txtTime, txtPace, txtCalories, txtIntervalDistance, txtTargetPace, txtFixedDistance, txtFixedPace
	,txtIntervalDistanceUnit, txtTargetPaceUnit;
	public GoogleMap googleMap;
	View mapView;
	String sequence;
	double douCurrentLat, douCurrentLng, douMaxLat, douMaxLng, douMinLat, douMinLng;
	ImageView imgRunner;
	List<Double> Lat;
	List<Double> Lng;
	Marker m;
	MarkerOptions marker;
	long startTime, timeInMilliseconds;
	
	LatLng loc = new LatLng(37.57778, 126.979187);
	CameraPosition cp = new CameraPosition.Builder().target(loc).zoom(7).build();
	
	LatLng newPoint = new LatLng(37.57778, 126.979187);
	
	/**
	 * These empty lists are replaced in onCreate by the lists the database returns.
	 */
	List<String> listHistoryDate = new ArrayList<String>();
	List<String> listHistoryElapsedTime = new ArrayList<String>();
	List<String> listHistoryElapsedDistance = new ArrayList<String>();
	List<String> listHistoryElapsedCalories = new ArrayList<String>();
	List<String> listHistoryResult = new ArrayList<String>();
	List<String> listHistoryRecord = new ArrayList<String>();
	List<String> listHistoryIntervalDistance = new ArrayList<String>();
	List<String> listHistoryTargetPace = new ArrayList<String>();
	
	/**
	 * Each field has the same name as its class, so calls such as
	 * TransIntervalDistance.transIntervalDistanceKm below go through these instances.
	 */
	TransIntervalDistance TransIntervalDistance = new TransIntervalDistance();
	TransElapsedDistance TransElapsedDistance = new TransElapsedDistance();
	DisplayTargetPace DisplayTargetPace = new DisplayTargetPace();
	DisplayElapsedDistance DisplayDistance = new DisplayElapsedDistance();
	DisplayElapsedPace DisplayElapsedPace = new DisplayElapsedPace();
	DisplayElapsedCalories DisplayElapsedCalories = new DisplayElapsedCalories();

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  // Start of the onCreate timing that is logged at the end of the method.
  startTime = SystemClock.uptimeMillis();
  
  //ActionBar Initializing
  getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  getSupportActionBar().setHomeButtonEnabled(true);
  getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#92D050")));
  getSupportActionBar().setTitle("RunPace Result");
  
  setContentView(R.layout.resultlistviewclickedactivity);
  
  Intent intent = getIntent(); //선택된 로우를 추출해오기 위함.
  // getExtras must not be null and LISTNUM must be present, or this line throws before the screen
  // is filled.
  sequence = intent.getExtras().get("LISTNUM").toString();
  
  //기록된 결과에 대한 DataBase 정보 가져오기.
  DatabaseHandler db = new DatabaseHandler(getApplicationContext());
  
  txtDate = (TextView)findViewById(R.id.txtDate);
  txtDistance = (TextView)findViewById(R.id.txtDistance);
  txtTime = (TextView)findViewById(R.id.txtTime);
  txtPace = (TextView)findViewById(R.id.txtPace);
  txtCalories = (TextView)findViewById(R.id.txtCalories);
  txtIntervalDistance = (TextView)findViewById(R.id.txtIntervalDistance);
  txtTargetPace = (TextView)findViewById(R.id.txtTargetPace);
  txtFixedDistance = (TextView)findViewById(R.id.txtFixedDistance);
  txtFixedPace = (TextView)findViewById(R.id.txtFixedPace);
  txtIntervalDistanceUnit = (TextView)findViewById(R.id.txtIntervalDistanceUnit);
  txtTargetPaceUnit = (TextView)findViewById(R.id.txtTargetPaceUnit);
  imgRunner = (ImageView)findViewById(R.id.imgRunner);
  
  // Each getter returns one column over all stored runs; the lists are read as parallel, so the
  // same index picks the same run in each.
  listHistoryDate = db.getHISTORYINFODate();
  listHistoryElapsedTime = db.getHISTORYINFOElapsedTime();
  listHistoryElapsedDistance = db.getHISTORYINFOElapsedDistance();
  listHistoryElapsedCalories = db.getHISTORYINFOElapsedCalories();
  listHistoryResult = db.getHISTORYINFOPaceResult();
  listHistoryRecord = db.getHISTORYINFOPaceRecord();
  listHistoryIntervalDistance = db.getHISTORYINFOIntervalDistance();
  listHistoryTargetPace = db.getHISTORYINFOTargetPace();
  
  // A non-numeric value throws NumberFormatException here, and an index past a list's end throws
  // on the get calls below.
  int intsequence = Integer.valueOf(sequence); //Sequence를 int 형변환.
  
  txtDate.setText(listHistoryDate.get(intsequence));
  txtTime.setText(listHistoryElapsedTime.get(intsequence));

  String tmpStrElapCal = listHistoryElapsedCalories.get(intsequence);
  tmpStrElapCal = DisplayElapsedCalories.cutCaloriesString(tmpStrElapCal);
  txtCalories.setText(tmpStrElapCal);
  
  //Result에 따른 ImageView 설정.
  String strImageSet = listHistoryResult.get(intsequence);
  // Only the value "0" shows the good runner image; any other stored value shows the bad one.
  if(strImageSet.equals("0")) {
   imgRunner.setImageResource(R.drawable.img_result_good_runner);
  } else {
   imgRunner.setImageResource(R.drawable.img_result_bad_runner);
  }
  
  //KmMile 분기처리.
  String strKmMile = db.getMEASUREINFOKmMile();
  // "0" selects km display; any other value takes the mile branch.
  if(strKmMile.equals("0")) {
	  /*Km에 따른 텍스트 설정*/
	  
	  //IntervalDistance 처리, DB에서 받아온 인터벌을 Km단위, String형태로 바꾼 후에 create로 숫자만 셋팅
	  String tmpKmIntervalDistance = TransIntervalDistance.transIntervalDistanceKm(Double.valueOf(listHistoryIntervalDistance.get(intsequence)));
	  txtIntervalDistance.setText(tmpKmIntervalDistance);
	  
	  //TargetPace 처리
      String tmpKmSelectTargetPace = DisplayTargetPace.recreateTargetPaceString(listHistoryTargetPace.get(intsequence));
      txtTargetPace.setText(tmpKmSelectTargetPace);
	  
	  //ElapDistance 받아와서 Km변환처리
	  String tmpStrElapDisKm = listHistoryElapsedDistance.get(intsequence);
	  // In the km branch the stored distance is formatted unchanged; the mile branch divides the
	  // same stored value by 1.6.
	  double tmpDouElapDisKm =  Double.valueOf(tmpStrElapDisKm);
	  tmpStrElapDisKm = TransElapsedDistance.transElapsedDistance(tmpDouElapDisKm);
	  tmpStrElapDisKm = DisplayDistance.cutDistanceString(tmpStrElapDisKm);
      txtDistance.setText(tmpStrElapDisKm);
      
      //ElapPace 받아와서 Km변환처리
	  String tmpStrElapPaceKm = listHistoryRecord.get(intsequence);
	  tmpStrElapPaceKm = DisplayElapsedPace.recreatePaceString(tmpStrElapPaceKm);
      txtPace.setText(tmpStrElapPaceKm);
      
      /*String 변경처리*/
      txtFixedDistance.setText("Distance (km)");
      txtFixedPace.setText("Pace (min/km)");
      txtIntervalDistanceUnit.setText("km");
      txtTargetPaceUnit.setText("min/km");
      
      
  } else {
   // 마일 단위로 데이터를 추출하려는 경우. Mile단위 변환식 coding.
	  
	//IntervalDistance 처리, DB에서 받아온 인터벌을 Mile단위, String형태로 바꾼 후에 create로 숫자만 셋팅
	  String tmpMileIntervalDistance = TransIntervalDistance.transIntervalDistanceMile(Double.valueOf(listHistoryIntervalDistance.get(intsequence)));
	  txtIntervalDistance.setText(tmpMileIntervalDistance);
	  
	  //TargetPace 처리(1Mile을 1.6Km로 변경하는 작업 1.6 곱해주기.)
	  Double tmpTargetPace = Double.valueOf(listHistoryTargetPace.get(intsequence));
	  // Pace is time per distance, so km to mile multiplies: a stored target of 5.0 min/km becomes
	  // 8.0 min/mile before the string is rebuilt.
	  tmpTargetPace = tmpTargetPace * 1.6;
      String tmpMileSelectTargetPace = DisplayTargetPace.recreateTargetPaceString(String.valueOf(tmpTargetPace));
      txtTargetPace.setText(tmpMileSelectTargetPace);
	  
	  //Distance Km->Mile변환. 1을 1.6으로 나눠주면 됌.
      String tmpStrElapDisMile = listHistoryElapsedDistance.get(intsequence);
	  double tmpDouElapDisMile =  Double.valueOf(tmpStrElapDisMile);
	  // Distance km to mile divides: a stored 8.0 becomes 5.0 before it is formatted and cut.
	  tmpStrElapDisMile = TransElapsedDistance.transElapsedDistance(tmpDouElapDisMile / 1.6);
	  tmpStrElapDisMile = DisplayDistance.cutDistanceString(tmpStrElapDisMile);
      txtDistance.setText(tmpStrElapDisMile);
      
      //ElapPace Km->Mile 변환. Pace t를 km에서 mile로 변경하는 작업이므로 1.6을 곱하면 된다.
	  String tmpStrElapPaceMile = listHistoryRecord.get(intsequence);
	  // The stored pace is parsed, multiplied by 1.6 and turned back into a string, because
	  // recreatePaceString takes a string.
	  double tmpDouElapPaceMile = Double.valueOf(tmpStrElapPaceMile) * 1.6;
	  tmpStrElapPaceMile = String.valueOf(tmpDouElapPaceMile);
	  tmpStrElapPaceMile = DisplayElapsedPace.recreatePaceString(tmpStrElapPaceMile);
      txtPace.setText(tmpStrElapPaceMile);
	  
	  /*String 변경처리*/
      txtFixedDistance.setText("Distance (mile)");
      txtFixedPace.setText("Pace (min/mile)");
      txtIntervalDistanceUnit.setText("mile");
      txtTargetPaceUnit.setText("min/mile");

  }
  
  //Map에 출력할 Latitude, Longitude 정보 DB에서 가져오기
  Lat = db.getLatitude(intsequence);
  Lng = db.getLongitude(intsequence);

  googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentResult)).getMap();
  
  //polyline Latlng 배열 , 반복문으로 latlng를 돌면서 배열에 넣어주고, 확정되었을시 google.addPolyline 매개변수로 집어넣으면 된다.
  ArrayList<LatLng> polylines = new ArrayList<LatLng>();
  //polyline min/maxcoord 선언. A run with no stored point draws no line and keeps the default camera.
  if(!Lat.isEmpty()) {
   // Seeding with the first point, not with 0.0, keeps the bounds from stretching to a coordinate
   // the run never reached.
   douMaxLat = Lat.get(0);
   douMinLat = Lat.get(0);
   douMaxLng = Lng.get(0);
   douMinLng = Lng.get(0);
  }
  
  // Points are added in stored order so the line follows the route; for example (37.50, 127.00)
  // and (37.52, 126.98) give a south-west corner of (37.50, 126.98) and a north-east corner of
  // (37.52, 127.00).
  for(int i=0, sizeLatLng = Lat.size(); i < sizeLatLng; i++) {
	  douCurrentLat = Lat.get(i);
	  douCurrentLng = Lng.get(i);
	  newPoint = new LatLng(douCurrentLat, douCurrentLng);
	  polylines.add(newPoint);
	  
	  //좌표들의 범위설정
	  if(douMaxLat < douCurrentLat) {
		  douMaxLat = douCurrentLat; 
	  }
	  if(douMinLat > douCurrentLat) {
		  douMinLat = douCurrentLat;
	  }
	  if(douMaxLng < douCurrentLng) {
		  douMaxLng = douCurrentLng;
	  }
	  if(douMinLng > douCurrentLng) {
		  douMinLng = douCurrentLng;
	  }
	  
  }
  // The line is 7 px wide; with no stored point the list is empty and no segment is drawn.
  googleMap.addPolyline(new PolylineOptions().addAll(polylines).width(7).color(Color.RED));
 
  mapView = findViewById(R.id.fragmentResult);
  
  //latlngbound->cameraupdatefactory.latlngbounds
  LatLng locSouthWest = new LatLng(douMinLat, douMinLng);
  LatLng locNorthEast = new LatLng(douMaxLat, douMaxLng);
  
  final LatLngBounds bounds = LatLngBounds.builder()
 		 .include(locSouthWest)
 		 .include(locNorthEast)
 		 .build();
  
  // The map view has no size before layout, so the camera moves once it is laid out, and the
  // route is fitted inside a padding of 128 px.
  if(!Lat.isEmpty()) mapView.post(new Runnable() {
   public void run() {
    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, mapView.getWidth(), mapView.getHeight(), 128);
    googleMap.moveCamera(cameraUpdate);
   }
  });
  
  // Closed only after the last read, getLatitude and getLongitude, so it must stay below them.
  db.close();
  
  // Logs the milliseconds onCreate took, measured with the uptime clock.
  timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
  Log.d("********afterschool", String.valueOf(timeInMilliseconds));
  
 }
 
 @Override
 public void onBackPressed() {
	 // Back only finishes this screen, returning to the activity beneath it.
	 this.finish();
	 
 }

 @Override
 public boolean onOptionsItemSelected(MenuItem item) {

     boolean bResult = true;

     int itemId = item.getItemId();

     // The up button finishes the screen the same way as Back and returns true as handled; any
     // other item goes to the superclass, whose result is returned.
     if (itemId == android.R.id.home)
     {
         this.finish();
     }
     else
     {
         bResult = super.onOptionsItemSelected(item);
     }

     return bResult;
 }

}
