/*
 * JUnit 3 tests that exercise AuditHelper's parsing and printing of audit field lists. They also
 * check the regex shapes and String.split behaviour that such parsing can rely on, and int
 * wraparound when a long counter is cast down. setUp and tearDown bracket each test with begin and
 * complete markers on both stdout and stderr, so the two streams can be lined up. Most tests only
 * print results; the assertions cover empty or blank input, split on empty text, and the cast.
 */
package com.teamcenter.fms.servercache.audit;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

public class AuditConfigParseTest extends TestCase
{
	public AuditConfigParseTest(String name)
	{
		super(name);
	}

	@Override
	protected void setUp() throws Exception
	{
		System.out.println("\n(stdout) Begin " + getName() + "...");
		System.err.println("\n(stderr) Begin " + getName() + "...");
		super.setUp();		
	}

	@Override
	protected void tearDown() throws Exception
	{
		super.tearDown();
		System.out.println("(stdout) " + getName() + " complete!");
		System.err.println("(stderr) " + getName() + " complete!");
	}
	
	public void testParse() {
		List<AuditHelper.AuditFieldRenderer> result = AuditHelper.parse("Text(priopstart),,PrimaryTransactionID,Operation,RequestRemoteAddr,RequestHeader(X-Route),RequestHeader(User-Agent),RequestHeader(Range),TicketVersion,TicketAccessMethodNice,TicketIsBinaryNice,TicketSignature,TicketExpiresTime,TicketUserID,TicketSiteID,TicketGUID,TicketFilestoreIDs,TicketRelativePath");
		System.out.println(result);
		for (AuditHelper.AuditFieldRenderer afr : result) {
			System.out.println(afr.toString());
		}
		// This list misspells two field names, so its output shows how parse treats unknown
		// entries; nothing is asserted about it.
		result = AuditHelper.parse("Text(priopstart),,PrimaryxTransactionID,Operation,RequestRemoteAddr,RequestHeaxder(X-Route),RequestHeader(User-Agent),RequestHeader(Range),TicketVersion,TicketAccessMethodNice,TicketIsBinaryNice,TicketSignature,TicketExpiresTime,TicketUserID,TicketSiteID,TicketGUID,TicketFilestoreIDs,TicketRelativePath");
		System.out.println(result);
		for (AuditHelper.AuditFieldRenderer afr : result) {
			System.out.println(afr.toString());
		}
		// Empty and whitespace-only configs must yield no renderers at all.
		assertTrue("Expected empty renderer list 1", AuditHelper.parse("").isEmpty());
		assertTrue("Expected empty renderer list 2", AuditHelper.parse(" ").isEmpty());
		assertTrue("Expected empty renderer list 3", AuditHelper.parse("    ").isEmpty());
	}
	public void testRegex() {
		Pattern noargpat = Pattern.compile("\\s*(\\w+)\\s*");
		// Reuses the no-arg pattern as a prefix, then requires one parenthesised argument of
		// letters, digits, underscore, dot or hyphen. "Text(aaa bbb)" fails because of the inner
		// space, and "Text()" fails because the argument needs at least one character.
		Pattern oneargpat = Pattern.compile(noargpat.pattern() + "[(]\\s*([a-zA-Z0-9_.\\-]+)\\s*[)]\\s*");
		String[] testvals = new String[]{"asdad","a","Text","Text( 1.2.a.b)","Text()","Text ( eeee )","Text(eeee)","Text(aaa bbb)","RequestHeader(X-Route)"};
		for (String s : testvals) {
			System.out.println("testing: " + s);
			Matcher m0 = noargpat.matcher(s);
			Matcher m1 = oneargpat.matcher(s);
			// The no-arg pattern is tried first; it never matches text with parentheses, since \w
			// excludes them.
			if (m0.matches()) {
				System.out.println(" noarg: \"" + m0.group(1) + "\"");
			} else if (m1.matches()) {
				System.out.println(" onearg: \"" + m1.group(1) + "\", \"" + m1.group(2) + "\"");
			} else {
				System.out.println(" neither");
			}
            
		}
		// String.split on "" returns a one-element array holding "", not an empty array.
		assertEquals("split empty should equal 1", 1, "".split(",").length);
		assertEquals("split empty should equal empty", "", "".split(",")[0]);
		assertEquals("split single should equal 1", 1, "aaaaa".split(",").length);
		assertEquals("split single should equal single", "aaaaa", "aaaaa".split(",")[0]);
	}
	
	public void testShowAllRenderers() {
		AuditHelper.printDefaults();
		AuditHelper.printAll();
	}

	public void testRolloverLogic() {
		// Starting 5 below Integer.MAX_VALUE, ten increments cross the limit. For example, the
		// long 2147483648 casts to the int -2147483648, which equals the int counter after it
		// overflows.
		long target = 2147483642L;
		int actual  = 2147483642;
		
		
		for (int i = 0; i < 10; ++i) {
			++target;
			++actual;
			int targetint = (int)target;
			System.out.println("t:" + target + ", tf:" + targetint +", a:" + actual);
			assertEquals("a",targetint,actual);
		}
	}

}
