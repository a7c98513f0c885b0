/*
 * Runs a GPS running tracker on one screen with three swipe pages: a route map with per-interval
 * paces, the live instrument panel, and a history list with totals. The start, pause and stop
 * handlers move Riding_State between "1", "2" and "3". While the state is "1", MyLocationListener
 * turns each fix into speed, calories, distance, route points and pace, and updateTimerThread
 * redraws the elapsed clock every 200 ms. updateDBThread saves the clock and state every 200 ms
 * and, after a stop, folds the run into the cumulative totals. checkInnitialStateThread waits for
 * the page views, fills them from values onCreate read, and resumes a run the database still marks
 * as running or paused.
 */
package com.welnoza.runningpace;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.welnoza.runningpace.database.DatabaseHandler;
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
import com.welnoza.runningpace.pace.PaceListViewAdapter;
import com.welnoza.runningpace.pace.PaceListViewItem;
import com.welnoza.runningpace.result.ResultListViewClickedActivity;
import com.welnoza.runningpace.result.ResultStopButtonClickedActivity;
import com.welnoza.runningpace.transform.TransElapsedDistance;
import com.welnoza.runningpace.transform.TransHistoryDistance;
import com.welnoza.runningpace.transform.TransHistoryListDistance;
import com.welnoza.runningpace.transform.TransIntervalDistance;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * All run state lives in instance fields shared by the button handlers, the Handler-posted
 * Runnables and MyLocationListener. The Handlers are created on the main thread and the listener
 * is registered from it, so these pieces take turns on the main looper and never run at the same
 * time. Views are static fields because the static fragment class assigns them when each page is
 * inflated. Every field filled that way stays null until its page exists.
 */
public class MainActivity extends FragmentActivity {
	
	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog. DIALOG_ID and DIALOG_START
	 * build the same location-settings prompt, DIALOG_QUIT asks before a run is abandoned, and
	 * DIALOG_CLEAR asks before the history is wiped.
	 */
	private static final int DIALOG_ID = 1;
	private static final int DIALOG_START = 2;
	private static final int DIALOG_QUIT = 3;
	private static final int DIALOG_CLEAR = 4;	
	
    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    ViewPager mViewPager;
    
    // GPS
    LocationManager lm;
    /**
     * The single listener that every start, pause, stop, GPS check and teardown registers or
     * unregisters. Repeated requestLocationUpdates calls with this same listener replace its
     * earlier registration rather than adding a second one.
     */
    LocationListener myLocationListener = null;
	/**
	 * Second LocationManager handle. It carries the requestLocationUpdates and removeUpdates
	 * calls, while lm serves the GPS-enabled check in RecordStart.
	 */
	LocationManager manager;
	Context mContext;
	/**
	 * Best enabled provider for fine accuracy with altitude, bearing and speed, chosen once in
	 * onCreate. The update requests name GPS_PROVIDER directly.
	 */
	String locationProvider;

	// GPS
	String flagListenerActive = "0";
	String str_my_latitude ;
	String str_my_longitude ;

	/**
	 * Becomes "1" when updateDBThread finds GPS on, and goes back to "0" on the first cycle that
	 * finds it off. The enable prompt therefore appears once for each on-to-off change instead of
	 * on every 200 ms cycle.
	 */
	String flagGPSactive = "0";
	Context contextGPSactive = this;
	
	// UI 
	String Riding_Mode = "0";
	
	// for Riding Exercise Info Bar
	Handler timerHandler = new Handler();
	/**
	 * Posts updateDBThread every 200 ms, from onCreate until onDestroy removes it.
	 */
	Handler innerDBHandler = new Handler();
	/**
	 * Re-posts checkInnitialStateThread until a pager page has been inflated.
	 */
	Handler checkInnitialStateHandler = new Handler();
	
	/**
	 * Static so that DummySectionFragment can assign them in onCreateView. They stay null until
	 * the instrument page is inflated, which is why the startup code waits on
	 * checkDummyFragmentLoaded before touching them.
	 */
	public static TextView   txt_elapsed_time;
    public static TextView   txt_elapsed_distance;
    public static TextView   txt_elapsed_calories; 
    public static TextView   txt_max_speed;

    
    /**
     * Elapsed clock as H:MM:SS with an unpadded hour. updateTimerThread writes it and
     * updateDBThread saves it; a value of "00:00:00" marks a freshly reset clock, which
     * updateDBThread does not save.
     */
    String str_elapsed_time = "0";
    String str_elapsed_calories = "0.0";
    
    /**
     * startTime is the uptime of the latest start or resume, and timeInMilliseconds is the time
     * since then. timeSwapBuff holds the time run before a pause or before a restored run, and
     * updatedTime is the sum of the two, which the timer displays.
     */
    long startTime = 0l;
    long timeInMilliseconds = 0l;
    long timeSwapBuff = 0l;
    long updatedTime = 0l;
    
	// Button
	public static Button   record_start;
	public static Button   record_stop;
	public static Button   record_pause;
	
	// STATE of Riding
	// 0 : default
	// 1 : start
	// 2 : pause
	// 3 : stop
	String Riding_State = "0";
	
	// total
	public static TextView   txt_cumulative_time;
    public static TextView   txt_cumulative_distance;
    public static TextView   txt_cumulative_calories;  
    
    String strCumulativeTime = "0";
    /**
     * RecordStop sets this to "1". The next updateDBThread cycle sees it and calls
     * funcCheckStopCumulativeTime, which sets it back to "0", so each stop is added into the
     * totals exactly once.
     */
    String checkStopCumulativeTime = "0";
    /**
     * Elapsed and cumulative distances are kept in the unit of the stored interval distances,
     * where the default km-mode interval is 1000. Mile displays divide them by 1.6.
     */
    String str_elapsed_distance= "0.000";
    String strCumulativeDistance= "0.000";
    String strCumulativeCalories= "0.0";
    /**
     * Calories of the current run. Each fix after the first adds to it, a resumed run restores it
     * from the database, and the stop roll-over resets it to 0.0.
     */
    double sumCalories = 0.0;
    
    // Button Pressed or not
    String flag_BtnStartPressed = "0";
    /**
     * flag_BtnStartPressed decides whether MyLocationListener counts a fix. It is "1" only from a
     * start or resume until the next pause or stop, even though updateDBThread keeps location
     * updates registered whenever GPS is on.
     */
    String flag_BtnStopPressed = "0";
    String flag_BtnPausePressed = "0";
    
    /**
     * Caption views whose text names the chosen unit. They are rewritten on every km/mile change
     * and at startup.
     */
    public static TextView txtFixedElaspsedDistance;
    public static TextView txtFixedCurrentSpeed;
    public static TextView txtFixedPace;
    public static TextView txtFixedIntervalDistance;
    public static TextView txtFixedTargetPace;
    public static TextView txtFixedCumulativeDistance;
    public static TextView txtFixedMaximumSpeed;
    
    public static TextView   txtTargetPace;
    
    // pace interval setting
    public static TextView   txtIntervalDistance;
    
    /**
     * Stored maximum speeds per unit, as read in onCreate. MaxSpeed is set from whichever one
     * matches flagSelectKmMile.
     */
    String maximumSpeedKPH = "0";
    String maximumSpeedMPH = "0";
    
    // Mode Activity setting
    public static ImageView imageViewGoodRunnerBig;
    public static TextView   txtGoodBadPace;
    public static TextView   txtUnit;
    public static TextView   txtPace;
    public static TextView   txt_current_speed;
    
    // Pace
    public static PaceListViewAdapter adapterPace;
    /**
     * Backing list of adapterPace. It is rebuilt from IntervalDistance and Pace each time an
     * interval completes, and cleared when a new run starts after a stop.
     */
    ArrayList<PaceListViewItem> itemListPace = new ArrayList<PaceListViewItem>();
    public static ListView listViewPace;
    
    /**
     * Parallel lists holding one display string per completed interval: the interval's length
     * label and its pace.
     */
    List<String> IntervalDistance = new ArrayList<String>();
    List<String> Pace = new ArrayList<String>();
    
    // GMap
    public static GoogleMap googleMap;
    /**
     * Position of the latest fix. It is null until the first fix, and while it is null the pager
     * does not move the map camera.
     */
    LatLng loc = null;
    CameraPosition cp = null;
    /**
     * Start marker of the current route. The next run removes it when it draws its first point.
     */
    MarkerOptions marker = null;
	Marker m;
    /**
     * Route of the current run. A null rectOptions means no route has been started, which is how
     * the listener recognises the first counted fix. onCreate clears rectOptions, and a stop that
     * saves a run clears both fields.
     */
    static PolylineOptions rectOptions;
    static Polyline polyline;
    /**
     * Point list read from the polyline as the route grows. It is cleared when a stop saves a run
     * or when the history is reset.
     */
    List<LatLng> points;
    
    // Pace Pager Initializer
    public static boolean checkDummyFragmentLoaded = false;
    /**
     * Pager page read in startUpdate. Page 0 is the map page.
     */
    int CurrentViewPagerItem;

    
    // History
    public static HistoryListViewAdapter adapter;
    /**
     * Backing list of the history adapter, newest run first. Callers clear it before
     * SetHistoryListViewKM or SetHistoryListViewMile append to it.
     */
    ArrayList<HistoryListViewItem> itemList = new ArrayList<HistoryListViewItem>();
    public static ListView listViewHistory;
    /**
     * Number of stored history rows, set whenever the list is rebuilt. onItemClick uses it to turn
     * a newest-first list position back into a record index.
     */
    public static int historyListSize;
    public static TextView txtMaximumSpeed;
    
    // ADMOB
    private static AdView mAdView; // admob 애드뷰 선언
    
    String strHistoryDate = "0"; // 히스토리에 입력할 스트링
    String strHistoryElapsedTime = "0"; // 히스토리에 입력할 스트링
    String strHistoryElapsedDistance = "0"; // 히스토리에 입력할 스트링
    String strHistoryElapsedCalories = "0"; // 히스토리에 입력할 스트링
    String strHistoryResult = "0"; // 히스토리에 입력할 스트링
    String strHistoryRecord = "0"; // 히스토리에 입력할 스트링
	
    /**
     * Parallel history columns from the database. Index i of each list belongs to the same record,
     * and the list builders rely on all six lists having the same length.
     */
    List<String> listHistoryDate = new ArrayList<String>();
    List<String> listHistoryElapsedTime = new ArrayList<String>();
    List<String> listHistoryElapsedDistance = new ArrayList<String>();
    List<String> listHistoryElapsedCalories = new ArrayList<String>();
    List<String> listHistoryResult = new ArrayList<String>();
    List<String> listHistoryRecord = new ArrayList<String>();
    
	/**
	 * Conversion and formatting helpers shared by every path that turns stored numbers into
	 * display strings.
	 */
	TransformationStringToSec transTimeStringSec = new TransformationStringToSec();
	TransElapsedDistance TransElapsedDistance = new TransElapsedDistance();
	TransIntervalDistance TransIntervalDistance = new TransIntervalDistance();
	TransHistoryDistance TransHistoryDistance = new TransHistoryDistance();
	TransHistoryListDistance TransHistoryListDistance = new TransHistoryListDistance();
	DisplayElapsedDistance DisplayDistance = new DisplayElapsedDistance();
	DisplayElapsedCalories DisplayElapsedCalories =  new DisplayElapsedCalories();
	DisplayElapsedPace DisplayElapsedPace = new DisplayElapsedPace();
	DisplayTargetPace DisplayTargetPace = new DisplayTargetPace();
	DisplayElapsedSpeedMile DisplayElapsedSpeedMile = new DisplayElapsedSpeedMile();
	DisplayHistoryDistance DisplayHistoryDistance = new DisplayHistoryDistance();
	DisplayHistoryCalories DisplayHistoryCalories = new DisplayHistoryCalories();
	DisplayHistorySpeedMile DisplayHistorySpeedMile = new DisplayHistorySpeedMile();
	DisplayHistoryListDistance DisplayHistoryListDistance = new DisplayHistoryListDistance();
	DisplayHistoryListPace DisplayHistoryListPace = new DisplayHistoryListPace();
	CalcDistance calcDistance = new CalcDistance();
	CalcCalories calcCalories = new CalcCalories();
	
	/**
	 * Run sequence read from the DUMMYINFO table at each start or resume. It tags both the GPS
	 * rows and the history row of the run, which ties a history entry to its route.
	 */
	int sequence; // main riding record

	/**
	 * Location fixes write elapsed calories, distance and GPS rows only while this is "0". Nothing
	 * in this class changes it.
	 */
	String flagBackBtn = "0";
	
	 /**
	  * Reads all persisted state before any page view exists, builds the pager, then starts
	  * updateDBThread and checkInnitialStateThread. The views are not available yet at this point,
	  * so the second runnable pushes these values into them once the pages are inflated.
	  */
	 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        // Reset here so that checkInnitialStateThread waits for this instance's pages, not for
        // pages from an earlier instance.
        checkDummyFragmentLoaded = false;
        // rectOptions init
        rectOptions = null;
        
     // -- DB 셜정 -------------------------------------------------------------------------------------------
        DatabaseHandler db = new DatabaseHandler(this.getApplicationContext());
        
        // Each settings table is expected to hold one row. An empty table gets its default row, so
        // on first launch the getters below have something to read.
        int current = db.getCURRENTINFORowCount();
        int cumul = db.getCUMULATIVEINFORowCount();
        int measu = db.getMEASUREINFORowCount();
        int maxim = db.getMAXIMUMINFORowCount();
        int dummysequence = db.getDUMMYINFORowCount();
        
        if( current == 0 ) db.addCURRENTINFODefaultData();
        if( cumul == 0 ) db.addCUMULATIVEINFODefaultData();
        if( measu == 0 ) db.addMEASUREINFODefaultData();
        if( maxim == 0 ) db.addMAXIMUMINFODefaultData();
        if( dummysequence == 0 ) db.addDUMMYINFODefaultData();
        
        // The history columns are loaded now so that checkInnitialStateThread can build the list
        // as soon as the history page exists.
        listHistoryDate = db.getHISTORYINFODate();
        listHistoryElapsedTime = db.getHISTORYINFOElapsedTime();
        listHistoryElapsedDistance = db.getHISTORYINFOElapsedDistance();
        listHistoryElapsedCalories = db.getHISTORYINFOElapsedCalories();
        listHistoryResult = db.getHISTORYINFOPaceResult();
        listHistoryRecord = db.getHISTORYINFOPaceRecord();
        
        // -- 리스트뷰 어댑터 셋팅 -------------------------------------------------------------------------------------------
        adapter = new HistoryListViewAdapter(this, itemList); // 히스토리 리스트뷰 클래스
        // Both adapters must exist before the pager creates its fragments, because onCreateView
        // attaches them to the list views.
        adapterPace = new PaceListViewAdapter(this, itemListPace); // Pace 리스트뷰 클래스
        
        // 스와이프 셋팅  시작
        // Create the adapter that will return a fragment for each of the three
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.setCurrentItem(1); // 초기 페이지를 중앙 페이지로 설정
        mViewPager.setOffscreenPageLimit(2); // 옆에 있는 페이지들도 미리 로딩되도록 2로 설정
        // 스와이프 셋팅 끝
        
        // GPS를 위한 셋팅!!!!!
        lm = (LocationManager)getSystemService(LOCATION_SERVICE);
        manager = (LocationManager)getSystemService(LOCATION_SERVICE);
        myLocationListener = new MyLocationListener();
        
        // Criteria for getBestProvider: fine accuracy with altitude, bearing and speed, and the
        // true flag limits the choice to enabled providers.
        Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(true);
		criteria.setBearingRequired(true);
		criteria.setSpeedRequired(true);
		locationProvider = manager.getBestProvider(criteria, true);
	    
		// Check GPS is enabled
	    LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
	    // Only the GPS provider counts here. If it is off, DIALOG_ID offers to open the system
	    // location settings.
	    boolean isGPS = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	    
	    if(!isGPS)
		{	        
			showDialog(DIALOG_ID);
		}
	    
