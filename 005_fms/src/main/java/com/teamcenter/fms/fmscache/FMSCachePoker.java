package com.teamcenter.fms.fmscache;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * FMSCachePoker pokes every open FMSCache at a fixed period, so the native
 * cache can keep its index current on disk. FMSCache adds itself on a
 * successful open and removes itself on close.
 */
public final class FMSCachePoker {
    /**
     * 60 * 1000 ms is one minute; the first poke also comes one period after the timer starts.
     */
    private static final long PERIOD_MS = 60 * 1000L;
    /**
     * Copy-on-write, so the timer thread can iterate while add and remove change the set; a cache
     * removed during a run may still get that one poke.
     */
    private static final Set<FMSCache> CACHES = new CopyOnWriteArraySet<FMSCache>();
    private static Timer timer;

    private FMSCachePoker() {
        throw new Error("Cannot instatiate FMSCachePoker");
    }

    public static synchronized void add(FMSCache cache) {
        CACHES.add(cache);
        if (timer == null) {
            // Daemon thread, so open caches never keep the JVM from exiting.
            timer = new Timer("FMSCachePoker", true);
            timer.schedule(new TimerTask() {
                public void run() {
                    for (FMSCache c : CACHES) {
                        c.pokeCache();
                    }
                }
            }, PERIOD_MS, PERIOD_MS);
        }
    }

    public static synchronized void remove(FMSCache cache) {
        CACHES.remove(cache);
        if (CACHES.isEmpty() && timer != null) {
            timer.cancel();
            // A cancelled Timer cannot be scheduled again, so the next add makes a new one.
            timer = null;
        }
    }
}
