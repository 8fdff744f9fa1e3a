/*
 * Generates and describes a fixed family of marker test files: binary files of size 0, of size 1,
 * and of 1024 times each power of two up to 2^23, where every 1024-byte block starts with a text
 * header giving its own offset. main calls createTestFiles, which writes the files to a directory.
 * The static instances pair each file name with a size from TestTicketFactory.getSizeFromName and
 * a ticket string from ticketCache. markerCheck validates bytes read back from such a file by
 * checking the header at each 1024-byte boundary. The ticket table must be filled before any
 * instance is built, since the constructor reads it.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.servercache.ticket.TestTicketFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * Instances are only created by the static initializer, so the set of files is fixed once the
 * class is loaded.
 */
public final class MarkerTestFile {

	public static final MarkerTestFile SINGLE_BYTE_TEST_FILE;
	public static final MarkerTestFile ZERO_BYTE_TEST_FILE;

	/**
	 * ALL_TEST_FILES lists all 26 names. LAN_TEST_FILES and WAN_TEST_FILES are subsets, with WAN
	 * files reaching at most 8388608 bytes and LAN files at most 2147483648 bytes.
	 */
	public static final MarkerTestFile[] ALL_TEST_FILES;
	public static final MarkerTestFile[] LAN_TEST_FILES;
	public static final MarkerTestFile[] WAN_TEST_FILES;


