/*
 * Fills a list view with history records. For each position, getView inflates a new historyrow
 * layout, looks up its image and five text views, and fills them from the item ArrayAdapter
 * returns for that position. One pace-result string chooses both the runner image and the result
 * label with its colour, so the two always agree. convertView is not reused, so every call builds
 * a fresh row.
 */
package com.welnoza.runningpace;

import android.app.Activity;
import android.graphics.Color;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class HistoryListViewAdapter extends ArrayAdapter<HistoryListViewItem> {
	/**
	 * Supplies the LayoutInflater for each row.
	 */
	Activity context;
	ArrayList<HistoryListViewItem> list;
	/**
	 * Captured once in the constructor; it does not follow later changes to the list.
	 */
	int listLength;
	/**
	 * Scratch value for the row being built, overwritten on each getView call.
	 */
	String imgSelect;
	
	public HistoryListViewAdapter(Activity c, ArrayList<HistoryListViewItem> list) {
		super(c,R.layout.historyrow, list);
		
		context = c;
		listLength = list.size();
		this.list = list;
	}
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	LayoutInflater inf = context.getLayoutInflater();
    	View customcell = null;
    		// On InflateException the trace is printed and customcell stays null, so the
    		// findViewById calls below then throw NullPointerException.
    		try {
    			customcell = inf.inflate(R.layout.historyrow, null);
    		} catch (InflateException e) {
    			e.printStackTrace();
    		};
    		
    	TextView txtHistoryListViewDate;
    	TextView txtHistoryListViewElapsedTime;
    	TextView txtHistoryListViewElapsedDistance;
    	TextView txtHistoryListViewPaceResult;
    	TextView txtHistoryListViewPaceRecord;
    	ImageView imgHistoryListViewRunner;
    	HistoryListViewItem item = getItem(position);
    			
		imgHistoryListViewRunner = (ImageView)customcell.findViewById(R.id.imgHistoryListViewRunner);
		txtHistoryListViewDate = (TextView)customcell.findViewById(R.id.txtHistoryListViewDate);
		txtHistoryListViewElapsedTime = (TextView)customcell.findViewById(R.id.txtHistoryListViewElapsedTime);
		txtHistoryListViewElapsedDistance = (TextView)customcell.findViewById(R.id.txtHistoryListViewElapsedDistance);
		txtHistoryListViewPaceResult = (TextView)customcell.findViewById(R.id.txtHistoryListViewPaceResult);
		txtHistoryListViewPaceRecord = (TextView)customcell.findViewById(R.id.txtHistoryListViewPaceRecord);

		// Only the exact string "0" picks the good-runner image; any other value, such as "00",
		// gets the cheer-up image, and a null value throws here.
		imgSelect = item.getHistoryPaceResult();
		if(imgSelect.equals("0")){
			imgHistoryListViewRunner.setImageResource(R.drawable.img_good_runner);
		}else{
			imgHistoryListViewRunner.setImageResource(R.drawable.img_cheerup_runner);
		}
		txtHistoryListViewDate.setText(item.getHistoryDate());
		txtHistoryListViewElapsedTime.setText(item.getHistoryElapsedTime());
		txtHistoryListViewElapsedDistance.setText(item.getHistoryElapsedDistance());
		// The label is light green text for a good pace and light red otherwise.
		if(item.getHistoryPaceResult().equalsIgnoreCase("0")){
			txtHistoryListViewPaceResult.setText("Good Pace");
			txtHistoryListViewPaceResult.setTextColor(Color.rgb(149, 208, 80));
		}else{
			txtHistoryListViewPaceResult.setText("Cheer Up!!");
			txtHistoryListViewPaceResult.setTextColor(Color.rgb(255, 160, 158));
		}
		txtHistoryListViewPaceRecord.setText(item.getHistoryPaceRecord());
		
		return customcell;
    }
}
