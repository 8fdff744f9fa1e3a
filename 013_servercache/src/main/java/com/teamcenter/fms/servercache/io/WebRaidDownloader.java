/*
 * Downloads a file over HTTP through the WebRaidClient returned by getInstance, adding the same
 * URL several times (with distinct fragments) as parallel sources, and records the server's status
 * and error headers. The constructor registers a connection listener on the client; init sets
 * request headers and sources, opens a stream, waits up to the connect timeout for the listener to
 * record a result, then validates the response in checkStatus. Other threads call waitForInit to
 * block until init finishes and receive the same exception kind. close releases the stream and,
 * together with the dependent count kept under the cache manager's lock, hands an idle downloader
 * to the manager; finalClose closes the client and deletes the destination file.
 */
package com.teamcenter.fms.servercache.io;

import com.onionnetworks.io.SchedulingInputStream;
import com.onionnetworks.net.EndToEndHeaders;
import com.onionnetworks.util.Range;
import com.onionnetworks.webraid.WebRaidClient;
import com.onionnetworks.webraid.verifier.HeaderVerifier;
import com.onionnetworks.webraid.verifier.NopVerifier;
import com.onionnetworks.webraidutil.tools.GuiVisualizer;
import com.onionnetworks.webraidutil.tools.TextVisualizer;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.routing.FSCCommonRouter;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.SignatureFormat;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;

public class WebRaidDownloader implements DownloaderInterface {
	private static final Log        LOGGER = Log4JHelper.getLogger(WebRaidDownloader.class);
	/**
	 * Multiplied by the source count to set webraid.maxSlots, but only when more than four sources
	 * are used.
	 */
	private final long currentSlotRatio;
	/**
	 * Milliseconds init waits for the connection listener; waitForInit waits this plus
	 * DEPENDENT_EXTRA_CONNECT_TIMEOUT.
	 */
	private final long currentConnectTimeout;
	private final String webRaidClientKey;
	private final File file;
    private final WebRaidClient webRaidClient;
	/**
	 * Listener registered with the client; init waits on its monitor, and its headers feed
	 * checkStatus and fileLength.
	 */
	private final WebRaidConnectionAdapterImpl wrcai;
	/**
	 * Total sources added by init: the plain URL plus numSources-1 fragment copies.
	 */
	private final long numSources;
	private final WebRaidDownloaderCacheManager cacheMgr;
	private FSCTicketCommon ticket;
	private InputStream is;
	private  SimpleRange requestRange;
	private List<String> route;
    /**
     * These error fields stay -1 or null until checkStatus reads a response that sets them.
     */
    private int statusCode = -1;
    private String rawStatusMsg;
    private String statusMsg;
    private int fscErrorCode = -1;
    private int fscErrorIndex = -1;
	private String deadLinks;
	/**
	 * -1 means unknown; fileLength() stores a found value here and returns it on later calls.
	 */
	private long fileLength = -1L;
	

	/**
	 * Selects the constructor's visualization argument; any other value attaches no visualizer.
	 */
	public static final int NO_VISUALIZER = 0;
	public static final int TEXT_VISUALIZER = 1;
	public static final int GUI_VISUALIZER = 2;
	
	// Interruptible synchronization between init, waitForInit and close
	private boolean initComplete;
	/**
	 * Record which exception init threw so waitForInit can rethrow the same kind to waiting
	 * threads.
	 */
	private boolean initRRE;
	private boolean initRSFE;
	private boolean isClosed;
	/**
	 * Count of users registered through addDependent, guarded by cacheMgr's monitor rather than
	 * this object's.
	 */
	private int dependents;
	private long idleTimeMs;
	
	/**
	 * Extra milliseconds so a waiter outlasts init's own wait on the listener.
	 */
	private static final int DEPENDENT_EXTRA_CONNECT_TIMEOUT = 100;


