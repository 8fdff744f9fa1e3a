package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.CacheManager;
import com.teamcenter.fms.clientcache.FCCFileInfo;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCTicket;
import com.teamcenter.fms.clientcache.FileCacheSet;
import com.teamcenter.fms.clientcache.FileRange;
import com.teamcenter.fms.clientcache.GuidLockStore;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.clientcache.fsccomm.FSCConnectionManager;
import com.teamcenter.fms.clientcache.requests.metrics.RandomAccessRequestStats;
import com.teamcenter.fms.clientcache.transact.FileSizeTransaction;
import com.teamcenter.fms.clientcache.transact.RandomAccessTransaction;
import com.teamcenter.fms.clientcache.transact.TransactionRouter;
import com.teamcenter.fms.decrypt.segment.InterfaceBufferHandler;
import com.teamcenter.fms.decrypt.segment.InterfaceFMSFileReaderStream;
import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.util.ExceptionCauseFinder;

import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.logging.Level;

/**
 * Implementation of InterfaceFMSFileReaderStream for cache i/o
 *
 */
public class FCCRandomAccessStream implements InterfaceFMSFileReaderStream {

	private final NoOpBufferHandler noOpBufferHandler;
	private final FSCConnectionManager fcm;
	private final CacheManager cm;
	private final ReplyHandler iHand;
	private final String policy;
	private final boolean fscFileSizeOK;
	private FMSCache cache;
	private FCCFileInfo ffi;
	private FCCTicket tix;
	private String strGuid;
	private long lFileSize;
	private long target;
	private int startBlock;
	private int endBlock;
	private FileRange chunkInfo;
	private RandomAccessRequestStats stats;

	public FCCRandomAccessStream( InterfaceRandomAccessContext context ) {
		this(context, true);
	}

	public FCCRandomAccessStream( InterfaceRandomAccessContext context, boolean canUseFSC ) {
		noOpBufferHandler = new NoOpBufferHandler();
		cache = null;
		strGuid = null;
		lFileSize = -1;
		target = -1;
		endBlock = -1;
		fcm = context.getFscConnectionManager();
		cm = context.getCacheManager();
		iHand = context.getReplyHandler();
		cache = context.getCache();
		ffi = context.getFileInfo();
		tix = context.getTix();
		policy = context.getPolicy();
		strGuid = tix.getFileGUID();
		stats = context.getStatObject();
		fscFileSizeOK = canUseFSC;
	}

