/*
 * Reads the app's version numbers and change log from a bundled JSON resource into static fields
 * and serves them to the rest of the app. Load must run first: until then the numbers are 0 and
 * changeLog is null. The getters format the numbers, buildList flattens change-log entries into
 * maps keyed "version" and "change", and showViewer opens the change-log dialog.
 */
package com.bratemex.tcaree.utils;

import android.app.Activity;
import android.content.Context;

import com.bratemex.tcaree.R;
import com.bratemex.tcaree.dialogs.ChangeLogDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Version {
    private static int major;
    private static int minor;
    private static int patch;
    private static int build;
    private static JSONArray changeLog;


    public static void Load(Context context){

        InputStream stream = context.getResources().openRawResource(R.raw.version);
        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        try {
            // Reads the resource as UTF-8 in chunks of 1024 chars until read returns -1; a failure
            // mid-read keeps what was read so far, and the stream is closed either way.
            Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e){
                e.printStackTrace();
            }
        }

        String jsonString = writer.toString();
        try {
            // Fields are set in order, so a missing key stops the rest: with no "patch", major and
            // minor are updated while patch, build and changeLog keep their earlier values.
            JSONObject object = new JSONObject(jsonString);
            major = object.getInt("major");
            minor = object.getInt("minor");
            patch = object.getInt("patch");
            build = object.getInt("build");
            changeLog = object.getJSONArray("change_log");

        } catch(JSONException e) {
            e.printStackTrace();
        }

    }

    public static int getMajor() {
        return major;
    }

    public static int getMinor() {
        return minor;
    }

    public static int getPatch() {
        return patch;
    }


    public static int getBuild() {
        return build;
    }

    public static String getVersion(){
        return major + "." + minor + "." + patch;
    }

    public static String getFullVersion(){
        return major + "." + minor + "." + patch + "." + build;
    }

    public static List<HashMap<String, String>> buildList(int length){
        List<HashMap<String, String>> temporaryVersionList = new ArrayList<>();
        int limit;
        // A positive length caps the count, and zero or a negative value means every entry. A cap
        // above the array size makes the extra indexes throw, and the catch skips them.
        if(length > 0)
            limit = length;
        else
            limit = changeLog.length();

        for(int i = 0; i < limit; i++) {
            try {
                JSONObject build = changeLog.getJSONObject(i);
                JSONArray builds = build.getJSONArray("builds");

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("version", build.getString("version"));

                String changes = "";
                for(int j = 0; j < builds.length(); j++){
                    JSONObject item = builds.getJSONObject(j);
                    // Only the value under the first key of each builds object is used:
                    // [{"a":"Fixed X"},{"b":"Added Y"}] becomes "- Fixed X\n- Added Y\n".
                    Iterator iterator = item.keys();

                    changes+= "- " + item.getString((String) iterator.next()) + "\n";
                }
                map.put("change", changes);
                // The map is added only after all its fields are read, so an entry that fails
                // partway is left out entirely.
                temporaryVersionList.add(map);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        return temporaryVersionList;
    }

    public static List<HashMap<String, String>> buildList(){
        return buildList(0);
    }

    public static void showViewer(Activity activity){
        // Creates a new dialog on each call and shows it through the platform fragment manager
        // under the tag CHANGE_LOG.
        final ChangeLogDialog dialog = ChangeLogDialog.CreateNew();
        dialog.show(activity.getFragmentManager(), "CHANGE_LOG");
    }

}
