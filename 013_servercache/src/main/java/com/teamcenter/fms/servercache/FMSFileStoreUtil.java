/*
 * Builds text reports of a file store's directory tree. Both public methods pass the store root to
 * dumpDirDetails, which walks it recursively and adds to one shared three-slot array holding
 * directories, files and bytes. The summary passes a null builder, so only those totals are
 * printed, while the details method also gets a line per file and per empty directory. Failures
 * are written into the report and logged instead of thrown.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.util.Date;

public class FMSFileStoreUtil {

	private static final Log LOGGER = Log4JHelper.getLogger(FMSFileStoreUtil.class);
	
	public static void dumpFileStoreSummary(InterfaceFileStoreInfo fsinfo, StringBuilder sb) {
		String root = fsinfo.getRoot();
		
		try {
			sb.append("Filestore Summary: ").append(fsinfo.getId()).append(", root: ").append(fsinfo.getRoot()).append("\n");
			
			long stats[] = new long[3];
			// A null builder suppresses per-file lines; stats[0] counts only subdirectories below
			// the root, not the root itself.
			dumpDirDetails(new File(root), null, " ", stats);
			sb.append(" Dirs: ").append(stats[0]).append(", Files: ").append(stats[1]).append(", Bytes: ").append(stats[2]).append("\n");
		}
		catch(Exception e) {
			// Catching Exception also covers a null root, since new File(null) throws
			// NullPointerException.
			sb.append("Error dumping ").append(fsinfo.toString()).append(" details").append(e.getMessage());

			if(LOGGER.isError()) {
			    LOGGER.error("Error dumping "+fsinfo.getId()+" volume details", e);
			}
		}
	}
	
	
	public static void dumpFileStoreDetails(InterfaceFileStoreInfo fsinfo, StringBuilder sb) {
		String root = fsinfo.getRoot();
		
		try {
			sb.append("Filestore Details: ").append(fsinfo.getId()).append(", root: ").append(fsinfo.getRoot()).append("\n");
			
			long stats[] = new long[3];
			dumpDirDetails(new File(root), sb, " ", stats);
			sb.append(" Dirs: ").append(stats[0]).append(", Files: ").append(stats[1]).append(", Bytes: ").append(stats[2]).append("\n");
		}
		catch(Exception e) {
			sb.append("Error dumping ").append(fsinfo.toString()).append(" details").append(e.getMessage());

			if(LOGGER.isError()) {
			    LOGGER.error("Error dumping "+fsinfo.getId()+" volume details", e);
			}
		}	
	}
	
	public static void dumpDirDetails(File dir, StringBuilder sb, String currentDirStr, long stats[]) {
		// listFiles returns null when dir is not a readable directory, and then nothing is counted
		// or printed.
		File[] filesThisDir = dir.listFiles();
		
		if(filesThisDir != null) {
			if(filesThisDir.length > 0) {
				//Print files in this dir first
				for(int i=0; i<filesThisDir.length; i++) {
					if(filesThisDir[i].isFile()){
						//dump this file
						stats[1] += 1;
						stats[2] += filesThisDir[i].length();
						// Long.MAX_VALUE means no access time; any other value is treated as
						// seconds, so 1000 becomes 1,000,000 ms for Date.
						long lastaccess = FmsFilePermission.accessTime(filesThisDir[i]);
						String lastAccessStr;
						if(lastaccess != Long.MAX_VALUE){
							lastAccessStr = new java.util.Date(lastaccess*1000L).toString(); //Need to multiply by 1000
						}
						else{
							lastAccessStr = "Unknown";
						}
						
						if(sb!= null) {
							sb.append(currentDirStr).append(File.separatorChar).append(filesThisDir[i].getName()).append(", ")
							.append("Len: ").append(filesThisDir[i].length()).append(", ")
							.append("Last modified: ").append(new java.util.Date(filesThisDir[i].lastModified()).toString()).append(", ")
							.append("Last access: ").append(lastAccessStr).append("\n");
						}
					}
				}
				
				//Now recursively call for all subdirs
				for(int i=0; i<filesThisDir.length; i++) {
					if(filesThisDir[i].isDirectory()) {
						stats[0] += 1;
						// Each level extends the display path, so root prefix " " plus
						// subdirectory "a" gives " /a" on Unix.
						dumpDirDetails(filesThisDir[i], sb, currentDirStr + File.separatorChar + filesThisDir[i].getName(), stats);
					}
				}
			}
			else {
				if(sb!= null) {
					sb.append(currentDirStr).append(" - empty\n");
				}
			}
		}
	}

}