    private WebRaidDownloader() {
        throw new UnsupportedOperationException("Use of default constructor is not supported.");
    }

    /**
     * The listener is added before any init so connection events of the first request are
     * recorded.
     */
    public WebRaidDownloader(final String key, final int sources, final long sr, final long ct, 
			final int visualization, final File f, 
			final WebRaidDownloaderCacheManager cachemgr) {
        super();
        webRaidClientKey = key;
        numSources = sources;
        cacheMgr = cachemgr;
		file = f;
        webRaidClient = WebRaidClient.getInstance();
        wrcai = new WebRaidConnectionAdapterImpl();
    	webRaidClient.addConnectListener(wrcai);
		if (visualization==TEXT_VISUALIZER) {
			new TextVisualizer(webRaidClient);
		} else if (visualization==GUI_VISUALIZER) {
			new GuiVisualizer(webRaidClient);
		}
        currentSlotRatio = sr;
        currentConnectTimeout = ct;
        
    }
    
    /**
     * Shares this object's monitor with init: a caller arriving during init blocks until init
     * returns, while one arriving earlier releases the lock in wait and is woken by init's finally
     * block.
     */
    public synchronized void waitForInit() throws RemoteRequestException, RemoteServerFailException {
    	if ( !initComplete ) {
    		try {
    			// woken by init once it has completed
    			this.wait(currentConnectTimeout+DEPENDENT_EXTRA_CONNECT_TIMEOUT);
    		} catch (final InterruptedException ix) {
    			// do nothing
    		}
    	}
		// Only flags set by init's catch blocks raise an exception; a timed-out or interrupted
		// wait with init still pending returns normally.
		if (initRRE) {
			throw new RemoteRequestException(this);
		} else if (initRSFE) {
			throw new RemoteServerFailException(this);
		} 
    }
    
	public void addDependent() {
		synchronized(cacheMgr) {
			dependents++;
		}
	}
	
	/**
	 * The count never goes below zero; excess removals are only logged. idleCheck then lets the
	 * last dependent leaving a closed downloader mark it idle.
	 */
	public void removeDependent() {
		synchronized(cacheMgr) {
			if ( dependents>0) {
				--dependents;
			} else if (LOGGER.isError()) {
				LOGGER.error("Removing more dependents than registered.");
			}
			idleCheck();
		}
	}
	
	/**
	 * Called from close and removeDependent; the downloader goes to the manager only once it is
	 * closed and has no dependents, with its idle time stamped at that moment.
	 */
	private void idleCheck() {
		synchronized(cacheMgr) {
			if ( isClosed && dependents==0 ) {
				idleTimeMs = System.currentTimeMillis();
				cacheMgr.addIdleDownloader(this);
			}
		}
	}
	
    /**
     * 
     * @param urlStr file url to access for transfer
     * @throws RemoteServerFailException
     * @throws RemoteRequestException
     */