	    // get db data
	    Riding_State = db.getCURRENTINFORidingState();
        // Restores the totals and the elapsed values of the last run. When the stored state is "1"
        // or "2", these are the values of the run that checkInnitialStateThread will resume.
        strCumulativeTime = db.getCUMULATIVEINFOCumulativeTime();
        strCumulativeDistance = db.getCUMULATIVEINFOCumulativeDistance();
        strCumulativeCalories = db.getCUMULATIVEINFOCumulativeCalories();
        str_elapsed_time = db.getCURRENTINFOElapsedTime();
        str_elapsed_distance = db.getCURRENTINFOElapsedDistance();
        str_elapsed_calories = db.getCURRENTINFOElapsedCalories();
    
        // Unit flag ("0" km, "1" mile), with the interval and target stored as text.
        // Double.valueOf throws if a stored value is not a number.
        flagSelectKmMile = db.getMEASUREINFOKmMile();
        selectIntervalDistance = Double.valueOf(db.getMEASUREINFOIntervalDistance());
        selectTargetPace = Double.valueOf(db.getMEASUREINFOTargetPace());
        Log.d("onCreate************", String.valueOf(selectIntervalDistance));
        
        
        maximumSpeedKPH = db.getMAXIMUMINFOSpeedKPH();
        maximumSpeedMPH = db.getMAXIMUMINFOSpeedMPH();	        
        // MaxSpeed holds the maximum in the unit that will be displayed.
        MaxSpeed = flagSelectKmMile.equals("0") ? maximumSpeedKPH : maximumSpeedMPH;
        db.close();
   // -- DB 셜정 끝 -------------------------------------------------------------------------------------------

        // innerDBHandler
        innerDBHandler.postDelayed(updateDBThread, 0); // 이너 업데이팅 DB 쓰레드 실행

        // Init Thread
        checkInnitialStateHandler.postDelayed(checkInnitialStateThread, 0);
        
