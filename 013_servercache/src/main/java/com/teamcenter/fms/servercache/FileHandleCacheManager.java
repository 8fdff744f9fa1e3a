/*
 * Keeps idle read-only RandomAccessFile handles keyed by file path, so callers can reuse an open
 * handle instead of reopening the file. It closes handles that go over the per-file limit, the
 * global limit or the age limit. Callers pair getFromCache with returnToCache. A returned handle
 * is stored both in a per-path list and in an insertion-ordered map whose first entry is the least
 * recently returned handle. A FileHandleCacheManagerPeriodic thread, started by the constructor,
 * repeatedly calls periodicCleanup and sleeps for the interval it returns. The instance lock
 * guards the cache structures, and a global limit of zero turns caching off so handles are opened
 * and closed directly.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.config.ConfigValueParser;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.config.FileHandleCacheCallback;
import com.teamcenter.fms.util.threads.BaseProcessor;
import com.teamcenter.fms.util.threads.InterfaceManagedThread;
import com.teamcenter.fms.util.threads.InterfaceThreadManager;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.apache.commons.collections.map.ListOrderedMap;

/**
 * Caches idle read-only file handles and runs the periodic cleanup thread that closes expired ones.
 */
public class FileHandleCacheManager implements InterfaceThreadManager, FileHandleCacheCallback{
	
	private static final Log LOGGER = Log4JHelper.getLogger(FileHandleCacheManager.class);
	private static final String CLASSNAME = "FileHandleCacheManager";
	private static final int SHUTDOWN_SLEEP_MS = 2000;
	
	/**
	 * False only when the constructor gets a global limit of zero; every method that touches the
	 * maps checks it first, because the maps are null in that case.
	 */
	private boolean enabled = true;
	
	private static final int DEFAULT_MAX_IDLE_HANDLES = 100;
	private static final int DEFAULT_MAX_IDLE_HANDLES_PER_FILE = 5;
	private static final long DEFAULT_MAX_AGE_MS = 60 * 1000;
	private final int maxIdleHandles;
	private final int maxIdleHandlesPerFile;

	private final long maxAgeMs;
	/**
	 * Each list holds one path's idle handles in return order: index 0 is the oldest, and the last
	 * element is the newest, which getFromCache hands out.
	 */
	private final HashMap pathToHandlesMap; //map of String to ArrayList of RandomAccessFiles
	private final HashMap handleToHandleInfoMap; //map of RandomAccessFile to HandleInfo
	/**
	 * Insertion-ordered view over handleToHandleInfoMap; decorate wraps that same map, so both see
	 * every change, and index 0 is the next handle to evict.
	 */
	private final ListOrderedMap idleHandles;
	
	/**
	 * Threads registered through the InterfaceThreadManager methods; waitForManagedThreadsToStop
	 * polls until this list is empty.
	 */
	private final Vector managedThreads = new Vector(); // list of ManagedThread
	
	/**
	 * A global limit of 0 disables caching. A negative limit throws IllegalArgumentException, and
	 * so does a positive limit paired with a non-positive per-file limit or age. Example: (0, 0,
	 * 0) is accepted and disables the cache, while (10, 0, 1000) is rejected.
	 */
	public FileHandleCacheManager(final int maxHandles, final int maxHandlesPerFile, final long maxageMs){
		if(maxHandles < 0){
			throw new IllegalArgumentException();
		}
		if(maxHandles > 0 && (maxHandlesPerFile <= 0 || maxageMs <= 0)){
			throw new IllegalArgumentException();
		}
		this.maxIdleHandles=maxHandles;
		this.maxIdleHandlesPerFile=maxHandlesPerFile;
		this.maxAgeMs=maxageMs;
		
		if(this.maxIdleHandles > 0){
			this.enabled = true;
			this.pathToHandlesMap = new HashMap(this.maxIdleHandles);
			this.handleToHandleInfoMap = new HashMap(this.maxIdleHandles);
			this.idleHandles = (ListOrderedMap)ListOrderedMap.decorate(this.handleToHandleInfoMap);
			
			// start the periodic cleanup thread
			FileHandleCacheManagerPeriodic periodic = new FileHandleCacheManagerPeriodic("FileHandleCachePeriodicThread", this);
			// The thread starts before the constructor returns, after the maps are assigned, so it
			// can call periodicCleanup immediately.
			periodic.start();
		}else{
			this.enabled = false;
			this.pathToHandlesMap = null;
			this.handleToHandleInfoMap = null;
			this.idleHandles = null;
		}
		

	}
	public FileHandleCacheManager(){
		this(DEFAULT_MAX_IDLE_HANDLES,DEFAULT_MAX_IDLE_HANDLES_PER_FILE,DEFAULT_MAX_AGE_MS);
	}
	
