/*
 * Forces an availability probe of the local FSC's filestore locations and reports the outcome as
 * text. handleArgs looks up the local FSC in the server configuration and reads the
 * delayed-volume-validation default. When it is set, the probe is started with true unless a probe
 * thread is already running; otherwise the probe runs with false and the output reports
 * completion. Probe failures are appended to the output rather than thrown.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCServerContext;
import com.teamcenter.fms.servercache.monitoring.FSCEventMonitoring;
import com.teamcenter.fms.util.FMSException;

import java.util.List;

/**
 * This command forces a check of the file store areas for availability.
 * <p>
 * With delayed volume validation the check runs in the background, otherwise inline.
 */
public class FilestoreCheckCommand extends StringCommand {

    public FilestoreCheckCommand() {
        super("filestorecheck",0,0);
    }

    protected void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq) {
    	
    	final FSCServerContext fscServerContext = fscReq.getFscServerContext();
    	final FSC fsc = fscServerContext.fSCConfig.getFSC( fscServerContext.localFSCID );
    	final boolean delayed = fscServerContext.fSCConfig.fscdefaults.delayedVolumeValidation();
    	
    	if ( delayed ) {
    		performDiskProdeThreaded( sb, fsc );
    	} else {
    		performDiskProbeInline( sb, fsc );
    	}
    }

	/**
	 * @param sb
	 * @param fsc
	 */
	private void performDiskProdeThreaded( final StringBuilder sb, final FSC fsc ) {
		// Skips starting a second probe while one is still running; the caller only gets a notice.
		if ( fsc.isDiskProbeThreadRunning() ) {
			sb.append( "DelayedVolumeValidation is already runing.\n" ); 
		} else {
			try {
				fsc.probeFilestoreLocations( true, getAdminLogWrapper(), FSCEventMonitoring.FSC_EVENT );
			} catch ( FMSException e ) {
				sb.append( "Exception during probeFilestoreLocations(): " ).append( e.getMessage() ).append( "\n" );
			}
			// Appended even after a probe exception, so the output may contain both the error and
			// this line.
			sb.append( "DelayedVolumeValidation has been started.\n" ); 
		}
	}
	
	/**
	 * @param sb
	 * @param fsc
	 */
	private void performDiskProbeInline( final StringBuilder sb, final FSC fsc ) {
		 try
         {
             fsc.probeFilestoreLocations( false, getAdminLogWrapper(), FSCEventMonitoring.FSC_EVENT  );
         } catch ( FMSException e )
         {
             sb.append("Exception during probeFilestoreLocations(): ").append(
                 e.getMessage()).append("\n");
         }

         // As in the threaded path, this line follows any exception text.
         sb.append( "Filestore check complete.\n" );
	}
}
