/*
 * Bundles one test setup, fixed at construction: a master file name plus FSC specs for all
 * servers, the assigned one, the local and remote volume servers, and the exit servers.
 */
package com.teamcenter.fms.servercache.saf;

public class TestSpec {
	private final String masterFile;
	private final TestFSCSpec[] allFSCs;
	private final TestFSCSpec assignedFSC;
	private final TestFSCSpec localVolServer;
	private final TestFSCSpec remoteVolServer;
	private final TestFSCSpec [] exitFSCs;
	
	/**
	 * Keeps each array as passed in, without copying, so the caller and every later getter share
	 * the same array objects; no argument is checked for null.
	 */
	public TestSpec(final String masterFileName,
			        final TestFSCSpec [] allFSCSpecs,
			        final TestFSCSpec assignedFSCSpec,
			        final TestFSCSpec localVolServerSpec,
			        final TestFSCSpec remoteVolServerSpec,
			        final TestFSCSpec [] exitFSCSpecs){
		this.masterFile = masterFileName;
		this.allFSCs = allFSCSpecs;
		this.assignedFSC = assignedFSCSpec;
		this.localVolServer = localVolServerSpec;
		this.remoteVolServer = remoteVolServerSpec;
		this.exitFSCs = exitFSCSpecs;
	}
	
	public String getMasterFile(){
		return this.masterFile;
	}
	
	public TestFSCSpec[] getAllFSCs(){
		return this.allFSCs;
	}

	public TestFSCSpec getAssignedFSC() {
		return this.assignedFSC;
	}

	public TestFSCSpec getLocalVolServer(){
		return this.localVolServer;
	}
	
	public TestFSCSpec getRemoteVolServer(){
		return this.remoteVolServer;
	}
	
	public TestFSCSpec [] getExitFSCs(){
		return this.exitFSCs;
	}
}
