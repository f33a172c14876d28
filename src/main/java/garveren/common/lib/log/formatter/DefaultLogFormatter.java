/*
 * Formats a log call as one JSON object string holding time, priority name, tag, message and, when
 * a throwable is given, its message and stack frames. A single shared instance is built lazily,
 * and its constructor fills a map from Android Log priority constants to LogLevel names that
 * format reads for each call.
 */
package garveren.common.lib.log.formatter;

import android.util.Log;
import android.util.SparseArray;

import garveren.common.lib.log.LogLevel;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultLogFormatter implements Formatter{

    private static DefaultLogFormatter thisInstance;

    /**
     * Priorities missing from this map produce no prio key in the output.
     */
    private SparseArray<String> prioPrefixes = new SparseArray<>();

    public static DefaultLogFormatter getInstance(){
        if (thisInstance == null){
            thisInstance = new DefaultLogFormatter();
        }
        return thisInstance;
    }

    private DefaultLogFormatter(){
        prioPrefixes.append(Log.VERBOSE, LogLevel.VERBOSE.name());
        prioPrefixes.append(Log.DEBUG, LogLevel.DEBUG.name());
        prioPrefixes.append(Log.INFO, LogLevel.INFO.name());
        prioPrefixes.append(Log.WARN, LogLevel.WARN.name());
        prioPrefixes.append(Log.ERROR, LogLevel.ERROR.name());
        prioPrefixes.append(Log.ASSERT, LogLevel.ASSERT.name());
    }

    @Override
    public String format(int priority, String tag, String message, Throwable t){

        String prefix = prioPrefixes.get(priority);

        JSONObject jsonOutput = new JSONObject();

        try {
            jsonOutput.put("time", Calendar.getInstance().getTime());

            // A null priority name, tag or message omits its key instead of writing null.
            if(prefix != null)
                jsonOutput.put("prio", prefix);

            if(tag != null)
                jsonOutput.put("tag", tag);


            if (message != null)
                jsonOutput.put("message", message);


            // For a throwable, adds its message and one object per frame holding line, method and
            // class.
            if(t != null ) {

                jsonOutput.put("Throw message", (t.getMessage()));
                JSONArray stackTraceArray = new JSONArray();
                // Frames come from t, so the array shows where the throwable was created.
                StackTraceElement[] elementsArray = t.getStackTrace();

                for (int index = 0; index < elementsArray.length; index++) {
                    JSONObject tempObject = new JSONObject();

                    tempObject.put("line", elementsArray[index].getLineNumber());
                    tempObject.put("method", elementsArray[index].getMethodName());
                    tempObject.put("class", elementsArray[index].getClassName());

                    stackTraceArray.put(tempObject);
                }
                jsonOutput.put("stack Trace", stackTraceArray);
            }

        } catch (JSONException e) {
            // On a JSON error the partly built object is still returned, since the catch only
            // prints the trace.
            e.printStackTrace();
        }

        return  jsonOutput.toString();
    }
}
