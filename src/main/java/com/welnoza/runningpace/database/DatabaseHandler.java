/*
 * Keeps a running app's state in a local SQLite database through SQLiteOpenHelper: onCreate builds
 * seven tables, and public methods insert default rows, overwrite single columns, append GPS
 * points and history rows, and read columns back as strings or lists. Five tables (currentinfo,
 * cumulativeinfo, measureinfo, maximuminfo, dummyinfo) are used as one-row records. An
 * add...DefaultData call inserts the row, the update methods rewrite a column in every row, and
 * the getters return the value from the last row read. gps and historyinfo grow by one row per
 * insert and are read as whole columns or filtered by sequence. Each data method opens the
 * database, does its work and closes it again, so no connection or cursor is kept between calls.
 * The update and single-value getter methods only see data once the matching add...DefaultData
 * call has put a row in place.
 */
package com.welnoza.runningpace.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor does not open the database. The file is created, and onCreate runs, on the first
 * getWritableDatabase or getReadableDatabase call made by one of the methods below.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
	 
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 7;
 
    // Database Name
    private static final String DATABASE_NAME = "runningppace";
 
    // Table names
    private static final String TABLE_CURRENTINFO = "currentinfo";
    /**
     * gps and historyinfo gain a row on every insert. The other five tables are read and updated
     * as if they hold a single row.
     */
    private static final String TABLE_GPS = "gps";
    private static final String TABLE_CUMULATIVEINFO = "cumulativeinfo";
    private static final String TABLE_HISTORYINFO = "historyinfo";
    private static final String TABLE_MEASUREINFO = "measureinfo";
    private static final String TABLE_MAXIMUMINFO = "maximuminfo";
    private static final String TABLE_DUMMYINFO = "dummyinfo";
    
    // Table column names
    private static final String CURRENTINFO_ELAPSEDTIME = "currentinfo_elapsedtime";
    private static final String CURRENTINFO_ELAPSEDDISTANCE = "currentinfo_elapseddistance";
    private static final String CURRENTINFO_ELAPSEDCALORIES = "currentinfo_elapsedcalories";
    private static final String CURRENTINFO_RIDINGMODE = "currentinfo_ridingmode";
    private static final String CURRENTINFO_RIDINGSTATE = "currentinfo_ridingstate";
    private static final String CURRENTINFO_PACE = "currentinfo_pace";
    
    private static final String GPS_SEQUENCE = "gps_sequence";
    private static final String GPS_LATITUDE = "gps_latitude";
    private static final String GPS_LONGITUDE = "gps_longitude";
    
    /**
     * These are declared with distance before calories, but onCreate creates calories before
     * distance. The cumulative getters index by creation order: 0 is time, 1 is calories, 2 is
     * distance.
     */
    private static final String CUMULATIVEINFO_CUMULATIVETIME = "cumulativeinfo_cumulativetime";
    private static final String CUMULATIVEINFO_CUMULATIVEDISTANCE = "cumulativeinfo_cumulativedistance";
    private static final String CUMULATIVEINFO_CUMULATIVECALORIES = "cumulativeinfo_cumulativecalories";

    /**
     * Declared TEXT in onCreate. deleteHistoryRow matches rows on this value, and every row
     * sharing it is removed together.
     */
    private static final String HISTORYINFO_SEQUENCE = "historyinfo_sequence";
    private static final String HISTORYINFO_DATE = "historyinfo_date";
    private static final String HISTORYINFO_ELAPSEDTIME = "historyinfo_elapsedtime";
    private static final String HISTORYINFO_ELAPSEDDISTANCE = "historyinfo_elapseddistance";
    private static final String HISTORYINFO_ELAPSEDCALORIES = "historyinfo_elapsedcalories";
    private static final String HISTORYINFO_PACERESULT = "historyinfo_paceresult";
    private static final String HISTORYINFO_PACERECORD = "historyinfo_pacerecord";
    private static final String HISTORYINFO_INTERVALDISTANCE = "historyinfo_intervaldistance";
    private static final String HISTORYINFO_TARGETPACE = "historyinfo_targetpace";

    /**
     * The default row written by addMEASUREINFODefaultData stores "0", "1000" and "10" here as
     * text.
     */
    private static final String MEASUREINFO_KMMILE = "measureinfo_kmmile";
    private static final String MEASUREINFO_INTERVAL_DISTANCE = "measureinfo_interval_distance";	
    private static final String MEASUREINFO_TARGET_PACE = "measureinfo_target_pace";

    /**
     * There is one column per unit. updateSpeedKPH and updateSpeedMPH write them separately, so
     * keeping them consistent with each other is up to the caller.
     */
    private static final String MAXIMUMSPEEDINFO_SPEEDKPH = "maximumspeedinfo_speedkph";
    private static final String MAXIMUMSPEEDINFO_SPEEDMPH = "maximumspeedinfo_speedmph";
    
    
    /**
     * dummyinfo has this single TEXT column. updateDUMMYINFO_SEQUENCE rewrites it, and
     * getDUMMYINFO_SEQUENCE reads it back from index 0.
     */
    private static final String DUMMYINFO_SEQUENCE = "dummyinfo_sequence";

    
    
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

 
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every currentinfo column is TEXT, so times, distances and calories come back as strings
        // that callers must parse. The column order here fixes the getter indexes: time 0,
        // distance 1, calories 2, mode 3, state 4, pace 5.
        String CREATE_CURRENTINFO_TABLE = "CREATE TABLE " + TABLE_CURRENTINFO + "("
        		+ CURRENTINFO_ELAPSEDTIME + " TEXT,"
        		+ CURRENTINFO_ELAPSEDDISTANCE + " TEXT,"
        		+ CURRENTINFO_ELAPSEDCALORIES + " TEXT,"
        		+ CURRENTINFO_RIDINGMODE + " TEXT,"
        		+ CURRENTINFO_RIDINGSTATE + " TEXT,"
        		+ CURRENTINFO_PACE + " TEXT"
        		+ ")";
        db.execSQL(CREATE_CURRENTINFO_TABLE);
        
        // gps is the only table with typed columns: INTEGER for the sequence and REAL for the
        // coordinates. That is why getSequence reads with getInt and the coordinate getters read
        // with getDouble.
        String CREATE_GPS_TABLE = "CREATE TABLE " + TABLE_GPS + "("
        		+ GPS_SEQUENCE + " INTEGER,"
        		+ GPS_LATITUDE + " REAL,"
        		+ GPS_LONGITUDE + " REAL"
        		+ ")";
        db.execSQL(CREATE_GPS_TABLE);
        
        // The column order here is time, calories, distance. The cumulative getters depend on this
        // order, not on the order of the constant declarations.
        String CREATE_CUMULATIVEINFO_TABLE = "CREATE TABLE " + TABLE_CUMULATIVEINFO + "("
        		+ CUMULATIVEINFO_CUMULATIVETIME + " TEXT,"
        		+ CUMULATIVEINFO_CUMULATIVECALORIES + " TEXT,"
        		+ CUMULATIVEINFO_CUMULATIVEDISTANCE + " TEXT"       		
        		+ ")";
        db.execSQL(CREATE_CUMULATIVEINFO_TABLE);
        
        // Nine TEXT columns. insertTABLE_HISTORYINFO must list them in this order, and the history
        // getters read them by position 0 to 8.
        String CREATE_HISTORYINFO_TABLE = "CREATE TABLE " + TABLE_HISTORYINFO + "("
                + HISTORYINFO_SEQUENCE + " TEXT,"
                + HISTORYINFO_DATE + " TEXT,"
                + HISTORYINFO_ELAPSEDTIME + " TEXT,"
                + HISTORYINFO_ELAPSEDDISTANCE + " TEXT,"
                + HISTORYINFO_ELAPSEDCALORIES + " TEXT,"
                + HISTORYINFO_PACERESULT + " TEXT,"
                + HISTORYINFO_PACERECORD + " TEXT,"
                + HISTORYINFO_INTERVALDISTANCE + " TEXT,"
                + HISTORYINFO_TARGETPACE + " TEXT"
                + ")";
        db.execSQL(CREATE_HISTORYINFO_TABLE);
        
        // Column order is kmmile 0, interval distance 1, target pace 2, which matches the indexes
        // used by the three measure getters.
        String CREATE_TABLE_MEASUREINFO_TABLE = "CREATE TABLE " + TABLE_MEASUREINFO + "("
                + MEASUREINFO_KMMILE + " TEXT,"
                + MEASUREINFO_INTERVAL_DISTANCE + " TEXT,"
                + MEASUREINFO_TARGET_PACE + " TEXT"
                + ")";
        db.execSQL(CREATE_TABLE_MEASUREINFO_TABLE);
        
        // The kph value sits at index 0 and the mph value at index 1, as read by
        // getMAXIMUMINFOSpeedKPH and getMAXIMUMINFOSpeedMPH.
        String CREATE_TABLE_MAXIMUMINFO_TABLE = "CREATE TABLE " + TABLE_MAXIMUMINFO + "("
                + MAXIMUMSPEEDINFO_SPEEDKPH + " TEXT,"
                + MAXIMUMSPEEDINFO_SPEEDMPH + " TEXT"
               + ")";
        db.execSQL(CREATE_TABLE_MAXIMUMINFO_TABLE);
        
        String CREATE_TABLE_DUMMYINFO_TABLE = "CREATE TABLE " + TABLE_DUMMYINFO + "("
                + DUMMYINFO_SEQUENCE + " TEXT"
               + ")";
        // onCreate adds tables only. No default rows are inserted here, so the single-row tables
        // stay empty until the add...DefaultData methods are called.
        db.execSQL(CREATE_TABLE_DUMMYINFO_TABLE);
        
        
    }
 
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
 
    	if(oldVersion < 5){
    		// All seven tables are dropped before onCreate runs because its CREATE TABLE
    		// statements have no IF NOT EXISTS and would fail on a table that still exists. A file
    		// at version 4 loses all stored rows here, while a file at 5 or 6 keeps its tables and
    		// data unchanged.
    		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CURRENTINFO);
    		db.execSQL("DROP TABLE IF EXISTS " + TABLE_GPS);
    		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUMULATIVEINFO);
    		db.execSQL("DROP TABLE IF EXISTS " + TABLE_HISTORYINFO);
    		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MEASUREINFO);
    		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MAXIMUMINFO);
    		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DUMMYINFO);
    		
    		
    		 // Create tables again
            onCreate(db);    		
    	}
    	

 
       
    }
    
    // Adding CURRENTINFO DefaultData
    public void addCURRENTINFODefaultData() {
        // Each call appends another row without checking whether one already exists. Calling it
        // twice leaves two rows: the update methods then rewrite both, and the getters return the
        // second.
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        // These are the zero values for a fresh current record. Elapsed time uses the HH:MM:SS
        // text form, and the numbers are stored as text.
        values.put(CURRENTINFO_ELAPSEDTIME, "00:00:00"); // Elapsed Time
        values.put(CURRENTINFO_ELAPSEDDISTANCE, "0.0000000"); // Elapsed Distance
        values.put(CURRENTINFO_ELAPSEDCALORIES, "0.0"); // Elapsed Calories    
        values.put(CURRENTINFO_RIDINGMODE, "0");     
        values.put(CURRENTINFO_RIDINGSTATE, "0");     
        values.put(CURRENTINFO_PACE, "0");     
              
    
 
        // Inserting Row
        db.insert(TABLE_CURRENTINFO, null, values);
        db.close(); // Closing database connection
        
    }
    
    // Adding CUMULATIVEINFO DefaultData
    public void addCUMULATIVEINFODefaultData() {
        // As with the current record, nothing here guards against a second insert. Callers can
        // check getCUMULATIVEINFORowCount first and call this only when it returns 0.
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(CUMULATIVEINFO_CUMULATIVETIME, "00:00:00"); // Cumulative Time
        values.put(CUMULATIVEINFO_CUMULATIVEDISTANCE, "0.00000000"); // Cumulative Distance
        values.put(CUMULATIVEINFO_CUMULATIVECALORIES, "0.0"); // Cumulative Calories
        

    
 
        // Inserting Row
        db.insert(TABLE_CUMULATIVEINFO, null, values);
        db.close(); // Closing database connection
        
    }
    
    // Adding MEASUREINFO DefaultData
    public void addMEASUREINFODefaultData() {
        // Inserts the measurement settings row that the measure getters and the updateKmMile,
        // updateIntervalDistance and updateTargetPace methods operate on.
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(MEASUREINFO_KMMILE, "0");
        values.put(MEASUREINFO_INTERVAL_DISTANCE, "1000");
        values.put(MEASUREINFO_TARGET_PACE, "10");
        
        
 
        // Inserting Row
        db.insert(TABLE_MEASUREINFO, null, values);
        db.close(); // Closing database connection
        
    }
    
    // Adding MAXIMUMINFO DefaultData
    public void addMAXIMUMINFODefaultData() {
        // Both speed columns start as the text "0", so the speed getters return "0" rather than
        // null once this row exists.
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(MAXIMUMSPEEDINFO_SPEEDKPH, "0");
        values.put(MAXIMUMSPEEDINFO_SPEEDMPH, "0");
        
        
 
        // Inserting Row
        db.insert(TABLE_MAXIMUMINFO, null, values);
        db.close(); // Closing database connection
        
    }
    
    // Adding DUMMYINFO DefaultData
    public void addDUMMYINFODefaultData() {
        // Seeds the single dummyinfo row with "0". Until this runs, getDUMMYINFO_SEQUENCE returns
        // null and updateDUMMYINFO_SEQUENCE changes nothing.
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(DUMMYINFO_SEQUENCE, "0");
 
        // Inserting Row
        db.insert(TABLE_DUMMYINFO, null, values);
        db.close(); // Closing database connection
        
    }

    // Updating updateElapsedTime
    public void updateElapsedTime(String Elapsed_Time) {
        // The UPDATE has no WHERE clause, so it sets the column in every currentinfo row. If the
        // table is empty it affects no rows, and getCURRENTINFOElapsedTime keeps returning null.
        SQLiteDatabase db = this.getWritableDatabase();
       
        String updateElapsedTime = "UPDATE " + TABLE_CURRENTINFO + " SET " + CURRENTINFO_ELAPSEDTIME + " = ? ;";
        // The value is bound through the ? placeholder, so any text, including quotes, is stored
        // as given.
        db.execSQL(updateElapsedTime, new Object[] { Elapsed_Time });
        
        db.close(); // Closing database connection
    }    
    
    /**
     * Like the other update methods, this rewrites the column in all rows of currentinfo and does
     * nothing when no default row has been added.
     */
    public void updateCURRENTINFORidingState(String Riding_State) {
        SQLiteDatabase db = this.getWritableDatabase();
       
        String updateRidingState = "UPDATE " + TABLE_CURRENTINFO + " SET " + CURRENTINFO_RIDINGSTATE + " = ? ;";
        db.execSQL(updateRidingState, new Object[] { Riding_State });
        
        db.close(); // Closing database connection
    }               
    
    public void updateCURRENTINFOPace(String Pace) {
        SQLiteDatabase db = this.getWritableDatabase();
       
        String updatePace = "UPDATE " + TABLE_CURRENTINFO + " SET " + CURRENTINFO_PACE + " = ? ;";
        db.execSQL(updatePace, new Object[] { Pace });
        
        db.close(); // Closing database connection
    }   

    /**
     * Writes to cumulativeinfo, not currentinfo. The elapsed and cumulative totals are kept in
     * separate tables and are updated by separate calls.
     */
    public void updateCumulativeTime(String CumulativeTime) {
        SQLiteDatabase db = this.getWritableDatabase();
       
        String updateCumulativeTime = "UPDATE " + TABLE_CUMULATIVEINFO + " SET " + CUMULATIVEINFO_CUMULATIVETIME+ " = ? ;";
        db.execSQL(updateCumulativeTime, new Object[] { CumulativeTime });
        
        db.close(); // Closing database connection
    }   
    
    public void updateElapsedDistance(String ElapsedDistance) {
        SQLiteDatabase db = this.getWritableDatabase();
       
        String updateElapsedDistance = "UPDATE " + TABLE_CURRENTINFO + " SET " + CURRENTINFO_ELAPSEDDISTANCE + " = ? ;";
        db.execSQL(updateElapsedDistance, new Object[] { ElapsedDistance });
        
        db.close(); // Closing database connection
    }   
    
    public void updateCumulativeDistance(String CumulativeDistance) {
        SQLiteDatabase db = this.getWritableDatabase();
       
        String updateCumulativeDistance = "UPDATE " + TABLE_CUMULATIVEINFO + " SET " + CUMULATIVEINFO_CUMULATIVEDISTANCE + " = ? ;";
        db.execSQL(updateCumulativeDistance, new Object[] { CumulativeDistance });
        
        db.close(); // Closing database connection
    }   
    
    public void updateElapsedCalories(String ElapsedCalories) {
        SQLiteDatabase db = this.getWritableDatabase();
       
        String updateElapsedCalories = "UPDATE " + TABLE_CURRENTINFO + " SET " + CURRENTINFO_ELAPSEDCALORIES + " = ? ;";
        db.execSQL(updateElapsedCalories, new Object[] { ElapsedCalories });
        
        db.close(); // Closing database connection
    }   
    
    public void updateCumulativeCalories(String CumulativeCalories) {
        SQLiteDatabase db = this.getWritableDatabase();
       
        String updateCumulativeCalories = "UPDATE " + TABLE_CUMULATIVEINFO + " SET " + CUMULATIVEINFO_CUMULATIVECALORIES + " = ? ;";
        db.execSQL(updateCumulativeCalories, new Object[] { CumulativeCalories });
        
        db.close(); // Closing database connection
    }   
    
    /**
     * Rewrites the unit column in every measureinfo row. It depends on addMEASUREINFODefaultData
     * having inserted a row, or nothing is stored.
     */
    public void updateKmMile(String KmMile) {
        SQLiteDatabase db = this.getWritableDatabase();
       
        String updateKmMile = "UPDATE " + TABLE_MEASUREINFO + " SET " + MEASUREINFO_KMMILE+ " = ? ;";
        db.execSQL(updateKmMile, new Object[] { KmMile });
        
        db.close(); // Closing database connection
    }     
    
    public void updateIntervalDistance(String IntervalDistance) {
        SQLiteDatabase db = this.getWritableDatabase();
       
        String updateIntervalDistance = "UPDATE " + TABLE_MEASUREINFO + " SET " + MEASUREINFO_INTERVAL_DISTANCE+ " = ? ;";
        db.execSQL(updateIntervalDistance, new Object[] { IntervalDistance });
        
        db.close(); // Closing database connection
    }  
    
    public void updateTargetPace(String TargetPace) {
        SQLiteDatabase db = this.getWritableDatabase();
       
        String updateTargetPace = "UPDATE " + TABLE_MEASUREINFO + " SET " + MEASUREINFO_TARGET_PACE+ " = ? ;";
        db.execSQL(updateTargetPace, new Object[] { TargetPace });
        
        db.close(); // Closing database connection
    }        
    
    /**
     * Sets the kph column in all maximuminfo rows. Whether the value is a new maximum is decided
     * by the caller, not here.
     */
    public void updateSpeedKPH(String Speed) {
        SQLiteDatabase db = this.getWritableDatabase();
       
        String updateSpeed = "UPDATE " + TABLE_MAXIMUMINFO + " SET " + MAXIMUMSPEEDINFO_SPEEDKPH+ " = ? ;";
        db.execSQL(updateSpeed, new Object[] { Speed });
        
        db.close(); // Closing database connection
    }
    
    
    public void updateSpeedMPH(String Speed) {
        SQLiteDatabase db = this.getWritableDatabase();
       
        String updateSpeed = "UPDATE " + TABLE_MAXIMUMINFO + " SET " + MAXIMUMSPEEDINFO_SPEEDMPH+ " = ? ;";
        db.execSQL(updateSpeed, new Object[] { Speed });
        
        db.close(); // Closing database connection
    }
    
    public void updateDUMMYINFO_SEQUENCE(String dummy_sequence) {
        SQLiteDatabase db = this.getWritableDatabase();
       
        String updateDummySequence = "UPDATE " + TABLE_DUMMYINFO + " SET " + DUMMYINFO_SEQUENCE+ " = ? ;";
        db.execSQL(updateDummySequence, new Object[] { dummy_sequence });
        
        db.close(); // Closing database connection
    }
    
    
    /**
     * The three arguments are concatenated into the SQL text instead of bound. Sequence 3,
     * latitude 37.5 and longitude 127.0 give "VALUES( 3, 37.5, 127.0);", using Java's default
     * double-to-string form.
     */
    public void insertTABLE_GPS(int sequence, double latitude, double longitude) {
        SQLiteDatabase db = this.getWritableDatabase();
       
        String insertLatitudeLongitude ="INSERT INTO " + TABLE_GPS + "( " + GPS_SEQUENCE + ", " + GPS_LATITUDE +  ", " + GPS_LONGITUDE +
        		")  VALUES( " + sequence + ", " + latitude + ", " + longitude + ");";
        db.execSQL(insertLatitudeLongitude);
        
        db.close(); // Closing database connection
    }
    
    /**
     * Each argument becomes SQL text exactly as passed, with no quoting added, so callers must
     * pass valid SQL literals: numbers as they are, and text already wrapped in single quotes. An
     * unquoted value such as 12:30 would make execSQL throw.
     */
    public void insertTABLE_HISTORYINFO(String sequence, String date, String elapsedtime, String elapseddistance, 
            String elapsedcalories, String paceresult, String pacerecord, String intervaldistance, String targetpace) {
        SQLiteDatabase db = this.getWritableDatabase();
       
        // The column list order must match the VALUES order below, since each argument lands in
        // the column at the same position.
        String insertHistory ="INSERT INTO " + TABLE_HISTORYINFO + "( " + HISTORYINFO_SEQUENCE + ", " + HISTORYINFO_DATE +  
        		", " + HISTORYINFO_ELAPSEDTIME +  ", " + HISTORYINFO_ELAPSEDDISTANCE +  ", " + HISTORYINFO_ELAPSEDCALORIES +  
        		", " + HISTORYINFO_PACERESULT +  ", " + HISTORYINFO_PACERECORD +  ", " + HISTORYINFO_INTERVALDISTANCE +  ", " + HISTORYINFO_TARGETPACE +
        		")  VALUES( " + sequence + ", " + date + ", " + elapsedtime + ", " + elapseddistance + ", " + elapsedcalories + 
        		", " + paceresult + ", " + pacerecord + ", "  + intervaldistance  + ", "  + targetpace +  ");";
        db.execSQL(insertHistory);
        
        db.close(); // Closing database connection
    }
    
    /**
     * Removes every historyinfo row whose sequence text equals the bound value. No matching row
     * means no change, and duplicates are all removed.
     */
    public void deleteHistoryRow(String sequence) {
        SQLiteDatabase db = this.getWritableDatabase();
       
        String deleteHistory ="DELETE FROM " + TABLE_HISTORYINFO + " WHERE " + HISTORYINFO_SEQUENCE + " = ? ;";
        db.execSQL(deleteHistory, new Object[] { sequence });
        
        db.close(); // Closing database connection
    }
    
    public void deleteLatLngRow(int sequence) {
        SQLiteDatabase db = this.getWritableDatabase();
       
        // The number is written in quotes. Because gps_sequence has INTEGER affinity, SQLite
        // converts '5' to 5 before comparing, so this matches the rows inserted by insertTABLE_GPS
        // with sequence 5 and removes all of them.
        String deleteLatLng ="DELETE FROM " + TABLE_GPS + " WHERE " + GPS_SEQUENCE + " = '" + sequence +"' ;";
        db.execSQL(deleteLatLng);
        
        db.close(); // Closing database connection
    }

    /**
     * Counts rows by running SELECT * and calling getCount, which loads the whole result. The
     * count is read before the database and cursor are closed.
     */
    public int getCURRENTINFORowCount(){
        String countQuery = "SELECT  * FROM " + TABLE_CURRENTINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        db.close();
        cursor.close();
            
        return rowCount;    
    }
    
    /**
     * For gps this is the total number of stored points across all sequences, not the number of
     * distinct runs.
     */
    public int getGPSRowCount(){
        String countQuery = "SELECT  * FROM " + TABLE_GPS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        db.close();
        cursor.close();
            
        return rowCount;    
    }
    
    public int getCUMULATIVEINFORowCount(){
        String countQuery = "SELECT  * FROM " + TABLE_CUMULATIVEINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        db.close();
        cursor.close();
            
        return rowCount;    
    }    
    
    public int getHISTORYINFORowCount(){
        String countQuery = "SELECT  * FROM " + TABLE_HISTORYINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        db.close();
        cursor.close();
            
        return rowCount;    
    }  
    
    public int getMEASUREINFORowCount(){
        String countQuery = "SELECT  * FROM " + TABLE_MEASUREINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        db.close();
        cursor.close();
            
        return rowCount;    
    }  
    
    public int getMAXIMUMINFORowCount(){
        String countQuery = "SELECT  * FROM " + TABLE_MAXIMUMINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        db.close();
        cursor.close();
            
        return rowCount;    
    }
    
    public int getDUMMYINFORowCount(){
        String countQuery = "SELECT  * FROM " + TABLE_DUMMYINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        db.close();
        cursor.close();
            
        return rowCount;    
    }
    
    /**
     * The loop keeps overwriting getid, so the value from the last row returned wins. An empty
     * table, or a NULL in that column, gives null.
     */
    public String getCURRENTINFOElapsedTime(){
    	String getid = null;
        String countQuery = "SELECT  * FROM " + TABLE_CURRENTINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        
        while(cursor.moveToNext()){
            getid=cursor.getString(0);
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    /**
     * Index 1 is the elapsed distance column given the currentinfo creation order. If no default
     * row exists, this returns null.
     */
    public String getCURRENTINFOElapsedDistance(){
    	String getid = null;
        String countQuery = "SELECT  * FROM " + TABLE_CURRENTINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        
        while(cursor.moveToNext()){
            getid=cursor.getString(1);
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    public String getCURRENTINFOElapsedCalories(){
    	String getid = null;
        String countQuery = "SELECT  * FROM " + TABLE_CURRENTINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        
        while(cursor.moveToNext()){
            getid=cursor.getString(2);
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    /**
     * Reads index 4, the riding state. Index 3, the riding mode, is skipped.
     */
    public String getCURRENTINFORidingState(){
    	String getid = null;
        String countQuery = "SELECT  * FROM " + TABLE_CURRENTINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        
        while(cursor.moveToNext()){
            getid=cursor.getString(4);
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    
    /**
     * The same last-row rule applies: with two cumulativeinfo rows, the second row's time is
     * returned.
     */
    public String getCUMULATIVEINFOCumulativeTime(){
    	String getid = null;
        String countQuery = "SELECT  * FROM " + TABLE_CUMULATIVEINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        while(cursor.moveToNext()){
            getid=cursor.getString(0);
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    /**
     * Index 1 is calories because onCreate creates the calories column before distance.
     */
    public String getCUMULATIVEINFOCumulativeCalories(){
    	String getid = null;
        String countQuery = "SELECT  * FROM " + TABLE_CUMULATIVEINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        while(cursor.moveToNext()){
            getid=cursor.getString(1);
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    /**
     * Index 2 is distance, the last column created for cumulativeinfo.
     */
    public String getCUMULATIVEINFOCumulativeDistance(){
    	String getid = null;
        String countQuery = "SELECT  * FROM " + TABLE_CUMULATIVEINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        while(cursor.moveToNext()){
            getid=cursor.getString(2);
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    /**
     * Returns one entry per history row, so an empty table gives an empty list, not null. There is
     * no ORDER BY, and the other history getters run their own queries.
     */
    public List<String> getHISTORYINFOSequence(){
        List<String> getid = new ArrayList<String>();
        String countQuery = "SELECT  * FROM " + TABLE_HISTORYINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        // Entry i of this list and entry i of another history list refer to the same row only if
        // the table is not changed between the two calls.
        while(cursor.moveToNext()){
            getid.add(cursor.getString(0));
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    /**
     * The date column is read at index 1, following the historyinfo creation order.
     */
    public List<String> getHISTORYINFODate(){
        List<String> getid = new ArrayList<String>();
        String countQuery = "SELECT  * FROM " + TABLE_HISTORYINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        
        while(cursor.moveToNext()){
            getid.add(cursor.getString(1));
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    public List<String> getHISTORYINFOElapsedTime(){
        List<String> getid = new ArrayList<String>();
        String countQuery = "SELECT  * FROM " + TABLE_HISTORYINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
 
        while(cursor.moveToNext()){
            getid.add(cursor.getString(2));
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    public List<String> getHISTORYINFOElapsedDistance(){
        List<String> getid = new ArrayList<String>();
        String countQuery = "SELECT  * FROM " + TABLE_HISTORYINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        while(cursor.moveToNext()){
            getid.add(cursor.getString(3));
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    public List<String> getHISTORYINFOElapsedCalories(){
        List<String> getid = new ArrayList<String>();
        String countQuery = "SELECT  * FROM " + TABLE_HISTORYINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
       
        while(cursor.moveToNext()){
            getid.add(cursor.getString(4));
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    public List<String> getHISTORYINFOPaceResult(){
        List<String> getid = new ArrayList<String>();
        String countQuery = "SELECT  * FROM " + TABLE_HISTORYINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        
        while(cursor.moveToNext()){
            getid.add(cursor.getString(5));
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    /**
     * Index 6 is the pace record column and index 5 the pace result column, in the order onCreate
     * declares them.
     */
    public List<String> getHISTORYINFOPaceRecord(){
        List<String> getid = new ArrayList<String>();
        String countQuery = "SELECT  * FROM " + TABLE_HISTORYINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        
        while(cursor.moveToNext()){
            getid.add(cursor.getString(6));
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    public List<String> getHISTORYINFOIntervalDistance(){
        List<String> getid = new ArrayList<String>();
        String countQuery = "SELECT  * FROM " + TABLE_HISTORYINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        
        while(cursor.moveToNext()){
            getid.add(cursor.getString(7));
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    /**
     * Index 8 is the last historyinfo column, the target pace.
     */
    public List<String> getHISTORYINFOTargetPace(){
        List<String> getid = new ArrayList<String>();
        String countQuery = "SELECT  * FROM " + TABLE_HISTORYINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
      
        while(cursor.moveToNext()){
            getid.add(cursor.getString(8));
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    /**
     * The returned text is whatever updateKmMile last stored, or "0" from the default row.
     */
    public String getMEASUREINFOKmMile(){
    	String getid = null;
        String countQuery = "SELECT  * FROM " + TABLE_MEASUREINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        
        while(cursor.moveToNext()){
            getid=cursor.getString(0);
        }
        db.close();
        cursor.close();
            
        return getid;    
    }

    /**
     * Returns "1000" after addMEASUREINFODefaultData until updateIntervalDistance changes it.
     */
    public String getMEASUREINFOIntervalDistance(){
    	String getid = null;
        String countQuery = "SELECT  * FROM " + TABLE_MEASUREINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
       
        while(cursor.moveToNext()){
            getid=cursor.getString(1);
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    /**
     * Returns "10" from the default row until updateTargetPace overwrites it.
     */
    public String getMEASUREINFOTargetPace(){
    	String getid = null;
        String countQuery = "SELECT  * FROM " + TABLE_MEASUREINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
       
        while(cursor.moveToNext()){
            getid=cursor.getString(2);
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    /**
     * Reads the kph column at index 0. It returns null before addMAXIMUMINFODefaultData has run.
     */
    public String getMAXIMUMINFOSpeedKPH(){
    	String getid = null;
        String countQuery = "SELECT  * FROM " + TABLE_MAXIMUMINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
       
        while(cursor.moveToNext()){
            getid=cursor.getString(0);
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    
    public String getMAXIMUMINFOSpeedMPH(){
    	String getid = null;
        String countQuery = "SELECT  * FROM " + TABLE_MAXIMUMINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
       
        while(cursor.moveToNext()){
            getid=cursor.getString(1);
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    /**
     * Reads index 5, the pace column of currentinfo, which is set by updateCURRENTINFOPace.
     */
    public String getCURRNETINFOPace(){
    	String getid = null;
        String countQuery = "SELECT  * FROM " + TABLE_CURRENTINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
       
        while(cursor.moveToNext()){
            getid=cursor.getString(5);
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    /**
     * Returns the last dummyinfo row's value, or null when the table is empty.
     */
    public String getDUMMYINFO_SEQUENCE(){
    	String getid = null;
        String countQuery = "SELECT  * FROM " + TABLE_DUMMYINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
       
        while(cursor.moveToNext()){
            getid=cursor.getString(0);
        }
        db.close();
        cursor.close();
            
        return getid;    
    }

    
    /**
     * Returns one entry per gps row, not per distinct sequence. Rows stored with sequences 1, 1
     * and 2 give [1, 1, 2].
     */
    public List<Integer> getSequence(){
        List<Integer> getid = new ArrayList<Integer>();
        String countQuery = "SELECT  * FROM " + TABLE_GPS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        while(cursor.moveToNext()){
            getid.add(cursor.getInt(0));
        }
        db.close();
        cursor.close();
            
        return getid;    
    }

    /**
     * Collects column 1 (latitude) from every row with the given sequence. As in deleteLatLngRow,
     * the quoted number is compared numerically against the INTEGER column.
     */
    public List<Double> getLatitude(int sequence){
        List<Double> getid = new ArrayList<Double>();
        String selectLatitude = "SELECT " + "*" + " FROM " + TABLE_GPS 
		+ " WHERE " + GPS_SEQUENCE + " = '" + sequence + "' ;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectLatitude, null);
       
        // A sequence with no points gives an empty list. Several points give one latitude each, in
        // the order SQLite returns the rows.
        while(cursor.moveToNext()){
            getid.add(cursor.getDouble(1));
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    /**
     * This runs the same query as getLatitude but reads column 2. Latitude i is paired with
     * longitude i only if both queries return the rows in the same order.
     */
    public List<Double> getLongitude(int sequence){
        List<Double> getid = new ArrayList<Double>();
        String selectLongitude = "SELECT " + "*" + " FROM " + TABLE_GPS 
		+ " WHERE " + GPS_SEQUENCE + " = '" + sequence + "' ;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectLongitude, null);
       
        while(cursor.moveToNext()){
            getid.add(cursor.getDouble(2));
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    /**
     * Returns the sequence of the last gps row, the run that the newest route point belongs to, or
     * null when the table is empty. gps has three columns; index 0 is the sequence.
     */
    public String getGPSRidingConnection(){
    	// Starts as null, so an empty gps table yields null. The value is read with getString, so
    	// the stored integer comes back as text such as "3".
    	String getid = null;
        String countQuery = "SELECT  * FROM " + TABLE_GPS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        
        // There is no ORDER BY, so "last" means the final row in SQLite's result order for this
        // unfiltered query.
        while(cursor.moveToNext()){
            getid=cursor.getString(0);
        }
        db.close();
        cursor.close();
            
        return getid;    
    }
    
    /**
     * Deletes every row but keeps the tables. Afterwards the getters return null or empty lists,
     * and the update methods affect nothing until the add...DefaultData methods insert rows again.
     */
    public void resetTables(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CURRENTINFO, null, null);
        db.delete(TABLE_GPS, null, null);
        db.delete(TABLE_CUMULATIVEINFO, null, null);
        db.delete(TABLE_HISTORYINFO, null, null);
        db.delete(TABLE_MAXIMUMINFO, null, null);
        db.delete(TABLE_MEASUREINFO, null, null);
        db.delete(TABLE_DUMMYINFO, null, null);
        
        
        db.close(); // Closing database connection        
    }
    
    /**
     * Only empties historyinfo with a delete. The table is not dropped or created again, so its
     * columns stay as onCreate defined them.
     */
    public void reCreateHistoryTable(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_HISTORYINFO, null, null);
        
        db.close(); // Closing database connection        
    }
    
    /**
     * Removes all stored GPS points for every sequence, after which getSequence returns an empty
     * list and getGPSRidingConnection returns null.
     */
    public void reCreateGPSTable(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_GPS, null, null);
        
        db.close(); // Closing database connection        
    }

}