	/**
	 * Get the size of the cached file.
	 * This method tries the locally known sizes, the whole file cache, the segment cache and a header
	 * read before resorting to a HEAD request.
	 * @return file size, or a negative value if it could not be determined
	 * @throws Exception
	 */
	public long fileSize() throws Exception {
		// Every exit goes through the finally below, which forces the stats state to DECRYPT
		// whatever path was taken.
		stats.onTransportRequest();  // Internal Request
		if( FileSizeHandler.DEBUG_OUTPUT.get() )
			System.out.println( "   > FCCRandomAccessStream: File Size" );

		try {

			// First check to see whether we have the size stored in this object
			if ( lFileSize >= 0 ) {
				if( FileSizeHandler.DEBUG_OUTPUT.get() )
					System.out.println( "   < FCCRandomAccessStream: Cached File Size=" + lFileSize );
				stats.onDecrypt();
				return lFileSize;  // can get file sizes more quickly by caching locally
			}

			// It isn't here.  If ffi is the sham, tell the user to close some handles.
			if (ffi == null) {
				throw new ClientRequestException( 101, LocalizableMessage.placeMsgParams( "ERROR_STRING_TOO_MANY_FILES_OPEN", "FCCRandomAccessStream" ) );
			}

			// Check to see if an earlier access method had stored the file size in the ffi object
			lFileSize = ffi.getFileSize();
			if ( lFileSize >= 0 ) {
				if( FileSizeHandler.DEBUG_OUTPUT.get() )
					System.out.println( "   < FCCRandomAccessStream: FCC File Handle File Size=" + lFileSize );
				stats.onDecrypt();
				return lFileSize;
			}

			// Ok, it isn't in our own object.  Is it saved in the file cache?
			if ( GuidLockStore.softLockGuid( "random access", strGuid, GuidLockStore.ACCESS_TYPE.SEGMENT ) ) {
				try {
					FileCacheSet fcs = ffi.getFcs();
					if ( fcs != null ) {
						lFileSize = fcs.getFileSize();
						if ( lFileSize >= 0 ) {
							ffi.setFileSize( lFileSize );

							if( FileSizeHandler.DEBUG_OUTPUT.get() )
								System.out.println( "   < FCCRandomAccessStream: Whole File Cache File Size=" + lFileSize );
							stats.onDecrypt();
							return lFileSize;
						}
					}
				} finally {
					GuidLockStore.unlockGuid( "random access", strGuid );
				}
			}

			// Ok, it isn't in the file cache.  Is it in the segment cache?
			long[] lFileSizes = new long[1];
			long fileCacheTag = 0;
			// Synchronizing on the cache and calling its lock() are both kept; the cache is only
			// looked up while both are held.
			if ( cache != null ) synchronized (cache) {
				cache.lock();
				try {
					fileCacheTag = cache.getFile( strGuid, lFileSizes );
					if ( fileCacheTag != 0 ) {
						lFileSize = lFileSizes[0];

						ffi.setFileSize( lFileSize );
						if ( lFileSize >= 0 ) {
							ffi.setFileSize( lFileSize );

							if( FileSizeHandler.DEBUG_OUTPUT.get() )
								System.out.println( "   < FCCRandomAccessStream: Segment Cache File Size=" + lFileSize );
							stats.onDecrypt();
							return lFileSize;
						}
					}
				} finally {
					cache.unlock();
				}
			}

			// Ok, the file size isn't cached.
			if (!fscFileSizeOK) {
				if( FileSizeHandler.DEBUG_OUTPUT.get() )
					System.out.println( "   < FCCRandomAccessStream: No-FSC File Size=" + lFileSize );
				stats.onDecrypt();
				return lFileSize;
			}

			// Let's try to cache the file header (first segment).  That will hopefully contain the size.
			if (!tix.getDoNotCache() ) {
				ByteBuffer tempBuffer = ByteBufferPool.getByteBuffer();
				try {
					stats.onDecrypt();
					// This header read is done only for its side effect of recording the file size
					// in ffi, so the no-op handler throws the bytes away.
					read( 0, tempBuffer, noOpBufferHandler, 16384 );
					stats.onDecryptComplete();
				} catch ( ClientRequestException cre ) {
					FCCLogger.info( "Ignoring ClientRequestException from file header read in file size request.\nThis may be in preparation for a file upload." );
				} finally {
					if ( tempBuffer != null ) tempBuffer = ByteBufferPool.recycleByteBuffer( tempBuffer );
				}

				// Check to see if caching of the header stored the file size in ffi
				lFileSize = ffi.getFileSize();
				if ( lFileSize >= 0 ) {
					if( FileSizeHandler.DEBUG_OUTPUT.get() )
						System.out.println( "   < FCCRandomAccessStream: Read Header File Size=" + lFileSize );
					stats.onDecrypt();
					return lFileSize;
				}
			}

			// If it is STILL not anywhere, then we are going to have to issue a head request to FSC.
			try {
				FileSizeTransaction fst = new FileSizeTransaction( ffi );
				TransactionRouter.routeTransaction( fcm, fst, tix, new RxNonProcessor( strGuid ) );
				lFileSize = fst.getFileSize();
			} catch ( ClientRequestException cre ) {
				FCCLogger.info( "Ignoring ClientRequestException from file header read in file size request.\nThis may be in preparation for a file upload." );
			}

			if ( lFileSize >= 0 ) {
				ffi.setFileSize( lFileSize );

				if( FileSizeHandler.DEBUG_OUTPUT.get() )
					System.out.println( "   < FCCRandomAccessStream: FSC HEAD Request File Size=" + lFileSize );
				stats.onDecrypt();
				return lFileSize;
			}
		} finally {
			// Safety net: any unwinding should leave the state in DECRYPT to ensure
			// that this step completes out as being decryption time.
			stats.forceState( RandomAccessRequestStats.state.DECRYPT, "FCCRandomAccessStream.fileSize.finally" );
		}

		// Failed to determine file size.  Return what we got (probably sizeNil = -1).
		if( FileSizeHandler.DEBUG_OUTPUT.get() )
			System.out.println( "   < FCCRandomAccessStream: Unsuccessful File Size=" + lFileSize );
		return lFileSize;
	}

