/*
 * Uploads one image file to the image server as a persisted background job that needs the network.
 * onRun decodes the file, re-encodes it as JPEG at quality 100, Base64-encodes the bytes and posts
 * them with the file name to the setVisitSurveyImage path under Settings.getImageServerURL(). Any
 * exception is printed and rethrown to the job queue.
 */
package com.bratemex.tcaree.components.jobs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.Settings;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PostVisitImageJob extends Job {
    public static final int PRIORITY = 1;
    private String uid;
    private File file;


    public PostVisitImageJob( String uid, File file) {
        // persist() stores the job so it can outlive the process; singleInstanceBy(uid) keeps a
        // second job for the same uid from being queued while one is waiting.
        super(new Params(PRIORITY).requireNetwork().persist().singleInstanceBy(uid).addTags(uid));
        this.uid=uid;
        this.file=file;
    }

    @Override
    public void onAdded() {}

    @Override
    public void onRun() throws Throwable {

        JSONObject send = new JSONObject();
        try {
            send.put("file_name",file.getName());
            // decodeFile returns null for a file it cannot read. compress then throws, and the
            // catch below rethrows so the job fails and is retried.
            Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());

// Convert to byte array
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream .toByteArray();
            // Base64.DEFAULT inserts line breaks into the encoded text.
            String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);

            send.put("image_base64",encoded);

            // The call's result is not checked here; only a thrown exception marks the run as
            // failed.
            Global.send2serverFullURL(send, Settings.getImageServerURL()+"/mobile_api/setVisitSurveyImage");


        } catch (JSONException e) {
            e.printStackTrace();
            throw e;
        }
        catch (Exception e){
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Nothing is cleaned up on cancel; the source file is left in place.
     */
    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }
}