        // Prepares the Maps classes used later, such as CameraUpdateFactory in startUpdate.
        // Without Google Play services the exception is only printed and startup continues.
        try {
			MapsInitializer.initialize(this);
		} catch (GooglePlayServicesNotAvailableException e) {
			e.printStackTrace();
		}
    }
	 
	 @Override
	 protected void onStart() {
		 super.onStart();
		 // Starts the analytics session, which activityStop in onStop ends.
		 EasyTracker.getInstance(this).activityStart(this);
	 }

	 @Override
	 protected void onStop() {
     super.onStop();
     EasyTracker.getInstance(this).activityStop(this);
	 }
	 
	/**
	 *  파괴 
	 */
	@Override
	protected void onDestroy()
	{
		// Tears down the run. The listener and the two repeating runnables are removed first, so
		// none of them writes after the reset below.
		super.onDestroy();
		manager.removeUpdates(myLocationListener);
		timerHandler.removeCallbacks(updateTimerThread); // recordStart 버튼 누른 상태에서 stop시킬 때 리무빙 Elapsed Time Clock Thread
		
		innerDBHandler.removeCallbacks(updateDBThread); // inner DB process
		
        // 선언
        DatabaseHandler db = new DatabaseHandler(this.getApplicationContext()); 
        // Marks the run stopped and zeroes the elapsed values without adding them to the
        // cumulative totals or the history. The stored state is "3" after this, so
        // checkInnitialStateThread resumes a run only when the activity ended without reaching
        // onDestroy while updateDBThread was still saving "1" or "2".
        db.updateCURRENTINFORidingState("3"); // 현재 라이딩 스테이트를 stop 으로 바꿔줌
        db.updateElapsedTime("00:00:00");  // 현재 Elapsed time을 0으로 초기화 시킴
        db.updateElapsedDistance("0.000");  // 현재 Elapsed dsitance을 0으로 초기화 시킴
        db.updateElapsedCalories("0.0");  // 현재 Elapsed calories을 0으로 초기화 시킴
        Log.d("onDestroy************","onDestroy");
        Log.d("onDestroy************",db.getCURRENTINFOElapsedTime());
        db.close();
		
	}
	
	/**
	 * BackButton 클릭
	 */
	@Override
	public void onBackPressed() {
		// A running or paused run needs confirmation before the user leaves. DIALOG_QUIT's ok
		// finishes the activity, and its onDestroy then discards the run.
		Log.d("onBackPressed************",Riding_State);
		if(Riding_State.equals("1") || Riding_State.equals("2"))
		{
			Log.d("onBackPressed************","onBackPressed");
			showDialog(DIALOG_QUIT);
		}
		else
		{
			finish();
		}		
	}
	
	/**
	 * Stop 버튼 클릭 후 이동시간, 이동거리, 칼로리를 누적값에 반영
	 */
	public void funcCheckStopCumulativeTime()
	{		
		 // Called only from updateDBThread after a stop. It reads the finished run from the
		 // database, adds it into the cumulative rows, and zeroes the elapsed rows and the
		 // matching views. It then resets every per-run accumulator so the next start begins
		 // empty.
		 DatabaseHandler db = new DatabaseHandler(this.getApplicationContext());
         // Both times are H:MM:SS strings. Each is split at its last colon to get the seconds, and
         // the rest is split at its last colon into hours and minutes, so a string with fewer than
         // two colons makes substring throw.
         String strElapsedTime = db.getCURRENTINFOElapsedTime();
         String strCumulTime = db.getCUMULATIVEINFOCumulativeTime();
         
         String strElapsedTimeSecond = strElapsedTime.substring(strElapsedTime.lastIndexOf(':') + 1 ); // 금방진행한 이동시간의 초 부분 추출
         int intElapsedTimeSecond = Integer.valueOf(strElapsedTimeSecond); // 금방진행한 이동시간의 초 부분 정수형
         String strEltmp = strElapsedTime.substring(0 , strElapsedTime.lastIndexOf(':') );
         String strElapsedTimeHour = strEltmp.substring(0 , strEltmp.lastIndexOf(':') ); // 금방진행한 이동시간의 시간 부분 추출
         int intElapsedTimeHour = Integer.valueOf(strElapsedTimeHour); // 금방진행한 이동시간의 시간 부분 정수형
         String strElapsedTimeMinute = strEltmp.substring(strEltmp.lastIndexOf(':') + 1 ); // 금방진행한 이동시간의 분 부분 추출
         int intElapsedTimeMinute = Integer.valueOf(strElapsedTimeMinute); // 금방진행한 이동시간의 분 부분 정수형

         String strCumulTimeSecond = strCumulTime.substring(strCumulTime.lastIndexOf(':') + 1 ); // 누적된 이동시간의 초 부분 추출
         int intCumulTimeSecond = Integer.valueOf(strCumulTimeSecond); // 누적된 이동시간의 초 부분 정수형
         String strCutmp = strCumulTime.substring(0 , strCumulTime.lastIndexOf(':') );
         String strCumulTimeHour = strCutmp.substring(0 , strCutmp.lastIndexOf(':') ); // 누적된 이동시간의 시간 부분 추출
         int intCumulTimeHour = Integer.valueOf(strCumulTimeHour); // 누적된 이동시간의 시간 부분 정수형
         String strCumulTimeMinute = strCutmp.substring(strCutmp.lastIndexOf(':') + 1 ); // 누적된 이동시간의 분 부분 추출
         int intCumulTimeMinute = Integer.valueOf(strCumulTimeMinute); // 누적된 이동시간의 분 부분 정수형
         
         // Adds field by field with carry. Elapsed 0:45:50 plus cumulative 1:20:30 gives 80 s,
         // which is 20 s and one carried minute. Then 1+45+20 = 66 min, which is 6 min and one
         // carried hour. Hours are 1+0+1 = 2, so the result is 2:06:20.
         int sumSec = intElapsedTimeSecond + intCumulTimeSecond;
         int sumMinute = (sumSec / 60) + intElapsedTimeMinute + intCumulTimeMinute;
         sumSec = sumSec % 60;
         int sumHour = (sumMinute / 60) + intElapsedTimeHour + intCumulTimeHour;
         sumMinute = sumMinute % 60;
         
         // The hour is padded only to its own digit count, so it is never zero-padded and is never
         // cut short once it passes 99.
         int cipherHour = String.valueOf(sumHour).length();
         
         // The same string goes to the cumulative database row and to the history page view.
         strCumulativeTime = String.format("%0"+ cipherHour + "d", sumHour) + ":" +String.format("%02d", sumMinute) + ":" +String.format("%02d", sumSec);
         db.updateCumulativeTime(strCumulativeTime); // DB를 누적시간 업데이트
         db.updateElapsedTime("00:00:00"); // DB를 이동시간 초기화 업데이트
         str_elapsed_time = "00:00:00"; // so updateDBThread does not write the run's time back
         txt_cumulative_time.setText(strCumulativeTime); // 화면 반영
         txt_elapsed_time.setText("00:00:00"); // 이동시간 업데이트
         // The next start must count from zero rather than continue the finished run's clock.
         timeSwapBuff = 0l;

  		// The elapsed distance is read from the database before it is zeroed below. The sum stays
  		// in the base unit, and only its display is divided by 1.6 in mile mode.
  		String strCumulDistance = db.getCUMULATIVEINFOCumulativeDistance();
  		String strElapsedDistance = db.getCURRENTINFOElapsedDistance();
  		double doubleSumDistance = Double.valueOf(strCumulDistance) + Double.valueOf(strElapsedDistance);	
   
  		if(flagSelectKmMile.equals("0"))
  		{
  			String tmpStrHisDis = TransHistoryDistance.transHistoryDistance(doubleSumDistance);
  			tmpStrHisDis = DisplayHistoryDistance.cutHistoryString(tmpStrHisDis);
  			txt_cumulative_distance.setText(tmpStrHisDis);
  		}
  		else
  		{
  			String tmpStrHisDis = TransHistoryDistance.transHistoryDistance(doubleSumDistance / 1.6);
  			tmpStrHisDis = DisplayHistoryDistance.cutHistoryString(tmpStrHisDis);
  			txt_cumulative_distance.setText(tmpStrHisDis);
  		}
        txt_elapsed_distance.setText("0.000"); // 이동거리 업데이트
        db.updateElapsedDistance("0.000");  // 현재 Elapsed dsitance을 0으로 초기화 시킴
        // The cumulative row receives the unconverted sum, so both unit displays can be derived
        // from it later.
        db.updateCumulativeDistance(String.valueOf(doubleSumDistance)); // DB를 누적거리 업데이트
        
        String strCumulCalories = db.getCUMULATIVEINFOCumulativeCalories();
        String strElapsedCalories = db.getCURRENTINFOElapsedCalories();
        // Calories need no unit conversion. For example, 120.5 stored plus 310.25 elapsed stores
        // 430.75.
        double doubleSumCalories = Double.valueOf(strCumulCalories) + Double.valueOf(strElapsedCalories);
        String tmpStrCumulCal = DisplayHistoryCalories.cutHistoryCaloriesString(String.valueOf(doubleSumCalories));
        txt_cumulative_calories.setText(tmpStrCumulCal); // 누적 칼로리 소모량 반영
        txt_elapsed_calories.setText("0.0"); 
        db.updateElapsedCalories("0.0");  // 현재 Elapsed calories을 0으로 초기화 시킴
        db.updateCumulativeCalories(String.valueOf(doubleSumCalories)); // DB를 누적 칼로리 업데이트
            
        
        db.close(); // DB를 closing 시킴!!!
        
        // The in-memory run accumulators and the interval-pace state go back to their starting
        // values. paceCount restarts at 1, so the next run's first boundary is one interval away.
        sumDistance = 0.0;
        sumCalories = 0.0;
        
        paceDistance = 0.0;
        tmpPaceDistance = 0.0;
        douCurrentPace = 0.0;
        paceTime = 0;
        tmpPaceTime = 0;
        strTmpElapsedDistance = "0";
        strTmpElapsedTime = "0";
        strCurrentPace = "0";
        intElapsedDistance =0.0;
        paceCount = 1;
		 
        // Clears the stop request so the next 200 ms cycle does not fold the totals a second time.
        checkStopCumulativeTime = "0";
        txtPace.setText("00:00");
        txt_current_speed.setText("0.0");
        // Current speed is reset as well, because the unit-change handler displays it.
        tranSpeedKillometerperHour =(float) 0.0;
	}
	
	/**
	 * 위치서비스 요청하고 돌아오는 결과
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	 
		// The settings screen returns here after OkOnClickListener. If GPS is still off the prompt
		// is shown again, so it keeps appearing until GPS is enabled or the user declines. Any
		// request code takes this path.
		super.onActivityResult(requestCode, resultCode, data);
	 
		// Check GPS is enabled
	    LocationManager lm2 = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
	    boolean isGPS2 = lm2.isProviderEnabled(LocationManager.GPS_PROVIDER);
	    
		if(!isGPS2){
			showDialog(DIALOG_ID);
		}
	}
	
	/**
	 * 다이얼로그 생성 방법
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		// showDialog calls this once per id, and after that the same dialog instance is reused.
		// The text and listeners set here therefore cannot depend on state at the time the dialog
		// is shown.
		switch(id){
		case DIALOG_ID:
			AlertDialog.Builder adb = new AlertDialog.Builder(this);
			adb.setMessage("Location services are disabled. Would you like to enable them?");
			
			adb.setCancelable(true);
			adb.setPositiveButton("ok", new OkOnClickListener());
			adb.setNegativeButton("cancel", new CancelOnClickListener());
			adb.setOnCancelListener(new OnCancelListener());
			AlertDialog ad = adb.create();
			return ad;
		// Built the same way as DIALOG_ID. RecordStart shows it whenever it refuses to start,
		// whether because a run is already active or because GPS is off.
		case DIALOG_START:
			AlertDialog.Builder adbStart = new AlertDialog.Builder(this);
			adbStart.setMessage("Location services are disabled. Would you like to enable them?");
			
			adbStart.setCancelable(true);
			adbStart.setPositiveButton("ok", new OkOnClickListener());
			adbStart.setNegativeButton("cancel", new CancelOnClickListener());
			adbStart.setOnCancelListener(new OnCancelListener());
			AlertDialog adStart = adbStart.create();
			return adStart;
		// onBackPressed offers this during a run or a pause. Its ok finishes the activity.
		case DIALOG_QUIT:
			AlertDialog.Builder adbQuit = new AlertDialog.Builder(this);
			adbQuit.setMessage("Do you want to discard current activities and exit RunningPace?");
			
			adbQuit.setCancelable(true);
			adbQuit.setPositiveButton("ok", new DiscardOnClickListener());
			adbQuit.setNegativeButton("cancel", new ContinueOnClickListener());
			adbQuit.setOnCancelListener(new OnCancelListener());
			AlertDialog adQuit = adbQuit.create();
			return adQuit;
		// btnHistoryClear offers this only when no run is active.
		case DIALOG_CLEAR:
			AlertDialog.Builder adbClear = new AlertDialog.Builder(this);
			adbClear.setMessage("Do you really want to reset History data?");
			
			adbClear.setCancelable(true);
			adbClear.setPositiveButton("ok", new ClearOnClickListener());
			adbClear.setNegativeButton("cancel", new CancelOnClickListener());
			adbClear.setOnCancelListener(new OnCancelListener());
			AlertDialog adClear = adbClear.create();
			return adClear;
		}
		
		// Each case returns its dialog unshown, so that showDialog shows it and manages it with
		// the activity; any other id gets the base result, which is null.
		return super.onCreateDialog(id);	
	}
	
	/**
	 *  다이얼로그 생성 관련 클래스
	 */
	private final class CancelOnClickListener implements
			DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{			
			// Just closes the dialog; no state changes.
			dialog.dismiss();
		}
	}
	private final class ClearOnClickListener implements
	DialogInterface.OnClickListener
	{
		/**
		 * Wipes every stored run. The history and GPS tables are recreated, the run sequence
		 * restarts at "0", and the cumulative rows, the maximum-speed rows and their views are
		 * zeroed.
		 */
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			// 선언
	        DatabaseHandler db = new DatabaseHandler(MainActivity.this.getApplicationContext());
	        db.reCreateHistoryTable();
	        db.reCreateGPSTable();	
	        // Drops the route points held in memory, together with the GPS table.
	        if(points != null) points.clear();
	        db.updateDUMMYINFO_SEQUENCE("0");	        	        
	        itemList.clear();
	        // Re-attaching the adapter makes the cleared itemList appear as an empty list.
	        ListViewHistoryAdapter();
	        
	        db.updateCumulativeTime("00:00:00");
	        db.updateCumulativeDistance("0.00000000");
	        db.updateCumulativeCalories("0.0");
	        
	        txt_cumulative_time.setText("00:00:00");
	        txt_cumulative_distance.setText("0.000");
	        txt_cumulative_calories.setText("0.0");
	        
	        db.updateSpeedKPH("0.0");
	        db.updateSpeedMPH("0.0");
	        // Set to "0.0" rather than "0", so the listener's first-reading case does not apply.
	        // The next reading above 0.0 is stored at once.
	        MaxSpeed = "0.0";
	        txtMaximumSpeed.setText("0.0");
	        
	        db.close();
	        
			dialog.dismiss();
		}
	}
	
	private final class DiscardOnClickListener implements
	DialogInterface.OnClickListener		
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
	        // Finishing the activity lets onDestroy stop the run and zero its elapsed values.
	        dialog.dismiss();
	        finish();	
		}
	}
	
	private final class ContinueOnClickListener implements
	DialogInterface.OnClickListener {
		
		@Override
		public void onClick(DialogInterface dialog, int which)
		{			
			dialog.dismiss();
		}
	}
	
	private final class OkOnClickListener implements
	DialogInterface.OnClickListener {
		
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			// Started for a result so that onActivityResult can check GPS again when the user
			// comes back.
			startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
			
			dialog.dismiss();
		}
	}	
	

	private final class OnCancelListener implements
			DialogInterface.OnCancelListener
	{
		/**
		 * Cancelling only dismisses the dialog, the same as the cancel button.
		 */
		@Override
		public void onCancel(DialogInterface dialog)
		{
			dialog.dismiss();
		}
	}
    
	/**
	 * 스와이프를 위해 다이나믹과 정적으로 생성시킨 프래그먼트 클래스
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Page position p becomes section number p+1, which onCreateView maps to a layout: 0 is
         * the map, 1 the instrument panel, 2 the history. The pager starts on position 1 and keeps
         * both neighbours loaded.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a DummySectionFragment (defined as a static inner class
            // below) with the page number as its lone argument.
            Fragment fragment = new DummySectionFragment();
            Bundle args = new Bundle();
            args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, position + 1);
            fragment.setArguments(args);
            return fragment;
        }

        // 정적 프래그먼트 총 개수
        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }

        // 프래그먼트 타이틀 셋팅
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are upper-cased in the default locale. Any position outside 0 to 2 gets null.
            Locale l = Locale.getDefault();
            switch (position) {
                case 0:
                    return getString(R.string.title_section1).toUpperCase(l);
                case 1:
                    return getString(R.string.title_section2).toUpperCase(l);
                case 2:
                    return getString(R.string.title_section3).toUpperCase(l);
            }
            return null;
        }
        
    	// 현재 프래그먼트의 아이템 번호 추출
        @Override
        public void startUpdate(ViewGroup container) {
            // Runs when the pager is about to change the pages it shows, such as when a swipe
            // begins. Once a fix exists, it re-centres the map on the latest position at zoom 18
            // over one second, unless the current page is 0.
            super.startUpdate(container);
        
         	CurrentViewPagerItem = mViewPager.getCurrentItem();
         
          	if( loc != null) // 위치를 받기 전까지는 loc가 null 이므로 맵 이동을 막음
   			{
      			if(CurrentViewPagerItem != 0) // 현재 페이지가 첫 번째(페이스 맵) 페이지가 아닐 때 맵을 현재 위치로 이동
      			{  
       				Log.d("startUpdate",String.valueOf(CurrentViewPagerItem));
       				cp = new CameraPosition.Builder().target((loc)).zoom(18.0F).build();
       				// Both callbacks are empty; neither the end nor the cancellation of the
       				// animation needs handling.
       				googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cp), 1000, new GoogleMap.CancelableCallback() {
       					@Override
       					public void onFinish() {
       					}
       					@Override
       					public void onCancel() {
       					}
       				});
      			}
   			}
        } 
    }
	
    /**
     * 다이나믹 프래그먼트 클래스
     */
    public static class DummySectionFragment extends Fragment implements AdapterView.OnItemClickListener {
        
    	/**
    	 * Argument key under which SectionsPagerAdapter passes the 1-based section number.
    	 */
    	public static final String ARG_SECTION_NUMBER = "section_number";
    	
    	/**
    	 * Map fragment of the pace page, found by its id or created into map_container.
    	 */
    	private SupportMapFragment fragment;
  	 
    	/**
    	 * Static so the inflated page views outlive fragment recreation. Each onCreateView
    	 * detaches the old view from its parent before inflating a new one.
    	 */
    	private static View view1;
    	private static View view2;
    	private static View view3;
    	static LocationManager initmanager;

    	
    	/**
    	 * Builds one of the three pages by section number and publishes its views through the
    	 * activity's static fields. Each branch sets checkDummyFragmentLoaded so that
    	 * checkInnitialStateThread can begin. An InflateException is swallowed, and the earlier
    	 * view, possibly null, is returned.
    	 */
    	@Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    		String str = Integer.toString(getArguments().getInt(ARG_SECTION_NUMBER));
    		Log.d("onCreateView", str);
            if(str.equals("1"))
            {
				Log.d("onCreateView2", str);
                // section 1 : pace map
                if(view2 != null)	{		
                    ViewGroup parent = (ViewGroup) view2.getParent();
                    if (parent != null) {
                        parent.removeView(view2);
                    }
    			}     
    	        try
    			{   
    				view2 = inflater.inflate(R.layout.ridingexercisevppaceactivity, container, false);
    				        		     
        			// If no map fragment is found by id, a new SupportMapFragment is added and the
        			// transaction is executed at once, so getMap can be called right after.
        			FragmentManager fm = getFragmentManager();
        			fragment = (SupportMapFragment)fm.findFragmentById(R.id.fragmentPace);
        			if (fragment == null)
        			{
            			Log.d("****fragment is null********","null");
        				fragment = SupportMapFragment.newInstance();
        				fm.beginTransaction().replace(R.id.map_container, fragment).commit();
        				fm.executePendingTransactions();   				
        			}
        			else
        			{
            			Log.d("****fragment is not null********","not null");
        			}
        			// getMap can return null when the map is not ready, so my-location is enabled
        			// only on a real map.
        			googleMap = fragment.getMap();
        			
					if (googleMap != null)
			        {
						googleMap.setMyLocationEnabled(true);
			        }
	
			        // Attaches adapterPace; MyLocationListener re-attaches it each time an
			        // interval completes.
			        listViewPace = (ListView)view2.findViewById(R.id.listViewPace);   
			        listViewPace.setAdapter(adapterPace); //  PaceListViewAdapter

			        // Activity Initialize
			        checkDummyFragmentLoaded = true;
	
    			}
    			catch (InflateException e)
    			{
    			}
                return view2;
			}             
            else if(str.equals("2"))
            { 
            	Log.d("onCreateView1", str);
                // section 2 : instrument
                if(view1 != null)	{		
                    ViewGroup parent = (ViewGroup) view1.getParent();
                    if (parent != null) {
                        parent.removeView(view1);
                    }
    			}
           
    	        try
    			{
    				view1 = inflater.inflate(R.layout.ridingexercisevpinstrumentactivity, container, false);
    				    
    				// Initialize UI Clock Setting   
        			txt_elapsed_time = (TextView)view1.findViewById(R.id.elapsed_time);
        			txt_elapsed_distance = (TextView)view1.findViewById(R.id.elapsed_distance);   
        			txt_elapsed_calories = (TextView)view1.findViewById(R.id.elapsed_calories);
        			txtPace = (TextView)view1.findViewById(R.id.txtPace);
        			txt_current_speed = (TextView)view1.findViewById(R.id.current_speed);
        			txtGoodBadPace = (TextView)view1.findViewById(R.id.txtGoodBadPace);
                    txtUnit = (TextView)view1.findViewById(R.id.txtUnit);
        			txtIntervalDistance = (TextView)view1.findViewById(R.id.txtIntervalDistance);
        			txtTargetPace = (TextView)view1.findViewById(R.id.txtTargetPace);
        			
        			record_start = (Button)view1.findViewById(R.id.record_start);
        			record_stop = (Button)view1.findViewById(R.id.record_stop);                    
        			// Only the start button shows at first. checkInnitialStateThread and the
        			// record handlers swap the visibility of start and stop.
        			record_stop.setVisibility(View.INVISIBLE);
                    record_pause = (Button)view1.findViewById(R.id.record_pause);    
                    
                    imageViewGoodRunnerBig = (ImageView)view1.findViewById(R.id.imageViewGoodRunnerBig);
            		txtFixedElaspsedDistance = (TextView)view1.findViewById(R.id.txtFixedElaspsedDistance);
                    txtFixedCurrentSpeed = (TextView)view1.findViewById(R.id.txtFixedCurrentSpeed);
                    txtFixedPace = (TextView)view1.findViewById(R.id.txtFixedPace);
                    txtFixedIntervalDistance = (TextView)view1.findViewById(R.id.txtFixedIntervalDistance);
                    txtFixedTargetPace = (TextView)view1.findViewById(R.id.txtFixedTargetPace);
                    
                    // Activity Initialize
                    checkDummyFragmentLoaded = true;
    			}
    			catch (InflateException e)
    			{
    			}
                return view1;
            }
            else
            {            	            	
				Log.d("onCreateView3", str);
            	// section 3 : history
            	if(view3 != null)	{		
					ViewGroup parent = (ViewGroup) view3.getParent();
					if (parent != null) {
						parent.removeView(view3);
					}
			}
               
	            try
				{
					view3 = inflater.inflate(R.layout.ridingexercisevphistoryactivity, container, false);
			           
	          		txtMaximumSpeed = (TextView)view3.findViewById(R.id.txtMaximumSpeedHistory);
	            	
		        	listViewHistory = (ListView)view3.findViewById(R.id.listViewHistory);	        	
		        	// Item clicks go to onItemClick below, which opens the chosen run's result
		        	// screen.
		        	listViewHistory.setAdapter(adapter);
		        	listViewHistory.setOnItemClickListener(this);
	
		        	// Total
		            txt_cumulative_calories = (TextView)view3.findViewById(R.id.cumulative_calories);
		            txt_cumulative_time = (TextView)view3.findViewById(R.id.cumulative_time);
		            txt_cumulative_distance = (TextView)view3.findViewById(R.id.cumulative_distance);
	            
	            	txtFixedCumulativeDistance = (TextView)view3.findViewById(R.id.txtFixedCumulativeDistance);
	            	txtFixedMaximumSpeed = (TextView)view3.findViewById(R.id.txtFixedMaximumSpeed);
		            
	            	//AdView
		            mAdView = (AdView)view3.findViewById(R.id.adView);
		            // Builds a default ad request for the banner on the history page.
		            AdRequest adRequest = new AdRequest.Builder().build();
		            mAdView.loadAd(adRequest);
	            
	            
	            	// Activity Initialize
	            	checkDummyFragmentLoaded = true;
	            }
	            catch (InflateException e)
				{
	            }	           
	            return view3;
            }

        }

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The list is newest first, so the index counts back from the last record. With 5
			// records, position 0 gives index 4 and position 4 gives index 0.
			int hisListSize = MainActivity.historyListSize - 1;
			int realNum = hisListSize - position; // 리스트는 최신순이므로 반대로 히스토리 db 읽어옴 
			Intent i = new Intent(getActivity(), ResultListViewClickedActivity.class);
			i.putExtra("LISTNUM", realNum);
            startActivity(i);
		}
    }
    
    // Get Time in Recording the running
	private static final DateFormat TIME_FORMAT  = SimpleDateFormat.getDateTimeInstance();
	
	// Histoty, Record Start, Stop Thread
	public void RecordStart(View v) {
		
		// Calorie time steps begin at the press, so the first fix after it already produces
		// calories.
		intervalTime1 = SystemClock.uptimeMillis();
		
	    boolean isGPS3 = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// 진행 상태가 아니고 GPS가 켜져 있으면
		if(!(Riding_State.equals("1")) && isGPS3)
		{
			// Coming from a stopped run, the old interval paces are discarded. Coming from a pause
			// they are kept, so the run continues its list.
			if (Riding_State.equals("3")) // 정지 상태를 선택했으면
			{
				if( itemListPace != null)
				{					
					itemListPace.clear();
					listViewPace.setAdapter(adapterPace);
				}
				
				if( IntervalDistance != null)
				{					
					IntervalDistance.clear();
					Pace.clear();
				}
			}
			
			record_start.setVisibility(View.INVISIBLE);
			record_stop.setVisibility(View.VISIBLE);	    

			// The GPS provider with 0 ms and 0 m minimums delivers every update.
			manager.requestLocationUpdates ( LocationManager.GPS_PROVIDER, 0, 0, myLocationListener );
			
			// timeSwapBuff is left unchanged. After a pause it holds the time already run, so the
			// clock continues from there; after a stop it has already been zeroed.
			startTime = SystemClock.uptimeMillis();
			timerHandler.postDelayed(updateTimerThread, 0);	// elapsed time thread를 0초 뒤에 실행함!!!
			
			
			// --------- 업데이트 -------------
			Riding_State = "1";
			// Enables fix processing in MyLocationListener.
			flag_BtnStartPressed = "1";
			flag_BtnPausePressed = "0";
			flag_BtnStopPressed = "0";
			DatabaseHandler db = new DatabaseHandler(this.getApplicationContext());
			// Re-read on every start. In this class only the history reset changes the stored
			// value, setting it to "0".
			sequence = Integer.valueOf(db.getDUMMYINFO_SEQUENCE());
			db.close();
		}
		else
		{
			showDialog(DIALOG_START);
		}
	}
	
	// Recording Pause
	public void RecordPause(View v) {
				
		// Pausing applies only to a running run. The time run so far moves into timeSwapBuff: for
		// example, 90 000 ms before the pause makes the clock show 1:30 plus whatever runs after
		// the next start.
		if(Riding_State.equals("1"))
		{
			record_start.setVisibility(View.VISIBLE);
			record_stop.setVisibility(View.INVISIBLE);
		    manager.removeUpdates(myLocationListener);
		
		    timeSwapBuff += timeInMilliseconds;
		    timerHandler.removeCallbacks(updateTimerThread); // Elapsed Time Clock Thread 릴리스 by Pause Button
		    
		    Riding_State = "2";
		    flag_BtnStartPressed = "0";
		    flag_BtnPausePressed = "1";
		    flag_BtnStopPressed = "1";
		    
		    // Zeroed coordinates mean there is no previous fix. The first fix after resuming only
		    // becomes the new starting point, so distance moved while paused is not counted.
		    endLatitude = 0.0;
			endLongitude = 0.0;
			startLatitude = 0.0;
			startLongitude = 0.0;
		}
	}
	
	// Recording Stop
	public void RecordStop(View v) {
		
		// 진행 상태일 때 클릭 -> Stop 상태로 바꿈
		if(Riding_State.equals("1"))
		{		
			// Stopping a running run records it. The history row is written now from the stored
			// elapsed values, and the roll-over into the totals happens on the next updateDBThread
			// cycle. Both run on the main thread, so the reads here still see the finished run's
			// values.
			str_elapsed_distance = "0.000"; // 0 으로 초기화 						
			record_start.setVisibility(View.VISIBLE);
			record_stop.setVisibility(View.INVISIBLE);
			manager.removeUpdates(myLocationListener);
			timerHandler.removeCallbacks(updateTimerThread); // recordStart 버튼 누른 상태에서 stop시킬 때 리무빙 Elapsed Time Clock Thread
			
			checkStopCumulativeTime = "1"; // Stop Cumulative Activity를 시키게 하기 위해서 
	
			Riding_State = "3";
			flag_BtnStartPressed = "0";
			flag_BtnPausePressed = "0";
			flag_BtnStopPressed = "1";
		    
			endLatitude = 0.0;
			endLongitude = 0.0;
			startLatitude = 0.0;
			startLongitude = 0.0;
		    
		    intervalTime1 = 0.0;
		    intervalTime2 = 0.0;
					
	        // -- insert History DB -----------------------------------------------------------------------------------
			 DatabaseHandler db = new DatabaseHandler(this.getApplicationContext());
	 
			 // inset struct data
			 String tmpTargetPace = db.getMEASUREINFOTargetPace();
			 // Run date in the default locale's date-time format.
			 Date now = new Date();
			 String tmpNow = TIME_FORMAT
					.format(now);	
			 
			 // The elapsed values come from the database rows that updateDBThread and the listener
			 // keep current, not from the in-memory fields.
			 String tmpTime = db.getCURRENTINFOElapsedTime();
			 String tmpDistance = db.getCURRENTINFOElapsedDistance();
			 String tmpCalories = db.getCURRENTINFOElapsedCalories();
			 
			 String tmpIntervalDistance = db.getMEASUREINFOIntervalDistance();
			 
			 double tmpDouDistance = Double.valueOf(tmpDistance);
			 Log.d("******RecordStop",String.valueOf(tmpDouDistance));
			 
			 // A run with no distance leaves no history row, keeps its route on the map and opens
			 // no result screen. Its elapsed time is still added to the totals by the roll-over.
			 if(tmpDouDistance > 0)
			 {

				 double tmpDoubleDistance = Double.valueOf(tmpDistance);
				 int sec = transTimeStringSec.timeFromStringToSec(tmpTime);
				 // Pace in minutes per 1000 distance units. For example, 2500 units in 00:12:30
				 // (750 s) gives (1000/2500) × 12.5 = 5.0.
				 double tmpDoublePace = ((1000/tmpDoubleDistance)*(sec/60.0));
				 // The pace goes through a string before the comparison below. Result "0" means
				 // below the target pace, which is faster; "1" means at or above it.
				 String tmpCurrentPace = String.valueOf(tmpDoublePace);
	         
				 // Good Pace or Bad Pace 판단
				 if(Double.valueOf(tmpCurrentPace) < Double.valueOf(tmpTargetPace))
				 {
					 //histoty table에 저장
					 db.insertTABLE_HISTORYINFO(String.valueOf(sequence),"'"+tmpNow+"'","'"+tmpTime+"'",tmpDistance,tmpCalories,"0",tmpCurrentPace,tmpIntervalDistance,tmpTargetPace); // 히스토리 디비 업데이트
				 }
				 else
				 {
					 //histoty table에 저장
					 db.insertTABLE_HISTORYINFO(String.valueOf(sequence),"'"+tmpNow+"'","'"+tmpTime+"'",tmpDistance,tmpCalories,"1",tmpCurrentPace,tmpIntervalDistance,tmpTargetPace); // 히스토리 디비 업데이트
				 }
					 
				// 결과창 띄우기
				if(points != null) points.clear();
				// Clearing rectOptions makes the next run's first fix start a new marker and
				// polyline.
				rectOptions = null;
		        polyline = null;
		        // The map is also cleared of the marker and line, so the next run starts on an
		        // empty map.
		        if(googleMap != null) googleMap.clear();
		        
		        Intent i = new Intent(MainActivity.this, ResultStopButtonClickedActivity.class);
	            startActivity(i); // 결과창 오픈

			 }
			 // The history columns are reloaded so the new row appears. The list is then rebuilt
			 // newest first in the chosen unit and re-attached.
			 listHistoryDate.clear();
			 listHistoryElapsedTime.clear();
			 listHistoryElapsedDistance.clear();
			 listHistoryElapsedCalories.clear();
			 listHistoryResult.clear();
			 listHistoryRecord.clear();
			 listHistoryDate = db.getHISTORYINFODate();
			 listHistoryElapsedTime = db.getHISTORYINFOElapsedTime();
			 listHistoryElapsedDistance = db.getHISTORYINFOElapsedDistance();
			 listHistoryElapsedCalories = db.getHISTORYINFOElapsedCalories();
			 listHistoryResult = db.getHISTORYINFOPaceResult();
			 listHistoryRecord = db.getHISTORYINFOPaceRecord();
			 itemList.clear();
			 
			 if(flagSelectKmMile.equals("0"))
			 {
				 // The km branch also refreshes the maximum-speed view from storage; the mile
				 // branch shows the stored mph value after formatting.
				 txtMaximumSpeed.setText(db.getMAXIMUMINFOSpeedKPH());
				 SetHistoryListViewKM();
			 }
			 else
			 {				 
 				 String tmpHisSpeed = DisplayHistorySpeedMile.cutHistorySpeedMileString(db.getMAXIMUMINFOSpeedMPH());
 				 txtMaximumSpeed.setText(tmpHisSpeed);
 				 
				 SetHistoryListViewMile();
			 }
	         
			 ListViewHistoryAdapter();
			 db.close();
		}
		// 포즈 상태일 때 클릭 -> Stop 상태로 바꿈
		else if(Riding_State.equals("2"))
		{
			// The same recording as above, but from a paused run. Here timeSwapBuff is zeroed
			// directly as well as in the roll-over.
			str_elapsed_distance = "0.000"; // 0 으로 초기화 						
			record_start.setVisibility(View.VISIBLE);
			record_stop.setVisibility(View.INVISIBLE);
			timeSwapBuff = 0l;
			manager.removeUpdates(myLocationListener);
			timerHandler.removeCallbacks(updateTimerThread); // recordStart 버튼 누른 상태에서 stop시킬 때 리무빙 Elapsed Time Clock Thread
			
			checkStopCumulativeTime = "1"; // Stop Cumulative Activity를 시키게 하기 위해서 
	
			Riding_State = "3";
			flag_BtnStartPressed = "0";
			flag_BtnPausePressed = "0";
			flag_BtnStopPressed = "1";
		    
			endLatitude = 0.0;
			endLongitude = 0.0;
			startLatitude = 0.0;
			startLongitude = 0.0;
		    
		    intervalTime1 = 0.0;
		    intervalTime2 = 0.0;
			
			
	        // -- insert History DB -----------------------------------------------------------------------------------
			 DatabaseHandler db = new DatabaseHandler(this.getApplicationContext());
	 
			 // inset struct data
			 String tmpTargetPace = db.getMEASUREINFOTargetPace();
			 Date now = new Date();
			 String tmpNow = TIME_FORMAT
					.format(now);	
			 
			 String tmpTime = db.getCURRENTINFOElapsedTime();
			 String tmpDistance = db.getCURRENTINFOElapsedDistance();
			 String tmpCalories = db.getCURRENTINFOElapsedCalories();
			 
			 String tmpIntervalDistance = db.getMEASUREINFOIntervalDistance();
			 
			 // Same zero-distance rule as the running branch: only a run with distance gets a
			 // history row and a result screen.
			 if(Double.valueOf(tmpDistance) > 0)
			 {

				 double tmpDoubleDistance = Double.valueOf(tmpDistance);
				 int sec = transTimeStringSec.timeFromStringToSec(tmpTime);
				 double tmpDoublePace = ((1000/tmpDoubleDistance)*(sec/60.0));
				 String tmpCurrentPace = String.valueOf(tmpDoublePace);
				 
				 // Good Pace or Bad Pace 판단
				 if(Double.valueOf(tmpCurrentPace) < Double.valueOf(tmpTargetPace))
				 {
					 //histoty table에 저장
					 db.insertTABLE_HISTORYINFO(String.valueOf(sequence),"'"+tmpNow+"'","'"+tmpTime+"'",tmpDistance,tmpCalories,"0",tmpCurrentPace,tmpIntervalDistance,tmpTargetPace); // 히스토리 디비 업데이트
				 }
				 else
				 {
					 //histoty table에 저장
					 db.insertTABLE_HISTORYINFO(String.valueOf(sequence),"'"+tmpNow+"'","'"+tmpTime+"'",tmpDistance,tmpCalories,"1",tmpCurrentPace,tmpIntervalDistance,tmpTargetPace); // 히스토리 디비 업데이트
				 }
					 
				// 결과창 띄우기
				if(points != null) points.clear();
				rectOptions = null;
		        polyline = null;
		        if(googleMap != null) googleMap.clear();
		        
		        Intent i = new Intent(MainActivity.this, ResultStopButtonClickedActivity.class);
	            startActivity(i); // 결과창 오픈

			 }
			 
		
			 listHistoryDate.clear();
			 listHistoryElapsedTime.clear();
			 listHistoryElapsedDistance.clear();
			 listHistoryElapsedCalories.clear();
			 listHistoryResult.clear();
			 listHistoryRecord.clear();
			 listHistoryDate = db.getHISTORYINFODate();
			 listHistoryElapsedTime = db.getHISTORYINFOElapsedTime();
			 listHistoryElapsedDistance = db.getHISTORYINFOElapsedDistance();
			 listHistoryElapsedCalories = db.getHISTORYINFOElapsedCalories();
			 listHistoryResult = db.getHISTORYINFOPaceResult();
			 listHistoryRecord = db.getHISTORYINFOPaceRecord();
			 itemList.clear();
			 
			 if(flagSelectKmMile.equals("0"))
			 {
				 // Unlike the running branch, this branch does not refresh the maximum-speed view.
				 SetHistoryListViewKM();
			 }
			 else
			 {
				 SetHistoryListViewMile();
			 }
	         
			 ListViewHistoryAdapter();
			 db.close();
		}
	}
	
	// History Button Clear!!!
	public void btnHistoryClear(View v) {
		// Allowed only in states "0" and "3". Otherwise a toast asks the user to stop first.
		if(!(Riding_State.equals("1")) && !(Riding_State.equals("2")))
		{			
			showDialog(DIALOG_CLEAR);
        }
		else
		{
			Toast.makeText(MainActivity.this, "You can this setting after pressing stop button.", Toast.LENGTH_LONG).show();
		}		
	}
	
	// select Km or Mile (팝업)
	public void selectKmMile(View v) {
		// Unit changes are accepted only when no run is active. The popup's choice rewrites the
		// stored unit, the interval and target defaults, and every unit-dependent view.
		if(!(Riding_State.equals("1")) && !(Riding_State.equals("2")))
		{	
			PopupMenu popup = new PopupMenu(this, v);
		    MenuInflater inflater = popup.getMenuInflater();
		    inflater.inflate(R.menu.popupselectdistancemeasure, popup.getMenu());
		            
		    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
		
				@Override
				public boolean onMenuItemClick(MenuItem item) {

					   switch (item.getItemId()) {
			            case R.id.km:
			            	// Switching to km resets the interval to 1000 and the target to 10,
			            	// then reads them back, so the fields hold exactly what was stored
			            	// ("1000" parses to 1000.0).
			            	flagSelectKmMile = "0";
			    			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			    			db.updateKmMile(flagSelectKmMile);
			    			db.updateIntervalDistance("1000");
			    			db.updateTargetPace("10");
			    			selectIntervalDistance = Double.valueOf(db.getMEASUREINFOIntervalDistance());
			    			selectTargetPace = Double.valueOf(db.getMEASUREINFOTargetPace());
			    			// txtUnit shows the raw flag, "0" or "1".
			    			txtUnit.setText(flagSelectKmMile);
			     	
			       			String tmpIntervalDistance = TransIntervalDistance.transIntervalDistanceKm(selectIntervalDistance);
			       			txtIntervalDistance.setText(tmpIntervalDistance);
			       			
			    			String tmpSelectTargetPace = String.valueOf(selectTargetPace);
			    			tmpSelectTargetPace = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace);
			    			txtTargetPace.setText(tmpSelectTargetPace);	
			    			
			    				    			
			    			// 최고 속도 및 누적 거리 반영
			    			MaxSpeed = db.getMAXIMUMINFOSpeedKPH();
			    			// MaxSpeed holds km/h or mph depending on the unit, so a unit change
			    			// starts it over from the stored maximum of that unit.
			    			txtMaximumSpeed.setText(MaxSpeed);
		    				// Cumulative distance is shown unconverted in km mode.
		    				String strCumulDistance = db.getCUMULATIVEINFOCumulativeDistance();
		    					
		    				double tmpDouHisDis = Double.valueOf(strCumulDistance);
		    				String tmpStrHisDis = TransHistoryDistance.transHistoryDistance(tmpDouHisDis);
		    				tmpStrHisDis = DisplayHistoryDistance.cutHistoryString(tmpStrHisDis);
		        			txt_cumulative_distance.setText(tmpStrHisDis);
				             
		        				        			
		    				// Current speed is kept in km/h, so km mode shows it as it is.
		    				txt_current_speed.setText(String.valueOf(tranSpeedKillometerperHour));
			             
		    				// 히스토리 리스트도 번화.
		    				listHistoryDate.clear();
		    				listHistoryElapsedTime.clear();
		    				listHistoryElapsedDistance.clear();
		    				listHistoryElapsedCalories.clear();
		    				listHistoryResult.clear();
		    				listHistoryRecord.clear();
		    				listHistoryDate = db.getHISTORYINFODate();
		    				listHistoryElapsedTime = db.getHISTORYINFOElapsedTime();
		    				listHistoryElapsedDistance = db.getHISTORYINFOElapsedDistance();
		    				listHistoryElapsedCalories = db.getHISTORYINFOElapsedCalories();
		    				listHistoryResult = db.getHISTORYINFOPaceResult();
		    				listHistoryRecord = db.getHISTORYINFOPaceRecord();
		    				itemList.clear();
		    				
		    				SetHistoryListViewKM();
		    				ListViewHistoryAdapter();
			             
			            	db.close();
			            	
							txtFixedElaspsedDistance.setText("Distance (km)");
							txtFixedCurrentSpeed.setText("Speed (kph)");
							txtFixedPace.setText("Current Pace (min/km)");
							txtFixedIntervalDistance.setText("Interval Distance (km)");
							txtFixedTargetPace.setText("Target Pace (min/km)");
							txtFixedCumulativeDistance.setText("Total Distance (km)");
							txtFixedMaximumSpeed.setText("Maximum Speed (kph)");
			            	
			                break;
			            case R.id.mile:
			    			// Mile mode stores 1600 as the interval, in the same base unit as the
			    			// km interval of 1000. The target stays stored as 10 per 1000 units.
			    			flagSelectKmMile = "1";
			     			DatabaseHandler db1 = new DatabaseHandler(getApplicationContext());
			     			db1.updateKmMile(flagSelectKmMile);
			     			db1.updateIntervalDistance("1600");
			     			db1.updateTargetPace("10");	
			     			selectIntervalDistance = Double.valueOf(db1.getMEASUREINFOIntervalDistance());
			     			selectTargetPace = Double.valueOf(db1.getMEASUREINFOTargetPace());
			     			txtUnit.setText(flagSelectKmMile);
			      	
				  			String tmpIntervalDistance1 = TransIntervalDistance.transIntervalDistanceMile(selectIntervalDistance);
			        		txtIntervalDistance.setText(tmpIntervalDistance1);
			        		
			     			// Display only: a stored target of 10 per 1000 units is shown as 16.0
			     			// per mile.
			     			String tmpSelectTargetPace1 = String.valueOf(selectTargetPace*1.6);
			     			tmpSelectTargetPace1 = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace1);
			     			txtTargetPace.setText(tmpSelectTargetPace1);				     			
			     			
				     			
			     			// 최고 속도 및 누적 거리 반영
			    			MaxSpeed = db1.getMAXIMUMINFOSpeedMPH();

				     		String strCumulDistance2 = db1.getCUMULATIVEINFOCumulativeDistance();
				     					
			     			// The stored total is converted for display, so 16 000 units become 10
			     			// 000 before formatting.
			     			double tmpDouHisDis1 = Double.valueOf(strCumulDistance2)/1.6;
			     			String tmpStrHisDis1 = TransHistoryDistance.transHistoryDistance(tmpDouHisDis1);
			     			tmpStrHisDis1 = DisplayHistoryDistance.cutHistoryString(tmpStrHisDis1);
				        	txt_cumulative_distance.setText(tmpStrHisDis1);

				        	
			    			// For example, 16.0 km/h is shown as 10.0 mph before formatting.
			    			String tmpCurSpeed = DisplayElapsedSpeedMile.cutElapsedSpeedMileString(String.valueOf(tranSpeedKillometerperHour/1.6));			            

				        	txt_current_speed.setText(tmpCurSpeed);
				        	
							String tmpHisSpeed = DisplayHistorySpeedMile.cutHistorySpeedMileString(MaxSpeed);
							txtMaximumSpeed.setText(tmpHisSpeed);
				             
				        				        			
			     			// 히스토리 리스트도 반화
			     			listHistoryDate.clear();
			     			listHistoryElapsedTime.clear();
			     			listHistoryElapsedDistance.clear();
			     			listHistoryElapsedCalories.clear();
			     			listHistoryResult.clear();
			     			listHistoryRecord.clear();
			     			listHistoryDate = db1.getHISTORYINFODate();
			     			listHistoryElapsedTime = db1.getHISTORYINFOElapsedTime();
			     			listHistoryElapsedDistance = db1.getHISTORYINFOElapsedDistance();
			     			listHistoryElapsedCalories = db1.getHISTORYINFOElapsedCalories();
			     			listHistoryResult = db1.getHISTORYINFOPaceResult();
			     			listHistoryRecord = db1.getHISTORYINFOPaceRecord();
			     			itemList.clear();
			                	
			     			SetHistoryListViewMile();
		    				ListViewHistoryAdapter();
			             
			     			db1.close();
			            	
		    				txtFixedElaspsedDistance.setText("Distance (mile)");
		    				txtFixedCurrentSpeed.setText("Speed (mph)");
		    				txtFixedPace.setText("Current Pace (min/mile)");
		    				txtFixedIntervalDistance.setText("Interval Distance (mile)");
		    				txtFixedTargetPace.setText("Target Pace (min/mile)");
		    				txtFixedCumulativeDistance.setText("Total Distance (mile)");
		    				txtFixedMaximumSpeed.setText("Maximum Speed (mph)");
			            break;
			
			            	
			            default:
			        }
			        return true;
					}
		    });
		    popup.show();
		}
		else
		{
			Toast.makeText(MainActivity.this, "You can setting after pressing stop button.", Toast.LENGTH_LONG).show();
		}		
	}
	
	// select Interval Distance (팝업)
	public void selectIntervalDistance(View v) {
		// Each unit has its own menu. The km entries store 50 to 5000 base units and the mile
		// entries store 80 to 4800. Each choice is saved as text and shown through the converter
		// for that unit.
		if(flagSelectKmMile.equals("0"))
		{			
			if(!(Riding_State.equals("1")) && !(Riding_State.equals("2")))
			{
				PopupMenu popup = new PopupMenu(this, v);
			    MenuInflater inflater = popup.getMenuInflater();
			    inflater.inflate(R.menu.popupselectintervaldistancemeter, popup.getMenu());
			            
			    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			
					@Override
					public boolean onMenuItemClick(MenuItem item) {
	
						   switch (item.getItemId()) {
				            case R.id.mone:
				            	selectIntervalDistance = 50;
				    			DatabaseHandler db0 = new DatabaseHandler(getApplicationContext());
				    			// String.valueOf of the double stores text such as "50.0", which
				    			// onCreate's Double.valueOf reads back.
				    			db0.updateIntervalDistance(String.valueOf(selectIntervalDistance));
				    			db0.close();
				            	
				    			String tmpIntervalDistance = TransIntervalDistance.transIntervalDistanceKm(selectIntervalDistance);
				    			txtIntervalDistance.setText(tmpIntervalDistance);
				    			
				                break;
				            case R.id.mtwo:
				            	selectIntervalDistance = 100;
				    			DatabaseHandler db1 = new DatabaseHandler(getApplicationContext());
				    			db1.updateIntervalDistance(String.valueOf(selectIntervalDistance));
				    			db1.close();
				    			String tmpIntervalDistance1 = TransIntervalDistance.transIntervalDistanceKm(selectIntervalDistance);
				    			txtIntervalDistance.setText(tmpIntervalDistance1);
				                break;
				            case R.id.mthree:
				            	selectIntervalDistance = 200;
				    			DatabaseHandler db2 = new DatabaseHandler(getApplicationContext());
				    			db2.updateIntervalDistance(String.valueOf(selectIntervalDistance));
				    			db2.close();
				    			String tmpIntervalDistance2 = TransIntervalDistance.transIntervalDistanceKm(selectIntervalDistance);
				    			txtIntervalDistance.setText(tmpIntervalDistance2);
				                break;
				            case R.id.mfour:
				            	selectIntervalDistance = 400;
				    			DatabaseHandler db3 = new DatabaseHandler(getApplicationContext());
				    			db3.updateIntervalDistance(String.valueOf(selectIntervalDistance));
				    			db3.close();
				    			String tmpIntervalDistance3 = TransIntervalDistance.transIntervalDistanceKm(selectIntervalDistance);
				    			txtIntervalDistance.setText(tmpIntervalDistance3);	    			
				                break;
				            case R.id.mfive:
				            	selectIntervalDistance = 500;
				    			DatabaseHandler db4 = new DatabaseHandler(getApplicationContext());
				    			db4.updateIntervalDistance(String.valueOf(selectIntervalDistance));
				    			db4.close();
				    			String tmpIntervalDistance4 = TransIntervalDistance.transIntervalDistanceKm(selectIntervalDistance);
				    			txtIntervalDistance.setText(tmpIntervalDistance4);
				                break;
				            case R.id.msix:
				            	selectIntervalDistance = 1000;
				    			DatabaseHandler db5 = new DatabaseHandler(getApplicationContext());
				    			db5.updateIntervalDistance(String.valueOf(selectIntervalDistance));
				    			db5.close();
				    			String tmpIntervalDistance5 = TransIntervalDistance.transIntervalDistanceKm(selectIntervalDistance);
				    			txtIntervalDistance.setText(tmpIntervalDistance5);
				                break;
				            case R.id.mseven:
				            	selectIntervalDistance = 2000;
				    			DatabaseHandler db6 = new DatabaseHandler(getApplicationContext());
				    			db6.updateIntervalDistance(String.valueOf(selectIntervalDistance));
				    			db6.close();
				    			String tmpIntervalDistance6 = TransIntervalDistance.transIntervalDistanceKm(selectIntervalDistance);
				    			txtIntervalDistance.setText(tmpIntervalDistance6);
				                break;
				            case R.id.meight:
				            	selectIntervalDistance = 3000;
				    			DatabaseHandler db7 = new DatabaseHandler(getApplicationContext());
				    			db7.updateIntervalDistance(String.valueOf(selectIntervalDistance));
				    			db7.close();
				    			String tmpIntervalDistance7 = TransIntervalDistance.transIntervalDistanceKm(selectIntervalDistance);
				    			txtIntervalDistance.setText(tmpIntervalDistance7);
				                break;
				            case R.id.mnine:
				            	selectIntervalDistance = 5000;
				    			DatabaseHandler db8 = new DatabaseHandler(getApplicationContext());
				    			db8.updateIntervalDistance(String.valueOf(selectIntervalDistance));
				    			db8.close();
				    			String tmpIntervalDistance8 = TransIntervalDistance.transIntervalDistanceKm(selectIntervalDistance);
				    			txtIntervalDistance.setText(tmpIntervalDistance8);
				                break;	            	
				            default:
				        }
				        return true;
					}
			    });
			    popup.show();
			}
			else
			{
				Toast.makeText(MainActivity.this, "You can setting after pressing stop button.", Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			if(!(Riding_State.equals("1")) && !(Riding_State.equals("2")))
			{
				PopupMenu popup = new PopupMenu(this, v);
			    MenuInflater inflater = popup.getMenuInflater();
			    inflater.inflate(R.menu.popupselectintervaldistancemile, popup.getMenu());
			            
			    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			
					@Override
					public boolean onMenuItemClick(MenuItem item) {
	
						   switch (item.getItemId()) {
				            case R.id.mone:
				            	// Mile entries are base units too. For example, 80 is 50 × 1.6 and
				            	// 1600 is one mile at the same 1.6 ratio used elsewhere.
				            	selectIntervalDistance = 80;
				    			DatabaseHandler db0 = new DatabaseHandler(getApplicationContext());
				    			db0.updateIntervalDistance(String.valueOf(selectIntervalDistance));
				    			db0.close();
				            	
				    			String tmpIntervalDistance = TransIntervalDistance.transIntervalDistanceMile(selectIntervalDistance);
				    			txtIntervalDistance.setText(tmpIntervalDistance);
				    			
				                break;
				            case R.id.mtwo:
				            	selectIntervalDistance = 160;
				    			DatabaseHandler db1 = new DatabaseHandler(getApplicationContext());
				    			db1.updateIntervalDistance(String.valueOf(selectIntervalDistance));
				    			db1.close();
				    			String tmpIntervalDistance1 = TransIntervalDistance.transIntervalDistanceMile(selectIntervalDistance);
				    			txtIntervalDistance.setText(tmpIntervalDistance1);
				                break;
				            case R.id.mthree:
				            	selectIntervalDistance = 320;
				    			DatabaseHandler db2 = new DatabaseHandler(getApplicationContext());
				    			db2.updateIntervalDistance(String.valueOf(selectIntervalDistance));
				    			db2.close();
				    			String tmpIntervalDistance2 = TransIntervalDistance.transIntervalDistanceMile(selectIntervalDistance);
				    			txtIntervalDistance.setText(tmpIntervalDistance2);
				                break;
				            case R.id.mfour:
				            	selectIntervalDistance = 480;
				    			DatabaseHandler db3 = new DatabaseHandler(getApplicationContext());
				    			db3.updateIntervalDistance(String.valueOf(selectIntervalDistance));
				    			db3.close();
				    			String tmpIntervalDistance3 = TransIntervalDistance.transIntervalDistanceMile(selectIntervalDistance);
				    			txtIntervalDistance.setText(tmpIntervalDistance3);	    			
				                break;
				            case R.id.mfive:
				            	selectIntervalDistance = 800;
				    			DatabaseHandler db4 = new DatabaseHandler(getApplicationContext());
				    			db4.updateIntervalDistance(String.valueOf(selectIntervalDistance));
				    			db4.close();
				    			String tmpIntervalDistance4 = TransIntervalDistance.transIntervalDistanceMile(selectIntervalDistance);
				    			txtIntervalDistance.setText(tmpIntervalDistance4);
				                break;
				            case R.id.msix:
				            	selectIntervalDistance = 1600;
				    			DatabaseHandler db5 = new DatabaseHandler(getApplicationContext());
				    			db5.updateIntervalDistance(String.valueOf(selectIntervalDistance));
				    			db5.close();
				    			String tmpIntervalDistance5 = TransIntervalDistance.transIntervalDistanceMile(selectIntervalDistance);
				    			txtIntervalDistance.setText(tmpIntervalDistance5);
				                break;
				            case R.id.mseven:
				            	selectIntervalDistance = 2400;
				    			DatabaseHandler db6 = new DatabaseHandler(getApplicationContext());
				    			db6.updateIntervalDistance(String.valueOf(selectIntervalDistance));
				    			db6.close();
				    			String tmpIntervalDistance6 = TransIntervalDistance.transIntervalDistanceMile(selectIntervalDistance);
				    			txtIntervalDistance.setText(tmpIntervalDistance6);
				                break;
				            case R.id.meight:
				            	selectIntervalDistance = 3200;
				    			DatabaseHandler db7 = new DatabaseHandler(getApplicationContext());
				    			db7.updateIntervalDistance(String.valueOf(selectIntervalDistance));
				    			db7.close();
				    			String tmpIntervalDistance7 = TransIntervalDistance.transIntervalDistanceMile(selectIntervalDistance);
				    			txtIntervalDistance.setText(tmpIntervalDistance7);
				                break;
				            case R.id.mnine:
				            	selectIntervalDistance = 4800;
				    			DatabaseHandler db8 = new DatabaseHandler(getApplicationContext());
				    			db8.updateIntervalDistance(String.valueOf(selectIntervalDistance));
				    			db8.close();
				    			String tmpIntervalDistance8 = TransIntervalDistance.transIntervalDistanceMile(selectIntervalDistance);
				    			txtIntervalDistance.setText(tmpIntervalDistance8);
				                break;	            	
				            default:
				        }
				        return true;
					}
			    });
			    popup.show();
			}
			else
			{
				Toast.makeText(MainActivity.this, "You can setting after pressing stop button.", Toast.LENGTH_LONG).show();
			}			
		}			
	}
	
	// select Target Pace (팝업)
	public void selectTargetPace(View v) {
		// Targets 2 to 10 are stored in minutes per 1000 units in both modes. The mile menu only
		// displays them multiplied by 1.6, so 5 shows as 8.0. MyLocationListener compares the base
		// pace against the stored value.
		if(flagSelectKmMile.equals("0"))
		{			
			if(!(Riding_State.equals("1")) && !(Riding_State.equals("2")))
			{
				PopupMenu popup = new PopupMenu(this, v);
			    MenuInflater inflater = popup.getMenuInflater();
			    inflater.inflate(R.menu.popupselecttargetpacekm, popup.getMenu());
			            
			    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			
					@Override
					public boolean onMenuItemClick(MenuItem item) {
	
						   switch (item.getItemId()) {
				            case R.id.pone:
				            	selectTargetPace = 2;
				            	
				            	// String.valueOf gives "2.0", which is passed to
				            	// recreateTargetPaceString for display.
				            	String tmpSelectTargetPace = String.valueOf(selectTargetPace);
				            	
				            	tmpSelectTargetPace = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace);
				            	txtTargetPace.setText(tmpSelectTargetPace);
				            	
				    			DatabaseHandler db0 = new DatabaseHandler(getApplicationContext());
				    			db0.updateTargetPace(String.valueOf(selectTargetPace));
				    			db0.close();
				                break;
				            case R.id.ptwo:
				            	selectTargetPace = 3;
				            	
				            	String tmpSelectTargetPace1 = String.valueOf(selectTargetPace);
				            	
				            	tmpSelectTargetPace1 = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace1);
				            	txtTargetPace.setText(tmpSelectTargetPace1);
				            	
				    			DatabaseHandler db1 = new DatabaseHandler(getApplicationContext());
				    			db1.updateTargetPace(String.valueOf(selectTargetPace));
				    			db1.close();
				                break;
				            case R.id.pthree:
				            	selectTargetPace = 4;
				            	
				            	String tmpSelectTargetPace2 = String.valueOf(selectTargetPace);
				            	
				            	tmpSelectTargetPace2 = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace2);
				            	txtTargetPace.setText(tmpSelectTargetPace2);
				            	
				    			DatabaseHandler db2 = new DatabaseHandler(getApplicationContext());
				    			db2.updateTargetPace(String.valueOf(selectTargetPace));
				    			db2.close();
				                break;
				            case R.id.pfour:
				            	selectTargetPace = 5;
				            	
				            	String tmpSelectTargetPace3 = String.valueOf(selectTargetPace);
				            	
				            	tmpSelectTargetPace3 = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace3);
				            	txtTargetPace.setText(tmpSelectTargetPace3);
				            	
				    			DatabaseHandler db3 = new DatabaseHandler(getApplicationContext());
				    			db3.updateTargetPace(String.valueOf(selectTargetPace));
				    			db3.close();
				                break;
				            case R.id.pfive:
				            	selectTargetPace = 6;
				            	
				            	String tmpSelectTargetPace4 = String.valueOf(selectTargetPace);
				            	
				            	tmpSelectTargetPace4 = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace4);
				            	txtTargetPace.setText(tmpSelectTargetPace4);
				            	
				    			DatabaseHandler db4 = new DatabaseHandler(getApplicationContext());
				    			db4.updateTargetPace(String.valueOf(selectTargetPace));
				    			db4.close();
				                break;
				            case R.id.psix:
				            	selectTargetPace = 7;
				            	
				            	String tmpSelectTargetPace5 = String.valueOf(selectTargetPace);
				            	
				            	tmpSelectTargetPace5 = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace5);
				            	txtTargetPace.setText(tmpSelectTargetPace5);
				            	
				    			DatabaseHandler db5 = new DatabaseHandler(getApplicationContext());
				    			db5.updateTargetPace(String.valueOf(selectTargetPace));
				    			db5.close();
				                break;
				            case R.id.pseven:
				            	selectTargetPace = 8;
				            	
				            	String tmpSelectTargetPace6 = String.valueOf(selectTargetPace);
				            	
				            	tmpSelectTargetPace6 = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace6);
				            	txtTargetPace.setText(tmpSelectTargetPace6);
				            	
				    			DatabaseHandler db6 = new DatabaseHandler(getApplicationContext());
				    			db6.updateTargetPace(String.valueOf(selectTargetPace));
				    			db6.close();
				                break;
				            case R.id.peight:
				            	selectTargetPace = 9;
				            	
				            	String tmpSelectTargetPace7 = String.valueOf(selectTargetPace);
				            	
				            	tmpSelectTargetPace7 = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace7);
				            	txtTargetPace.setText(tmpSelectTargetPace7);
				            	
				    			DatabaseHandler db7 = new DatabaseHandler(getApplicationContext());
				    			db7.updateTargetPace(String.valueOf(selectTargetPace));
				    			db7.close();
				                break;
				            case R.id.pnine:
				            	selectTargetPace = 10;
				            	
				            	String tmpSelectTargetPace8 = String.valueOf(selectTargetPace);
				            	
				            	tmpSelectTargetPace8 = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace8);
				            	txtTargetPace.setText(tmpSelectTargetPace8);
				            	
				    			DatabaseHandler db8 = new DatabaseHandler(getApplicationContext());
				    			db8.updateTargetPace(String.valueOf(selectTargetPace));				    			
				    			db8.close();
				                break;
				            default:
				        }
				        return true;
					}
			    });
			    popup.show();
			}
			else
			{
				Toast.makeText(MainActivity.this, "You can setting after pressing stop button.", Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			if(!(Riding_State.equals("1")) && !(Riding_State.equals("2")))
			{
				PopupMenu popup = new PopupMenu(this, v);
			    MenuInflater inflater = popup.getMenuInflater();
			    inflater.inflate(R.menu.popupselecttargetpacemile, popup.getMenu());
			            
			    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			
					@Override
					public boolean onMenuItemClick(MenuItem item) {
	
						   switch (item.getItemId()) {
				            case R.id.pone:
				            	selectTargetPace = 2;
				            	
				            	// Only the displayed text is converted; the database keeps the
				            	// base target.
				            	String tmpSelectTargetPace = String.valueOf(selectTargetPace*1.6);
				            	
				            	tmpSelectTargetPace = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace);
				            	txtTargetPace.setText(tmpSelectTargetPace);
				            	
				    			DatabaseHandler db0 = new DatabaseHandler(getApplicationContext());
				    			db0.updateTargetPace(String.valueOf(selectTargetPace));
				    			db0.close();
				                break;
				            case R.id.ptwo:
				            	selectTargetPace = 3;
				            	
				            	String tmpSelectTargetPace1 = String.valueOf(selectTargetPace*1.6);
				            	
				            	tmpSelectTargetPace1 = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace1);
				            	txtTargetPace.setText(tmpSelectTargetPace1);
				            	
				    			DatabaseHandler db1 = new DatabaseHandler(getApplicationContext());
				    			db1.updateTargetPace(String.valueOf(selectTargetPace));
				    			db1.close();
				                break;
				            case R.id.pthree:
				            	selectTargetPace = 4;
				            	
				            	String tmpSelectTargetPace2 = String.valueOf(selectTargetPace*1.6);
				            	
				            	tmpSelectTargetPace2 = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace2);
				            	txtTargetPace.setText(tmpSelectTargetPace2);
				            	
				    			DatabaseHandler db2 = new DatabaseHandler(getApplicationContext());
				    			db2.updateTargetPace(String.valueOf(selectTargetPace));
				    			db2.close();
				                break;
				            case R.id.pfour:
				            	selectTargetPace = 5;
				            	
				            	String tmpSelectTargetPace3 = String.valueOf(selectTargetPace*1.6);
				            	
				            	tmpSelectTargetPace3 = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace3);
				            	txtTargetPace.setText(tmpSelectTargetPace3);
				            	
				    			DatabaseHandler db3 = new DatabaseHandler(getApplicationContext());
				    			db3.updateTargetPace(String.valueOf(selectTargetPace));
				    			db3.close();
				                break;
				            case R.id.pfive:
				            	selectTargetPace = 6;
				            	
				            	String tmpSelectTargetPace4 = String.valueOf(selectTargetPace*1.6);
				            	
				            	tmpSelectTargetPace4 = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace4);
				            	txtTargetPace.setText(tmpSelectTargetPace4);
				            	
				    			DatabaseHandler db4 = new DatabaseHandler(getApplicationContext());
				    			db4.updateTargetPace(String.valueOf(selectTargetPace));
				    			db4.close();
				                break;
				            case R.id.psix:
				            	selectTargetPace = 7;
				            	
				            	String tmpSelectTargetPace5 = String.valueOf(selectTargetPace*1.6);
				            	
				            	tmpSelectTargetPace5 = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace5);
				            	txtTargetPace.setText(tmpSelectTargetPace5);
				            	
				    			DatabaseHandler db5 = new DatabaseHandler(getApplicationContext());
				    			db5.updateTargetPace(String.valueOf(selectTargetPace));
				    			db5.close();
				                break;
				            case R.id.pseven:
				            	selectTargetPace = 8;
				            	
				            	String tmpSelectTargetPace6 = String.valueOf(selectTargetPace*1.6);
				            	
				            	tmpSelectTargetPace6 = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace6);
				            	txtTargetPace.setText(tmpSelectTargetPace6);
				            	
				    			DatabaseHandler db6 = new DatabaseHandler(getApplicationContext());
				    			db6.updateTargetPace(String.valueOf(selectTargetPace));
				    			db6.close();
				                break;
				            case R.id.peight:
				            	selectTargetPace = 9;
				            	
				            	String tmpSelectTargetPace7 = String.valueOf(selectTargetPace*1.6);
				            	
				            	tmpSelectTargetPace7 = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace7);
				            	txtTargetPace.setText(tmpSelectTargetPace7);
				            	
				    			DatabaseHandler db7 = new DatabaseHandler(getApplicationContext());
				    			db7.updateTargetPace(String.valueOf(selectTargetPace));
				    			db7.close();
				                break;
				            case R.id.pnine:
				            	selectTargetPace = 10;
				            	
				            	String tmpSelectTargetPace8 = String.valueOf(selectTargetPace*1.6);
				            	
				            	tmpSelectTargetPace8 = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace8);
				            	txtTargetPace.setText(tmpSelectTargetPace8);
				            	
				    			DatabaseHandler db8 = new DatabaseHandler(getApplicationContext());
				    			db8.updateTargetPace(String.valueOf(selectTargetPace));				    			
				    			db8.close();
				                break;
				            default:
				        }
				        return true;
					}
			    });
			    popup.show();
			}
			else
			{
				Toast.makeText(MainActivity.this, "You can setting after pressing stop button.", Toast.LENGTH_LONG).show();
			}	
		}			
	}
	
	// +History
	public void SetHistoryListViewKM() {
		// Appends one item per stored run to itemList, walking from the last index down to 0 so
		// the newest run comes first. Three records, for example, give items for indexes 2, 1 and
		// 0. The caller clears itemList first and re-attaches the adapter afterwards.
		historyListSize = listHistoryElapsedTime.size();
		
		for(int i=(listHistoryElapsedTime.size() -1); i > -1; i--)
		{
			HistoryListViewItem item = new HistoryListViewItem();

			item.setHistoryDate(listHistoryDate.get(i));
			item.setHistoryElapsedTime(listHistoryElapsedTime.get(i));
			
			// The stored distance goes through the list converter and formatter, then gets its
			// unit suffix.
			Double tmpdouDistance1 = Double.valueOf(listHistoryElapsedDistance.get(i));
			String tmpstrDistance1 = TransHistoryListDistance.transHistoryListDistance(tmpdouDistance1);
			tmpstrDistance1 = DisplayHistoryListDistance.cutHistoryListDistanceString(tmpstrDistance1);
			item.setHistoryElapsedDistance(tmpstrDistance1 + "km");
			item.setHistoryPaceResult(listHistoryResult.get(i));
			// The pace record is shown per km, as stored.
			String tmpStrPace = DisplayHistoryListPace.recreateHistoryListPaceString(listHistoryRecord.get(i));
			item.setHistoryPaceRecord(tmpStrPace + "(min/km)");
			itemList.add(item);
		}
	}
	
	// +History
	public void SetHistoryListViewMile() {
		// Same order as the km builder, but distance is divided by 1.6 and pace multiplied by 1.6.
		// A record of 5.0 shows as 8.0 min/mile, and 16 000 units become 10 000 before formatting.
		historyListSize = listHistoryElapsedTime.size();
		
		for(int i=(listHistoryElapsedTime.size() -1); i > -1; i--)
		{
			HistoryListViewItem item = new HistoryListViewItem();

			item.setHistoryDate(listHistoryDate.get(i));
			item.setHistoryElapsedTime(listHistoryElapsedTime.get(i));
			
			Double tmpdouDistance1 = (Double.valueOf(listHistoryElapsedDistance.get(i))/1.6);
			String tmpstrDistance1 = TransHistoryListDistance.transHistoryListDistance(tmpdouDistance1);
			tmpstrDistance1 = DisplayHistoryListDistance.cutHistoryListDistanceString(tmpstrDistance1);
			item.setHistoryElapsedDistance(tmpstrDistance1 + "mile");
			item.setHistoryPaceResult(listHistoryResult.get(i));
			
			Double tmpdouRecord1 = (Double.valueOf(listHistoryRecord.get(i)) * 1.6);
			String tmpstrRecord1 = String.valueOf(tmpdouRecord1);
			tmpstrRecord1 = DisplayHistoryListPace.recreateHistoryListPaceString(tmpstrRecord1);
			item.setHistoryPaceRecord(tmpstrRecord1 + "(min/mile)");
			
			itemList.add(item);
		}
	}
	
	// inner DB Thread
	public Runnable updateDBThread = new Runnable() {
	
		@Override
		public void run() {
			
			// Each 200 ms cycle saves the clock and the state, applies a pending stop roll-over,
			// and watches GPS. The clock is saved before the roll-over, so on the cycle after a
			// stop the roll-over reads the final elapsed time.
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			
			// 엘라스종 타임 업데이트
			if(!(str_elapsed_time.equals("00:00:00")))
			{
				db.updateElapsedTime(str_elapsed_time);
			}

			// 라이딩 상태 수시 업데이트
			if(Riding_State.equals("1"))
			{
				// State "0" is never written here, so the stored state keeps its previous value
				// until a start.
				db.updateCURRENTINFORidingState("1");
			}
			else if(Riding_State.equals("2"))
			{
				db.updateCURRENTINFORidingState("2");
			}
			else if(Riding_State.equals("3"))
			{
				db.updateCURRENTINFORidingState("3");
			}
			
			// stop 버튼을 누룰 시에 이동시간, 이동거리를 누적시간, 누적거리로 변경
			if(checkStopCumulativeTime.equals("1"))
			{	
				funcCheckStopCumulativeTime();
			}
			
			LocationManager locationManager = (LocationManager)getSystemService(LOCATION_SERVICE);
			// Polled every cycle because the listener's provider callbacks are empty.
			isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			
			// GPS가 활성화 되어 있으면 위치 업데이트 요청
			if(isGPS)
			{
				flagGPSactive = "1";
				// Re-requests updates every cycle while GPS is on. With the same listener this
				// replaces the registration, so fixes keep arriving in every state, and the
				// listener's start flag decides whether they count.
				manager.requestLocationUpdates ( LocationManager.GPS_PROVIDER, 0, 0, myLocationListener );
				
			}
			// Runs only on the first cycle after GPS turns off: the prompt is shown and updates
			// are dropped until GPS returns.
			if(!isGPS && flagGPSactive.equals("1")) // GPS를 켜라고 팝업창 생성
			{	
				showDialog(DIALOG_ID);
				flagGPSactive = "0";
				manager.removeUpdates(myLocationListener);
				
			}
			
			db.close();
			innerDBHandler.postDelayed(this, 200); // 0.2초마다 이너 업데이팅
		}
	};
	 
	/**
	 * Last GPS-enabled state seen by updateDBThread.
	 */
	boolean isGPS;
	                        
  	@Override
  	protected void onResume() {
  		// Rebuilds the history list from the history table each time the activity comes to the
  		// foreground.
  		super.onResume();
        //Load History Data init
     	itemList.clear();
        
        DatabaseHandler db = new DatabaseHandler(this.getApplicationContext());
    
		listHistoryDate.clear();
		listHistoryElapsedTime.clear();
		listHistoryElapsedDistance.clear();
		listHistoryElapsedCalories.clear();
		listHistoryResult.clear();
		listHistoryRecord.clear();
		listHistoryDate = db.getHISTORYINFODate();
		listHistoryElapsedTime = db.getHISTORYINFOElapsedTime();
		listHistoryElapsedDistance = db.getHISTORYINFOElapsedDistance();
		listHistoryElapsedCalories = db.getHISTORYINFOElapsedCalories();
		listHistoryResult = db.getHISTORYINFOPaceResult();
		listHistoryRecord = db.getHISTORYINFOPaceRecord();
		
		db.close();
	    
		if(flagSelectKmMile.equals("0"))
		{
			SetHistoryListViewKM();
		}
		else
		{	
			SetHistoryListViewMile();
		}
		ListViewHistoryAdapter();
  	}
       
  	// 히스토리 처리 레이아웃에 업데이트
  	public void ListViewHistoryAdapter() {
      	// listViewHistory stays null until the history page is inflated, so before then this does
      	// nothing. Re-setting the adapter makes the list redraw itemList after it has been rebuilt
      	// in place.
      	if(listViewHistory != null)
      	{
              listViewHistory.setAdapter(adapter);
      	}
  	}

    // Elapsed Time Clock Thread 
    Runnable updateTimerThread = new Runnable() {
    	@Override
    	public void run() {
    		// For example, a timeSwapBuff of 600 000 ms plus 3 125 000 ms since startTime gives 3
    		// 725 000 ms = 3725 s. That is 62 min 5 s, then 1 h 2 min, so str_elapsed_time is
    		// "1:02:05" while the view shows "01:02:05".
    		timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
    		
    		updatedTime = timeSwapBuff + timeInMilliseconds;
    		
    		int secs = (int) (updatedTime / 1000);
    		int mins = secs / 60;
    		secs = secs % 60;
    		int hours = mins / 60;
    		mins = mins % 60;
    		
    		// The stored form pads the hour only to its own length; the view pads it to two
    		// digits.
    		int cipherHour = String.valueOf(hours).length();
    		
    		str_elapsed_time = String.format("%0"+ cipherHour + "d", hours) + ":" +String.format("%02d", mins) + ":" +String.format("%02d", secs);


    		txt_elapsed_time.setText(String.format("%02d", hours) + ":" +String.format("%02d", mins) + ":" +String.format("%02d", secs));
    		
    		
    		// 업테이트를 0.2초 마다 시행되도록 한다.
    		timerHandler.postDelayed(this, 200);
    	}
    };
    
    // Init Check Thread
    public Runnable checkInnitialStateThread = new Runnable() {
        // Re-posts itself with no delay until a page has set checkDummyFragmentLoaded. It then
        // fills the views of all three pages from the values onCreate read. If the stored state is
        // "1" or "2", it also resumes that run. Once the views are filled it posts nothing more.
        @Override
        public void run() {
 
        	// 프래그먼트 레이아웃이 로딩될 때까지 반복해서 대기
        	if(checkDummyFragmentLoaded)
        	{
        		imageViewGoodRunnerBig.setImageResource(R.drawable.img_good_runner_big);
         		
         		txtUnit.setText(flagSelectKmMile);
         		
            	if(flagSelectKmMile.equals("0"))
            	{
					Log.d("checkInnitialStateThread************",String.valueOf(selectIntervalDistance));

            		String tmpIntervalDistance = TransIntervalDistance.transIntervalDistanceKm(selectIntervalDistance);
            		txtIntervalDistance.setText(tmpIntervalDistance);
            		
        			String tmpSelectTargetPace = String.valueOf(selectTargetPace);
        			tmpSelectTargetPace = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace);
        			txtTargetPace.setText(tmpSelectTargetPace);

        			txtFixedElaspsedDistance.setText("Distance (km)");
        			txtFixedCurrentSpeed.setText("Speed (kph)");
        			txtFixedPace.setText("Current Pace (min/km)");
        			txtFixedIntervalDistance.setText("Interval Distance (km)");
        			txtFixedTargetPace.setText("Target Pace (min/km)");
        			txtFixedCumulativeDistance.setText("Total Distance (km)");
        			txtFixedMaximumSpeed.setText("Maximum Speed (kph)");
        			
    				// Cumulative distance is shown from the base-unit string read in onCreate.
    				double tmpDouHisDis = Double.valueOf(strCumulativeDistance);
    				String tmpStrHisDis = TransHistoryDistance.transHistoryDistance(tmpDouHisDis);
    				tmpStrHisDis = DisplayHistoryDistance.cutHistoryString(tmpStrHisDis);
    				txt_cumulative_distance.setText(tmpStrHisDis);
            	}
            	else
            	{
            		String tmpIntervalDistance = TransIntervalDistance.transIntervalDistanceMile(selectIntervalDistance);
            		txtIntervalDistance.setText(tmpIntervalDistance);
            		
        			// Mile display of the stored target: 10 becomes 16.0.
        			String tmpSelectTargetPace = String.valueOf(selectTargetPace*1.6);
        			tmpSelectTargetPace = DisplayTargetPace.recreateTargetPaceString(tmpSelectTargetPace);
        			txtTargetPace.setText(tmpSelectTargetPace);

        			txtFixedElaspsedDistance.setText("Distance (mile)");
        			txtFixedCurrentSpeed.setText("Speed (mph)");
        			txtFixedPace.setText("Current Pace (min/mile)");
        			txtFixedIntervalDistance.setText("Interval Distance (mile)");
        			txtFixedTargetPace.setText("Target Pace (min/mile)");
        			txtFixedCumulativeDistance.setText("Total Distance (mile)");
        			txtFixedMaximumSpeed.setText("Maximum Speed (mph)");
        			
    				double tmpDouHisDis = (Double.valueOf(strCumulativeDistance)/1.6);
    				String tmpStrHisDis = TransHistoryDistance.transHistoryDistance(tmpDouHisDis);
    				tmpStrHisDis = DisplayHistoryDistance.cutHistoryString(tmpStrHisDis);
    				txt_cumulative_distance.setText(tmpStrHisDis);
            	}
            	
    	    	txt_cumulative_time.setText(strCumulativeTime);
    	    	
    	    	// Cumulative calories are shown from the string read in onCreate, through the same
    	    	// formatter the roll-over uses.
    	    	String tmpStrCumulCal = DisplayHistoryCalories.cutHistoryCaloriesString(strCumulativeCalories);
    	    	txt_cumulative_calories.setText(tmpStrCumulCal);
    	    	
    			// elapsed
    			txt_elapsed_time.setText(str_elapsed_time);
    			
    			Log.d("checkInnitialStateThread",str_elapsed_distance);
    			Log.d("checkInnitialStateThread",TransElapsedDistance.transElapsedDistance(Double.valueOf(str_elapsed_distance)));
    			double tmpDouElapDis = Double.valueOf(str_elapsed_distance);
				String tmpStrElapDis = TransElapsedDistance.transElapsedDistance(tmpDouElapDis);
				tmpStrElapDis = DisplayDistance.cutDistanceString(tmpStrElapDis);
        		txt_elapsed_distance.setText(tmpStrElapDis);
    			
    			
    			String tmpStrElapCal = DisplayElapsedCalories.cutCaloriesString(str_elapsed_calories);
    			txt_elapsed_calories.setText(tmpStrElapCal);	
    			
    				// The history list is built in every case except when the history holds
    				// exactly one row whose elapsed time is "0".
    				if(!(listHistoryElapsedTime.size() == 1 && listHistoryElapsedTime.get(0).equals("0")))
    				{	    					
    					itemList.clear();
    					 
    					if(flagSelectKmMile.equals("0"))
    					{
    						SetHistoryListViewKM();
    					}
    					else
    					{	
    						SetHistoryListViewMile();
    					}
    					
    					ListViewHistoryAdapter();
    				}

    				
					if(flagSelectKmMile.equals("0"))
					{
						txtMaximumSpeed.setText(maximumSpeedKPH);
					}
					else
					{	
	 					String tmpHisSpeed = DisplayHistorySpeedMile.cutHistorySpeedMileString(maximumSpeedMPH);
	 					txtMaximumSpeed.setText(tmpHisSpeed);
					}
    			
    			// Record Button State ---------------------------------------------------------
    			Log.d("innitail1**************",Riding_State);
    			// A run left running or paused is resumed as running. The clock, distance and
    			// calories restart from the stored elapsed values, and location updates are
    			// requested again.
    			if(Riding_State.equals("1") || Riding_State.equals("2")) // riding,pause ok
    			{
    				record_start.setVisibility(View.INVISIBLE);
    				record_stop.setVisibility(View.VISIBLE);
    				
    				flag_BtnStartPressed = "1";
    				flag_BtnPausePressed = "0";
    				flag_BtnStopPressed = "0";
    				
						
    					// For example, "0:10:30" gives 630 s, so timeSwapBuff becomes 630 000 ms
    					// and the clock continues from 0:10:30.
    					String strElapsedTime = str_elapsed_time;
    				
						// 저장된 이동시간부터 elapsed time 재개
						String strElapsedTimeSecond = strElapsedTime.substring(strElapsedTime.lastIndexOf(':') + 1 ); // 금방진행한 이동시간의 초 부분 추출
			            int intElapsedTimeSecond = Integer.valueOf(strElapsedTimeSecond); // 금방진행한 이동시간의 초 부분 정수형
			            String strEltmp = strElapsedTime.substring(0 , strElapsedTime.lastIndexOf(':') );
			            String strElapsedTimeHour = strEltmp.substring(0 , strEltmp.lastIndexOf(':') ); // 금방진행한 이동시간의 시간 부분 추출
			            int intElapsedTimeHour = Integer.valueOf(strElapsedTimeHour); // 금방진행한 이동시간의 시간 부분 정수형
			            String strElapsedTimeMinute = strEltmp.substring(strEltmp.lastIndexOf(':') + 1 ); // 금방진행한 이동시간의 분 부분 추출
			            int intElapsedTimeMinute = Integer.valueOf(strElapsedTimeMinute); // 금방진행한 이동시간의 분 부분 정수형
			   
			            int intElapsedTime = intElapsedTimeSecond + (intElapsedTimeMinute*60) + (intElapsedTimeHour*3600);
			            			            
	    				// Kept in milliseconds because timeSwapBuff is added to uptime
	    				// differences.
	    				timeSwapBuff = intElapsedTime*1000L;
	    				
						startTime = SystemClock.uptimeMillis();
						timerHandler.postDelayed(updateTimerThread, 0);	// elapsed time thread를 0초 뒤에 실행함!!!
						
						
						// elapsed
	    				if(flagSelectKmMile.equals("0"))
	    				{	    					
	    					// sumDistance is restored in base units in both branches; only the
	    					// display differs.
	    					sumDistance = Double.valueOf(str_elapsed_distance);

	    					double tmpDouElapDis1 = Double.valueOf(str_elapsed_distance);
	    					String tmpStrElapDis1 = TransElapsedDistance.transElapsedDistance(tmpDouElapDis1);
	    					tmpStrElapDis1 = DisplayDistance.cutDistanceString(tmpStrElapDis1);
	    	        		txt_elapsed_distance.setText(tmpStrElapDis1);
	    				}
	    				else
	    				{
	    					sumDistance = Double.valueOf(str_elapsed_distance);
	    					
	    					double tmpDouElapDis1 = Double.valueOf(str_elapsed_distance);
	    					String tmpStrElapDis1 = TransElapsedDistance.transElapsedDistance(tmpDouElapDis1/1.6);
	    					tmpStrElapDis1 = DisplayDistance.cutDistanceString(tmpStrElapDis1);
	    	        		txt_elapsed_distance.setText(tmpStrElapDis1);
	    				}
	    				
	    				// Later fixes add to the restored calories instead of starting from zero.
	    				sumCalories = Double.valueOf(str_elapsed_calories);
						String tmpStrElapCal1 = DisplayElapsedCalories.cutCaloriesString(str_elapsed_calories);
						txt_elapsed_calories.setText(tmpStrElapCal1);

	    				// cumulative
						txt_cumulative_time.setText(strCumulativeTime);
						
						manager.requestLocationUpdates ( LocationManager.GPS_PROVIDER, 0, 0, myLocationListener );
						// A paused run comes back as running. intervalTime1 and the coordinates
						// are still 0, so the first fix only records its time and position.
						Riding_State = "1";
						sequence = Integer.valueOf(new DatabaseHandler(getApplicationContext()).getDUMMYINFO_SEQUENCE());
						
						
						checkInnitialStateHandler.removeCallbacks(checkInnitialStateThread); // Initial Check Thread를 중지시키는 명령!!!
				}
        	}
        	else
        	{
        		// A zero delay re-posts on the main looper until a page exists.
        		checkInnitialStateHandler.postDelayed(this, 0);
        	}
        }
    };


    int count = 0;
    
    /**
     * The last two fix positions. An endLatitude of 0.0 means there is no earlier fix in the
     * current run, so the next fix only becomes the starting point.
     */
    double endLatitude = 0.0;
    double endLongitude = 0.0;
    double startLatitude = 0.0;
    double startLongitude = 0.0;
    /**
     * Uptime in milliseconds of the last calorie step; 0 means no step has started.
     */
    double intervalTime1 = 0.0;
    double intervalTime2 = 0.0;
    /**
     * Distance of the current run in base units. It is summed from consecutive fixes and restored
     * when a run resumes.
     */
    double sumDistance = 0.0;
    
    float []arrayDistance = new float[2];
    
    /**
     * Maximum speed as text, in km/h or mph according to flagSelectKmMile. "0" marks a maximum
     * that has not been stored yet.
     */
    String MaxSpeed = "0";
    float Bearing;
    /**
     * Speed of the latest fix in km/h.
     */
    float tranSpeedKillometerperHour;
    
    /**
     * Interval pace state. paceDistance and paceTime are the elapsed distance and seconds at the
     * last interval boundary, and paceCount is the number of the next boundary.
     */
    double paceDistance = 0.0;
    double tmpPaceDistance = 0.0;
    double douCurrentPace = 0.0;
    int paceTime = 0;
    int tmpPaceTime = 0;
    String strTmpElapsedDistance = "0";
    String strTmpElapsedTime = "0";
    String strCurrentPace = "0";
    int intElapsedTime = 0;
    double intElapsedDistance =0.0;
    int paceCount = 1;
    double tmpBoJung = 0.0;
    
    /**
     * Defaults that onCreate replaces with the stored values.
     */
    String flagSelectKmMile = "0";
    double selectIntervalDistance = 20.0;
    double selectTargetPace = 10.0;
    
    /**
     * Turns each fix into display and database updates, and counts fixes only while
     * flag_BtnStartPressed is "1". The km and mile branches do the same work. They differ only in
     * how speed, distance and pace are converted for display, and in which maximum-speed row is
     * written.
     */
    class MyLocationListener implements LocationListener
	{
		@Override
		public void onLocationChanged(Location location)
		{
       	
			// Before a route exists, every fix updates loc, so the pager can centre the map even
			// when no run is active.
			if(rectOptions==null)
			{
				loc = new LatLng(location.getLatitude(), location.getLongitude());
			}
			
    		if(flag_BtnStartPressed.equals("1"))
    		{	
    			loc = new LatLng(location.getLatitude(), location.getLongitude());
    			// A new route removes the previous run's start marker.
    			if(m != null && rectOptions == null) m.remove();
    			
    			if(rectOptions==null) // 폴리라인이 생성되지 않았다면 로케이션 만들어줌
    			{
    				// The start marker and the red polyline are created on the first counted fix
    				// of a run, so googleMap must already be non-null at that point.
    				marker = new MarkerOptions().position(loc).title("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0121").snippet("\u016c\ufffd\ufffd\ufffd\u03fc\ufffd\ufffd\ufffd") ;
    				m = googleMap.addMarker(marker);
    				
    				rectOptions = new PolylineOptions().add(new LatLng(location.getLatitude(), location.getLongitude()));
    				rectOptions.color(Color.RED);
    				polyline = googleMap.addPolyline(rectOptions);
    			}

    			if(flagSelectKmMile.equals("0"))
				{
					double latitude = location.getLatitude();
					double longitude = location.getLongitude();
					str_my_latitude = Double.toString(location.getLatitude());
					str_my_longitude = Double.toString(location.getLongitude());
					final float Speed  = location.getSpeed();
					Bearing = location.getBearing();
					// getSpeed is in m/s, and × 3600 / 1000 converts it to km/h; for example, 2.5
					// m/s becomes 9.0 km/h.
					tranSpeedKillometerperHour = Speed*3600/1000;
					
					// Locale.US keeps the decimal point a dot, so the later Float.valueOf can
					// parse the stored maximum.
					String tmpStrSpeed = String.format(Locale.US, "%.1f", tranSpeedKillometerperHour);
					txt_current_speed.setText(tmpStrSpeed);
					
					// MaxSpeed starts from the stored maximum, so only a faster reading replaces it.
					// While the stored maximum is still the default "0", the first reading is kept
					// in memory only, and the next faster reading is stored.
					if(MaxSpeed.equals("0"))
					{
						MaxSpeed = String.valueOf(tranSpeedKillometerperHour);
					}
					else if(Float.valueOf(MaxSpeed) < tranSpeedKillometerperHour)
					{
						MaxSpeed = tmpStrSpeed;
						
						// --- DB저장 
						DatabaseHandler db = new DatabaseHandler(getApplicationContext());
						db.updateSpeedKPH(MaxSpeed);
						db.close(); // 디비 닫기
					}
					
					
					
					
					// --- calc calroies
					if(intervalTime1 == 0)
					{	
						intervalTime1 = SystemClock.uptimeMillis();
					}
					else
					{	
						intervalTime2 = SystemClock.uptimeMillis();
						// Hours elapsed between fixes; for example, 1000 ms is 1/3600 ≈ 0.000278
						// h. The arithmetic is all in double, so nothing is truncated.
						double tmpIntervalTime = ((intervalTime2-intervalTime1)/1000)/3600; // hour
						// --- 값 업데이트
						intervalTime1 = intervalTime2;
						// The calorie step uses the current speed, 75.0 as the second argument,
						// and the step length in hours.
						double tmpCalories = calcCalories.calories(tranSpeedKillometerperHour, 75.0, tmpIntervalTime);
						sumCalories = sumCalories + tmpCalories;
						str_elapsed_calories = String.valueOf(sumCalories);
						String tmpStrElapCal = DisplayElapsedCalories.cutCaloriesString(str_elapsed_calories);
						txt_elapsed_calories.setText(tmpStrElapCal);
						
						// Calories are saved so that a resumed run and the stop roll-over can read
						// them.
						if(!(str_elapsed_calories.equals("0")) && flagBackBtn.equals("0"))
						{
							DatabaseHandler db = new DatabaseHandler(getApplicationContext());
							db.updateElapsedCalories(str_elapsed_calories);
							db.close(); // 디비 닫기
						}
					}
					
					// --- DB업데이트					
					if(endLatitude == 0.0)
					{
						endLatitude = latitude;
						endLongitude = longitude;
					}
					else
					{
						startLatitude = endLatitude;
						startLongitude = endLongitude;
						endLatitude = latitude;
						endLongitude = longitude;
						
						// Distance between the two latest fixes, from calcDistance. It is added
						// only when the fix reports a speed above 0, although the endpoint moves
						// either way.
						double tmpDistance = calcDistance.distance(startLatitude, startLongitude, endLatitude, endLongitude);
						
						if(tranSpeedKillometerperHour > 0)
						{
							sumDistance = sumDistance + tmpDistance;
							double tmpDouElapDis = sumDistance;
							String tmpStrElapDis = TransElapsedDistance.transElapsedDistance(tmpDouElapDis);
							tmpStrElapDis = DisplayDistance.cutDistanceString(tmpStrElapDis);
	        				txt_elapsed_distance.setText(tmpStrElapDis);
							// The unrounded sum is stored; only the view shows the formatted
							// value.
							str_elapsed_distance = String.valueOf(sumDistance);	
							
							if(!(str_elapsed_distance.equals("0")) && flagBackBtn.equals("0"))
							{
								DatabaseHandler db = new DatabaseHandler(getApplicationContext());
								// Each counted segment writes the new total and a GPS row tagged
								// with sequence for the route, and extends the polyline on the
								// map.
								db.updateElapsedDistance(str_elapsed_distance);
								// 지도에 라인을 만들기 위해서 데이터 필요
								db.insertTABLE_GPS(sequence, latitude, longitude);
								// 지도에 만드는 코드
								LatLng newPoint = new LatLng(location.getLatitude(), location.getLongitude());
								List<LatLng> dummypoints = polyline.getPoints();
								dummypoints.add(newPoint);
								// 포인트 받아오기
								points = polyline.getPoints();			
								points.add(newPoint);
								polyline.setPoints(dummypoints);		
								
								db.close(); // 디비 닫기
							}
						}
					}
					
					
					// --- Pace 측정
					DatabaseHandler db = new DatabaseHandler(getApplicationContext());
					// Pace uses the elapsed time and distance as stored in the database, which
					// updateDBThread and the writes above keep current.
					strTmpElapsedTime = db.getCURRENTINFOElapsedTime();
					strTmpElapsedDistance = db.getCURRENTINFOElapsedDistance();
					db.close();
					
					
					if(Double.valueOf(strTmpElapsedDistance)>0)
					{
						intElapsedTime = timeFromStrToSec(strTmpElapsedTime);
						// Pace covers the current interval only. With paceDistance 1000, paceTime
						// 300 s, and 1400 units stored at 420 s, 400 units in 120 s give
						// (1000/400) × 2 = 5.0 min per 1000 units.
						tmpPaceTime = intElapsedTime - paceTime;							
						tmpPaceDistance = Double.valueOf(strTmpElapsedDistance) - paceDistance;			
						douCurrentPace = (1000/tmpPaceDistance)*(tmpPaceTime/60.0);							

						// 현재 페이스에 따른 굿페이스 백페이스 반영
						if(douCurrentPace< selectTargetPace)
						{
							// A pace below the target shows Good Pace in green with the good
							// runner image. At or above the target, the text, colour and image
							// switch to the cheer-up set.
							txtGoodBadPace.setText("Good Pace");
							txtGoodBadPace.setTextColor(Color.rgb(149,208,80));								
							txtPace.setTextColor(Color.rgb(149,208,80));
					    	imageViewGoodRunnerBig.setImageResource(R.drawable.img_good_runner_big);	
						}
						else
						{
							txtGoodBadPace.setText("Cheer Up!!");
							txtGoodBadPace.setTextColor(Color.rgb(255, 160, 158));
							txtPace.setTextColor(Color.rgb(255, 160, 158));	
					    	imageViewGoodRunnerBig.setImageResource(R.drawable.img_bad_runner_big);	
						}
						
						// 쓰레드에 현재 데이터 붙이기
						strCurrentPace = String.valueOf(douCurrentPace);
						String tmpElapPace = DisplayElapsedPace.recreatePaceString(strCurrentPace);
						txtPace.setText(tmpElapPace);
						// The pace is stored in the same unit it is shown in: per 1000 units here,
						// per mile in the mile branch.
						db.updateCURRENTINFOPace(strCurrentPace);
						
						// 구간 거리를 넘으면 구간 페이스 기록
						if(tmpPaceDistance>selectIntervalDistance)
						{
							// An interval is complete once its distance exceeds the interval
							// length. The boundary advances by whole intervals, not to the actual
							// distance. For example, an interval of 1000 crossed at 1012 sets
							// paceDistance to 1000 and paceCount to 2, and the extra 12 counts
							// toward the next interval.
							paceDistance = selectIntervalDistance*paceCount;						
							paceTime = intElapsedTime;
							tmpPaceTime = 0;
							tmpPaceDistance = 0.0;
							paceCount += 1;
							
							String tmpStrInterDis1 = TransIntervalDistance.transIntervalDistanceKm(selectIntervalDistance);
							String tmpStr1 = DisplayElapsedPace.recreatePaceString(strCurrentPace);
							IntervalDistance.add(tmpStrInterDis1 + " km");
							Pace.add(tmpStr1 + " (min/km)");								
							// The shown list is rebuilt from the parallel lists, and the adapter
							// is re-attached to redraw it.
							itemListPace.clear();
							
							for(int i=0; i<IntervalDistance.size(); i++)
							{
								PaceListViewItem item = new PaceListViewItem();
								item.setintervalDistance_Row(IntervalDistance.get(i));
								item.setpaceRow_Row(Pace.get(i));
								itemListPace.add(item);
							}

							listViewPace.setAdapter(adapterPace);
							
						}
					}
				}
				else
				{
					double latitude = location.getLatitude();
					double longitude = location.getLongitude();
					str_my_latitude = Double.toString(location.getLatitude());
					str_my_longitude = Double.toString(location.getLongitude());
					final float Speed  = location.getSpeed();
					Bearing = location.getBearing();
					tranSpeedKillometerperHour = Speed*3600/1000;
					
					// Current speed is converted to mph for display, then cut after one digit past
					// the decimal point, for example "9.3751" becomes "9.3".
					String tmpCurSpeed = DisplayElapsedSpeedMile.cutElapsedSpeedMileString(String.valueOf(tranSpeedKillometerperHour/1.6));
		
					tmpCurSpeed = tmpCurSpeed.substring(0 , tmpCurSpeed.lastIndexOf('.') + 2 );
					txt_current_speed.setText(tmpCurSpeed);
					
					// Same rule as the km branch, but compared in mph. A new maximum is cut to one
					// decimal before it is stored.
					if(MaxSpeed.equals("0"))
					{
						MaxSpeed = String.valueOf(tranSpeedKillometerperHour/1.6);
					}
					else if(Double.valueOf(MaxSpeed) < tranSpeedKillometerperHour/1.6)
					{
						MaxSpeed = String.valueOf(tranSpeedKillometerperHour/1.6);
						MaxSpeed = MaxSpeed.substring(0 , MaxSpeed.lastIndexOf('.') + 2 );
						
						// --- DB저장 
						DatabaseHandler db = new DatabaseHandler(getApplicationContext());
						db.updateSpeedMPH(MaxSpeed);
						db.close(); // 디비 닫기
					}
					
					
					
					
					// --- calc calroies
					if(intervalTime1 == 0)
					{	
						intervalTime1 = SystemClock.uptimeMillis();
					}
					else
					{	
						intervalTime2 = SystemClock.uptimeMillis();
						double tmpIntervalTime = ((intervalTime2-intervalTime1)/1000)/3600; // hour
						// --- 값 업데이트
						intervalTime1 = intervalTime2;
						double tmpCalories = calcCalories.calories(tranSpeedKillometerperHour, 75.0, tmpIntervalTime);
						sumCalories = sumCalories + tmpCalories;
						str_elapsed_calories = String.valueOf(sumCalories);
						String tmpStrElapCal = DisplayElapsedCalories.cutCaloriesString(str_elapsed_calories);
						txt_elapsed_calories.setText(tmpStrElapCal);
						
						if(!(str_elapsed_calories.equals("0")) && flagBackBtn.equals("0"))
						{
							DatabaseHandler db = new DatabaseHandler(getApplicationContext());
							db.updateElapsedCalories(str_elapsed_calories);
							db.close(); // 디비 닫기
						}
					}
					
					// --- DB업데이트					
					if(endLatitude == 0.0)
					{
						endLatitude = latitude;
						endLongitude = longitude;
					}
					else
					{
						startLatitude = endLatitude;
						startLongitude = endLongitude;
						endLatitude = latitude;
						endLongitude = longitude;
						
						// Same segment rule as the km branch: the endpoint always moves, and
						// distance is added only above speed 0.
						double tmpDistance = calcDistance.distance(startLatitude, startLongitude, endLatitude, endLongitude);
						
						if(tranSpeedKillometerperHour > 0)
						{
							sumDistance = sumDistance + tmpDistance;
							
							
							// Distance stays in base units; only the view divides it by 1.6.
							String tmpStrElapDis1 = TransElapsedDistance.transElapsedDistance(sumDistance/1.6);
							tmpStrElapDis1 = DisplayDistance.cutDistanceString(tmpStrElapDis1);
			
				    		txt_elapsed_distance.setText(tmpStrElapDis1);
							
							
							
							str_elapsed_distance = String.valueOf(sumDistance);	
							
							if(!(str_elapsed_distance.equals("0")) && flagBackBtn.equals("0"))
							{
								DatabaseHandler db = new DatabaseHandler(getApplicationContext());
								db.updateElapsedDistance(str_elapsed_distance);
								// 지도에 라인을 만들기 위해서 데이터 필요
								db.insertTABLE_GPS(sequence, latitude, longitude);
								// 지도에 만드는 코드
								LatLng newPoint = new LatLng(location.getLatitude(), location.getLongitude());
								List<LatLng> dummypoints = polyline.getPoints();
								dummypoints.add(newPoint);
								// 포인트 받아오기
								points = polyline.getPoints();			
								points.add(newPoint);
								polyline.setPoints(dummypoints);		
								
								db.close(); // 디비 닫기
							}
						}
					}
					

					// --- Pace 측정
					DatabaseHandler db = new DatabaseHandler(getApplicationContext());
					strTmpElapsedTime = db.getCURRENTINFOElapsedTime();
					strTmpElapsedDistance = db.getCURRENTINFOElapsedDistance();
					db.close();
					
					
					if(Double.valueOf(strTmpElapsedDistance)>0)
					{
						intElapsedTime = timeFromStrToSec(strTmpElapsedTime);
						tmpPaceTime = intElapsedTime - paceTime;							
						tmpPaceDistance = Double.valueOf(strTmpElapsedDistance) - paceDistance;			
						douCurrentPace = (1000/tmpPaceDistance)*(tmpPaceTime/60.0);							

						if(douCurrentPace< selectTargetPace)
						{
							txtGoodBadPace.setText("Good Pace");
							txtGoodBadPace.setTextColor(Color.rgb(149,208,80));								
							txtPace.setTextColor(Color.rgb(149,208,80));
					    	imageViewGoodRunnerBig.setImageResource(R.drawable.img_good_runner_big);	
						}
						else
						{
							txtGoodBadPace.setText("Cheer Up!!");
							txtGoodBadPace.setTextColor(Color.rgb(255, 160, 158));
							txtPace.setTextColor(Color.rgb(255, 160, 158));	
					    	imageViewGoodRunnerBig.setImageResource(R.drawable.img_bad_runner_big);	
						}				
						
						// 쓰레드에 현재 데이터 붙이기
						strCurrentPace = String.valueOf(douCurrentPace*1.6); // mile 부분 스트링형태로 바꿔주기
						String tmpElapPace = DisplayElapsedPace.recreatePaceString(strCurrentPace);
						txtPace.setText(tmpElapPace);
						db.updateCURRENTINFOPace(strCurrentPace);
						
						// 구간 거리를 넘으면 구간 페이스 기록
						if(tmpPaceDistance>selectIntervalDistance)
						{
							// Same boundary rule as the km branch, with the interval length in
							// base units.
							paceDistance = selectIntervalDistance*paceCount;						
							paceTime = intElapsedTime;
							tmpPaceTime = 0;
							tmpPaceDistance = 0.0;
							paceCount += 1;
							
							String tmpStrInterDis1 = TransIntervalDistance.transIntervalDistanceMile(selectIntervalDistance);
							String tmpStr1 = DisplayElapsedPace.recreatePaceString(strCurrentPace);
							IntervalDistance.add(tmpStrInterDis1 + " mile");
							Pace.add(tmpStr1 + " (min/mile)");								
							itemListPace.clear();
							
							for(int i=0; i<IntervalDistance.size(); i++)
							{
								PaceListViewItem item = new PaceListViewItem();
								item.setintervalDistance_Row(IntervalDistance.get(i));
								item.setpaceRow_Row(Pace.get(i));
								itemListPace.add(item);
							}

							listViewPace.setAdapter(adapterPace);
							
						}
					}
				}
    		}
		}
		
		/**
		 * Converts H:MM:SS to seconds, for example "1:02:05" becomes 3725. It parses the same way
		 * as the roll-over, so it also needs two colons.
		 */
		private int timeFromStrToSec(String tmpElapsedTime)
		{
    		String strElapsedTimeSecond = tmpElapsedTime.substring(tmpElapsedTime.lastIndexOf(':') + 1 ); // 금방진행한 이동시간의 초 부분 추출
            int intElapsedTimeSecond = Integer.valueOf(strElapsedTimeSecond); // 금방진행한 이동시간의 초 부분 정수형
            String strEltmp = tmpElapsedTime.substring(0 , tmpElapsedTime.lastIndexOf(':') );
            String strElapsedTimeHour = strEltmp.substring(0 , strEltmp.lastIndexOf(':') ); // 금방진행한 이동시간의 시간 부분 추출
            int intElapsedTimeHour = Integer.valueOf(strElapsedTimeHour); // 금방진행한 이동시간의 시간 부분 정수형
            String strElapsedTimeMinute = strEltmp.substring(strEltmp.lastIndexOf(':') + 1 ); // 금방진행한 이동시간의 분 부분 추출
            int intElapsedTimeMinute = Integer.valueOf(strElapsedTimeMinute); // 금방진행한 이동시간의 분 부분 정수형
            
            int intSec = (intElapsedTimeHour*3600) + intElapsedTimeSecond + (intElapsedTimeMinute*60);
            
            return intSec;
		}
		
		/**
		 * Provider changes are not handled here; updateDBThread polls whether GPS is enabled
		 * instead.
		 */
		@Override
		public void onProviderDisabled(String provider)
		{
		}
		
		@Override
		public void onProviderEnabled(String provider)
		{	
		}
		
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras)
		{	
			
		}

	}
}
