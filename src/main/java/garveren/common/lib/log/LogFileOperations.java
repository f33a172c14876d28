/*
 * Appends log entries to a JSON array file inside a chosen folder, through one lazily created
 * shared instance. setLogDirectory must succeed first, because write builds the path from the
 * stored folder, which is null until then. Each write reads the whole file under a shared lock,
 * parses it as a JSON array, adds the entry and rewrites the file under an exclusive lock. As a
 * result the file holds one array rather than appended lines. A temp file name, while set, sends
 * writes to that file instead of log.json.
 */
package garveren.common.lib.log;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LogFileOperations {

    private static LogFileOperations instance;

    private String logFolderName;

    private final String logFileName = "log.json";

    private String tempFileName = null;


    private LogFileOperations() {
    }

    static LogFileOperations getInstance(){
        if (instance==null){
            instance = new LogFileOperations();
        }

        return instance;
    }

    /**
     * The path is stored only when the folder already exists or mkdirs creates it. On failure, any
     * previously stored folder stays in use and false is returned.
     */
    boolean setLogDirectory(String path){
        boolean createdLogFolder = true;
        File file = new File(path);

        if (!file.exists()) {
            if (!file.mkdirs()) {
                createdLogFolder = false;
                Log.e("LOG", "failed to create logs directory");
            }else
                Log.e("LOG", "log directory created successfully");
        }

        if (createdLogFolder)
            logFolderName = file.getPath();

        return createdLogFolder;
    }

    boolean setLogDirectory(File file){
        return setLogDirectory(file.getPath());
    }

    /**
     * Null and empty names are rejected so that write never builds a path that names the folder
     * itself.
     */
    void setTempFileName(String fileName){
        if (fileName!=null && !fileName.isEmpty())
            tempFileName = fileName;
        else
            throw new IllegalArgumentException("file name cannot be null or empty");
    }

    void resetTempLogFile(){
        this.tempFileName = null;
    }

    boolean write(String logString){

        // A temp name takes precedence over log.json until resetTempLogFile clears it.
        String fileName = tempFileName!=null?tempFileName: logFileName;

        File file = new File(logFolderName+"/"+fileName);
        JSONArray jsonArray = null;
        boolean isJsonParsed = false;

        if (file.exists() && file.getName().equals(fileName)){
            try {
                String logContent = readLog(file);
                // A null from readLog means the file could not be read. The entry is dropped and
                // false is returned instead of rewriting the file.
                if (logContent == null)
                    return false;
                jsonArray = new JSONArray(logContent);
                isJsonParsed = true;
            } catch (JSONException jsonException) {
                // on error rename file
                String newFileName = logFolderName +"/" + UUID.randomUUID()+fileName;
                // Moves the unparseable file aside under a random UUID prefix, for example
                // log.json becomes <uuid>log.json in the same folder. The retry then finds no file
                // and starts a fresh array.
                if (file.renameTo(new File(newFileName)))
                    return write(logString);
                else {
                    Log.e("COMMON", "JSON cannot parsed");
                    return false;
                }
            }
        }else{
            jsonArray = new JSONArray();
            isJsonParsed = true;
        }

        if (isJsonParsed) {
            // Opening the output stream empties the file. The whole array, old entries plus the
            // new one, is then written back while an exclusive lock is held.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file); FileLock lock = fileOutputStream.getChannel().lock()) {
                if (lock != null) {
                    // logString must itself be JSON object text; otherwise the JSONException below
                    // is logged and the entry is not added.
                    jsonArray.put(new JSONObject(logString));
                    fileOutputStream.write(jsonArray.toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    Log.e("COMMON", "file lock is null");
                }

            } catch (IOException ex) {
                if (ex instanceof FileNotFoundException ){
                    Log.e("COMMON", "file not found");
                    // A missing folder is recreated with mkdir, one level only, and the write is
                    // retried. If mkdir fails, control falls through and the method still returns
                    // true.
                    if (new File(logFolderName).mkdir())
                        return write(logString);
                }
            } catch (OverlappingFileLockException ex) {
                Log.e("COMMON", "Overlapping file lock exception", ex);
            } catch (JSONException ex) {
                Log.e("COMMON", "Json parse error", ex);
            }

            // True means the write was attempted; lock, I/O and JSON errors caught above are only
            // logged.
            return true;
        }else
            return write(logString);

    }

    private String readLog(File file){
        StringBuilder logContentBuilder = new StringBuilder();
        try (FileInputStream fileInputStream = new FileInputStream(file); BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream, StandardCharsets.UTF_8))) {

            // shared lock while reading
            FileLock lock = fileInputStream.getChannel().lock(0, Long.MAX_VALUE, true);
            String line;
            // Lines are joined without their line breaks, which a JSON array tolerates because
            // breaks between tokens are only whitespace.
            while ((line = reader.readLine()) != null)
                logContentBuilder.append(line);

            // Closing the stream in the try-with-resources would also release the lock, so this
            // explicit release runs only while the lock is still valid.
            if (lock.isValid())
                lock.release();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // An empty file parses as an empty array rather than failing; an unreadable one gives null.
        if (logContentBuilder.length() == 0) {
            logContentBuilder.append("[]");
        }

        return logContentBuilder.toString();
    }
}
