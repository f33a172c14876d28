/*
 * Saves bitmaps as JPEG files inside a folder named from the current date under signPhotoPath, and
 * removes old entries from that root. createSignFileDir builds and prepares the dated folder, and
 * both createSignFile overloads call it before each write. deleteOldFilesBefore lists the root and
 * hands every entry whose name sorts before a cutoff to deleteAll. The methods share no state but
 * the signPhotoPath string.
 */
package com.selderix.sdk.print.paint;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.selderix.sdk.utils.DateUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Static helpers that store a bitmap as a JPEG file inside a folder named from the current date,
 * and remove old dated folders under signPhotoPath.
 */
public class SignFiles {
    /**
     * Root folder under external storage; dated folders are created directly beneath it, and
     * deleteOldFilesBefore inspects only its immediate entries.
     */
    public static String signPhotoPath = Environment.getExternalStorageDirectory()+"/com.ubx.pos.mada/printImg/";


    /**
     * Builds the path from DateUtil.getDateTime3 of the current time, so every call within the
     * same formatted period reuses one folder name; the path is returned whether or not mkdirs
     * succeeded.
     */
    public static String createSignFileDir(){
        String signFileDirPath ;

        Date curDate = new Date();
        String fileDir = DateUtil.getDateTime3(curDate);

        signFileDirPath = signPhotoPath + fileDir;

        File fileDirObj = new File(signFileDirPath);
        // File.delete removes a directory only when it is empty, so a folder already holding
        // photos stays in place and mkdirs then leaves it as it is.
        if (fileDirObj.exists()) {
            fileDirObj.delete();
        }

        fileDirObj.mkdirs();

        // Permissions are changed by starting a separate chmod process; the call does not wait for
        // it, and failure to start it is only printed.
        String commandline = "chmod 777 " + fileDirObj.getAbsolutePath();
        try {
            Runtime.getRuntime().exec(commandline);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return signFileDirPath;
    }

    /**
     * Compresses the bitmap at JPEG quality 100 into memory, then writes all bytes in one call to
     * a file named from the current millisecond; on an IOException the path is still returned, so
     * the file may not exist.
     */
    public static String createSignFile(Bitmap bitmap){
        String photoName;
        FileOutputStream fout = null;
        ByteArrayOutputStream byteArrayOutputStream = null;

        // Calling createSignFileDir on each save makes sure the dated folder exists before the
        // stream is opened.
        photoName = createSignFileDir() +"/"+System.currentTimeMillis()+".jpeg";
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] bytes = byteArrayOutputStream.toByteArray();
            if (bytes != null){
                fout = new FileOutputStream(new File(photoName));
                fout.write(bytes);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return photoName;
    }

    /**
     * A null or empty name falls back to the millisecond name; any other name is used verbatim
     * with no extension added, and FileOutputStream truncates an existing file of that name.
     */
    public static String createSignFile(String name,Bitmap bitmap){
        String photoName = null;
        FileOutputStream fout = null;
        ByteArrayOutputStream byteArrayOutputStream = null;

        try {
            if(TextUtils.isEmpty(name)){
                photoName = createSignFileDir() +"/"+System.currentTimeMillis()+".jpeg";
            }else{
                photoName = createSignFileDir() +"/"+name;
            }

            byteArrayOutputStream = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] bytes = byteArrayOutputStream.toByteArray();
            if (bytes != null){
                fout = new FileOutputStream(new File(photoName));
                fout.write(bytes);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return photoName;
    }

    /*
     * delete old signature photos from sdcard:
     * every entry whose name sorts before the date given by DateUtil.getDate(dateNum)
     */
    public static void deleteOldFilesBefore(int dateNum){
        // The cutoff is formatted the same way as the folder names, and names are then compared as
        // plain strings; any entry, file or folder, that sorts strictly lower is removed, while
        // one equal to the cutoff is kept.
        Date delDate = DateUtil.getDate(dateNum);
        String delDateStr = DateUtil.getDateTime3(delDate);

        // This scans signPhotoPath, where the dated folders are created.
        String signPhotoFilePath = signPhotoPath;

        File signPhotoFile = new File(signPhotoFilePath);
        if(!signPhotoFile.exists()){
            signPhotoFile.mkdirs();
        }

        String commandline = "chmod 777 " + signPhotoFile.getAbsolutePath();
        try {
            Runtime.getRuntime().exec(commandline);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // listFiles returns null when the path is not a readable directory, in which case nothing
        // is deleted.
        File[] dirs = signPhotoFile.listFiles();
        if (dirs == null) {
            return;
        }

        int length = dirs.length;
        for (int i = 0; i < length; i++)
        {
            String dateDirStr = dirs[i].getName();

            if(dateDirStr.compareTo(delDateStr) < 0){
                deleteAll(dirs[i]);
            }
        }
    }

    /**
     * Deletes depth first: children go before their directory, because File.delete cannot remove a
     * non-empty directory.
     */
    public static void deleteAll(File f) {
        // Any exception thrown during the walk is printed and ends this call, leaving the rest of
        // that subtree in place.
        try {
            if (f.isFile()) {
                f.delete();
            } else {
                File[] childrenFiles = f.listFiles();
                for (File childFile : childrenFiles) {
                    deleteAll(childFile);
                }
                f.delete();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