	/**
	 * Maps a test file name to its ticket string; it is a raw Hashtable, so the lookup in the
	 * constructor needs a cast.
	 */
	private static Hashtable ticketCache = new Hashtable();
	/**
	 * Runs before the static block below, by textual order, so every constructor call there finds
	 * its ticket; placing it after that block would leave every ticket null.
	 */
	static
	{
		ticketCache.put("TestFile1.bin","66290e9377ef867ce8fce70e2fdd4dd352c9be201385c5d18881d91fe71b24f5v1004T45fb5222f8fe2377f02fcb0d0c28c5dd2104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile1.bin");
		ticketCache.put("TestFile0.bin","f60c810c0747a9981d57627602f45f6caad8246e8ca103996aafed0463631fa4v1004T45c8aaa5f8cddbf065fbc5e24ca48f502104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile0.bin");
		ticketCache.put("TestFile8589934592.bin","a5d1315a2dc7d00fb571b764041ffdec986556b9281d1e1baf58a8afcad08dcdv1004T8f213286322443d21713910c82659a862104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile8589934592.bin");
		ticketCache.put("TestFile4294967296.bin","4d15a7ab4678c5135bbdba4426d8567bcc7960258eb50169cedad94889c1bcd2v1004Tad71840a1074f55eb7ed9f87ff54c68a2104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile4294967296.bin");
		ticketCache.put("TestFile2147483648.bin","5c9498845261cd667b5bca4b1983e4550418e37bf7eefd0618b6d3b31db27277v1004T2036ab8a9d33dadf915f48ed4f9231552104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile2147483648.bin");
		ticketCache.put("TestFile1073741824.bin","199d79ae5981a30839333d255c0849050039bf25a49b7b529810a5fc98a67e74v1004T3b62b1768667c023a02ee930130494412104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile1073741824.bin");
		ticketCache.put("TestFile536870912.bin","c2a2631a5c15ba97f18b17d9e899849ad773e3eba01f4c60d930e17cfc0f6778v1004T84eb64d539ee1587c8fcf6c50f23908d2104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile536870912.bin");
		ticketCache.put("TestFile268435456.bin","164199c30c8205b5edea9950da01f65182981a968a46d242deefa446a26c28d2v1004T631b2ae0de1e5bb51cd08c6cc64e64072104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile268435456.bin");
		ticketCache.put("TestFile134217728.bin","737247473b7bff5662827da7fb7a28d96cdb290a9a574763bc555d9b8d6ed110v1004T5c2ffbdce12a8a899c390e1b170634232104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile134217728.bin");
		ticketCache.put("TestFile67108864.bin","8324a840fa2688d09179b910d5ae575a0f5b4e1c3919ed18ac007f3835ed23a8v1004T81b806da3cbd778e2e7fcae861878a9a2104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile67108864.bin");
		ticketCache.put("TestFile33554432.bin","b69ce0eb8096d27bb4b22165ffa7a5a206b53b92c518f18ed2362358b2a5b72av1004Td63c6bdb6b391a8d799fb034d1771d4f2104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile33554432.bin");
		ticketCache.put("TestFile16777216.bin","bca61ae4c89eb28796b61a3bba4df1f3ec098dc90873b5fa5d4c23de2ad3e852v1004T63202072de2551271df3b71614e8c86d2104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile16777216.bin");
		ticketCache.put("TestFile8388608.bin","1a5042c20a459c4028394f5f644846bc30214367c77b22bf4da30ddd71df1f2ev1004T7f2ef130c22b806521aa9b61a3cfc3972104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile8388608.bin");
		ticketCache.put("TestFile4194304.bin","6eb3ee62da7ecb9ab4fde4dbb3ec06fc00f59766eef48177f05e09d833ff9219v1004T15f1f3b4a8f482e1341b4fe9d459c5eb2104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile4194304.bin");
		ticketCache.put("TestFile2097152.bin","121cb49252bdb45fcdbc54c41d78b375b8e856d8c6c4607c5de5af3d1816bb91v1004T4d01ad23f004dc76ede77403dccbca922104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile2097152.bin");
		ticketCache.put("TestFile1048576.bin","f5128132df6e8858dcd30924dcccaa47b338bf430fb56df1afd22deeb92f8233v1004T90ef62852dea13d753a2848f399971fd2104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile1048576.bin");
		ticketCache.put("TestFile524288.bin","8fac3f173a846bf375b4903c59cae8483fe6f5578b4490b6d4e9b5d57ac0747bv1004T1ff0399cb2f548c9a3cc48aeba5b70e32104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile524288.bin");
		ticketCache.put("TestFile262144.bin","f9b0b2ab5ed2c1d0003e5a886adfab683a3f763160609f77c9d6fe9f40e15f02v1004Tf77126b74a7457e1314f42716c132ceb2104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile262144.bin");
		ticketCache.put("TestFile131072.bin","9f5c0196ef7a101e8c62a4a454cf66e6487b6b87dd2d42efe8c5f661a9466e9cv1004T2f9df15d92988008a6e4fc4ace46f2582104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile131072.bin");
		ticketCache.put("TestFile65536.bin","620b613c5d560c3bdbea5e2554ce5ccd70b2f81b0336436718d4d6958fb7f92cv1004T90dbc55d2ddeb40f289288d4bb3672652104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile65536.bin");
		ticketCache.put("TestFile32768.bin","f58378e4a355aef2991fdaf6793fe4e13939a446a66a9a22d47dfe35fedb824dv1004T1e75a91bb370d84e16ffd0e971b762da2104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile32768.bin");
		ticketCache.put("TestFile16384.bin","df4d44ceaa2860ed03eea6bed4df3716ef4dd72e85578c69fda5412fed065e4ev1004Tb7ee6eaa0aeb1ffebe778a4cd57c036a2104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile16384.bin");
		ticketCache.put("TestFile8192.bin","6808df85be8a946514e7f48cc374102603651341b49ce9457b44b9ade0ddb1e7v1004Tbaaef32607ab82724bb23bca1425b3662104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile8192.bin");
		ticketCache.put("TestFile4096.bin","61e683054a46907d5059ba3c4f87fa47472660035a6a2d00ee471d81620c828cv1004T6690449edb9535cbbe136ad671f23c792104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile4096.bin");
		ticketCache.put("TestFile2048.bin","7741fb640a511e916c23f61edb6ba7cab399a7bda0acff9749d6ad4182e5eae4v1004T1f41eab7b2449be2312758654ce247362104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile2048.bin");
		ticketCache.put("TestFile1024.bin","d1bb2cee4059af8aa1ea018052ad79dd9547531e28ab3cc5e103adbe14611956v1004Ta2c226991fc757c3d17580f70024c0212104%2f05%2f29+12%3a40%3a35filehost.example++++++++++++++++fmsuser+++++++++++++++++++++++++myvol+++++++++++++++++++++++++++TestFile1024.bin");
	}

