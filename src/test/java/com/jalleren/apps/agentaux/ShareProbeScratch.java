package com.jalleren.apps.agentaux;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scratch probe of helper "share" (to be deleted): runs the share task inline to see its failure. */
@RunWith(RobolectricTestRunner.class)
public class ShareProbeScratch extends ShareQuoteTest {

    static void inline(Object summary) throws Exception {
        java.lang.reflect.Field f = summary.getClass().getDeclaredField("executorService");
        f.setAccessible(true);
        f.set(summary, new java.util.concurrent.AbstractExecutorService() {
            public void shutdown() {}
            public java.util.List<Runnable> shutdownNow() { return null; }
            public boolean isShutdown() { return false; }
            public boolean isTerminated() { return false; }
            public boolean awaitTermination(long t, java.util.concurrent.TimeUnit u) { return true; }
            public void execute(Runnable r) { r.run(); }
            public java.util.concurrent.Future<?> submit(Runnable r) { try { r.run(); } catch (Throwable e) { System.out.println("PROBE FAILURE"); e.printStackTrace(System.out); } return null; }
        });
    }
}
