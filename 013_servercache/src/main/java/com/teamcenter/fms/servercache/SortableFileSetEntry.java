/*
 * Pairs a file with its absolute path and last access time. The fields are set only in the
 * constructor and read through package-private getters.
 */
package com.teamcenter.fms.servercache;

import java.io.File;

/**
 * Sortable entry that container a file and it's lastAccessTime.
 */
public final class SortableFileSetEntry{
	
	private File file = null;
	private String absolutePath = null;
	private long lastAccessTime; 
	
	public SortableFileSetEntry(File file, String absolutePath, long lastAccessTime){
		this.file = file;
		this.absolutePath = absolutePath;
		this.lastAccessTime = lastAccessTime;
	}
	
	File getFile(){
		return this.file;
	}
	
	String getAbsoluteFilePath(){
		return this.absolutePath;
	}
	
	long getLastAccessTime(){
		return this.lastAccessTime;
	}
	
}