	static
	{
		SINGLE_BYTE_TEST_FILE = new MarkerTestFile("TestFile1.bin");
		ZERO_BYTE_TEST_FILE = new MarkerTestFile("TestFile0.bin");

		// Only SINGLE_BYTE_TEST_FILE and ZERO_BYTE_TEST_FILE are shared by the three arrays; every
		// other entry is a separate instance even when the name repeats, so identity comparison
		// across arrays only matches for those two.
		ALL_TEST_FILES = new MarkerTestFile[] {
				SINGLE_BYTE_TEST_FILE,
				ZERO_BYTE_TEST_FILE,
				new MarkerTestFile("TestFile8589934592.bin"),
				new MarkerTestFile("TestFile4294967296.bin"),
				new MarkerTestFile("TestFile2147483648.bin"),
				new MarkerTestFile("TestFile1073741824.bin"),
				new MarkerTestFile("TestFile536870912.bin"),
				new MarkerTestFile("TestFile268435456.bin"),
				new MarkerTestFile("TestFile134217728.bin"),
				new MarkerTestFile("TestFile67108864.bin"),
				new MarkerTestFile("TestFile33554432.bin"),
				new MarkerTestFile("TestFile16777216.bin"),
				new MarkerTestFile("TestFile8388608.bin"),
				new MarkerTestFile("TestFile4194304.bin"),
				new MarkerTestFile("TestFile2097152.bin"),
				new MarkerTestFile("TestFile1048576.bin"),
				new MarkerTestFile("TestFile524288.bin"),
				new MarkerTestFile("TestFile262144.bin"),
				new MarkerTestFile("TestFile131072.bin"),
				new MarkerTestFile("TestFile65536.bin"),
				new MarkerTestFile("TestFile32768.bin"),
				new MarkerTestFile("TestFile16384.bin"),
				new MarkerTestFile("TestFile8192.bin"),
				new MarkerTestFile("TestFile4096.bin"),
				new MarkerTestFile("TestFile2048.bin"),
				new MarkerTestFile("TestFile1024.bin"),
		};
		LAN_TEST_FILES = new MarkerTestFile[] {
				SINGLE_BYTE_TEST_FILE,
				ZERO_BYTE_TEST_FILE,
				new MarkerTestFile("TestFile2147483648.bin"),
				new MarkerTestFile("TestFile1073741824.bin"),
				new MarkerTestFile("TestFile8388608.bin"),
				new MarkerTestFile("TestFile4194304.bin"),
				new MarkerTestFile("TestFile2097152.bin"),
				new MarkerTestFile("TestFile1048576.bin"),
				new MarkerTestFile("TestFile65536.bin"),
				new MarkerTestFile("TestFile8192.bin"),
				new MarkerTestFile("TestFile4096.bin"),
				new MarkerTestFile("TestFile2048.bin"),
				new MarkerTestFile("TestFile1024.bin"),
		};
		WAN_TEST_FILES = new MarkerTestFile[] {
				SINGLE_BYTE_TEST_FILE,
				ZERO_BYTE_TEST_FILE,
				new MarkerTestFile("TestFile8388608.bin"),
				new MarkerTestFile("TestFile4194304.bin"),
				new MarkerTestFile("TestFile2097152.bin"),
				new MarkerTestFile("TestFile1048576.bin"),
				new MarkerTestFile("TestFile65536.bin"),
				new MarkerTestFile("TestFile8192.bin"),
				new MarkerTestFile("TestFile4096.bin"),
				new MarkerTestFile("TestFile2048.bin"),
				new MarkerTestFile("TestFile1024.bin"),
		};
	}


	private String filename;
	private String ticket;
	/**
	 * Size in bytes as given by TestTicketFactory.getSizeFromName for the file name; it is not
	 * measured from disk.
	 */
	private long fileSize;


	private MarkerTestFile(String fname)
	{
		filename = fname;
		fileSize = TestTicketFactory.getSizeFromName(fname);
		// A name missing from ticketCache would give null, but each name passed to this
		// constructor is a key there.
		ticket = (String)ticketCache.get(fname);
	}


	public String getFilename()
	{
		return filename;
	}


	public long getSize()
	{
		return fileSize;
	}


	public String getTicket()
	{
		return ticket;
	}


