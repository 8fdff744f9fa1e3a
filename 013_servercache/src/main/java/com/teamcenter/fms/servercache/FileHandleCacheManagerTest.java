/*
 * JUnit tests that drive FileHandleCacheManager with its default limits (100 total, 5 per file)
 * against real files and check the global and per-file caps through size(). The test directory has
 * a fixed default that the system property fmstest.testfile.dir overrides. Each test only prints a
 * message when that directory is absent.
 */
package com.teamcenter.fms.servercache;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import junit.framework.TestCase;

public class FileHandleCacheManagerTest extends TestCase{
	
	//Zero configuration strategy...Property used to override required test directories
	private String testDir = "d:/fmsshare/FSMTestExplodedWar/";
	
	public FileHandleCacheManagerTest(String name) {
		super(name);
		
		String envStr = null;
		
		//allow override of test data location through property...
		envStr = System.getProperty("fmstest.testfile.dir");
		if (envStr != null){
			testDir = envStr;
			// Normalizes the override to end with a slash, like the default value.
			if (!testDir.endsWith("/")){
				testDir = testDir + "/";
			}
		}

	}
	
	private boolean haveDirs(){
		File testdir = new File(this.testDir);
		if(testdir.exists() && testdir.isDirectory()){
			return true;
		}else{
			System.out.println("The required test directories do not exist so filehandle cache tests can not be run...");
			return false;
		}
	}
	
	/**
	 * Opens and returns each file in the tree once, so each distinct path leaves one idle handle.
	 * With at least 100 files the older handles are evicted and the cache ends exactly at its
	 * global limit.
	 */
	public void testMaxIdleHandlesLogic(){
		if(haveDirs()){
			FileHandleCacheManager fhcm = new FileHandleCacheManager();
			
			File dir = new File(testDir);
			
			ArrayList files = new ArrayList(100);
			getFiles(dir, files);
			
			System.out.println("Opening "+files.size()+" files through the cache.");
			
			for(int i=0; i<files.size(); i++){
				File f = (File) files.get(i);
				String filename = f.getAbsolutePath();
				
				RandomAccessFile raf = fhcm.getFromCache(f);
				
				assertNotNull("raf was null for file "+filename+" index "+i, raf);
				 
				fhcm.returnToCache(raf, f);
			}
	
			assertEquals("Cache is not a maximum size", fhcm.getMaxIdleHandles(), fhcm.size());
			
		}
		
	}
	
	
	
	public void testMaxIdleHandlesPerFileLogic(){
		
		// Uses only regular files directly inside testDir and needs at least one of them.
		if(haveDirs()){
			
			int numLoop = 100;
			
			
			FileHandleCacheManager fhcm = new FileHandleCacheManager();
			
			File dir = new File(testDir);
			
			ArrayList files = new ArrayList(100);
			File filesThisDir[] = dir.listFiles();
			if(filesThisDir != null){
		    	for(int i=0; i<filesThisDir.length; i++){
		    		if(filesThisDir[i].isFile()){
		    			files.add(filesThisDir[i]);
		    		}
		    	}
			}
			
			
	
			
			System.out.println("Opening "+files.size()+" files (and returning them to the cache) "+numLoop+" times.");
			
			
			// do it a bunch of times with the same file...
			for(int k=0; k<numLoop; k++){
				
				// A get followed by a return on one path reuses the same handle each time, so only
				// one ends up cached.
				File f = (File) files.get(0);
				String filename = f.getAbsolutePath();
				
				
				RandomAccessFile raf = fhcm.getFromCache(f);
				
				assertNotNull("raf was null for file "+filename+" index "+0, raf);
				
				fhcm.returnToCache(raf, f);
			}
	
			assertEquals("Cache is not a maximum size per file", 1, fhcm.size());
			
			ArrayList rafs = new ArrayList();
			ArrayList fileobjects = new ArrayList();
			
			for(int k=0; k<numLoop; k++){
				
				File f = (File) files.get(0);
				String filename = f.getAbsolutePath();
				
				// Nothing is returned inside this loop, so the first call takes the cached handle
				// and the other 99 open new ones. Returning all 100 keeps the first five and
				// closes the rest.
				RandomAccessFile raf = fhcm.getFromCache(f);
				
				assertNotNull("raf was null for file "+filename+" index "+0, raf);
				
				fileobjects.add(f);
				rafs.add(raf);
			}
			
			//return them to the cache...Then size should equal maxIdleHandlesPerFile
			while(rafs.size()>0){
				fhcm.returnToCache(
						(RandomAccessFile) rafs.remove(0), 
						(File) fileobjects.remove(0));
			}
			assertEquals("Cache is not a maximum size per file", fhcm.getMaxIdleHandlesPerFile(), fhcm.size());
			
			//now hit with more files that the max or the max per file...
			for(int k=0; k<20; k++){
				// Holding 20 handles per file at once and then returning them fills each file up
				// to the per-file limit, subject to the global limit.
				for(int i=0; i<files.size(); i++){
					File f = (File) files.get(i);
					String filename = f.getAbsolutePath();
					
					RandomAccessFile raf = fhcm.getFromCache(f);
					
					assertNotNull("raf was null for file "+filename+" index "+rafs.size()+" k:"+k+" i:"+i, raf);
					
					fileobjects.add(f);
					rafs.add(raf);
				}
			}
			while(rafs.size()>0){
				fhcm.returnToCache(
						(RandomAccessFile) rafs.remove(0), 
						(File) fileobjects.remove(0));
			}
			
			//should equal number of test files times the per-file maximum, capped at the overall maximum...
			int expectedCacheSize = files.size() * fhcm.getMaxIdleHandlesPerFile();
			expectedCacheSize = Math.min(expectedCacheSize, fhcm.getMaxIdleHandles());
			assertEquals("Cache is not at expected size", expectedCacheSize, fhcm.size());
	
			
		}
		
	}
	
	
    /**
     * Collects non-directory entries depth first through all subdirectories. A directory whose
     * listFiles returns null is skipped.
     */
    private void getFiles(File dir, ArrayList files){

    	File filesThisDir[] = dir.listFiles();
    	if(filesThisDir != null){
	    	for(int i=0; i<filesThisDir.length; i++){
	    		if(filesThisDir[i].isDirectory()){
	    			getFiles(filesThisDir[i], files);
	    		}else{
	    			files.add(filesThisDir[i]);
	    		}
	    	}
    	}
    }
    
}
