package cn.lansatec.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * One background thread, so SDK init and release run in the order they were submitted.
 */
public class ThreadManager {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "cwThreadManager");
            // The thread is a daemon, so queued work never keeps the JVM from exiting.
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void execute(Runnable runnable) {
        // Tasks run one at a time in submission order, so a slow task delays everything queued
        // after it.
        EXECUTOR.execute(runnable);
    }
}