	public int read( long fileOffset, ByteBuffer bb, InterfaceBufferHandler buffHandler, int len ) throws Exception {
		stats.onTransportRequest();  // Internal Request
	    if( RandomAccessHandler.DEBUG_OUTPUT.get() ) {
	        System.out.println( "    > FCCRandomAccessStream: Read data " + strGuid + "{" + fileOffset + "-" + ( fileOffset + len - 1 ) + "}=" + len );
	        System.out.println( "      + " + bb );
	    }

		int bytesRead;

		// chunkInfo holds the range still to be delivered; every reader below crops its start as
		// data is handed over, and target is its exclusive end.
		chunkInfo = new FileRange( fileOffset, len );
		target = chunkInfo.getEnd();

		// Get first file position. This changes each iteration unless
		// read request requires multiple trips to FSC.
		long start = fileOffset;
		long offset = start;
		long lastOffset = -1;

		// Iterate through the file to get all necessary segments, either
		// from disk cache or FSC.
		if ( FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT )
			FCCLogger.finest( "CACHE: " + Thread.currentThread().getName() + ": FCCRandomAccessStream processing range " + start + "-" + target );

		// Try to read segment from a cache file cached in its entirety.  If this works, then we are done.
		bytesRead = readSegmentFromWholeFileCache( bb, buffHandler );
		if ( bytesRead >= 0 ) {
			stats.onDecrypt();
			return bytesRead;
		}

		// Ok, there is no whole-file cache file that we can fetch file data from.  Look for segments in the
		// hope of getting part of the file range we were asked to do.
		while ( offset < target && ! iHand.isShutdown() ) {

			// Read remaining file chunk from cache by checking validity of each segment.
			// Successive calls to readSegmentFromSegmentCache() should return an incremented offset value with no overlap

			// Calculate block boundaries requested for read
			startBlock = (int) ( offset / 16384L );
			// Blocks are 16384 bytes. For offset 20000 and target 50000, startBlock is 1 and
			// endBlock is 4, one past the block that holds the target, so a partial last block is
			// still covered.
			endBlock = (int) ( target / 16384L ) + 1;

			// Read all segments from cache that match the requested file range
			bytesRead = readSegmentFromSegmentCache( bb, buffHandler );

			// Does the chunkInfo object's getStart() bring us to the specified target offset
			// in the file?  If so, we are done.  Otherwise, we have to download the rest
			// from FSC ourselves.
			if ( chunkInfo.getStart() == target ) {
				stats.onDecrypt();
				return bytesRead;
			}

			cm.chunkMiss();
			if( RandomAccessHandler.DEBUG_OUTPUT.get() )
				System.out.println( "    ! FCCRandomAccessStream: SEG miss " + strGuid + "{" + offset + "-" + ( chunkInfo.getEnd() - 1 ) + "}=" + ( chunkInfo.getEnd() - offset ) );

			// The segment cache was unable to get the data, so we are going to stream the remaining range from FSC.
			lFileSize = readSegmentFromFSC( new BufferInterceptor( buffHandler ) );
			ffi.setFileSize( lFileSize );

			// Deal with cases where requested read is past end of file
			if ( lFileSize >= 0 && target > lFileSize ) target = lFileSize;

			// Update the current file position
			ffi.setFileSize( lFileSize );
			if ( lFileSize >= 0 && target > lFileSize ) target = lFileSize;
			offset = chunkInfo.getStart();

			// We've read everything -- break the loop!
			if ( offset > target ) target = -1;

			// A pass that leaves the offset where the previous pass left it made no progress;
			// failing here stops the loop from spinning forever on a range that neither cache nor
			// FSC can supply.
			if ( offset == lastOffset ) {
				throw new ClientRequestException( 206, LocalizableMessage.placeMsgParams( "ERROR_STRING_FILE_HOLE", Long.toString( offset ), Long.toString( offset ), Long.toString( target ) ) );
			}
			lastOffset = offset;
		}

		stats.onDecrypt();
		// The count returned is measured from the caller's offset to the final target, which may
		// have been clamped to the file size.
		return ( int ) ( target - fileOffset );
	}

