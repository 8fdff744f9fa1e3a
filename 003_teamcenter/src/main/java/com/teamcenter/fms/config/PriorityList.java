package com.teamcenter.fms.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;

/**
 * A list of entries ordered by priority: the lower the number, the earlier the entry. Entries of
 * the same priority keep the order they were added in (the original order); the reordered forms
 * shuffle each run of equal priority at random, which spreads the load over equal choices.
 */
public class PriorityList<T> implements Iterable<T>
{
    /**
     * One entry with its priority.
     */
    public class PriorityPair
    {
        private final int priority;
        private final T entry;

        /**
         * Only PriorityList creates pairs, and a pair never changes, so its priority always
         * matches its place in the list.
         */
        private PriorityPair(int priority, T entry)
        {
            this.priority = priority;
            this.entry = entry;
        }

        public int getPriority()
        {
            return priority;
        }

        public T getEntry()
        {
            return entry;
        }
    }

    /**
     * One generator is shared by all lists. Random is thread-safe, and each shuffle also runs
     * under its own list's lock.
     */
    private static final Random RANDOM = new Random();

    private final ArrayList<PriorityPair> pairs = new ArrayList<PriorityPair>();

    public PriorityList()
    {
    }

    /**
     * Adds an entry behind all entries of the same or a lower priority number.
     */
    public synchronized void add(int priority, T entry)
    {
        // Walks back past every higher number, so a new entry goes after all entries of its own
        // priority. Adding a second 5 to [1,5,7] gives [1,5,5,7] with the new 5 third.
        int i = pairs.size();
        while (i > 0 && pairs.get(i - 1).priority > priority)
        {
            i--;
        }
        pairs.add(i, new PriorityPair(priority, entry));
    }

    /**
     * Adds an entry with the priority given as text (a priority attribute); text that is no
     * number puts the entry behind all others.
     */
    public void add(String priority, T entry)
    {
        int prio;
        try
        {
            // Null text throws NullPointerException. Only text that does not parse as an int, such
            // as "high" or 3000000000, gets MAX_VALUE.
            prio = Integer.parseInt(priority.trim());
        }
        catch (NumberFormatException e)
        {
            // Later entries that also get MAX_VALUE still come after this one, since equal
            // priorities keep the order they were added in.
            prio = Integer.MAX_VALUE;
        }
        add(prio, entry);
    }

    /**
     * Adds all entries of the other list with their priorities.
     */
    public void addAll(PriorityList<T> other)
    {
        // Works on a copy taken under the other list's lock, then adds under this list's lock. The
        // two locks are never held together, and adding a list to itself does not loop.
        for (PriorityPair pair : other.getPairs())
        {
            add(pair.priority, pair.entry);
        }
    }

    /**
     * Removes the first entry equal to the given one.
     * @return true when one was removed
     */
    public synchronized boolean remove(T entry)
    {
        for (int i = 0; i < pairs.size(); i++)
        {
            // Two nulls count as equal, so a null entry can be found and removed.
            if (equal(pairs.get(i).entry, entry))
            {
                pairs.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * @return the priority of the first entry equal to the given one, or -1 when there is none
     */
    public synchronized int getPriority(T entry)
    {
        for (PriorityPair pair : pairs)
        {
            if (equal(pair.entry, entry))
            {
                return pair.priority;
            }
        }
        // An entry added with priority -1 gives the same answer as a missing entry.
        return -1;
    }

    /**
     * @return the first entry of the original list
     * @throws java.util.NoSuchElementException when the list is empty
     */
    public synchronized T getFirst()
    {
        if (pairs.isEmpty())
        {
            throw new java.util.NoSuchElementException();
        }
        return pairs.get(0).entry;
    }

    public synchronized int size()
    {
        return pairs.size();
    }

    public synchronized boolean isEmpty()
    {
        return pairs.isEmpty();
    }

    /**
     * @return a copy of the entries in priority order, equal priorities in the order added
     */
    public synchronized ArrayList<T> getOriginalList()
    {
        ArrayList<T> list = new ArrayList<T>(pairs.size());
        for (PriorityPair pair : pairs)
        {
            list.add(pair.entry);
        }
        return list;
    }

    /**
     * @return a copy of the entries in priority order, equal priorities in random order
     */
    public synchronized ArrayList<T> getReorderedList()
    {
        ArrayList<T> list = new ArrayList<T>(pairs.size());
        int start = 0;
        while (start < pairs.size())
        {
            int end = start + 1;
            // The pairs are sorted, so equal priorities are adjacent and each run is found in one
            // pass.
            while (end < pairs.size() && pairs.get(end).priority == pairs.get(start).priority)
            {
                end++;
            }
            ArrayList<T> run = new ArrayList<T>(end - start);
            for (int i = start; i < end; i++)
            {
                run.add(pairs.get(i).entry);
            }
            if (run.size() > 1)
            {
                Collections.shuffle(run, RANDOM);
            }
            list.addAll(run);
            start = end;
        }
        return list;
    }

    /**
     * @return an iterator over a copy of the original list
     */
    public Iterator<T> originalIterator()
    {
        // Iterates a copy, so the list can change meanwhile without a
        // ConcurrentModificationException, but the iterator does not see those changes.
        return getOriginalList().iterator();
    }

    /**
     * @return an iterator over a copy of the original list (for-each goes in priority order)
     */
    public Iterator<T> iterator()
    {
        // For-each always gives the original order, never the shuffled one.
        return originalIterator();
    }

    /**
     * @return an iterator over a reordered list
     */
    public Iterator<T> reorderedIterator()
    {
        // Each call shuffles anew, so two iterators can give equal priorities in different orders.
        return getReorderedList().iterator();
    }

    /**
     * @return an iterator over (a copy of) the entries with their priorities, in priority order
     */
    public Iterator<PriorityPair> prioritizedIterator()
    {
        return getPairs().iterator();
    }

    private synchronized ArrayList<PriorityPair> getPairs()
    {
        // The copy is taken under the lock, so callers can iterate it without holding the lock.
        return new ArrayList<PriorityPair>(pairs);
    }

    private static boolean equal(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }
}
