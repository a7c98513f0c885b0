/*
 * Holds one row's two display strings for the pace list, an interval distance and a pace, which
 * PaceListViewAdapter copies into a row's text views.
 */
package com.welnoza.runningpace.pace;

//리스트에 들어갈 아이템. 구간거리, 페이스 기록
public class PaceListViewItem {
	
	String intervalDistanceRow, paceRow;
	
	public String getintervalDistance_Row(){return intervalDistanceRow;}
	public void setintervalDistance_Row(String intervalDistanceRow){this.intervalDistanceRow=intervalDistanceRow;}
	    
	public String getpaceRow_Row(){return paceRow;}
	public void setpaceRow_Row(String paceRow){this.paceRow=paceRow;}

}