	/**
	 * Read a chunk from whole file cache, which is an entire file, stored locally
	 * @param bb - output buffer
	 * @param buffHandler - handler receiving the data
	 * @return number of bytes read, or -1 if the whole file cache could not be used
	 * @throws Exception
	 */
	int readSegmentFromWholeFileCache( ByteBuffer bb, InterfaceBufferHandler buffHandler ) throws Exception {
		int bytesRead;
		FileCacheSet fcs = null;
		long start = chunkInfo.getStart();
		long fileOffset = start;
		int len = chunkInfo.getLength();

		// Aquire the soft lock
		if( GuidLockStore.softLockGuid("random access new", strGuid, GuidLockStore.ACCESS_TYPE.SEGMENT) ) {

			try {
				// Read segments from file cache
				fcs = ffi.getFcs();

				if ( fcs != null ) {
					if ( FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT )
						FCCLogger.trace( "CACHE: " + Thread.currentThread().getName() + " File cache hit: " + strGuid + ", bytes " + start + "-" + -1 );

					cm.chunkHit();
					cm.fileToReadCache( tix );

					if( RandomAccessHandler.DEBUG_OUTPUT.get() )
						System.out.println( "    ! FCCRandomAccessStream: WFC hit " + strGuid + "{" + fileOffset + "-" + ( fileOffset + len - 1 ) + "}=" + len );
					readFileChunk( fcs.getLocalFileName(), start, len, bb, buffHandler );
					// The count is how far readFileChunk advanced chunkInfo, which can be less
					// than len at end of file or on shutdown.
					return (int) ( chunkInfo.getStart() - start );
				}

				if( RandomAccessHandler.DEBUG_OUTPUT.get() )
					System.out.println( "    ! FCCRandomAccessStream: WFC miss " + strGuid + "{" + fileOffset + "-" + ( fileOffset + len - 1 ) + "}=" + len );
			} finally {
				GuidLockStore.unlockGuid( "random access", strGuid );
			}
			bytesRead = -1;
		} else {
			bytesRead = -1;
		}

		return bytesRead;
	}

