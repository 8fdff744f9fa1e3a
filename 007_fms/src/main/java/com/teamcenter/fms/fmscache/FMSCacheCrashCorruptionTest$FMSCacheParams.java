package com.teamcenter.fms.fmscache;

import com.teamcenter.fms.util.FMSException;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed test parameters for constructing an FMSCache or its command line.
 * 
 */
class FMSCacheParams {

	private String strCacheDir;
	private static final int TEST_MAXEXTENSIONS = 4;
	private static final int TEST_EXTENSIONMB = 32;
	private static final int TEST_MAXSEGMENTS = 2048;
	private static final int TEST_MAXFILEPAGES = 7680;
	private static final int TEST_HASHPAGES = 30;
	private boolean bShared;
	private String sMapName;

	/*
	 * Constructor
	 */
	private FMSCacheParams( String cacheDir,
							boolean shared,
							String mapName ) {
		strCacheDir = cacheDir;
		bShared = shared;
		sMapName = mapName;
	}

	/*
	 * Test FMSCache constructor with fixed test parameters.
	 * 
	 * @return Reference to new FMSCache object.
	 */
	private FMSCache getCache() throws FMSException {
		// The fixed sizes here must match those in getCacheArgs so that an in-process cache and a
		// command-line cache open the same layout.
		return new FMSCache( bShared,
							 strCacheDir,
							 sMapName,
							 TEST_MAXFILEPAGES,
							 TEST_MAXSEGMENTS,
							 TEST_HASHPAGES,
							 TEST_MAXEXTENSIONS,
							 TEST_EXTENSIONMB,
							 false,
							 false );
	}

	/*
	 * Get FMSCache parameters as an array of argument names and value strings 
	 * 
	 * @return List of parameters used to construct cache.
	 */
	private List<String> getCacheArgs() {

		ArrayList<String> argList = new ArrayList<String>();

		argList.add( "-d=" + strCacheDir );
		argList.add( "-m=" + sMapName );

		// Exactly one of -shared or -noshare is always passed.
		if ( bShared )
			argList.add( "-shared" );
		else
			argList.add( "-noshare" );

		// These options mirror, in order, the file page, segment, hash page, extension count and
		// extension size arguments passed to the FMSCache constructor above.
		argList.add( "-files=" + TEST_MAXFILEPAGES );
		argList.add( "-segs=" + TEST_MAXSEGMENTS );
		argList.add( "-hash=" + TEST_HASHPAGES );
		argList.add( "-extents=" + TEST_MAXEXTENSIONS );
		argList.add( "-extMB=" + TEST_EXTENSIONMB );

		return argList;
	}

}
