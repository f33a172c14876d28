package garveren.common.lib.log.trees;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class Tree {
    /**
     * Static, so one threshold applies to every Tree instance at once.
     */
    private static int minLogLevel = Log.VERBOSE;

    /**
     * Per-thread one-shot tag: getTag clears it, so it applies only to the next log call on that
     * thread.
     */
    final ThreadLocal<String> explicitTag = new ThreadLocal<String>();

    String getTag() {
        String tag = this.explicitTag.get();
        if (tag != null) {
            this.explicitTag.remove();
        }
        return tag;
    }

    /**
     * Compare against android.util.Log constants; e.g. Log.WARN drops verbose, debug and info.
     */
    public static void setMinLogLevel(int logLevel){
        minLogLevel = logLevel;
    }

    /** Log a verbose message with optional format args. */
    public void v(String message, Object... args) {
        prepareLog(Log.VERBOSE, null, message, args);
    }

    public void v(Throwable t, String message, Object... args) {
        prepareLog(Log.VERBOSE, t, message, args);
    }

    /** Log a verbose exception. */
    public void v(Throwable t) {
        prepareLog(Log.VERBOSE, t, null);
    }

    /** Log a debug message with optional format args. */
    public void d(String message, Object... args) {
        prepareLog(Log.DEBUG, null, message, args);
    }

    public void d(Throwable t, String message, Object... args) {
        prepareLog(Log.DEBUG, t, message, args);
    }

    /** Log a debug exception. */
    public void d(Throwable t) {
        prepareLog(Log.DEBUG, t, null);
    }

    /** Log an info message with optional format args. */
    public void i(String message, Object... args) {
        prepareLog(Log.INFO, null, message, args);
    }

    public void i(Throwable t, String message, Object... args) {
        prepareLog(Log.INFO, t, message, args);
    }

    /** Log an info exception. */
    public void i(Throwable t) {
        prepareLog(Log.INFO, t, null);
    }

    /** Log a warning message with optional format args. */
    public void w(String message, Object... args) {
        prepareLog(Log.WARN, null, message, args);
    }

    public void w(Throwable t, String message, Object... args) {
        prepareLog(Log.WARN, t, message, args);
    }

    /** Log a warning exception. */
    public void w(Throwable t) {
        prepareLog(Log.WARN, t, null);
    }

    /** Log an error message with optional format args. */
    public void e(String message, Object... args) {
        prepareLog(Log.ERROR, null, message, args);
    }

    public void e(Throwable t, String message, Object... args) {
        prepareLog(Log.ERROR, t, message, args);
    }

    /** Log an error exception. */
    public void e(Throwable t) {
        prepareLog(Log.ERROR, t, null);
    }



    /** Log an alert message with optional format args. */
    public void alert(String message, Object... args) {
        prepareLog(Log.ASSERT, null, message, args);
    }

    /** Log an alert exception and a message with optional format args. */
    public void alert(Throwable t, String message, Object... args) {
        prepareLog(Log.ASSERT, t, message, args);
    }

    /** Log an alert exception. */
    public void alert(Throwable t) {
        prepareLog(Log.ASSERT, t, null);
    }

    /** Log at {@code priority} a message with optional format args. */
    public void log(int priority, String message, Object... args) {
        prepareLog(priority, null, message, args);
    }

    /** Log at {@code priority} an exception and a message with optional format args. */
    public void log(int priority, Throwable t, String message, Object... args) {
        prepareLog(priority, t, message, args);
    }

    /** Log at {@code priority} an exception. */
    public void log(int priority, Throwable t) {
        prepareLog(priority, t, null);
    }


    private boolean isLoggable(int priority){
        // Works because the Log constants rise from VERBOSE to ASSERT.
        return (priority >= minLogLevel);
    }


    private void prepareLog(int priority, Throwable t,String message, Object... args ) {
        // Consume tag even when message is not loggable so that next message is correctly tagged.
        String tag = getTag();

        if (!isLoggable(priority)) {
            return;
        }
        // An empty message is treated like null, so it is replaced by the stack trace or dropped.
        if (message != null && message.length() == 0) {
            message = null;
        }
        if (message == null) {
            if (t == null) {
                return; // Swallow message if it's null and there's no throwable.
            }
            message = getStackTraceString(t);
        } else if(args != null && args.length > 0) {
            message = formatMessage(message, args);
        }

        // When both a message and t are given, the stack trace is not added to the message; t is
        // passed on separately.
        log(priority, tag, message, t);
    }

    /**
     * Write a log message to its destination. Called for all level-specific methods by default.
     * @param priority Log level. See {@link Log} for constants.
     * @param tag Explicit or inferred tag. May be {@code null}.
     * @param message Formatted log message. May be {@code null}.
     * @param t Accompanying exceptions. May be {@code null}.
     */
    protected abstract void log(int priority, String tag, String message, Throwable t);


    /**
     * Throws IllegalFormatException when the message and args don't match; subclasses may override
     * it.
     */
    protected String formatMessage(String message, Object[] args) {
        return String.format(message, args);
    }

    private String getStackTraceString(Throwable t) {
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        // printStackTrace also writes causes and suppressed exceptions, so the string holds the
        // full chain.
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
