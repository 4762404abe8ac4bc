/*
 * Holds the minimum and maximum sum insured for one view id, set and read through plain accessors,
 * with no check that the minimum is at most the maximum.
 */
package com.jalleren.apps.agentaux.PersonalAccidentUtils;

public class PASumInsuredConstraintsInfo {
	private int ViewID;
	/**
	 * Both limits are int and default to 0 until set.
	 */
	private int MaxSumInsured;
	private int MinSumInsured;
	
	public int getMaxSumInsured() {
		return MaxSumInsured;
	}
	
	public int getMinSumInsured() {
		return MinSumInsured;
	}
	
	public int getViewID() {
		return ViewID;
	}
	
	public void setMaxSumInsured(int maxSumInsured) {
		MaxSumInsured = maxSumInsured;
	}
	
	public void setMinSumInsured(int minSumInsured) {
		MinSumInsured = minSumInsured;
	}
	
	public void setViewID(int viewID) {
		ViewID = viewID;
	}
}
