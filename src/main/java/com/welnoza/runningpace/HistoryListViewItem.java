/*
 * Holds one run's history as display strings, each behind a getter/setter pair that stores and
 * returns the value without parsing or checking it. All fields start null, and the adapter calls a
 * method on the pace result, so that field must be set before an item is shown.
 */
package com.welnoza.runningpace;

public class HistoryListViewItem {
	String historyDate;
	String historyElapsedTime;
	String historyElapsedDistance;
	/**
	 * Not read by the list row, which shows only date, time, distance, pace result and pace
	 * record.
	 */
	String historyElapsedCalories;
	String historyPaceResult;	//"0" for a good pace, anything else means cheer up
	String historyPaceRecord;
	
	public String getHistoryDate() {
		return historyDate;
	}
	public void setHistoryDate(String historyDate) {
		this.historyDate = historyDate;
	}
	public String getHistoryElapsedTime() {
		return historyElapsedTime;
	}
	public void setHistoryElapsedTime(String historyElapsedTime) {
		this.historyElapsedTime = historyElapsedTime;
	}
	public String getHistoryElapsedDistance() {
		return historyElapsedDistance;
	}
	public void setHistoryElapsedDistance(String historyElapsedDistance) {
		this.historyElapsedDistance = historyElapsedDistance;
	}
	public String getHistoryElapsedCalories() {
		return historyElapsedCalories;
	}
	public void setHistoryElapsedCalories(String historyElapsedCalories) {
		this.historyElapsedCalories = historyElapsedCalories;
	}
	public String getHistoryPaceResult() {
		return historyPaceResult;
	}
	public void setHistoryPaceResult(String historyPaceResult) {
		this.historyPaceResult = historyPaceResult;
	}
	public String getHistoryPaceRecord() {
		return historyPaceRecord;
	}
	public void setHistoryPaceRecord(String historyPaceRecord) {
		this.historyPaceRecord = historyPaceRecord;
	}
}
