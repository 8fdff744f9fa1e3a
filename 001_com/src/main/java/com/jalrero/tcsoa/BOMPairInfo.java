/*
 * Holds two BOMInfo references, orignial and newInfo, each set and read on its own; either stays
 * null until its setter runs.
 */
package com.jalrero.tcsoa;

public class BOMPairInfo {
	private BOMInfo orignial;
	private BOMInfo newInfo;
	
	public BOMInfo getOrignial() {
		return orignial;
	}
	public void setOrignial(BOMInfo orignial) {
		this.orignial = orignial;
	}
	public BOMInfo getNewInfo() {
		return newInfo;
	}
	public void setNewInfo(BOMInfo newInfo) {
		this.newInfo = newInfo;
	}

}