	/**
	 * Reads the three limits from the configuration defaults and passes them to the validating
	 * constructor, so out-of-range values surface there as IllegalArgumentException.
	 */
	public static FileHandleCacheManager getInstanceFromConfig(final FSCConfiguration config){
		int mh=DEFAULT_MAX_IDLE_HANDLES ;
		int mhpf=DEFAULT_MAX_IDLE_HANDLES_PER_FILE;
		long mams=DEFAULT_MAX_AGE_MS;
		
		mh = ConfigValueParser.parseInt(config.getDefaultsValue("FSC_MaximumIdleFileHandles"));
		mhpf = ConfigValueParser.parseInt(config.getDefaultsValue("FSC_MaximumIdleFileHandlesPerFile"));
		mams = ConfigValueParser.parseLong(config.getDefaultsValue("FSC_MaximumIdleFileHandleAgeMs"));
		
		
		
		return new FileHandleCacheManager(mh, mhpf, mams);
	}
	
	public RandomAccessFile getFromCache(final File file){
		return getFromCache(file, true);
	}
	
	/**
	 * Takes the most recently returned idle handle for the path and removes it from both
	 * structures under the lock; otherwise it opens a new read-only handle. It returns null when
	 * the file cannot be opened, and logFileNotFound only controls the info log. The caller owns
	 * the handle until it passes it to returnToCache.
	 */
	public RandomAccessFile getFromCache(final File file, final boolean logFileNotFound){
		
		final String fullpath = file.getPath();
		
		RandomAccessFile raf = null;
		
		if(this.enabled){
			synchronized(this){
				final ArrayList handles = (ArrayList)this.pathToHandlesMap.get(fullpath);
				if(handles != null && handles.size() > 0){
					raf = (RandomAccessFile)handles.remove(handles.size()-1);
					idleHandles.remove(raf);
				}
			}
			
			// The open runs outside the synchronized block, so other threads can use the cache
			// while it happens.
			if(raf == null){
				//don't have one in the cache...allocate a new one
				try{
					raf = new RandomAccessFile(fullpath,"r");
				}catch(FileNotFoundException e1){
					if(logFileNotFound && LOGGER.isInfo()){
						LOGGER.info("File not found: '"+fullpath+"'");
					}
				}
			}	
		}else{
			//don't have one in the cache...allocate a new one
			
			try{
				raf = new RandomAccessFile(fullpath,"r");
			}catch(FileNotFoundException e1){
				if(logFileNotFound && LOGGER.isInfo()){
					LOGGER.info("File not found: '"+fullpath+"'");
				}
			}
		}
		return raf;
	}