	/**
	 * Checks markers in a buffer at the specified byte position within the file
	 * and for a certain amount of bytes.  This is used to validate files against
	 * the "marker" files used to generate test files.
	 * @return number of markers verified, or -1 if a failure occurs
	 */
	public static long markerCheck(byte[] buff, long buffPos, long bytesRead, int maxmarkersize)
	{
		// buffPos is the file offset of buff[0], bytesRead is the count of valid bytes in buff,
		// and maxmarkersize is the most digits a decimal offset may have. Only markers whose
		// offset text lies fully within the read range are counted, so the result can be lower
		// than the number of boundaries crossed.
		long markerschecked = 0;

		// Rounds up to the first multiple of 1024 strictly after buffPos. For example, buffPos 0
		// gives 1024, 1000 gives 1024, and 1024 gives 2048, so a boundary equal to buffPos itself
		// is not checked.
		long buffCheck = (buffPos + 1024L) & ~(1024L - 1);
		while (buffCheck < buffPos + bytesRead)
		{
			// verify the marker exists
			char marker = (char)buff[(int)(buffCheck - buffPos)];
			// Every boundary inside the read range must hold '#', even when the rest of its header
			// lies past the end of the read.
			if (marker != '#')
			{
				System.out.println("TestFile - missing marker failure.");
				return -1;
			}

			// check the marker byte position
			if (buffCheck + maxmarkersize + 3 < buffPos + bytesRead)
			{
				// Takes maxmarkersize+1 bytes so that an offset of up to maxmarkersize digits is
				// followed by its space; at offset 2048 with maxmarkersize 4 this reads "2048 ".
				String markerStr = new String(buff, (int)(buffCheck - buffPos + 2), maxmarkersize + 1);
				int spaceIndex = markerStr.indexOf(' ');
				if (spaceIndex == -1)
				{
					// missing
					System.out.println("TestFile - error parsing marker offset.");
					return -1;
				}
				else {
					markerStr = markerStr.substring(0, spaceIndex);
					// Long.parseLong throws NumberFormatException, which is not caught here, if
					// the text before the space is not a decimal number.
					long markerInt = Long.parseLong(markerStr);
					if (markerInt == buffCheck)
					{
						markerschecked++;
					}
					else {
						System.out.println("TestFile - invalid marker offset.");
						return -1;
					}
				}
			}
			// Steps to the next block header; the loop stops at the first boundary at or past
			// buffPos + bytesRead.
			buffCheck += 1024L;
		}
		return markerschecked;
	}


	public static void main(String[] args) {
		// Needs exactly one argument, the target directory, which is joined with "/TestFile" so
		// that the files are created inside it.
		if (args.length == 1)
		{
			MarkerTestFile.createTestFiles(args[0]);
		}
		else {
			System.out.println("You must specify the target directory to " +
					"generate test files in.");
		}
	}


	private static void createTestFiles(String path)
	{
		String TestFilePrefix = path + "/TestFile";

		System.out.println("Creating test files...");
		try {
			String fname = TestFilePrefix + "0" + ".bin";
			System.out.println("Creating test file " + fname + " ...");
			File f = new File(fname);
			// Opening and closing the stream with no write leaves TestFile0.bin empty, and
			// truncates it if it already exists.
			FileOutputStream fos = new FileOutputStream(f);
			fos.close();

			fname = TestFilePrefix + "1" + ".bin";
			System.out.println("Creating test file " + fname + " ...");
			f = new File(fname);
			fos = new FileOutputStream(f);
			// TestFile1.bin holds only the single byte '#'.
			fos.write('#');
			fos.close();

			// i runs from 0 to 23, and each pass writes 2^i blocks of 1024 bytes, so sizes go from
			// 1024 to 8589934592 bytes, matching the names in ticketCache.
			int maxpower = 23;
			long i = 0;

			int blocksize = 1024;
			byte[] buffer = new byte[blocksize];

			while (i <= maxpower)
			{
				// An int shift is enough because i never exceeds 23; the result is widened to
				// long.
				long lBlocks = 1 << (int)i;
				long pos = 0; // starting position is zero
				// Each file restarts at offset 0 and fill letter 'a'.
				byte fillbyte = 'a';

				fname = TestFilePrefix + Long.toString(lBlocks * (long)blocksize) +
						".bin";
				System.out.println("Creating test file " + fname + " ...");
				f = new File(fname);
				fos = new FileOutputStream(f);

				while (lBlocks-- > 0)
				{
					// Each block gets the next letter, cycling from 'a' to 'z' and back, so
					// neighbouring blocks differ in content.
					Arrays.fill(buffer, fillbyte);
					++fillbyte;
					if (fillbyte > 'z')
					{
						fillbyte = 'a';
					}
					// The header is "# ", the offset in decimal, " 0x", the offset in hex, and a
					// space; at pos 1024 it is "# 1024 0x400 ", which is 13 bytes.
					byte[] hex = ("# " + Long.toString(pos) + " 0x" +
							Long.toHexString(pos) + " ").getBytes();
					fos.write(hex);
					// Writes only the part of the buffer after the header length, so every block
					// is exactly 1024 bytes with its header at the block start, where markerCheck
					// looks; at pos 1024 that is 13 header bytes plus 1011 fill bytes.
					fos.write(buffer, hex.length, blocksize - hex.length);
					pos += blocksize;
				}

				if (fos != null)
				{
					fos.close();
				}

				i++;
			}
		} catch (Exception e) {
			// Any failure stops creation of the remaining files; the stack trace is printed and
			// "Done!" is still printed.
			e.printStackTrace();
		}

		System.out.println("Done!");
	}


}
