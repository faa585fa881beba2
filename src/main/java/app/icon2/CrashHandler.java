/*
 * Installed as the process-wide default handler, it logs an uncaught throwable, writes its stack
 * trace to a file under the app's crash directory, then passes it to the handler that was in place
 * before.
 */
package app.icon2;

import android.app.Application;

import java.io.PrintWriter;
import java.io.StringWriter;

import shared.support.util.StringUtils;

import app.util.FileUtils;

/**
 * 未捕获异常处理：记录崩溃信息后交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";
    public static final String CRASH_DIR = "crash";

    public Application application;
    public Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Application application, Thread.UncaughtExceptionHandler previous) {
        this.application = application;
        this.previous = previous;
    }

    public static void install(Application application) {
        // The current default is captured first so that it can be chained; installing twice chains
        // two CrashHandlers and records each crash twice.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(application, Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            IconLog.error(TAG, "uncaught exception in " + thread.getName(), throwable);
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            // Each crash gets its own file, named crash_ plus the current millis plus .log,
            // holding the thread name and the full stack trace.
            FileUtils.writeFile(StringUtils.getAppFile(application, CRASH_DIR, "crash_" + System.currentTimeMillis() + ".log"),
                    "thread: " + thread.getName() + "\n" + trace);
        } catch (Throwable e) {
            IconLog.error(TAG, "record crash error", e);
        } finally {
            // The previous handler always runs last, and only when one existed; with none, this
            // handler just returns after recording.
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }
}
