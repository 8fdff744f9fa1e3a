/*
 * Pins down how admin command strings are split into argument lists by
 * FSCTicketCommon.getAdminArguments, and how name=value arguments become a map through
 * AdminCommandBase.parseArgs. Each test method feeds fixed strings to the shared assertParse
 * helper, which compares the returned list with the expected one. JUnit 3 runs setUp and tearDown
 * around each test method, and they bracket its output in both standard streams with the test
 * name.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.ticket.FSCTicketCommon;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import junit.framework.TestCase;

public class AdminCommandParseTest extends TestCase
{
	/**
	 * JUnit 3 passes the test method name here, and getName later returns it for the banners.
	 */
	public AdminCommandParseTest(String name) 
	{
		super(name);
	}
	
    @Override
    protected void setUp() throws Exception
    {
    	// Banners go to both streams so each test's output can be found in either one; they print
    	// before super.setUp so the banner comes before any fixture output.
    	System.out.println("\n(stdout) Begin " + this.getName() + "...");
    	System.err.println("\n(stderr) Begin " + this.getName() + "...");
        super.setUp();
    }
    
    @Override
    protected void tearDown() throws Exception 
    {
        // super.tearDown runs first, so the completion banner follows any cleanup output.
        super.tearDown();
    	System.out.println("(stdout) " + this.getName() + " complete!");
    	System.err.println("(stderr) " + this.getName() + " complete!");
    }
     
    
    public void testAdminCmdParserSlashBased()
    {
    	// Empty segments are dropped, so '.', './' and './/' all yield the single element '.'.
    	assertParse(".", Arrays.asList(
    			".")
    	);
    	    	    	
    	assertParse("./", Arrays.asList(
    			".")
    	);
    	    	
    	assertParse(".//", Arrays.asList(
    			".")
    	);
    	    	
    	assertParse("1", Arrays.asList(
    			"1")
    	);
    	
    	assertParse("1/2", Arrays.asList(
    			"1",
    			"2")
    	);
    	
    	assertParse("1/2/3", Arrays.asList(
    			"1",
    			"2",
    			"3")
    	);
    	
    	assertParse("1/2/3/", Arrays.asList(
    			"1",
    			"2",
    			"3")
    	);
    	
    	// Runs of slashes and trailing slashes leave no empty elements, so '1/2///3////' still
    	// yields exactly three.
    	assertParse("1/2///3////", Arrays.asList(
    			"1",
    			"2",
    			"3")
    	);
    	    	
    	// Commas, even doubled ones, are not separators, so the whole comma list stays one
    	// element.
    	assertParse("./loadfsccache/populatetargets/fsc1,fsc2,,fsc3,fsc4/loadlocalfile",
    			Arrays.asList(
    					".",
    					"loadfsccache",
    					"populatetargets",
    					"fsc1,fsc2,,fsc3,fsc4",
    					"loadlocalfile")
    	);
    }
    
    /**
     * Test slash-based NVARGs parsing and the resulting
     * parameter map
     */
    public void testAdminCmdParserNVARGS()
    {
       	// Once an 'nvargs' segment is seen, the rest is not split on slashes: '1/2/3/4' comes back
       	// as one element after it.
       	assertParse("nvargs/1/2/3/4", Arrays.asList(
    			"nvargs",
    			"1/2/3/4")
    	);
       	
       	assertParse("1/nvargs/2/3/4", Arrays.asList(
    			"1",
    			"nvargs",
    			"2/3/4")
    	);
       	
       	assertParse("1/2/nvargs/3/4", Arrays.asList(
    			"1",
    			"2",
    			"nvargs",
    			"3/4")
    	);
       	
       	assertParse("1/2/3/nvargs/4", Arrays.asList(
    			"1",
    			"2",
    			"3",
    			"nvargs",
    			"4")
    	);
       	
       	assertParse("1/2/3/4/nvargs", Arrays.asList(
    			"1",
    			"2",
    			"3",
    			"4",
    			"nvargs")
    	);
    	
       	// Nothing after 'nvargs' adds no further element, not even an empty one.
       	assertParse("1/2/3/4/nvargs/", Arrays.asList(
    			"1",
    			"2",
    			"3",
    			"4",
    			"nvargs")
    	);
       	
       	// Semicolons do split the tail into separate elements, and the empty pieces left by ';;;'
       	// in the next case are dropped.
       	assertParse("nvargs/a;b;c;d", Arrays.asList(
    			"nvargs",
    			"a",
    			"b",
    			"c",
    			"d")
    	);
       	
       	assertParse("nvargs/a;b;c;d;;;", Arrays.asList(
    			"nvargs",
    			"a",
    			"b",
    			"c",
    			"d")
    	);
       	
       	assertParse("nvargs/a=1;b=2;c=3;d=4", Arrays.asList(
    			"nvargs",
    			"a=1",
    			"b=2",
    			"c=3",
    			"d=4")
    	);
       	
       	assertParse("1/nvargs/b=2;c=3;d=4", Arrays.asList(
    			"1",
    			"nvargs",
    			"b=2",
    			"c=3",
    			"d=4")
    	);
       	
       	assertParse("1/2/nvargs/c=3;d=4", Arrays.asList(
    			"1",
    			"2",
    			"nvargs",
    			"c=3",
    			"d=4")
    	);
       	
       	assertParse("1/2/3/nvargs/d=4", Arrays.asList(
    			"1",
    			"2",
    			"3",
    			"nvargs",
    			"d=4")
    	);
       	
       	assertParse("1/2/3/4/nvargs", Arrays.asList(
    			"1",
    			"2",
    			"3",
    			"4",
    			"nvargs")
    	);
    	
       	assertParse("1/2/3/4/nvargs/", Arrays.asList(
    			"1",
    			"2",
    			"3",
    			"4",
    			"nvargs")
    	);
       	
       	// parseArgs turns each 'name=value' element into a map entry; map equality compares
       	// entries, so the double-brace anonymous HashMap subclass matches by content.
       	assertEquals("NVARGS were not parsed as expected",
       			new HashMap<String,String>() {{
			   		put("a", "1");
			   		put("b", "2");
			   		put("c", "3");
			   	}},
    			AdminCommandBase.parseArgs(
    			Arrays.asList("a=1", "b=2", "c=3"))
    	);
       	
       	// Elements with no '=' or with an empty value add no entry: from 'a', 'b=' and 'c=3' only
       	// c=3 survives.
       	assertEquals("NVARGS were not parsed as expected",
       			new HashMap<String,String>() {{
			   		put("c", "3");
			   	}},
    			AdminCommandBase.parseArgs(
    			Arrays.asList("a", "b=", "c=3"))
    	);
    }
    
    public void testAdminCmdParserSpecialCases()
    {
    	assertParse("./loadfsccache/populatetargets/fsc1,fsc2,,fsc3,fsc4", Arrays.asList(
    			".",
    			"loadfsccache",
    			"populatetargets",
    			"fsc1,fsc2,,fsc3,fsc4")
    	);
    	
    	assertParse("./loadfsccache/populatetargets/fsc1,fsc2,,fsc3,fsc4/loadlocalfile", Arrays.asList(
    			".",
    			"loadfsccache",
    			"populatetargets",
    			"fsc1,fsc2,,fsc3,fsc4",
    			"loadlocalfile")
    	);
    	
    	
    	
    	// A URL keeps its own slashes, including the '//' after the scheme, so the whole address
    	// is one element rather than being split as in the slash-based test.
    	assertParse("./loadfsccache/populatetargets/http://host:port/tc/fms/123/x/y/z", Arrays.asList(
    			".",
    			"loadfsccache",
    			"populatetargets",
    			"http://host:port/tc/fms/123/x/y/z")
    	);
    	
    	// A trailing 'loadlocalfile' after a URL is still split off as its own element.
    	assertParse("./loadfsccache/populatetargets/http://host:port/tc/fms/123/x/y/z/loadlocalfile", Arrays.asList(
    			".",
    			"loadfsccache",
    			"populatetargets",
    			"http://host:port/tc/fms/123/x/y/z",
    			"loadlocalfile")
    	);
    	
    	
    	   	
    	// Several URLs joined by commas stay one element, like the plain comma list.
    	assertParse("./loadfsccache/populatetargets/http://host:port/tc/fms/123/x/y/z,https://host:port/tc/fms/123/x/y/z2,http://host:port/tc/fms/123/x/y/z3", Arrays.asList(
    			".",
    			"loadfsccache",
    			"populatetargets",
    			"http://host:port/tc/fms/123/x/y/z,https://host:port/tc/fms/123/x/y/z2,http://host:port/tc/fms/123/x/y/z3")
    	);
    	
    	assertParse("./loadfsccache/populatetargets/http://host:port/tc/fms/123/x/y/z,https://host:port/tc/fms/123/x/y/z2,http://host:port/tc/fms/123/x/y/z3/loadlocalfile", Arrays.asList(
    			".",
    			"loadfsccache",
    			"populatetargets",
    			"http://host:port/tc/fms/123/x/y/z,https://host:port/tc/fms/123/x/y/z2,http://host:port/tc/fms/123/x/y/z3",
    			"loadlocalfile")
    	);
    	
    	
    	
    	assertParse("./loadfsccache/populatetargets/http://host:port/tc/fms/123/x/y/z,fsc1,fsc2,,,fsc3,fsc4", Arrays.asList(
    			".",
    			"loadfsccache",
    			"populatetargets",
    			"http://host:port/tc/fms/123/x/y/z,fsc1,fsc2,,,fsc3,fsc4")
    	);
    	    	
    	assertParse("./loadfsccache/populatetargets/http://host:port/tc/fms/123/x/y/z,fsc1,fsc2,,,fsc3,fsc4", Arrays.asList(
    			".",
    			"loadfsccache",
    			"populatetargets",
    			"http://host:port/tc/fms/123/x/y/z,fsc1,fsc2,,,fsc3,fsc4")
    	);
    	
    	// With URLs and names mixed in one comma list, the final 'loadlocalfile' is still split
    	// off and everything before it kept whole.
    	assertParse("./loadfsccache/populatetargets/fsc1,fsc2,,,fsc3,fsc4,http://host:port/tc/fms/123/x/y/z/loadlocalfile", Arrays.asList(
    			".",
    			"loadfsccache",
    			"populatetargets",
    			"fsc1,fsc2,,,fsc3,fsc4,http://host:port/tc/fms/123/x/y/z",
    			"loadlocalfile")
    	);
    }
    
    private void assertParse(String cmd, List<String> expected)
    {
    	// List.equals compares size and each element in order, so an extra, missing or reordered
    	// argument fails the test.
    	assertEquals("arg list was not parsed as expected", 
    			expected,
    			FSCTicketCommon.getAdminArguments(cmd));
    }
}