    @Override
	public synchronized InputStream init(final String urlStr,
            final List<String> aroute, final FSCTicketCommon aticket, final SimpleRange arange, 
            final String apolicy, final String atid) throws RemoteRequestException, RemoteServerFailException  {
        
        // Kept for the getters and for building the request headers below.
        route = aroute;
        ticket = aticket;
        requestRange = arange;
        try { 
        	try {
	            if (file != null) {
	                webRaidClient.setDestination(file);
	            }
	            // The ticket header is always sent; route, policy and transaction headers only
	            // when their values are non-null.
	            webRaidClient.setRequestProperty("X-Ticket", ticket.getEncodedTicketStr());
	            if (route != null) 
	            	webRaidClient.setRequestProperty("X-Route", FSCCommonRouter.getHeaderString(route));
	            if (apolicy != null)
	            	webRaidClient.setRequestProperty("X-Policy", apolicy);
	            if (atid != null)
	            	webRaidClient.setRequestProperty("X-TransactionID", atid);
	            
	            final List<SignatureFormat> sigs = ticket.getAdditionalSignatures();
	            if (!sigs.isEmpty()) {
	            	webRaidClient.setRequestProperty("X-Ticket-Signatures", 
	            			SignatureFormat.asHeaderValue(sigs));
	            }
	            
	            // MalformedURLException here or in the source loop becomes
	            // RemoteServerFailException; it is a subclass of IOException, so it must be caught
	            // before the general IOException clause, which maps to RemoteRequestException.
	            final URL url = new URL(urlStr);
	            
	            webRaidClient.addSource(url);     
	            
	            // Verifiers
	            final HeaderVerifier hv = new SingleSourceFileSizeHeaderVerifier(url, fileLength);

	            // The header verifier receives fileLength as it stands now, normally still -1.
	            webRaidClient.setHeaderVerifier(hv);
	            webRaidClient.setContentVerifier(new NopVerifier());
	            
	            // For example 6 sources with a slot ratio of 2 set averageSlots to "6" and
	            // maxSlots to "12".
	            if (numSources>4) {
		            webRaidClient.setProperty("webraid.averageSlots", ""+numSources);
		            webRaidClient.setProperty("webraid.maxSlots", ""+(numSources*currentSlotRatio));
	            }
	            
				// Starts at 1 because the plain URL is already a source; with numSources 3 this
				// adds url#1 and url#2.
				for (int nSource=1; nSource<numSources; nSource++ ) {
		            webRaidClient.addSource(new URL(urlStr+"#"+nSource));     
				}
	            
	            is = openStream(requestRange);
	  
	            // The listener sets hasResults and calls notifyAll under this same lock, so
	            // checking hasResults inside it avoids missing an event that arrived before the
	            // wait. The single bounded wait ignores interrupts and does not loop.
	            synchronized(wrcai) {
		        	if ( wrcai.hasResults() == false ) {
		        		try {
		        			wrcai.wait(currentConnectTimeout);
		        		} catch (final InterruptedException ie) {
		        		} 
		        	}
	            }
	            // Throws on unacceptable responses and fills the status fields; if no connected
	            // event arrived, the headers are null and this fails.
	            checkStatus();

	            
	            // A 204 reply returns null, but the opened stream stays in is so close still
	            // closes it.
	            if ( statusCode == HttpURLConnection.HTTP_NO_CONTENT ) {
	            	return null;
	            }
	           	return is;
            	
        	} catch (final MalformedURLException ioe) {
        		throw new RemoteServerFailException(this);
        	} catch(final IOException ioe) {
        		throw new RemoteRequestException(this);
        	}
        } catch (RemoteRequestException ex) {
        	initRRE = true;
        	throw ex;
        } catch (RemoteServerFailException ex) {
        	initRSFE = true;
        	throw ex;
        } finally {
        	// Runs on every exit, including unchecked exceptions, so threads in waitForInit are
        	// always woken.
        	initComplete = true;
        	notifyAll();
        }
    }
       

