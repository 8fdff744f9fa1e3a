/*
 * Pairs an FSC name with its address, both set once in the constructor and read back through two
 * getters.
 */
package com.teamcenter.fms.servercache.saf;

public final class TestFSCSpec {
	private final String name;
	private final String address;
	
	public TestFSCSpec(final String fscName, final String fscAddress){
		this.name = fscName;
		this.address = fscAddress;
	}
	
	public String getAddress(){
		return this.address;
	} 
	public String getName(){
		return this.name;
	}
}