	/**
	 * Hands a handle back after use and always returns null, so callers can write raf =
	 * returnToCache(raf, file) to drop their reference. A null handle is ignored. The handle's age
	 * starts at this call, because HandleInfo records the current time.
	 */
	public RandomAccessFile returnToCache(RandomAccessFile raf, final File file){
				
		if(this.enabled){
			final String fullpath = file.getPath();
			
			if(raf != null){
				synchronized(this){
					ArrayList handles = (ArrayList)this.pathToHandlesMap.get(fullpath);
					if(handles == null){
						// there is no hashmap entry at all, add one with just this handle to it
						handles = new ArrayList();
						handles.add(raf);
						this.pathToHandlesMap.put(fullpath, handles);
						
						// add to the main ordered map cache
						idleHandles.put(raf, new HandleInfo(fullpath, raf));
						
						// Exactly one handle was just added, so evicting one oldest entry restores
						// the limit. Example: with a limit of 100 and 100 cached, adding a 101st
						// closes the entry at index 0.
						if(idleHandles.size() > this.maxIdleHandles){
							if(LOGGER.isInfo()){
								LOGGER.info("maxIdleHandles exceeded, closing oldest... ");
							}
							removeOldestHandle();
						}
						// done adding
						
					}else if(handles.size() >= this.maxIdleHandlesPerFile){
						// there is a path mapping entry, but we have too many for this one
						if(LOGGER.isInfo()){
							LOGGER.info("maxIdleHandlesPerFile exceeded, closing handle: "+fullpath);
						}
						try {
							// The per-file limit is reached, so this handle is closed instead of
							// cached and the idle ones already held (five by default) stay.
							raf.close(); // close the unneeded file handle
						} catch (IOException e) {
							e.printStackTrace();
						}
						
					}else{
						// there are existng handles in the cache and we can add it
						handles.add(raf);
						
						// add to the main ordered map cache
						idleHandles.put(raf, new HandleInfo(fullpath, raf));
						
						if(idleHandles.size() > this.maxIdleHandles){
							if(LOGGER.isInfo()){
								LOGGER.info("maxIdleHandles exceeded, closing oldest... ");
							}
							removeOldestHandle();
						}
						
						// done adding
					}
				}
			}
			
		}else if(raf != null){
			try {
				// With caching disabled every returned handle is closed at once, so each
				// getFromCache opens a fresh one.
				raf.close(); // caching is disabled close the handle
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		
		return null;
	}
	
	public void registerManagedThread(InterfaceManagedThread thread){
		this.managedThreads.add(thread);
	}
	

	public void unRegisterManagedThread(InterfaceManagedThread thread){
		this.managedThreads.remove(thread);
	}

	/**
	 * Prints each registered thread's getStatus text to standard output.
	 */
	public void getManagedThreadStatus(){
		for(int i=0; i<this.managedThreads.size(); i++){
			InterfaceManagedThread t = (InterfaceManagedThread) this.managedThreads.elementAt(i);
			if(t != null){
				System.out.println(t.getStatus());
			}
		}
	}
		
	/**
	 * Holds the Vector's own lock while signalling each thread, so concurrent register or
	 * unregister calls wait until the loop ends.
	 */
	public void shutdownManagedThreads(){
		synchronized(this.managedThreads){
			for(int i=0; i<this.managedThreads.size(); i++){
				InterfaceManagedThread t = (InterfaceManagedThread) this.managedThreads.elementAt(i);
				if(t != null){
					t.shutdown();
				}	
			}
		}
	}
	/**
	 * Blocks, checking every SHUTDOWN_SLEEP_MS (2000 ms), and returns only once every thread has
	 * been removed through unRegisterManagedThread.
	 */
	public void waitForManagedThreadsToStop(){
		System.out.print("Waiting for threads to stop.");
		System.out.flush();
		while(this.managedThreads.size() > 0){
			System.out.print(".");
			System.out.flush();
	    	try {
				Thread.sleep(SHUTDOWN_SLEEP_MS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		System.out.println(" done!");
	}
	
	
	/**
	 * Size last written to the log by periodicCleanup; the initial -1 makes the first call log the
	 * size. It is read and written only under the instance lock.
	 */
	private int lastLoggedIdleHandles = -1;
	/**
	 * Closes every idle handle whose age has reached maxAgeMs, oldest first. It returns the ms
	 * until the next handle expires, or maxAgeMs when the cache is empty or disabled, and the
	 * periodic thread sleeps for that value.
	 */
	public long periodicCleanup(){
		
		if(!this.enabled){
			return this.maxAgeMs;
		}
		
		long now = System.currentTimeMillis();
		
		synchronized(this){
			
			while(idleHandles.size()>0){
				HandleInfo oldestHandle = (HandleInfo)idleHandles.getValue(0);
				// Entries are in return order, so the first unexpired one ends the scan. Example:
				// with maxAgeMs 60000, a handle returned 45000 ms ago gives 15000 to wait; one
				// returned 70000 ms ago gives -10000, so it is closed and the next is checked.
				long msTillExpires = oldestHandle.lastAccessed - now + this.maxAgeMs;
				if(msTillExpires <=0){
					removeOldestHandle();
				}else{
					if(LOGGER.isInfo()){
						//minimize logging...only log when the size of the cache changes here
						if(lastLoggedIdleHandles != idleHandles.size()){
							lastLoggedIdleHandles = idleHandles.size();
							LOGGER.info(CLASSNAME + " "+"idleHandles"+": "+ lastLoggedIdleHandles);
							
						}
						
					}
					return msTillExpires;
				}
			}
			
			if(LOGGER.isInfo()){
				//minimize logging...only log when the size of the cache changes here
				if(lastLoggedIdleHandles != 0){
					lastLoggedIdleHandles = 0;
					LOGGER.info(CLASSNAME + " "+"idleHandles"+": "+ lastLoggedIdleHandles);
				}
			}
		}
		
		return this.maxAgeMs;
	}

	/**
	 * The caller must hold the instance lock and ensure idleHandles is not empty. Takes entry 0 of
	 * the ordered map and the head of that path's list, which match when both stay in return
	 * order. A mismatch or a missing list is logged as a sync error, but the handle from the
	 * ordered map is closed either way.
	 */
	private void removeOldestHandle(){
		HandleInfo oldestHandle = (HandleInfo) idleHandles.remove(0);
		ArrayList handles = (ArrayList) pathToHandlesMap.get(oldestHandle.path);
		if(handles != null && handles.size() > 0){
			if(oldestHandle.raf != (RandomAccessFile)handles.remove(0)){
				if(LOGGER.isError()){
					LOGGER.error("FileHandleCache Sync Error!");
				}
			}else{
				if(LOGGER.isInfo()){
					LOGGER.info("FileHandleCacheManager Handle expired: " + oldestHandle.path);
				}
			}
			
			// Drops the path key once its list empties, so the map does not keep empty lists.
			if(handles.size() == 0){
				pathToHandlesMap.remove(oldestHandle.path);
			}
			
		}else{
			if(LOGGER.isError()){
				LOGGER.error("FileHandleCache Sync Error!");
			}
		}
		
		try {
			oldestHandle.raf.close(); 
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Removes the path's list, drops each of its handles from the ordered map so cleanup no longer
	 * sees them, and closes them. Handles that callers currently hold are not affected.
	 */
	public void closeAllIdleHandles(final File file){
		
		if(!this.enabled){
			return;
		}
		
		synchronized(this){
			ArrayList handles = (ArrayList) pathToHandlesMap.remove(file.getPath());
			if(handles != null){
				for(int i=0; i<handles.size(); i++){
					RandomAccessFile raf = (RandomAccessFile) handles.get(i);
					if(raf != null){
						idleHandles.remove(raf);
						try {
							raf.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		
	}
	
	
	
	/**
	 * Pairs a cached handle with its path, which removeOldestHandle uses to find the per-path
	 * list. It also records when the handle was returned, which periodicCleanup measures against
	 * maxAgeMs.
	 */
	public static class HandleInfo{
		private String path;
		private RandomAccessFile raf;
		private long lastAccessed;
		
		
		public HandleInfo(final String aPath, final RandomAccessFile aRaf){
			this.path = aPath;
			this.raf = aRaf;
			this.lastAccessed = System.currentTimeMillis();
		}
		
		@SuppressWarnings("unused")
		private HandleInfo(){}
	}
	
	
	public class FileHandleCacheManagerPeriodic extends BaseProcessor{
				
		@SuppressWarnings("unused")
		private FileHandleCacheManagerPeriodic(){super("", null);}
		
		protected FileHandleCacheManagerPeriodic(final String aName, final InterfaceThreadManager mgr){
			super(aName, mgr);
		}
		
		/**
		 * Any Throwable, including an interrupted sleep, ends the loop. The stack trace is printed
		 * only if shutdown was not already requested, and shutdown is then called so the thread
		 * finishes shut down.
		 */
		public void runInternal(){
			try{
				while(!super.isShutdown()){
					long wait = periodicCleanup();

					Thread.sleep(wait);
				}
			}catch(Throwable e){
				if(!super.isShutdown()){
					e.printStackTrace();
				}
				super.shutdown();
			}
		}
		
		public String getStatus(){
			return "No status.";
		}
	}
	public int getMaxIdleHandles() {
		return this.maxIdleHandles;
	}
	public int getMaxIdleHandlesPerFile() {
		return this.maxIdleHandlesPerFile;
	}
	/**
	 * @return the number of objects in the idle file handle cache 
	 */
	public int size() {
		// Reports zero when disabled because the maps are null then.
		if(!this.enabled){
			return 0;
		}
		
		return this.idleHandles.size();
	}

	public long getMaxAgeMs() {
		return this.maxAgeMs;
	}
	
	
}