	/**
	 * Actual read operation from the cached chunk file
	 * @param strSource - file to read from
	 * @param offset - offset inside file to read from
	 * @param length - number of bytes to read
	 * @param bb - output buffer
	 * @param buffHandler - handler receiving the data
	 * @throws Exception
	 */
	public void readFileChunk( String strSource, long offset, int length, ByteBuffer bb, InterfaceBufferHandler buffHandler ) throws Exception {
		// read position in the file
		long fOffset = offset;

		// file offset
		long ffOffset = offset;

		// target is a field shared with read(); this call overwrites it with the exclusive end of
		// this chunk.
		target = offset + length;
		int bOffset = 0;
		int nBytesRead = 0;
		int bufSize = length;

		FileCacheSet fcs = ffi.getFcs();

		// for suppling caller with file size
		if ( fcs != null ) lFileSize = fcs.getFileSize();

		try {
			// Open the cache chunk file
			RandomAccessFile fSource = ffi.getRaf();
			if ( fSource == null ) {
				if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
					FCCLogger.trace( "CACHE: " + Thread.currentThread().getName() + ">>> Random RAF Miss" );

				fSource = new RandomAccessFile( strSource, "r" );
				ffi.setRaf( fSource );
				lFileSize = fSource.length();
				// An offset exactly at end of file is a zero-size read and returns with nothing
				// delivered; an offset beyond it is an error.
				if ( offset == lFileSize ) {
					// Do nothing, just exit.  This gets triggered by a read request with a
					// zero-size request at the end of the file.
					return;
				} else if ( offset > lFileSize ) {
					throw new ClientRequestException( 403, LocalizableMessage.placeMsgParams( "ERROR_STRING_END_OF_FILE", strSource ) );
				} else {
					if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
						FCCLogger.trace( "CACHE: " + Thread.currentThread().getName() + ">>> Random RAF Open" );
				}
			} else {
				if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
					FCCLogger.trace( "CACHE: " + Thread.currentThread().getName() + ">>> Random RAF Hit" );
			}

			// Create the file channel
			FileChannel fc = fSource.getChannel();
			if ( fc == null ) {
				// This is a serious, unexpected error condition.
				throw new ClientRequestException( 304, "ERROR_STRING_BAD_CHANNEL" );
			}

			// Handle file read requests that are past the end of file
			if ( target > lFileSize ) target = lFileSize;

			// The limit the caller set on the buffer bounds every pass below.
			int callerLimit = bb.limit();

			// Read until target byte has been read
			while ( fOffset < target && ! iHand.isShutdown() ) {

				// Determine the chunk size to load from file
				bufSize = ( int )( target - fOffset );

				// Limit the read to the space left in the buffer.
				int maxData = bb.remaining();
				// The usable space is counted from the buffer's current position to the limit
				// the caller set, not to its capacity.
				maxData = callerLimit - bb.position();
				if ( bufSize > maxData ) bufSize = maxData;

				// Set buffer limit
				bb.limit( bufSize );
				bb.rewind();

				// Read blocks until the end of file is reached or buffer is full.
				bOffset = 0;
				while ( bOffset < bufSize && ! iHand.isShutdown() ) {
					// FileChannel.read with an explicit position does not move the channel's own
					// position, so fOffset has to be advanced here by hand.
					nBytesRead = fc.read( bb, fOffset );

					bOffset += nBytesRead;
					fOffset += nBytesRead;
				}

				if ( iHand.isShutdown() ) break;

				// Prepare the buffer for the handler
				bb.flip();

				// print what has been written so far
				if( RandomAccessHandler.DEBUG_OUTPUT.get() ) {
					System.out.println( "      < FCCRandomAccessStream: WFC buffer " + strGuid + "{" + chunkInfo.getStart() + "-" + ( chunkInfo.getStart() + bOffset - 1 ) + "}=" + bOffset );
					System.out.println( "      + " + bb + " offset=" + bb.position() );
				}

				// hand the data to the buffer handler
				stats.onDecrypt();
				buffHandler.onBuffer( bb, bb.position(), bOffset );
				stats.onDecryptComplete();

				bb.clear();
				// Moving chunkInfo's start after each handler call is what lets the caller compute
				// bytes read from chunkInfo.
				chunkInfo.cropStart( chunkInfo.getStart() + bOffset );

				// increment read location
				ffOffset += bufSize;
			}
		} catch ( FileNotFoundException fnfe ) {
			if ( FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT ) {
				FCCLogger.warning( "Error reading cache file chunk '" + strSource + "'." );
			}
			throw new ClientRequestException( 404, LocalizableMessage.placeMsgParams( "ERROR_STRING_FILE_NOT_FOUND", ExceptionCauseFinder.describeCause( fnfe ) ) );
		} catch ( Exception e ) {
			if ( FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_SEVERE_INT ) {
				FCCLogger.log( Level.SEVERE, "Error reading cache file.", e );
			}
			throw new ClientRequestException( 302, LocalizableMessage.placeMsgParams( "ERROR_STRING_READING_FILE", ExceptionCauseFinder.describeCause( e ) ) );
		}
	}

