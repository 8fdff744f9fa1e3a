/*
 * Needs no server, so it has no class setup. The TemporaryFolder rule gives each test a new folder
 * that is removed afterwards, so the file and log tests leave nothing behind.
 */
package com.jalrero.tcsoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The local helpers of the utilities: dates, files and the log file. */
public class STLocalTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void formatsAndParsesDates()
    {
        // 31 March at 09:05; the next zero point is midnight at the start of 1 April, so the day
        // rolls over the month end.
        Calendar c = new GregorianCalendar(2024, Calendar.MARCH, 31, 9, 5, 0);
        assertEquals("31-Mar-2024 09:05:00", STDate.date_get_query_formateDate(c.getTime()));
        assertEquals("2024-04-01 00:00:00", STDate.date_get_time(STDate.date_get_nextZero(c), STDate.nomorlFormate));
        assertEquals("20240307", STDate.date_get_time(STDate.date_get_date("2024-03-07", STDate.stampFormatYMD),
                STDate.eightFormat));
        // A text that does not match the pattern returns null instead of throwing.
        assertNull(STDate.date_get_date("7.3.2024", STDate.stampFormatYMD));
    }

    @Test
    public void writesReadsAndCopiesFiles() throws Exception
    {
        String dir = new File(tmp.getRoot(), "a/b").getPath();
        assertTrue(STFile.createDir(dir));
        String file = dir + "/note.txt";
        assertTrue(STFile.createFile(file));
        // A second createFile on a file that exists returns false.
        assertFalse(STFile.createFile(file));
        STFile.writeFile(file, "UTF-8", "first");
        STFile.writeAppend(file, "UTF-8", " second", true);
        // The expected text has no separator between "first" and " second" and one NEW_LINE at the
        // end.
        assertEquals("first second" + STFile.NEW_LINE, STFile.readFile(file, "UTF-8"));
        String copy = dir + "/copy.txt";
        STFile.copyFile(file, copy);
        assertEquals(STFile.readFile(file, "UTF-8"), STFile.readFile(copy, "UTF-8"));
    }

    @Test
    public void cutKeepsTheSourceWhenTheCopyFails() throws Exception
    {
        File source = tmp.newFile("keep.txt");
        Files.write(source.toPath(), "data".getBytes("UTF-8"));
        // The target's parent folder "missing" does not exist, so the copy fails; the test
        // requires the source to stay where it was.
        new STFile().cutFile(source, new File(tmp.getRoot(), "missing/keep.txt"));
        assertTrue(source.exists());
    }

    @Test
    public void logsAtAndAboveTheLevel() throws Exception
    {
        // With syslog off and time stamps off, each message goes only to st.log in the temporary
        // folder, in a form the assertions can match.
        STLog.setSyslogIsOpen(false);
        STLog.setDirectory(tmp.getRoot().getPath());
        STLog.setTimeStamp(false);
        STLog.setLog_level(STLog.LEVEL_WARN);
        try
        {
            STLog.info("not written");
            STLog.warn("a warning");
            STLog.LOG_illegal("bad input");
        }
        finally
        {
            // STLog settings are static and shared with the other tests, so the level and time
            // stamps are put back even if logging throws.
            STLog.setLog_level(STLog.LEVEL_INFO);
            STLog.setTimeStamp(true);
        }
        String log = new String(Files.readAllBytes(new File(tmp.getRoot(), "st.log").toPath()), "UTF-8");
        // info is below WARN and is dropped; LOG_illegal writes at ERROR with the "<arguments
        // illegal>" prefix.
        assertFalse(log.contains("not written"));
        assertTrue(log.contains(" WARN a warning"));
        assertTrue(log.contains(" ERROR <arguments illegal> bad input"));
    }
}
