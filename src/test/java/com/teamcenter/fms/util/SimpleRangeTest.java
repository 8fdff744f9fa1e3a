/*
 * Checks that SimpleRange parses a single HTTP Range value and a single Content-Range value,
 * returns null for forms it does not take, and formats ranges back into both header forms.
 */
package com.teamcenter.fms.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Parsing of HTTP Range and Content-Range values into byte ranges.
 */
public class SimpleRangeTest
{
    @Test
    public void closedRange()
    {
        // Spaces around the unit, the "=" and the whole value are accepted.
        final SimpleRange r = SimpleRange.parseSingleRange(" bytes = 10-109 ");
        assertEquals(10, r.getMin());
        assertEquals(109, r.getMax());
        // Both ends are inclusive: 109 - 10 + 1 = 100 bytes.
        assertEquals(100, r.size());
        assertEquals("bytes 10-109/1000", r.asContentRangeHeaderField(1000));
    }

    @Test
    public void openRangeEndsAtTheEnd()
    {
        final SimpleRange r = SimpleRange.parseSingleRange("bytes=500-");
        assertEquals(500, r.getMin());
        // An open end is stored as Long.MAX_VALUE and written back with nothing after the dash.
        assertEquals(Long.MAX_VALUE, r.getMax());
        assertEquals("bytes=500-", r.asRangeHeaderField());
    }

    @Test
    public void rangesThatAreNotTaken()
    {
        // Refused in turn: an end before the start, a suffix range with no start, a unit other
        // than bytes, a hex number, and a 20-digit end beyond the range of long.
        assertNull(SimpleRange.parseSingleRange("bytes=9-5"));
        assertNull(SimpleRange.parseSingleRange("bytes=-500"));
        assertNull(SimpleRange.parseSingleRange("lines=0-5"));
        assertNull(SimpleRange.parseSingleRange("bytes=0x10-20"));
        assertNull(SimpleRange.parseSingleRange("bytes=0-99999999999999999999"));
    }

    @Test
    public void contentRange()
    {
        // A total of "*" is accepted, while a value with no "/total", or one using "=" in place of
        // the space, is refused.
        final SimpleRange r = SimpleRange.parseSingleContentRange("bytes 0-99/*");
        assertEquals(0, r.getMin());
        assertEquals(99, r.getMax());
        assertNull(SimpleRange.parseSingleContentRange("bytes 0-99"));
        assertNull(SimpleRange.parseSingleContentRange("bytes=0-99/100"));
    }
}