	/**
	 * Hand the range of segments stored in segment cache to the buffer handler
	 * @param bb - output buffer
	 * @param buffHandler - handler receiving the data
	 * @return number of bytes read
	 * @throws Exception
	 */
	private int readSegmentFromSegmentCache( ByteBuffer bb, InterfaceBufferHandler buffHandler ) throws Exception {
		long[] lFileSizes = new long[1];
		long start = chunkInfo.getStart();
		long offset = start;
		long target = chunkInfo.getEnd();

		// Get file start postion after successful read
		long newOffset = 0;

		// new block boundary
		int localEndBlock = -1;

		if ( cache != null )
			synchronized (cache)
			{
				cache.lock();
				try
				{
					// look up the file in the segment cache
					long fileCacheTag = cache.getFile( strGuid, lFileSizes );
					if ( fileCacheTag != 0 )
					{
						lFileSize = lFileSizes[0];

						ffi.setFileSize( lFileSize );
						// The end is clamped to the known file size, so a segment walk never asks
						// for bytes past end of file.
						if ( lFileSize >= 0 && target > lFileSize ) target = lFileSize;

						// Read until end block is reached
						newOffset = getDataFromSegmentCache( bb, fileCacheTag, offset, target, buffHandler );
						if ( newOffset != offset )
						{
							cm.chunkHit();
							offset = newOffset;
							// The code uses -1 to mean the read is finished once the offset has
							// moved past the target.
							if ( offset > target ) target = -1;

							// advance file cache start
							chunkInfo.cropStart( offset );
						}

						// If all the data has not been read, then try for another level...
						if ( offset != target )
						{
							// get new block boundary
							startBlock = (int) ( offset / 16384L );

							// find potentially corresponding segment from segment cache
							localEndBlock = cache.findNextSegment( fileCacheTag, startBlock );
							// findNextSegment returning -1 or a block beyond the target falls back
							// to the target's block. Returning the same block as startBlock means
							// that segment cannot be read.
							if ( localEndBlock == -1 || localEndBlock * 16384L > target )
							{
								localEndBlock = (int) ( target / 16384L );
							}
							else if ( localEndBlock == startBlock )
							{
								if ( FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT )
									FCCLogger.warning( "GUID " + strGuid + ", segment " + startBlock + " is inaccessible from the segment cache." );
								localEndBlock = (int) ( target / 16384L );
							}
							else
							{
								localEndBlock--;
							}
						}
					}
				}
				finally
				{
					cache.unlock();
				}
			}
		return (int) ( offset - start );
	}

	/**
	 * reads a file chunk from server
	 */
	private long readSegmentFromFSC( InterfaceBufferHandler buffHandler ) throws Exception {
		long offset = chunkInfo.getStart();
		String strGuid = tix.getFileGUID();

		if ( FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT ) {
			FCCLogger.trace( "CACHE: " + Thread.currentThread().getName() + " Cache miss: " + strGuid + ", bytes " + offset + "-" + ( target - 1 ) );
		}

		if( RandomAccessHandler.DEBUG_OUTPUT.get() )
			System.out.println( "      > FCCRandomAccessStream: FSC Download " + strGuid + "{" + offset + "-" + ( chunkInfo.getEnd() - 1 ) + "}=" + chunkInfo.getLength() );

		target = chunkInfo.getEnd();

		// Make the FSC request
		if ( RandomAccessHandler.DEBUG_OUTPUT.get() )
			System.out.println( "      + target=" + target + ", chunkInfo=" + chunkInfo );
		RandomAccessTransaction rat = new RandomAccessTransaction( this, buffHandler );
		TransactionRouter.routeTransaction( fcm, rat, tix, iHand );
		if( RandomAccessHandler.DEBUG_OUTPUT.get() )
			System.out.println( "      < FCCRandomAccessStream: FSC Download complete " + strGuid + "{" + offset + "-" + ( chunkInfo.getStart() - 1 ) + "}" );

		// Cache file size provided by the transaction (hopefully).
		lFileSize = rat.getFileSize();

		if ( FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT ) {
			FCCLogger.trace( "CACHE: " + Thread.currentThread().getName() + " Cache miss: " + strGuid + ", bytes " + offset + "-" + ( target - 1 ) + " (size " + ( target - offset ) + ") completed." );
		}

		return lFileSize;
	}

