/*
 * The chained setters fill the two folder paths, then executeTask runs doInBackground on the
 * shared thread pool, so several such tasks may run at the same time. Nothing is reported back
 * when the move ends.
 */
package com.bratemex.tcaree.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Moves the files of one folder into another in the background (Settings moves the stock and
 * campaign images into the app's folder). A file that can't be renamed is copied, then deleted.
 */
public class MoveFilesTask extends AsyncTask<Void, Void, Void> {

    private String sourceFolder, destinationFolder;

    public static MoveFilesTask CreateNewTask(Context context) {
        return new MoveFilesTask();
    }

    public MoveFilesTask setSourceFolder(String sourceFolder) {
        this.sourceFolder = sourceFolder;
        return this;
    }

    public MoveFilesTask setDestinationFolder(String destinationFolder) {
        this.destinationFolder = destinationFolder;
        return this;
    }

    public void executeTask() {
        this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected Void doInBackground(Void... params) {
        // A null path, a missing folder or a path that is not a directory gives a null list, and
        // the task ends without creating the destination.
        File[] files = sourceFolder == null ? null : new File(sourceFolder).listFiles();
        if (files == null)
            return null;
        new File(destinationFolder).mkdirs();
        for (File file : files) {
            File target = new File(destinationFolder, file.getName());
            // Subfolders and other non-file entries stay where they are; a successful rename moves
            // the file without copying its bytes.
            if (!file.isFile() || file.renameTo(target))
                continue;
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0)
                    out.write(buffer, 0, n);
            } catch (Exception e) {
                // A failed copy removes the partial target and keeps the source, so the file is
                // not lost; the source is deleted only after a full copy.
                target.delete();
                e.printStackTrace();
                continue;
            }
            file.delete();
        }
        return null;
    }
}