	/**
	 * With no range the whole stream is returned; otherwise the range is scheduled and bytes are
	 * skipped up to its start, so the first byte read is at offset min. A zero skip retries at
	 * once; a negative one fails.
	 */
	public InputStream openStream(final SimpleRange range) throws RemoteRequestException {
    	if (range == null) {
    		return webRaidClient.openStream();
    	} else {
    		// Schedule the requested range and skip to its start
    		final long min = range.getMin();
    		final SchedulingInputStream sis = webRaidClient.openSchedulingStream();
            sis.schedule(new Range(min,range.getMax()));
            try {
            	long skiptotal=min;
            	long thisskip=0;
            	while (skiptotal>0) {
            		thisskip = sis.skip(skiptotal);
            		if (thisskip>0) {
            			skiptotal-=thisskip;
            		} else if (thisskip<0) {
            			throw new RemoteRequestException(this);
            		}
            	}
            	return sis;
            } catch (final IOException ioX) {
        		throw new RemoteRequestException(this);
            }
    	}
    	
    }
    
    
    @Override
	public long fileLength() {
		if ( fileLength != -1L ) {
			return fileLength;  // cached
		}
		// For 200, 206 and 416 the total is taken after the slash in Content-Range, e.g. "bytes
		// 0-99/5000" gives 5000, falling back to Content-Length.
		switch(statusCode) {
			case HttpURLConnection.HTTP_OK:	
			case HttpURLConnection.HTTP_PARTIAL:
			case 416:  {
				String headerValue = wrcai.getHeaders().getHeader("Content-Range");
				if ( headerValue != null ) {
					try {
						// Without a slash, indexOf gives -1 and substring(0) keeps the whole
						// value, which then usually fails as a NumberFormatException.
						final int i = headerValue.indexOf("/");
						headerValue = headerValue.substring(i+1);
						fileLength = Long.parseLong(headerValue);
						return fileLength;
					} catch (final IndexOutOfBoundsException iobx) {
						if (LOGGER.isError()) {
							LOGGER.error("Invalid Content-Range format: '"+headerValue+"'");
						}
					} catch (final NumberFormatException nfx) {
						if (LOGGER.isError()) {
							LOGGER.error("Invalid Content-Range length value: '"+headerValue+"'");
						}
					}
				}
				headerValue = wrcai.getHeaders().getHeader("Content-Length");
				if ( headerValue != null ) {
					try {
						fileLength =  Long.parseLong(headerValue);
						return fileLength;
					} catch (final NumberFormatException nfx) {
						if (LOGGER.isError()) {
							LOGGER.error("Invalid Content-Length value: '"+headerValue+"'");
						}
					}
				} 
				if (LOGGER.isError()) {
					LOGGER.error("Unable to get length from Content-Range or Content-Length");
				}
				return -1;
			}
			// An empty 204 reply means length 0, which is cached.
			case HttpURLConnection.HTTP_NO_CONTENT: {
				fileLength = 0L;
				return fileLength;
			}
			// Other codes return -1 without caching, so a later call after checkStatus can still
			// find a length.
			default: {
				return -1;
			}
		}
	}
	
    /**
     * Headers are set only by the listener's connected callback, so a failed, canceled or
     * timed-out connection leaves them null here.
     */
    private void checkStatus() throws RemoteServerFailException, RemoteRequestException, IOException {
		final EndToEndHeaders eeh = wrcai.getHeaders();
		if ( eeh == null ) {
			throw new RemoteServerFailException(this);
		}
	    statusCode = eeh.getResponseCode();
	    // Codes below 200 or of 500 and above count as server failures.
	    if (statusCode < HttpURLConnection.HTTP_OK  || statusCode >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
	    		throw new RemoteServerFailException(this);
	    } else {  
	    	rawStatusMsg = eeh.getResponseMessage();
	    	// FSC error responses always throw after recording their details: the all-links-down
	    	// code as a server failure, every other code as a request failure.
	    	if (FSCConstants.fscHttpErrorTypes(statusCode)) {
	    		try {
					// The message is treated as URL-encoded UTF-8; if decoding fails the raw text
					// is kept.
					statusMsg = rawStatusMsg == null ? null : URLDecoder.decode(rawStatusMsg, "UTF-8");
				} catch (final UnsupportedEncodingException | IllegalArgumentException e) {
					statusMsg = rawStatusMsg;
			    	if (LOGGER.isError())  {
			    		LOGGER.error("Encoding error");
			    	}
				}
	    		String headerValue = eeh.getHeader("X-FSC-ERROR-CODE");
				if (headerValue != null) {
					try {
						fscErrorCode = Integer.parseInt(headerValue); 
					} catch (final NumberFormatException nfx) {
						if (LOGGER.isError())  {
							LOGGER.error("X-FSC-ERROR-CODE header format error: "+headerValue);
						}
					}
				}
		    	headerValue = eeh.getHeader("X-FSC-ERROR-INDEX");
				if (headerValue != null) {
					try {
						fscErrorIndex = Integer.parseInt(headerValue);
					} catch (final NumberFormatException nfx) {
						if (LOGGER.isError())  {
							LOGGER.error("X-FSC-ERROR-INDEX header format error: "+headerValue);
						}
					}
				}
				deadLinks = eeh.getHeader("X-Route-Dead-Links");

				if ( fscErrorCode == FSCConstants.ERROR_ALL_LINKS_DOWN_1.errorCode ) {
					throw new RemoteServerFailException(this);
				} else {
					throw new RemoteRequestException(this);
				}
			
			}
			
	    	// Only 200, 204 and 206 return normally; any other code in the 200 to 499 range not
	    	// flagged as an FSC error is a server failure.
	    	switch(statusCode) {
	    		case HttpURLConnection.HTTP_OK:
	    		{
	    			statusMsg = rawStatusMsg;
	    			return;
	    		}
	    		case HttpURLConnection.HTTP_NO_CONTENT:
	    		{
	    			statusMsg = rawStatusMsg;
	    			return;
	    		}
	    		case HttpURLConnection.HTTP_PARTIAL: 
	    		{
	    			statusMsg = rawStatusMsg;
	    			return;
	    		}
	    		default:
	    		{
	    			statusMsg = rawStatusMsg;
	    			throw new RemoteServerFailException(this);
	    		}
	    	}
	    }
    }

    
    @Override
	public int getFscErrorCode() {
    	return fscErrorCode;
    }
    
