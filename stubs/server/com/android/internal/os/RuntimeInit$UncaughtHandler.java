package com.android.internal.os;

/**
 * Test host only (tests and the start command): the default uncaught-exception handler that a phone's runtime sets in
 * every app process, here printing the crash as the JVM does when none is set, so the JVM goes on. It bears the name
 * Android gave that handler up to 7.x because Bugly's crash handler tells the system's handler by that name: it hands
 * every crash on to it, where with any other handler it ends the process at a second crash in a thread of the same name.
 */
public class RuntimeInit$UncaughtHandler implements Thread.UncaughtExceptionHandler {
    private Throwable last;

    @Override
    public synchronized void uncaughtException(Thread t, Throwable e) {
        // Bugly hands such a second crash to the system's handler at once and again when it has reported it
        if (e == last) return;
        last = e;
        System.err.print("Exception in thread \"" + t.getName() + "\" ");
        e.printStackTrace(System.err);
    }
}