	/**
	 * Hand the range of segments stored in segment cache to the buffer handler
	 * @param bb - output buffer
	 * @param fileCacheTag - file whose segments make up the requested data range
	 * @param lOffset - offset inside file to read from
	 * @param target - end offset, basically offset + number of bytes to read
	 * @param buffHandler - handler receiving the data
	 * @return offset where reading has ended
	 * @throws Exception
	 */
	private long getDataFromSegmentCache( ByteBuffer bb, long fileCacheTag, long lOffset, long target, InterfaceBufferHandler buffHandler ) throws Exception {

		String strGuid = ffi.getGuid();
		long offset = lOffset;
		int iBytesRead;
		int iBufSize = 0;
		long iBufLimit = 0;

		// buffer to read into; replaced by a temporary one if bb is too small
		ByteBuffer bbData = bb;
		ByteBuffer tempBuffer = null;
		try {
			// Is the provided ByteBuffer big enough to hold a full segment?
			if ( bb.capacity() < 16384 ) {
				FCCLogger.warning( "FCCRandomAccessStream.getDataFromCache(): Caller ByteBuffer " + bb + " is too small to hold a full segment of cache data (" + 16384 + " bytes).  Please contact your decryption provider to have this fixed.  FMSClientCache is substituting a different ByteBuffer, but this will slow down the decryption process, and may cause memory issues in the TCCS process." );
				tempBuffer = ByteBufferPool.getByteBuffer();
				bbData = tempBuffer;
			}

			// cycle through until end block is reached
			for ( int thisBlock = startBlock; thisBlock <= endBlock; thisBlock++ ) {
				// operate on a set limit starting at offset
				iBufLimit = ( thisBlock + 1 ) * 16384L;
				if ( iBufLimit > target ) iBufLimit = target;
				iBufSize = (int) ( iBufLimit - offset );

				// get iBufSize worth of data from block
				bbData.clear();

				iBytesRead = cache.readBlock( fileCacheTag, offset, iBufSize, bbData );

				// A miss or an impossible over-long read stops the walk at the current offset, and
				// the caller fetches the remainder from FSC.
				if ( iBytesRead <= 0 ) {
					if( RandomAccessHandler.DEBUG_OUTPUT.get() )
						System.out.println( "      ! FCCRandomAccessStream: SEG miss " + strGuid + "{" + offset + "-" + ( offset + iBufSize - 1 ) + "}=" + 16384 );
					return offset;
				} else if ( iBytesRead > iBufSize ) {
					// More data than requested was reported; treat the segment as unusable.
					FCCLogger.severe( "Data overrun reading segment cache.  " + iBufSize + " bytes were requested, but " + iBytesRead + " bytes of data were presumably read." );
					iBytesRead = -1;
					return offset;
				} else {
					if( RandomAccessHandler.DEBUG_OUTPUT.get() ) {
						System.out.println( "      < FCCRandomAccessStream: SEG hit " + strGuid + "{" + offset + "-" + ( offset + iBytesRead - 1 ) + "}=" + 16384 );
						System.out.println( "      + " + bbData + " offset=0" );
					}
				}

				// hand the data to the buffer handler
				bbData.flip();
				stats.onDecrypt();
				buffHandler.onBuffer( bbData, 0, iBytesRead );
				stats.onDecryptComplete();
				chunkInfo.cropStart( chunkInfo.getStart() + iBytesRead );

				// Increment offset since several buffers could be called back
				if ( FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT ) {
					iBufLimit = offset + iBytesRead;
					FCCLogger.trace( "CACHE: " + Thread.currentThread().getName() + " File cache hit: " + strGuid + ", bytes " + offset + "-" + ( iBufLimit - 1 ) + " (size " + iBytesRead + ")" );
					FCCLogger.log( Level.SEVERE, "Error reading cache." );
				}
				offset += iBytesRead;
				// A short read means the cached segment ends here, so the walk stops instead of
				// moving on to a block that would leave a gap.
				if ( iBytesRead < iBufSize ) return offset;
			}
		} catch ( Exception e ) {
			if ( FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_SEVERE_INT ) {
				FCCLogger.log( Level.SEVERE, "Error reading cache.", e );
			}
			e.printStackTrace();
			throw new ClientRequestException( 302, LocalizableMessage.placeMsgParams( "ERROR_STRING_READING_FILE", ExceptionCauseFinder.describeCause( e ) ) );
		} finally {
			if ( tempBuffer != null ) tempBuffer = ByteBufferPool.recycleByteBuffer( tempBuffer );
		}

		return offset;
	}

