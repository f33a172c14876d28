/*
 * Serves as the static entry point for logging. Each call is forwarded to one shared instance,
 * which formats the entry, queues it for writing to the log file and prints it to the Android log.
 * File writes run on a single background thread, so they happen one at a time in logging order and
 * do not block the caller. The directory and temp-file methods pass straight through to
 * LogFileOperations, and setLogDirectory must succeed before entries can land in a folder.
 */
package garveren.common.lib.log;

import android.util.Log;

import garveren.common.lib.log.formatter.DefaultLogFormatter;
import garveren.common.lib.log.trees.Tree;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogH extends Tree {

    /**
     * Android's log cuts text beyond a fixed size, so longer messages are printed in pieces of at
     * most this many characters.
     */
    private static final int MAX_LOG_LENGTH  = 4000;

    private static LogH thisInstance = new LogH();

    /**
     * A single thread keeps the read-modify-write cycles of LogFileOperations.write from
     * overlapping with each other when they come from this class.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    public static boolean setLogDirectory(String path){
        return LogFileOperations.getInstance().setLogDirectory(path);
    }

    public static boolean setLogDirectory(File file){
        return setLogDirectory(file.getPath());
    }

    public static void setTempFileName(String fileName){
        LogFileOperations.getInstance().setTempFileName(fileName);
    }

    public static void resetFileName(){
        LogFileOperations.getInstance().resetTempLogFile();
    }

    public static void debug( String message) {
        thisInstance.d(message);
    }

    public static void error(String message) {
        thisInstance.e(message);
    }

    public static void info(String message) {
        thisInstance.i(message);
    }

    public static void warn(String message) {
        thisInstance.w(message);
    }

    public static void verbose(String message) {
        thisInstance.v(message);
    }

    /**
     * wtf maps to the inherited alert level; in log, ASSERT priority goes through Log.wtf instead
     * of Log.println.
     */
    public static void wtf(String message) {
        thisInstance.alert(message);
    }


    public static void debug(Throwable t, String message) {
        thisInstance.d( t, message);
    }

    public static void error(Throwable t, String message) {
        thisInstance.e(t, message);
    }

    public static void info(Throwable t, String message) {
        thisInstance.i(t, message);
    }

    public static void warn(Throwable t, String message) {
        thisInstance.w(t, message);
    }

    public static void verbose(Throwable t, String message) {
        thisInstance.v( t, message);
    }

    public static void wtf(Throwable t, String message) {
        thisInstance.alert(t, message);
    }


    public static void debug(Throwable t) {
        thisInstance.d( t);
    }

    public static void error(Throwable t) {
        thisInstance.e(t);
    }

    public static void info(Throwable t) {
        thisInstance.i( t);
    }

    public static void warn(Throwable t) {
        thisInstance.w(t);
    }

    public static void verbose(Throwable t) {
        thisInstance.v(t);
    }

    public static void wtf(Throwable t) {
        thisInstance.alert(t);
    }

    private String format(int priority, String tag, String msg, Throwable throwable) {
        return DefaultLogFormatter.getInstance().format( priority, tag, msg, throwable);
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {

        String formattedMessage = format(priority, tag, message, t);

        executorService.submit(()-> {
            // The formatted string is what gets stored, so the file and the console show the same
            // text.
            LogFileOperations.getInstance().write(formattedMessage);
        });

        if (formattedMessage.length() < MAX_LOG_LENGTH) {
            if (priority == Log.ASSERT)
                Log.wtf(tag, formattedMessage);
            else
                Log.println(priority, tag, formattedMessage);
            return;
        }

        // Split by line, then ensure each line can fit into Log's maximum length.
        for (int i = 0, length = formattedMessage.length(); i < length; i++) {
            int newline = formattedMessage.indexOf('\n', i);
            newline = newline != -1 ? newline : length;
            do {
                // Each piece ends at the next line break or after MAX_LOG_LENGTH characters,
                // whichever comes first.
                int end = Math.min(newline, i + MAX_LOG_LENGTH);
                String part = formattedMessage.substring(i, end);
                if (priority == Log.ASSERT)
                    Log.wtf(tag, part);
                else
                    Log.println(priority, tag, part);
                i = end;
            } while (i < newline);
        }
    }

}
