/*
 * Adapts a list of interval-distance and pace rows to a list view. Each getView call inflates the
 * row layout, takes the item at that position through ArrayAdapter.getItem and copies its two
 * strings into the row's two text views. The constructor hands the same list to the superclass, so
 * getItem reads from it.
 */
package com.welnoza.runningpace.pace;

import android.app.Activity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnoza.runningpace.R;

import java.util.ArrayList;

public class PaceListViewAdapter extends ArrayAdapter<PaceListViewItem>{
	
	Activity context; //화면을 가져올 부모 Activity
	int listLength;
	ArrayList<PaceListViewItem> list; //데이터를 보관할곳
	 
	public PaceListViewAdapter(Activity c, ArrayList<PaceListViewItem> list) {
		super(c, R.layout.ridingexercisevppacerow, list);
		context = c;
		// Size taken once at construction; it does not follow later changes to list.
		this.listLength = list.size();
		this.list=list;
	}

	@Override
	public View getView(int n, View convertView, ViewGroup Parent) {
		LayoutInflater inf = context.getLayoutInflater();
		View customcell = null;
		try {
			// A fresh row is inflated on every call; convertView is not reused.
			customcell =  inf.inflate(R.layout.ridingexercisevppacerow, null);
		} catch (InflateException e) {
			e.printStackTrace();
		}
		
		//현재 받아온 위치의 데이터 모델
		PaceListViewItem item = getItem(n);
		
		//구간거리, 페이스 뷰 정의
		 TextView txtIntervalDistance, txtPace;
		    
		    txtIntervalDistance   = (TextView)customcell.findViewById(R.id.txtIntervalDistance);
		    txtPace    = (TextView)customcell.findViewById(R.id.txtPace);
		    
		    //각 구간거리에 대해 페이스 매칭
		    
		    txtIntervalDistance.setText(item.getintervalDistance_Row());
		    txtPace.setText(item.getpaceRow_Row());
		    
		    

	

		return customcell;
	}
}
