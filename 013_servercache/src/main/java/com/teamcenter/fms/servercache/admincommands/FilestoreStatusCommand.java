package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCServerContext;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This command obtains status details about the filestore directories known
 * to this FSC.
 * <p>
 * Depending on arguments, this command will either provide a summary of status
 * or details about all located filestores.
 * <p>
 * Detail information is overloaded to the Filestore.toString() representation
 * for the time being.
 */
public class FilestoreStatusCommand extends StringCommand {

    public FilestoreStatusCommand() {
        // Accepts no arguments or one; only "detail" selects the detailed report.
        super("filestorestatus",0,1);
    }

    protected void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq) {
    
    	final FSCServerContext fscServerContext = fscReq.getFscServerContext();
    	final FSC fsc = fscServerContext.fSCConfig.getFSC( fscServerContext.localFSCID );
    	final Collection fstores = fsc.getAllFilestores();
    	final boolean delayed = fscServerContext.fSCConfig.fscdefaults.delayedVolumeValidation();
    	
    	if ( args.size() > 0 && "detail".equals( args.get( 0 ) ) ) {
    		sb.append( "Filestore status detail:\n" );
    		// The detailed report still begins with the summary.
    		generateSummaryContent( sb, fsc, fstores, delayed );
    		generateDetailContent( sb, fsc, fstores, delayed );
    	} else {
    		sb.append( "Filestore status summary:\n" );
    		generateSummaryContent( sb, fsc, fstores, delayed );
    	}
    	
    }

	/**
	 * @param sb
	 * @param fsc
	 * @param fstores
	 * @param delayed
	 */
	private void generateDetailContent( StringBuilder sb, final FSC fsc, final Collection fstores, final boolean delayed ) {
		// When there are no filestores, the summary has already printed "No local filestores", so
		// nothing is added here.
		if ( fstores.isEmpty() ) {
			// Don't show anything here if the summary has already talked about the fact that there are not filestores.
			return;
		}
		
		for ( Iterator fsIterator = fstores.iterator(); fsIterator.hasNext(); ) {
			final InterfaceFileStoreInfo fs = (InterfaceFileStoreInfo)fsIterator.next();
			sb.append( fs.toString() ).append( ", status: " ).append( fs.getState().toString() ).append( "\n" );
		}
	}

	/**
	 * @param sb
	 * @param fsc
	 * @param fstores
	 * @param delayed
	 */
	private void generateSummaryContent( StringBuilder sb, final FSC fsc, final Collection fstores, final boolean delayed ) {

		sb.append( "FSC_DelayedVolumeValidation: " ).append( delayed ).append( "\n" );
		if ( delayed ) {
			// Progress is shown only while the background probe is running.
			final boolean running = fsc.isDiskProbeThreadRunning(); 
			sb.append( "DelayedVolumeValidation running: " ).append( running );
			if ( running ) {
				sb.append( ", " ).append( fsc.getProbeProgress() ).append( "% complete.\n" );
			} else {
				sb.append( "\n" );
			}
		}
		
		
		if ( fstores.isEmpty() ) {
			sb.append( "No local filestores.\n" );
			return;
		}
		
		int offline = 0;
		int online = 0;
		int undetermined = 0;

		for ( Iterator fsIterator = fstores.iterator(); fsIterator.hasNext(); ) {
			final InterfaceFileStoreInfo fs = (InterfaceFileStoreInfo)fsIterator.next();
			switch ( fs.getState() ) {
			case OFFLINE:
				offline++;
				break;
			case ONLINE:
				online++;
				break;
			// Any state other than ONLINE or OFFLINE counts as undetermined.
			default:
				undetermined++;
			};
		}

		sb.append( "Filestores ONLINE: " ).append( online ).append( "\n" );
		sb.append( "Filestores OFFLINE: " ).append( offline ).append( "\n" );
		sb.append( "Filestores UNDETERMINED: " ).append( undetermined ).append( "\n" );

	}
}
