/*
 * Checks three things about PriorityList. Entries come out in ascending priority, with insertion
 * order kept among equal priorities. A reordered copy shuffles entries only inside each priority.
 * Removing an entry and adding it again moves it to its new priority.
 */
package com.teamcenter.fms.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class PriorityListTest
{
    @Test
    public void entriesComeInPriorityOrderAndEqualPrioritiesKeepTheirOrder()
    {
        PriorityList<String> list = new PriorityList<String>();
        list.add(2, "c");
        list.add(0, "a");
        // The priority may also be given as a string: "1" puts b1 among the priority-1 entries,
        // ahead of b2, which is added later.
        list.add("1", "b1");
        list.add(1, "b2");

        assertEquals(Arrays.asList("a", "b1", "b2", "c"), list.getOriginalList());
        assertEquals("a", list.getFirst());
        assertEquals(1, list.getPriority("b2"));
        assertEquals(-1, list.getPriority("x"));
    }

    @Test
    public void reorderingOnlyShufflesWithinOnePriority()
    {
        PriorityList<String> list = new PriorityList<String>();
        for (int i = 0; i < 5; i++)
        {
            list.add(0, "first" + i);
            list.add(1, "second" + i);
        }
        HashSet<String> firstOrders = new HashSet<String>();
        for (int n = 0; n < 50; n++)
        {
            // Each call returns a fresh reordering. If the shuffle were uniform, the chance that
            // all 50 draws of the first five match would be 120 to the power -49.
            ArrayList<String> reordered = list.getReorderedList();
            assertEquals(10, reordered.size());
            for (int i = 0; i < 5; i++)
            {
                assertTrue(reordered.get(i).startsWith("first"));
                assertTrue(reordered.get(i + 5).startsWith("second"));
            }
            firstOrders.add(reordered.subList(0, 5).toString());
        }
        // 120 orders of five entries: 50 draws all alike would mean no load balancing
        assertTrue(firstOrders.size() > 1);
    }

    @Test
    public void removeAndReAddMovesAnEntry()
    {
        PriorityList<String> list = new PriorityList<String>();
        list.add(5, "fsc1");
        list.add(3, "fsc2");
        assertTrue(list.remove("fsc1"));
        // fsc1 moves from priority 5 to 1, ahead of fsc2 at 3, and a size of 2 shows the removal
        // left no stale copy.
        list.add(1, "fsc1");
        assertEquals(Arrays.asList("fsc1", "fsc2"), list.getOriginalList());
        assertEquals(2, list.size());
    }
}