	public void close() throws Exception {
		// Nothing to release here.
	}

	public FileRange getChunkInfo() {
		return chunkInfo;
	}

	public ReplyHandler getReplyHandler() {
		return iHand;
	}

	public FCCTicket getTix() {
		return tix;
	}

	public FMSCache getCache() {
		return cache;
	}

	public FCCFileInfo getFileInfo() {
		return ffi;
	}

	public String getPolicy() {
		return policy;
	}

	public int getEndBlock() {
		return endBlock;
	}

	public void setTarget( long newTarget ) {
		target = newTarget;
	}

	public long getTarget() {
		return target;
	}

	/**
	 * Interceptor buffer handler.  Forwards each buffer to the delegate and
	 * advances the start of the current chunk by the bytes handed over.
	 */
	private class BufferInterceptor implements InterfaceBufferHandler {
		private InterfaceBufferHandler delegate;
		private BufferInterceptor( InterfaceBufferHandler parent ) {
			this.delegate = parent;
		}
		public void onBuffer( ByteBuffer bbData, int iBufOffset, int iBufSize ) throws Exception {
		    if( RandomAccessHandler.DEBUG_OUTPUT.get() ) {
		        System.out.println( "      < FCCRandomAccessStream(BufferInterceptor): onBuffer " + FCCRandomAccessStream.this.strGuid + "{" + chunkInfo.getStart() + "-" + ( chunkInfo.getStart() + iBufSize - 1 ) + "}=" + iBufSize );
		        System.out.println( "        + " + bbData + " offset=" + iBufOffset );
		    }

			// write to incoming buffer
		    stats.onDecrypt();
			delegate.onBuffer( bbData, iBufOffset, iBufSize );
			stats.onDecryptComplete();
			// The buffer is cleared after the delegate returns, so the delegate must not keep it
			// and read it later.
			bbData.clear();
			chunkInfo.cropStart( chunkInfo.getStart() + iBufSize );
		}
	}

	/**
	 * Used when reading the header chunk to get file size.  It does
	 * not matter what is read into the buffer since the purpose is
	 * for {@link FCCFileInfo#setFileSize(long)} to be invoked elsewhere.
	 */
	class NoOpBufferHandler implements InterfaceBufferHandler {
		private NoOpBufferHandler() {
		}

		public void onBuffer( ByteBuffer buffer, int offset, int length ) {
			// Noop
			buffer.clear();
		}
	}
}