    @Override
	public int getFscErrorIndex() {
    	return fscErrorIndex;
    }

	@Override
	public String getDeadLinks() {
		return deadLinks;
	}
    
    @Override
	public String getRawStatusMsg() {
    	return rawStatusMsg;
    }
    
    @Override
	public int getStatusCode() {
    	return statusCode;
    }

    @Override
	public String getStatusMsg() {
    	return statusMsg;
    }
    
    @Override
	public SimpleRange getRequestRange() {
    	return requestRange;
    }
    
    public WebRaidClient getWebRaidClient() {
    	return webRaidClient;
    }
    
    public String getKey() {
    	return webRaidClientKey;
    }
    
    /**
     * Runs once; is is cleared before closing so a repeat call cannot close it again. The client
     * stays open until finalClose.
     */
    @Override
	public void close() {
    	if (!isClosed) {
    		isClosed = true;
    		if ( is != null ) {
    			final InputStream closeStream = is;
    			is = null;
    			try {
    				closeStream.close();
    			} catch (final IOException ioe) {
    	    		if (LOGGER.isError())  {
    	    			LOGGER.error("Error closing WebRaidDownloader stream", ioe);
    	    		}
    			}
    		}
    		idleCheck();
    	}
    }
    
    public long getIdleTimeMs() {
    	return idleTimeMs;
    }

    /**
     * Dependents still registered are only logged; the client is closed and the temporary file
     * deleted regardless, with a failed delete logged as a warning.
     */
    public void finalClose() {
    	if ( dependents > 0 ) {
    		if ( LOGGER.isError()) {
    			LOGGER.error("finalClose() was called when there are still dependents");
    		}
    	}
    	try {
			webRaidClient.close();
		} catch (final IOException e) {
    		if (LOGGER.isError())  {
    			LOGGER.error("Error closing WebRaid Instance", e);
    		}
		}
        if (file!=null && file.exists()) {
        	if (!file.delete()) {
            	if (LOGGER.isWarn())  {
            		LOGGER.warn("Unable to delete webraid temp file: "+file.getAbsolutePath());
            	}
        	}
        } 
    }
    
    @Override
	public String toString() {
    	return "WebRaidDownloader-"+numSources;
    }

	
}
