/*
 * Synchronizes the device's local SQLite data with a remote server on a worker thread, and queues
 * the file downloads that go with that data. Callers chain the fluent setters and then call
 * executeTask. onPreExecute registers the task and may show a cancellable progress dialog.
 * doInBackground first uploads local rows as one JSON post, then applies the server's parsed
 * response table by table inside one transaction. onPostExecute reports the outcome and cleans up.
 * Per-table OK flags decide whether the server is acknowledged and the timestamp stored, and one
 * static Fetch queue records finished logos and stock images in the database.
 */
package com.bratemex.tcaree.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import com.bratemex.tcaree.AgreementActivity;
import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.bankaHesapTanimlariItem;
import com.bratemex.tcaree.DB.bankaItem;
import com.bratemex.tcaree.DB.belgeNoItem;
import com.bratemex.tcaree.DB.cariGorusmeItem;
import com.bratemex.tcaree.DB.cariItem;
import com.bratemex.tcaree.DB.cariKosulItem;
import com.bratemex.tcaree.DB.deletedRowsItem;
import com.bratemex.tcaree.DB.depoItem;
import com.bratemex.tcaree.DB.depoTransferTalepDetayItem;
import com.bratemex.tcaree.DB.depoTransferTalepItem;
import com.bratemex.tcaree.DB.evrakTipiItem;
import com.bratemex.tcaree.DB.favoriMenuItem;
import com.bratemex.tcaree.DB.grupItem;
import com.bratemex.tcaree.DB.iskontoItem;
import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.kampanyaDetayItem;
import com.bratemex.tcaree.DB.kampanyaItem;
import com.bratemex.tcaree.DB.kasaItem;
import com.bratemex.tcaree.DB.loginItem;
import com.bratemex.tcaree.DB.masrafItem;
import com.bratemex.tcaree.DB.odemeItem;
import com.bratemex.tcaree.DB.odemeTipiItem;
import com.bratemex.tcaree.DB.ozelAlanItem;
import com.bratemex.tcaree.DB.parameterItem;
import com.bratemex.tcaree.DB.plasiyerDepoItem;
import com.bratemex.tcaree.DB.plasiyerKasaItem;
import com.bratemex.tcaree.DB.plasiyerMarkaItem;
import com.bratemex.tcaree.DB.plasiyerRotaTakvimItem;
import com.bratemex.tcaree.DB.sayimItem;
import com.bratemex.tcaree.DB.sevkEmriDetayItem;
import com.bratemex.tcaree.DB.sevkEmriItem;
import com.bratemex.tcaree.DB.shippingItem;
import com.bratemex.tcaree.DB.shippingPricesItem;
import com.bratemex.tcaree.DB.siparisDetayExtraItem;
import com.bratemex.tcaree.DB.siparisDetayItem;
import com.bratemex.tcaree.DB.siparisItem;
import com.bratemex.tcaree.DB.siparisOdemeEkstraItem;
import com.bratemex.tcaree.DB.stokItem;
import com.bratemex.tcaree.DB.stokMarkaTanimItem;
import com.bratemex.tcaree.DB.stokResimItem;
import com.bratemex.tcaree.DB.stokSiraGrupItem;
import com.bratemex.tcaree.DB.stokVaryantItem;
import com.bratemex.tcaree.DB.tcareeDatabase;
import com.bratemex.tcaree.DB.tcaree_DB;
import com.bratemex.tcaree.DB.tedarikciStokItem;
import com.bratemex.tcaree.DB.vardiyaItem;
import com.bratemex.tcaree.DB.ziyaretAnketiItem;
import com.bratemex.tcaree.DB.ziyaretItem;
import com.bratemex.tcaree.DB.ziyaretKontrolItem;
import com.bratemex.tcaree.DB.ziyaretKontrolTipleriItem;
import com.bratemex.tcaree.DB.ziyaretSonuTipleriItem;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.MainMenuActivity;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.downloadmanager.DownloadManagerListener;
import com.bratemex.tcaree.components.jobs.PostVisitImageJob;
import com.bratemex.tcaree.components.progress.ACProgressPie;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Extras;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.client.ClientProtocolException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance runs once, as AsyncTask requires. The static fields isRunning, runningTasks and
 * fDownloadTaskList are shared by every instance in the process. The flags, counters, texts and
 * database handles below belong to a single run.
 */
public class SyncTask extends AsyncTask<String, Integer, String> {

    /**
     * Used both as the log tag and as the wake lock tag in onPreExecute.
     */
    public static final String TAG = SyncTask.class.getCanonicalName();
    /**
     * Created lazily, once per process, by prepareAndStartFileDownloader.
     * addDownloadingFileToQueue enqueues into it without checking for null, so every path that
     * queues a file must call prepareAndStartFileDownloader first, as getParametersFromServerNew
     * and getDataFromServer do.
     */
    public static Fetch fDownloadTaskList = null;
    /**
     * Fetch group id set on requests queued with forceJPG true. The completion listener compares
     * download.getGroup() with it to decide whether the finished file is converted to JPEG.
     */
    public static int FORCE_JPG = 1;
    /**
     * Process-wide guard around the body of doInBackground. It is set just before the database is
     * opened and cleared in onPostExecute. A second task that finds it set returns at once with
     * its result text and counts as succeeded.
     */
    static boolean isRunning = false;
    /**
     * Set when doInBackground had to reload the settings and user information itself because
     * Global held no Android ID.
     */
    static boolean isAppInBackground = false;
    //Cancel Tasks
    static private List<SyncTask> runningTasks = new ArrayList<>();
    /**
     * Per-table result flags, one for each received table. The matching get*FromServerNew sets its
     * flag true after its loop completes, and also when the server sent no list at all. Any
     * exception sets it false. A loop that stops on cancel returns before setting it, so the flag
     * keeps its starting false. Only receive runs call these methods, so SendOnly and the other
     * types leave every flag false. allIsOK combines most of the flags.
     */
    public boolean isStokGrupOK = false;
    public boolean isStokOK = false;
    public boolean isCariGrupOK = false;
    public boolean isCariOK = false;
    public boolean isDepoOK = false;
    public boolean isCariKosulOK = false;
    public boolean isSiparisOK = false;
    public boolean isSiparisDetayOK = false;
    public boolean isOdemeOK = false;
    public boolean isIslemDokumleriOK = false;
    public boolean isDeletedRowsOK = false;
    public boolean isZiyaretSonuTipleriOK = false;
    public boolean isPlasiyerRotaTakvimOK = false;
    public boolean isZiyaretOK = false;
    public boolean isZiyaretAnketiOK = false;
    public boolean isZiyaretKontrolTipleriOK = false;
    public boolean isZiyaretKontrolOK = false;
    public boolean isStokSiraGrupOK = false;
    public boolean isPlasiyerDepoOK = false;
    public boolean isBankaOK = false;
    public boolean isMasrafOK = false;
    public boolean isKampanyaOK = false;
    public boolean isKampanyaDetayOK = false;
    public boolean isOzelAlanOK = false;
    public boolean isVardiyaOK = false;
    public boolean isEvrakTipleriOK = false;
    public boolean isOdemeTipleriOK = false;
    public boolean isIskontoTanimlariOK = false;
    public boolean isSevkEmirleriOK = false;
    public boolean isSevkEmriDetaylariOK = false;
    public boolean isShippingOK = false;
    public boolean isShippingPricesOK = false;
    public boolean isBelgeNoTakipOK = false;
    public boolean isStokVaryantOK = false;
    public boolean isTedarikciStokOK = false;
    public boolean isSiparisDetayExtraOK = false;
    public boolean isKasaOK = false;
    public boolean isPlasiyerKasaOK = false;
    public boolean isStokResimOK = false;
    public boolean isCariGoruslemeleriOK = false;
    public boolean isSiparisOdemeEkstraOk = false;
    public boolean isStokMarkaTanimOk = false;
    public boolean isPlasiyerMarkaOk = false;
    public boolean isBankaHesapTanimlariOk = false;
    /**
     * Database helper and the writable connection taken from it. OpenDBConnection opens both at
     * the start of the work in doInBackground, and CloseDBConnection closes both in onPostExecute.
     */
    private tcaree_DB db;
    private tcareeDatabase connection;
    private Context _context;
    /**
     * Written on the UI thread by the dialog's cancel listener and read on the worker thread
     * inside the send and receive loops. It is volatile so the worker thread sees the change
     * without other synchronization.
     */
    private volatile boolean isCancel = false;
    /**
     * Chooses in onPostExecute between the result message and the "Hata: " error message. It also
     * decides, together with _runFinalizeVoidEvenIfFail, whether the synchronization listener is
     * called.
     */
    private boolean isSucceeded = false;
    /**
     * When true, the synchronization listener is called in onPostExecute even if the run did not
     * succeed.
     */
    private boolean _runFinalizeVoidEvenIfFail;
    /**
     * When the caller sets this and the server reports an agreement other than the one last
     * accepted, onPostExecute opens AgreementActivity.
     */
    private boolean openAgreementActivityIfChange = false;
    private boolean isAgreementChanged = false;
    private SyncTypes _syncType;
    /**
     * Besides showing the dialog and holding a wake lock, this flag decides what the table senders
     * read. With the dialog hidden they read only unsent rows. With it visible they read every
     * row, unless the send-only-changes setting is on.
     */
    private boolean _dialogVisible;
    /**
     * Embedded in the endpoint names, so the upload and download go to "all_50.php" and the
     * acknowledgement goes to "all_ok_50.php".
     */
    private int serverVersion = 50;
    /**
     * Server timestamp read from "current_timestamp" in the upload response; it stays 0 when no
     * upload ran. It is sent as stime on the download and as updatetime on the acknowledgement.
     * onPostExecute stores it locally when it is above zero and allIsOK holds.
     */
    private int sendTimeStamp;
    /**
     * progress is raised by the worker-thread loops and read by the timer thread. progressMax is
     * the total row count worked out in getDataFromServer and is the divisor in onProgressUpdate.
     */
    private int progress = 0;
    private int progressMax = 0;
    /**
     * Timestamp read from the local database before the download and sent to the server as utime.
     */
    private int lastUpdateTime;
    /**
     * The caller's progress text, shown as the first dialog message, and the text that replaces a
     * plain "Succeeded" on success.
     */
    private String dialogText;
    private String resultText;
    /**
     * Text shown above the percentage in the dialog. changeMessage stores it only while the dialog
     * is enabled.
     */
    private String messageText;
    /**
     * Captured just before the upload reads any rows, and passed with every processed-flag update
     * in setIslendi.
     */
    private String synchStartTime;
    private ACProgressPie dialog;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Parsed download response. It stays null when loadJSONFromServer fails, and getDataFromServer
     * then applies nothing.
     */
    GsonResult gson = null;
    /**
     * Mapped in loadJSONFromServer to the img query value 0, 1 or 2.
     */
    private ImagesDownloadTypes imageDownload = ImagesDownloadTypes.None;
    private DownloadManagerListener imageDownloadManagerListener = null;

    private Global.SynchronizationListener synchronizationListener = null;

    /**
     * Created only when the dialog is visible, and cancelled first thing in onPostExecute so no
     * update reaches a dismissed dialog.
     */
    Timer updateProgressTimer = null;

    //Constructors
    public SyncTask(Context context) {
        // Defaults: no dialog, SyncTypes.None, localized progress and completion texts, and the
        // listener called only on success. With None nothing is uploaded and no table loop runs;
        // only login and parameter data are applied.
        _SyncTask(context, false, SyncTypes.None, context.getString(R.string.isleminiz_yapiliyor), context.getString(R.string.tamamlandi), false);
    }

    /**
     * Returns true as soon as one registered task is in AsyncTask's RUNNING state. AsyncTask marks
     * a task RUNNING before it calls onPreExecute, so a task registered there is seen at once.
     * When none is running, the list is cleared, which drops any finished entries still held.
     */
    public static boolean RunningTaskExist() {
        for (SyncTask task : runningTasks) {
            if (task.getStatus() == Status.RUNNING) {
                return true;
            }
        }
        runningTasks.clear();
        return false;
    }

    /**
     * Only stores the text. It reaches the dialog on the next onProgressUpdate, which the progress
     * timer drives every 100 ms during the download step.
     */
    private void changeMessage(String text) {
        if (_dialogVisible) {
            messageText = text;
        }
    }

    /**
     * Static factory that matches the one-argument constructor and starts a setter chain.
     */
    public static SyncTask CreateNewTask(Context coontext) {
        return new SyncTask(coontext);
    }

    /**
     * Each setter returns this so options can be chained. They must run before executeTask,
     * because onPreExecute and doInBackground read these fields.
     */
    public SyncTask setDialogVisible(boolean dialogVisible) {
        this._dialogVisible = dialogVisible;
        return this;
    }

    public SyncTask setOpenAgreementActivityIfChange(boolean openAgreementActivityIfChange) {
        this.openAgreementActivityIfChange = openAgreementActivityIfChange;
        return this;
    }

    /**
     * Decides which of these steps doInBackground runs: upload, download and table application,
     * and password reminder.
     */
    public SyncTask setSyncType(SyncTypes syncType) {
        this._syncType = syncType;
        return this;
    }

    public SyncTask setDialogText(String dialogText) {
        this.dialogText = dialogText;
        return this;
    }

    public SyncTask setResultText(String resultText) {
        this.resultText = resultText;
        return this;
    }

    /**
     * Read together with isSucceeded in onPostExecute to decide whether
     * synchronizationListener.onFinished is called.
     */
    public SyncTask setRunFinalizeVoidEvenIfFail(boolean runFinalizeVoidEvenIfFail) {
        this._runFinalizeVoidEvenIfFail = runFinalizeVoidEvenIfFail;
        return this;
    }

    /**
     * Sent to the server as the img parameter. It does not start any image download by itself.
     */
    public SyncTask setImagesDownloadType(ImagesDownloadTypes imagesDownloadType) {
        this.imageDownload = imagesDownloadType;
        return this;
    }

    public SyncTask setImageDownloadManagerListener(DownloadManagerListener imageDownloadManagerListener) {
        this.imageDownloadManagerListener = imageDownloadManagerListener;
        return this;
    }

    /**
     * onFinished is called on the UI thread from onPostExecute. Exceptions it throws are caught
     * and logged.
     */
    public SyncTask setSynchronizationListener(Global.SynchronizationListener synchronizationListener) {
        this.synchronizationListener = synchronizationListener;
        return this;
    }

    /**
     * Does nothing, silently, while another registered task is still running, so in that case the
     * caller gets no callback at all. On API 11 and later the thread pool executor is used, so
     * this task does not queue behind other AsyncTasks on the serial executor. The three null
     * parameters are ignored by doInBackground.
     */
    public void executeTask() {
        if (RunningTaskExist()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
        } else {
            this.execute(new String[]{null, null, null});
        }
    }


    /**
     * Shared initializer for the constructor. Setters called afterwards overwrite these values.
     */
    private void _SyncTask(Context context, boolean dialogVisible, SyncTypes syncType, String dialogText, String resultText, boolean runFinalizeVoidEvenIfFail) {
        this._context = context;
        this._dialogVisible = dialogVisible;
        this._syncType = syncType;
        this.dialogText = dialogText;
        this.resultText = resultText;
        this._runFinalizeVoidEvenIfFail = runFinalizeVoidEvenIfFail;
    }

    /**
     * Runs on the UI thread before doInBackground. The task is registered before anything else so
     * RunningTaskExist sees it. The wake lock and dialog are created only when the dialog is
     * enabled, and onPostExecute releases them under the same condition.
     */
    protected void onPreExecute() {
        runningTasks.add(this);
        Log.i(TAG, "Synchronization started at " + Collection.GetCurrentDateToStringDMYHMS());
        if (_dialogVisible) {
            PowerManager pm = (PowerManager) _context.getSystemService(Context.POWER_SERVICE);
            // A screen-dim wake lock keeps the screen on during a visible sync. It is released in
            // onPostExecute.
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, TAG);
            mWakeLock.acquire();


            // Built once per task, with colors from BaseWindowObject and the custom update type,
            // so onProgressUpdate can set its percentage and text directly.
            if (dialog == null) {
                dialog = new ACProgressPie.Builder(_context)
                        .ringColor(BaseWindowObject.getProgressDialogTextColor(_context))
                        .pieColor(BaseWindowObject.getProgressDialogTextColor(_context))
                        .textColor(BaseWindowObject.getProgressDialogTextColor(_context))
                        .bgColor(BaseWindowObject.getProgressDialogBackColor(_context))
                        .sizeRatio(0.5f)
                        .text(dialogText)
                        .updateType(ACProgressPie.UPDATE_TYPE_CUSTOM)
                        .build();
            }
            changeMessage(dialogText);
            // Pressing back cancels the dialog and raises isCancel. The worker thread notices at
            // its next loop check. The dialog is already closed by then, which is why
            // onPostExecute checks isShowing before dismissing.
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                    isCancel = true;
                    Toast.makeText(_context, _context.getString(R.string.islem_iptal_edildi), Toast.LENGTH_SHORT).show();
                }
            });
            // Touches outside the dialog do not cancel it, so only an explicit back press stops
            // the sync.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }


    /**
     * Runs on a worker thread, in this order: connectivity check, settings reload if needed, the
     * single-run guard, database open, optional upload, download and table application, password
     * reminder, and finally the acknowledgement call. The returned string becomes the toast text
     * in onPostExecute.
     */
    @Override
    protected String doInBackground(String... params) {
        // Returns before the guard and before the database is opened. isSucceeded stays false, so
        // onPostExecute shows this text with the "Hata: " prefix.
        if (!Global.CheckInternetConnection(_context, false)) {
            return _context.getString(R.string.senkronizasyon_internet_kapali);
        }

        // Every URL below embeds the device ID and the salesperson code. When Global has no
        // Android ID, the settings and the current user are therefore loaded before any request is
        // made.
        if (Global.getAndroidID() == null) {
            Global.LoadAllSettings(_context, null);
            Global.UserInformation = Collection.login.login(CustomSettings.getPlasiyerKodu());
            isAppInBackground = true;
        }
        // Another task is already inside this body. This one reports success with its result text
        // and does no work of its own.
        if (isRunning) {
            isSucceeded = true;
            return resultText;
        }
        isRunning = true;
        OpenDBConnection(_context);
        // The upload runs for SendOnly, SendWithoutGetLogin and SendReceive when the user is
        // allowed to open the send/receive screen. Its return value is not used, so a cancelled
        // upload does not stop the steps below.
        if (_syncType != SyncTypes.ForgotPassword && Global.allowAction(Global.ActionCodes.OpenSendReceiveActivity) &&
                (_syncType == SyncTypes.SendOnly || _syncType == SyncTypes.SendWithoutGetLogin || _syncType == SyncTypes.SendReceive)) {
            sendDataToServer();
        }
        // SendWithoutGetLogin skips the download; its literal has a trailing space but still
        // matches after trim() below. Every other type calls getDataFromServer, which returns
        // "Succeeded" or an error text.
        String result = (_syncType == SyncTypes.SendWithoutGetLogin) ? "Succeeded " : getDataFromServer();


        // A plain "Succeeded" is replaced by the caller's result text. An error text from the
        // server passes through unchanged, and isSucceeded stays false for it.
        if (result.trim().equals("Succeeded")) {
            result = resultText;
            isSucceeded = true;
        }
        // For ForgotPassword the download above has already run with all=0. The reminder reply
        // then replaces the message, and the run counts as succeeded whatever that reply says.
        if (_syncType == SyncTypes.ForgotPassword) {
            result = forgotPassword();
            isSucceeded = true;
        }
        // The acknowledgement is sent only when the run succeeded and every flag checked by
        // allIsOK is true. That requires the table loops, so SendOnly, SendWithoutGetLogin and
        // ForgotPassword runs never send it. A failure here is only logged and does not change the
        // result.
        if (isSucceeded && allIsOK()) {
            try {
                // The query carries the server password, company code, device ID, this run's
                // upload timestamp, app version and GSM operator name.
                String res = Global.getDataFromServer2("all_ok_" + serverVersion + "" + ".php" + "?password=" + Global.getServerPassword() + "&company_code=" + Settings.getCompanyCode() + "&device_id=" + Global.getAndroidID() + "&updatetime=" + sendTimeStamp + "&version=" + Global.getCurrentAppVersion() + "&operator=" + Global.getGSMOperatorName());
                Log.i(TAG, "all_ok_" + serverVersion + "=" + res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Builds one JSON object with an array per local table in a fixed order, posts it, then marks
     * the sent rows with the status the server returns for each uid. If any sender returns null,
     * the user cancelled, and the method returns "Cancelled" before anything is posted. An
     * exception in one block leaves that key out of the payload and its local array null, so
     * setIslendi skips it.
     */
    private String sendDataToServer() {

        JSONArray _stokGruplar = null;
        JSONArray _cariGruplar = null;
        JSONArray _stoklar = null;
        JSONArray _cariler = null;
        JSONArray _siparisler = null;
        JSONArray _siparisDetaylar = null;
        JSONArray _odemeler = null;
        JSONArray _ziyaretler = null;
        JSONArray _ziyaretKontroller = null;
        JSONArray _sevkEmirleri = null;
        JSONArray _sayimlar = null;
        JSONArray _depoTransferTalepleri = null;
        JSONArray _depoTransferTalepDetaylari = null;
        JSONArray _vardiyalar = null;
        JSONArray _belgeNoArr = null;
        JSONArray _siparisDetayExtralar = null;
        JSONArray _kasalar = null;
        JSONArray _plasiyerKasalari = null;
        JSONArray _siparisOdemeEkstra = null;
        JSONArray _favoriMenuler = null;
        JSONArray _deletedRows = null;

        // Taken before any row is read, so every processed-flag update from this upload carries
        // the same start time.
        synchStartTime = Collection.GetCurrentDateToStringYMDHMS();
        JSONObject data = new JSONObject();
        try {
            changeMessage(_context.getString(R.string.veriler_gonderiliyor));

            try {
                // Every block below follows this pattern: a sender returns an empty array when
                // there is nothing to send, and null only on cancel.
                _stokGruplar = sendStokGrupToServerNew();
                if (_stokGruplar == null) {
                    return "Cancelled";
                }
                data.put("stok_gruplar", _stokGruplar);
            } catch (Exception e) {
                e.printStackTrace();
                _stokGruplar = null;
            }

            try {
                _cariGruplar = sendCariGrupToServerNew();
                if (_cariGruplar == null) {
                    return "Cancelled";
                }
                data.put("cari_gruplar", _cariGruplar);
            } catch (Exception e) {
                e.printStackTrace();
                _cariGruplar = null;
            }

            try {
                _stoklar = sendStokToServerNew();
                if (_stoklar == null) {
                    return "Cancelled";
                }
                data.put("stoklar", _stoklar);
            } catch (Exception e) {
                e.printStackTrace();
                _stoklar = null;
            }

            try {
                _cariler = sendCariToServerNew();
                if (_cariler == null) {
                    return "Cancelled";
                }
                data.put("cariler", _cariler);
            } catch (Exception e) {
                e.printStackTrace();
                _cariler = null;
            }

            try {
                _siparisler = sendSiparisToServerNew();
                if (_siparisler == null) {
                    return "Cancelled";
                }
                data.put("siparisler", _siparisler);
            } catch (Exception e) {
                e.printStackTrace();
                _siparisler = null;
            }
            try {
                _siparisDetaylar = sendSiparisDetayToServerNew();
                if (_siparisDetaylar == null) {
                    return "Cancelled";
                }
                data.put("siparis_detaylar", _siparisDetaylar);
            } catch (Exception e) {
                e.printStackTrace();
                _siparisDetaylar = null;
            }

            try {
                _odemeler = sendOdemeToServerNew();
                if (_odemeler == null) {
                    return "Cancelled";
                }
                data.put("odemeler", _odemeler);
            } catch (Exception e) {
                e.printStackTrace();
                _odemeler = null;
            }

            try {
                _ziyaretler = sendZiyaretToServerNew();
                if (_ziyaretler == null) {
                    return "Cancelled";
                }
                data.put("ziyaretler", _ziyaretler);
            } catch (Exception e) {
                e.printStackTrace();
                _ziyaretler = null;
            }

            try {
                _ziyaretKontroller = sendZiyaretKontrolToServerNew();
                if (_ziyaretKontroller == null) {
                    return "Cancelled";
                }
                data.put("ziyaret_kontroller", _ziyaretKontroller);
            } catch (Exception e) {
                e.printStackTrace();
                _ziyaretKontroller = null;
            }

            try {
                _sevkEmirleri = sendSevkEmirleriToServerNew();
                if (_sevkEmirleri == null) {
                    return "Cancelled";
                }
                data.put("sevk_emirleri", _sevkEmirleri);
            } catch (Exception e) {
                e.printStackTrace();
                _sevkEmirleri = null;
            }

            try {
                _sayimlar = sendSayimToServerNew();
                if (_sayimlar == null) {
                    return "Cancelled";
                }
                data.put("sayimlar", _sayimlar);
            } catch (Exception e) {
                e.printStackTrace();
                _sayimlar = null;
            }

            try {
                _depoTransferTalepleri = sendDepoTransferTalepToServerNew();
                if (_depoTransferTalepleri == null) {
                    return "Cancelled";
                }
                data.put("depo_transfer_talepleri", _depoTransferTalepleri);
            } catch (Exception e) {
                e.printStackTrace();
                _depoTransferTalepleri = null;
            }

            try {
                _depoTransferTalepDetaylari = sendDepoTransferTalepDetayToServerNew();
                if (_depoTransferTalepDetaylari == null) {
                    return "Cancelled";
                }
                data.put("depo_transfer_talep_detaylari", _depoTransferTalepDetaylari);
            } catch (Exception e) {
                e.printStackTrace();
                _depoTransferTalepDetaylari = null;
            }

            try {
                _vardiyalar = sendVardiyaToServerNew();
                if (_vardiyalar == null) {
                    return "Cancelled";
                }
                data.put("vardiyalar", _vardiyalar);
            } catch (Exception e) {
                e.printStackTrace();
                _vardiyalar = null;
            }

            try {
                _belgeNoArr = sendBelgeNoTakipToServerNew();
                if (_belgeNoArr == null) {
                    return "Cancelled";
                }
                data.put("belge_no_takip_list", _belgeNoArr);
            } catch (Exception e) {
                e.printStackTrace();
                _belgeNoArr = null;
            }

            try {
                _siparisDetayExtralar = sendSiparisDetayExtraToServerNew();
                if (_siparisDetayExtralar == null) {
                    return "Cancelled";
                }
                data.put("siparis_detay_extralar", _siparisDetayExtralar);
            } catch (Exception e) {
                e.printStackTrace();
                _siparisDetayExtralar = null;
            }

            try {
                _kasalar = sendKasaToServerNew();
                if (_kasalar == null) {
                    return "Cancelled";
                }
                data.put("kasalar", _kasalar);
            } catch (Exception e) {
                e.printStackTrace();
                _kasalar = null;
            }
            try {
                _plasiyerKasalari = sendPlasiyerKasaToServerNew();
                if (_plasiyerKasalari == null) {
                    return "Cancelled";
                }
                data.put("plasiyer_kasalari", _plasiyerKasalari);
            } catch (Exception e) {
                e.printStackTrace();
                _plasiyerKasalari = null;
            }
            try {
                _siparisOdemeEkstra = sendSiparisOdemeEkstraToServerNew();
                if (_siparisOdemeEkstra == null) {
                    return "Cancelled";
                }
                data.put("siparis_odeme_ekstralar", _siparisOdemeEkstra);
            } catch (Exception e) {
                e.printStackTrace();
                _siparisOdemeEkstra = null;
            }
            try {
                _favoriMenuler = sendFavoriMenuToServerNew();
                if (_favoriMenuler == null) {
                    return "Cancelled";
                }
                // Favourite menus are not passed to setIslendi, because their objects carry no
                // uid. They are settled instead by clearing the favourite-changed flag further
                // down.
                data.put("favori_menuler", _favoriMenuler);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Local deletion records are gathered last. They are matched against the response
                // by their deleted_uid, not through setIslendi.
                _deletedRows = sendDeletedRowsToServerNew();
                if (_deletedRows == null) {
                    return "Cancelled";
                }
                data.put("deleted_rows", _deletedRows);
            } catch (Exception e) {
                e.printStackTrace();
                _deletedRows = null;
            }

            // Visit images are queued to the job manager before the JSON post and are uploaded
            // separately from it.
            sendVisitImagesToServerNew();
            Log.i(TAG, data.toString());

            // The post goes to all_50.php with the company code, device ID and salesperson code in
            // the query string; the body is the data object built above.
            String jsonResult = Global.send2server(data, "all_" + serverVersion + "" + ".php" + "?ccode=" + Settings.getCompanyCode() + "&did=" + Global.getAndroidID() + "&pkod=" + CustomSettings.getPlasiyerKodu());
            // Carriage returns and line feeds are stripped from the reply before it is parsed as
            // JSON.
            jsonResult = jsonResult.replace("\r", "").replace("\n", "").replace("\r\n", "");
            Log.i(TAG, jsonResult);
            // A reply that is not a JSON object, or that lacks current_timestamp, throws
            // JSONException. The catch below then skips all row marking, sendTimeStamp stays 0,
            // and the method still returns "Succeeded".
            JSONObject res = new JSONObject(jsonResult);
            sendTimeStamp = res.getInt("current_timestamp");

            // "result" maps each sent uid to a status string. If it is missing, no row is marked;
            // a uid absent from it leaves that row untouched.
            if (!res.isNull("result")) {
                JSONObject resultObj = res.getJSONObject("result");
                if (resultObj != null) {
                    // The string argument names the local table whose row receives the status. The
                    // sent objects are matched through their "uid" property.
                    setIslendi(_stokGruplar, resultObj, "stok_grup", "uid");
                    setIslendi(_cariGruplar, resultObj, "cari_grup", "uid");
                    setIslendi(_stoklar, resultObj, "stok", "uid");
                    setIslendi(_cariler, resultObj, "cari", "uid");
                    setIslendi(_siparisler, resultObj, "siparis", "uid");
                    setIslendi(_siparisDetaylar, resultObj, "siparis_detay", "uid");
                    setIslendi(_odemeler, resultObj, "odeme", "uid");
                    setIslendi(_ziyaretler, resultObj, "ziyaret", "uid");
                    setIslendi(_ziyaretKontroller, resultObj, "ziyaret_kontrol", "uid");
                    setIslendi(_sevkEmirleri, resultObj, "sevk_emri", "uid");
                    setIslendi(_sayimlar, resultObj, "sayim", "uid");
                    setIslendi(_depoTransferTalepleri, resultObj, "depo_transfer_talep", "uid");
                    setIslendi(_depoTransferTalepDetaylari, resultObj, "depo_transfer_talep_detay", "uid");
                    setIslendi(_vardiyalar, resultObj, "vardiya", "uid");
                    setIslendi(_belgeNoArr, resultObj, "belge_no_takip", "uid");
                    setIslendi(_siparisDetayExtralar, resultObj, "siparis_detay_extra", "uid");
                    setIslendi(_kasalar, resultObj, "kasa_tanim", "uid");
                    setIslendi(_plasiyerKasalari, resultObj, "plasiyer_kasa", "uid");
                    setIslendi(_siparisOdemeEkstra, resultObj, "siparis_odeme_ekstra", "uid");
                    // A deletion record is removed locally only when the server reports 1 for its
                    // deleted_uid. Any other value leaves the record in place.
                    if (_deletedRows != null) {
                        for (int i = 0; i < _deletedRows.length(); i++) {
                            JSONObject sObj = _deletedRows.getJSONObject(i);
                            if (!resultObj.isNull(sObj.getString("deleted_uid"))) {
                                int islendi = Integer.parseInt(resultObj.getString(sObj.getString("deleted_uid")));
                                if (islendi == 1) {
                                    Collection.deletedRows.delete(getTcareeConnection(), sObj.getString("deleted_uid"));
                                }

                            }
                        }
                    }
                    // Reached only when the server returned a result object, so the favourite menu
                    // is uploaded again only after its next change.
                    CustomSettings.setFavoriMenuChanged(_context, false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.gc();
        // Returned whether or not the post succeeded; doInBackground ignores the value.
        return "Succeeded";
    }

    /**
     * For every sent object, looks up the server's status under that object's uid, parses it as an
     * integer and writes it for that row along with synchStartTime. Example: with sent uids "a"
     * and "b" and result {"a":"1"}, only "a" is updated, with 1. A null array, from a cancelled or
     * failed block, does nothing.
     */
    private void setIslendi(JSONArray jsonArray, JSONObject resultObj, String dbColumnName, String uidPropName) throws JSONException {
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject sObj = jsonArray.getJSONObject(i);
                if (!resultObj.isNull(sObj.getString(uidPropName))) {
                    int islendi = Integer.parseInt(resultObj.getString(sObj.getString(uidPropName)));
                    Collection.global.updateIslendiWithSharedDB(getTcareeConnection(), dbColumnName, sObj.getString(uidPropName), synchStartTime, islendi);
                }
            }
        }
    }

    /**
     * Downloads the response and maps server error codes to messages. Otherwise it applies the
     * login and parameter data and, for receive types, every table inside one transaction. When
     * the response could not be loaded, nothing is applied and the method still reaches the common
     * end.
     */
    private String getDataFromServer() {
        loadJSONFromServer();
        if (gson != null) {
            // The server date is stored before the error check, so it is updated even when the
            // response reports an error.
            Global.setCurrentSystemDate(gson.currentSystemDate);
            Log.i(TAG, "Current System Date: " + Global.getCurrentSystemDate());
            if (gson.hasError) {
                // The two known error codes map to localized texts; any other message is shown as
                // sent. These returns skip EndTransaction, since no transaction has been begun on
                // this path.
                if (gson.errorMessage.equals("Error Code 001")) {
                    return _context.getString(R.string.sych_error_001);
                } else if (gson.errorMessage.equals("Error Code 002")) {
                    return _context.getString(R.string.sych_error_002);
                } else {
                    return gson.errorMessage;
                }
            } else {
                changeMessage(_context.getString(R.string.veriler_isleniyor));
                // Everything from the login data to the deleted rows is written in this one
                // transaction and committed by EndTransaction at the end. After a cancel, each
                // later loop that checks isCancel returns at once, and rows saved before that are
                // still committed.
                BeginTransaction();
                // Login and parameter data are applied for every sync type that reaches here,
                // including None and ForgotPassword.
                getLoginFromServerNew();

                getParametersFromServerNew();

                //Download...
                if (_syncType == SyncTypes.ReceiveOnly || _syncType == SyncTypes.SendReceive) {
                    // Sums the sizes of the received lists to get the progress divisor; a null
                    // list adds nothing. Example: 120 stock rows and 30 customers give a
                    // progressMax of 150, and after 75 saved rows the dialog shows 50%.
                    int totalValues = 0;
                    if (gson.stoklar != null) totalValues += gson.stoklar.size();
                    if (gson.stokGruplar != null) totalValues += gson.stokGruplar.size();
                    if (gson.stokSiraGruplar != null) totalValues += gson.stokSiraGruplar.size();
                    if (gson.cariGruplar != null) totalValues += gson.cariGruplar.size();
                    if (gson.cariKosullari != null) totalValues += gson.cariKosullari.size();
                    if (gson.cariler != null) totalValues += gson.cariler.size();
                    if (gson.depolar != null) totalValues += gson.depolar.size();
                    if (gson.plasiyerDepolari != null) totalValues += gson.plasiyerDepolari.size();
                    if (gson.siparisler != null) totalValues += gson.siparisler.size();
                    if (gson.siparisDetaylar != null) totalValues += gson.siparisDetaylar.size();
                    if (gson.odemeler != null) totalValues += gson.odemeler.size();
                    if (gson.islemDokumleri != null) totalValues += gson.islemDokumleri.size();
                    if (gson.ziyaretKontrolTipleri != null)
                        totalValues += gson.ziyaretKontrolTipleri.size();
                    if (gson.ziyaretSonuTipleri != null)
                        totalValues += gson.ziyaretSonuTipleri.size();
                    if (gson.ziyaretAnketleri != null) totalValues += gson.ziyaretAnketleri.size();
                    if (gson.ziyaretKontroller != null)
                        totalValues += gson.ziyaretKontroller.size();
                    if (gson.ziyaretler != null) totalValues += gson.ziyaretler.size();
                    if (gson.deletedRows != null) totalValues += gson.deletedRows.size();
                    if (gson.plasiyerRotaTakvimleri != null)
                        totalValues += gson.plasiyerRotaTakvimleri.size();
                    if (gson.bankalar != null) totalValues += gson.bankalar.size();
                    if (gson.masraflar != null) totalValues += gson.masraflar.size();
                    if (gson.kampanyalar != null) totalValues += gson.kampanyalar.size();
                    if (gson.kampanyaDetaylar != null)
                        totalValues += gson.kampanyaDetaylar.size();
                    if (gson.ozelAlanlar != null) totalValues += gson.ozelAlanlar.size();
                    if (gson.vardiyalar != null) totalValues += gson.vardiyalar.size();
                    if (gson.favoriMenuler != null) totalValues += gson.favoriMenuler.size();
                    if (gson.evrakTipleri != null) totalValues += gson.evrakTipleri.size();
                    if (gson.odemeTipleri != null) totalValues += gson.odemeTipleri.size();
                    if (gson.iskontoTanimlari != null)
                        totalValues += gson.iskontoTanimlari.size();
                    if (gson.sevkEmirleri != null) totalValues += gson.sevkEmirleri.size();
                    if (gson.sevkEmriDetaylari != null)
                        totalValues += gson.sevkEmriDetaylari.size();
                    if (gson.stokResimler != null) totalValues += gson.stokResimler.size();
                    if (gson.belgeNoTakipListesi != null)
                        totalValues += gson.belgeNoTakipListesi.size();
                    if (gson.stokVaryantListesi != null)
                        totalValues += gson.stokVaryantListesi.size();
                    if (gson.tedarikciStokListesi != null)
                        totalValues += gson.tedarikciStokListesi.size();
                    if (gson.siparisDetayExtralar != null)
                        totalValues += gson.siparisDetayExtralar.size();
                    if (gson.cariExtreleri != null) totalValues += gson.cariExtreleri.size();
                    if (gson.cariExtreFiles != null) totalValues += gson.cariExtreFiles.size();
                    if (gson.kasalar != null) totalValues += gson.kasalar.size();
                    if (gson.plasiyerKasalari != null)
                        totalValues += gson.plasiyerKasalari.size();
                    if (gson.siparisOdemeEkstra != null)
                        totalValues += gson.siparisOdemeEkstra.size();
                    if (gson.plasiyerMarka != null)
                        totalValues += gson.plasiyerMarka.size();
                    if (gson.stokMarkaTanim != null)
                        totalValues += gson.stokMarkaTanim.size();
                    if (gson.bankaHesapTanimlari != null)
                        totalValues += gson.bankaHesapTanimlari.size();


                    progressMax = totalValues;
                    // The timer publishes the shared progress counter every 100 ms, starting after
                    // a 100 ms delay. Calling publishProgress from the timer thread works because
                    // AsyncTask posts each update to the UI thread.
                    if (_dialogVisible) {
                        // Periodically push the current progress to the dialog
                        TimerTask t1 = new TimerTask() {
                            @Override
                            public void run() {
                                publishProgress(progress);
                            }
                        };
                        updateProgressTimer = new Timer();
                        updateProgressTimer.schedule(t1, 100, 100);
                    }
                    // Tables are applied in this order, each method reading its list from gson and
                    // adding to progress. An exception inside one table sets only that table's
                    // flag false, and the next table still runs.
                    getSiparisDetayFromServerNew();
                    getSiparisFromServerNew();
                    getOdemeFromServerNew();
                    getStokGrupFromServerNew();
                    getStokSiraGrupFromServerNew();
                    getCariGrupFromServerNew();
                    getStokFromServerNew();
                    getCariFromServerNew();
                    getDepoFromServerNew();
                    getPlasiyerDepoFromServerNew();
                    getCariKosulFromServerNew();
                    getIslemDokumleriFromServerNew();
                    getZiyaretSonuTipleriFromServerNew();
                    getZiyaretAnketiFromServerNew();
                    getZiyaretKontrolTipleriFromServerNew();
                    getPlasiyerRotaTakvimFromServerNew();
                    getZiyaretFromServerNew();
                    getZiyaretKontrolFromServerNew();
                    getBankaFromServerNew();
                    getOzelAlanlarFromServerNew();
                    getMasrafFromServerNew();
                    getKampanyaDetayFromServerNew();
                    getVardiyalarFromServerNew();
                    getFavoriMenuFromServerNew();
                    getEvrakTipleriFromServerNew();
                    getOdemeTipleriFromServerNew();
                    getIskontoTanimlariFromServerNew();
                    getSevkEmirleriFromServerNew();
                    getSevkEmriDetaylariFromServerNew();
                    getShippingFromServerNew();
                    getShippingPricesFromServerNew();
                    getBelgeNoTakipFromServerNew();
                    getStokVaryantFromServerNew();
                    getKasalarFromServerNew();
                    getPlasiyerKasaFromServerNew();
                    getTedarikciStokFromServerNew();
                    getSiparisDetayExtraFromServerNew();
                    getCariGorusmeleriFromServerNew();
                    getSiparisOdemeEkstraFromServerNew();
                    getZiyaretAnketiFromServerNew();
                    getStokMarkaTanimFromServerNew();
                    getPlasiyerMarkaFromServerNew();
                    getBankaHesapTanimlariFromServerNew();
                    // The downloader must exist before the three methods below queue stock images,
                    // account statements and campaign images.
                    prepareAndStartFileDownloader(_context);
                    getStokResimFromServerNew();
                    getCariExtreFromServerNew();
                    getKampanyaFromServerNew();
                    // Server-side deletions are applied after all the upserts, so a row deleted on
                    // the server is removed even if it also appeared in one of the lists above.
                    getDeletedRowsFromServerNew();

                    // Publishes the divisor itself, so the dialog shows the finished ratio once
                    // all lists are applied.
                    publishProgress(progressMax);
                }
            }
        }

        // Commits and ends the transaction. It is also reached when gson was null and no
        // transaction was begun; EndTransaction's catch blocks absorb any failure from that.
        EndTransaction();
        System.gc();
        return "Succeeded";
    }

    /**
     * Runs on the UI thread. The value is divided by progressMax and shown as the pie fill, and as
     * the message followed by a line with "%" and the whole percentage. Example: 45 of 180 gives
     * 0.25 and "%25". Any exception is logged and ignored.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        try {
            if (dialog != null) {
                float progress = (float) values[0] / progressMax;
                dialog.setPiePercentage(progress);
                dialog.setText(((messageText == null) ? "" : messageText) + "\n%" + (int) (progress * 100));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the literal text "null" into an empty string and returns any other value unchanged. A
     * null argument throws.
     */
    private String stringControl(String value) {
        return value.equals("null") ? "" : value;
    }

    /**
     * Each call creates a new helper and writable connection and replaces both fields. So
     * setStokResim opens a new connection even when the task already holds one.
     */
    private void OpenDBConnection(Context con) {
        db = new tcaree_DB(con);
        connection = db.getWritableTcareeDatabase();
    }

    /**
     * The raw SQLiteDatabase behind the wrapper, for the Collection methods that take
     * SQLiteDatabase. The wrapper itself comes from getTcareeConnection.
     */
    private SQLiteDatabase getConnection() {
        return connection.getDB();
    }

    /**
     * Called once by getDataFromServer, just before the login data is saved.
     */
    public void BeginTransaction() {
        connection.beginTransaction();
    }

    /**
     * Marks the transaction successful and then always ends it. Each step has its own catch, so a
     * failure in the first step does not skip the second.
     */
    public void EndTransaction() {
        try {
            connection.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                connection.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private tcareeDatabase getTcareeConnection() {
        return connection;
    }

    /**
     * Closes the connection and the helper, then calls finalize on the helper directly. It is
     * declared to throw Throwable, which onPostExecute catches.
     */
    private void CloseDBConnection() throws Throwable {
        connection.close();
        db.close();
        db.finalize();
    }

    //Business Methods...

    private void getLoginFromServerNew() {
        // Replaces the login table: every row is unmarked, each received login is saved, and
        // unmarked rows are deleted afterwards. When the list is null the loop is skipped but the
        // delete step still runs. This method has no cancel check, no progress step and no OK
        // flag, and failures are only logged.
        try {
            // The expiration date is stored before any login row is written, so it is kept even if
            // the loop fails later.
            CustomSettings.setExpirationDate(_context, gson.expiredDate);
            Collection.login.setAllUnMarkedWithSharedDB(getConnection());
            if (gson.loginler != null) {
                // One model object is reused for every row. clear resets it with the row's uid and
                // the result of the existence lookup, and then fillDBItem copies the server values
                // in.
                loginItem model = new loginItem("");
                for (GsonResult.login login : gson.loginler) {
                    String UID = login.uid;
                    model.clear(login.uid, Collection.login.getExistsWithSharedDB(getConnection(), UID));
                    login.fillDBItem(model);
                    Collection.login.saveWithSharedDB(getConnection(), model);
                    // The empty branch covers both a missing current user and logins of other
                    // salespeople. Only the current salesperson's role code and minimum sales
                    // amount are copied into Global.UserInformation.
                    if (Global.UserInformation == null || !login.plasiyerKodu.equals(CustomSettings.getPlasiyerKodu())) {

                    } else {
                        Global.UserInformation.setRolKodu(login.rolKodu);
                        Global.UserInformation.setMinSatisTutari(login.minSatisTutari);
                    }
                }
                // finalize is called directly once the loop is done; it is skipped when the list
                // is null.
                model.finalize();
            }
            Collection.login.deleteUnMarkedItemsWithSharedDB(getConnection());
            System.gc();
            Log.i(TAG, "Login Tanımları Alındı ve Kaydedildi");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces all favourite menu rows with the received ones, but only when the server sent a
     * list; a null list keeps the local favourites. It has no cancel check and no OK flag.
     */
    private void getFavoriMenuFromServerNew() {
        try {
            if (gson.favoriMenuler != null) {
                Collection.favoriMenu.deleteAllWithSharedDB(getTcareeConnection());
                favoriMenuItem model = new favoriMenuItem();
                for (GsonResult.favoriMenu item : gson.favoriMenuler) {
                    model.clear();
                    item.fillDBItem(model);
                    Collection.favoriMenu.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            Log.i(TAG, "Favori Menü Tanımları Alındı ve Kaydedildi");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The same pattern runs through the table methods that follow. For each received row it looks
     * up whether the uid is already stored, resets the reused model with that result, copies the
     * server values in, saves, and adds one to progress. The OK flag is set only after the loop
     * completes: a cancel returns earlier and leaves it false, an exception sets it false, and a
     * null list counts as success.
     */
    private void getDepoFromServerNew() {
        try {

            if (gson.depolar != null) {
                depoItem model = new depoItem("");
                for (GsonResult.depo item : gson.depolar) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.depo.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.depo.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isDepoOK = true;
            Log.i(TAG, "Depo Tanımları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isDepoOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isDepoOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Same upsert pattern for the rows in plasiyerDepolari. Its result goes into isPlasiyerDepoOK,
     * which allIsOK checks.
     */
    private void getPlasiyerDepoFromServerNew() {
        try {
            if (gson.plasiyerDepolari != null) {
                plasiyerDepoItem model = new plasiyerDepoItem("");
                for (GsonResult.plasiyerDepo item : gson.plasiyerDepolari) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.plasiyerDepo.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.plasiyerDepo.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isPlasiyerDepoOK = true;
            Log.i(TAG, "Plasiyer Depo Tanımları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isPlasiyerDepoOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isPlasiyerDepoOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in islemDokumleri into Collection.islemDokumleri, reported through
     * isIslemDokumleriOK.
     */
    private void getIslemDokumleriFromServerNew() {
        try {
            if (gson.islemDokumleri != null) {
                islemDokumuItem model = new islemDokumuItem("");
                for (GsonResult.islemDokum item : gson.islemDokumleri) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.islemDokumleri.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.islemDokumleri.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isIslemDokumleriOK = true;
            Log.i(TAG, "İşlem Dökümleri Alındı ve Kaydedildi");
        } catch (Exception e) {
            isIslemDokumleriOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isIslemDokumleriOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in gson.cariler, applied after the stock and customer groups.
     * onPostExecute calls Global.refreshCari after a successful receive.
     */
    private void getCariFromServerNew() {
        try {
            if (gson.cariler != null) {
                cariItem model = new cariItem("");
                for (GsonResult.cari item : gson.cariler) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.cari.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.cari.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isCariOK = true;
            Log.i(TAG, "Cari Tanımları Alindi ve Kaydedildi");
        } catch (Exception e) {
            isCariOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isCariOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in stokGruplar into Collection.stokGrup. It uses grupItem, the same model
     * type as the customer groups.
     */
    private void getStokGrupFromServerNew() {
        try {
            if (gson.stokGruplar != null) {
                grupItem model = new grupItem("");
                for (GsonResult.grup item : gson.stokGruplar) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.stokGrup.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.stokGrup.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isStokGrupOK = true;
            Log.i(TAG, "Stok Gruplar Alindi ve Kaydedildi");
        } catch (Exception e) {
            isStokGrupOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isStokGrupOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in stokSiraGruplar into Collection.stokSiraGrup, reported through
     * isStokSiraGrupOK.
     */
    private void getStokSiraGrupFromServerNew() {
        try {
            if (gson.stokSiraGruplar != null) {
                stokSiraGrupItem model = new stokSiraGrupItem("");
                for (GsonResult.stokSiraGrup item : gson.stokSiraGruplar) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.stokSiraGrup.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.stokSiraGrup.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isStokSiraGrupOK = true;
            Log.i(TAG, "Stok Sıra Gruplar Alindi ve Kaydedildi");
        } catch (Exception e) {
            isStokSiraGrupOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isStokSiraGrupOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in cariGruplar into Collection.cariGrup. It shares grupItem with the
     * stock groups but writes to its own collection.
     */
    private void getCariGrupFromServerNew() {
        try {
            if (gson.cariGruplar != null) {
                grupItem model = new grupItem("");
                for (GsonResult.grup item : gson.cariGruplar) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.cariGrup.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.cariGrup.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isCariGrupOK = true;
            Log.i(TAG, "Cari Gruplar Alindi ve Kaydedildi");
        } catch (Exception e) {
            isCariGrupOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isCariGrupOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in cariKosullari into Collection.cariKosul, reported through
     * isCariKosulOK.
     */
    private void getCariKosulFromServerNew() {
        try {
            if (gson.cariKosullari != null) {
                cariKosulItem model = new cariKosulItem("");
                for (GsonResult.cariKosul item : gson.cariKosullari) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.cariKosul.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.cariKosul.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isCariKosulOK = true;
            Log.i(TAG, "Cari Koşulları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isCariKosulOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isCariKosulOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in odemeler. It runs third, after the order lines and the order headers.
     */
    private void getOdemeFromServerNew() {
        try {
            if (gson.odemeler != null) {
                odemeItem model = new odemeItem("");
                for (GsonResult.odeme item : gson.odemeler) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.odeme.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.odeme.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isOdemeOK = true;
            Log.i(TAG, "Odeme Kayıtları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isOdemeOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isOdemeOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of order headers, except rows whose document type Global.BelgeTurleri.ToEnum does not
     * recognise. Those rows are skipped but still counted in progress, so the percentage keeps
     * pace with progressMax.
     */
    private void getSiparisFromServerNew() {
        try {
            if (gson.siparisler != null) {
                siparisItem model = new siparisItem("");
                for (GsonResult.siparis item : gson.siparisler) {
                    if (isCancel) return;
                    // A null from ToEnum marks an unknown document type; the reused model is not
                    // touched for such a row.
                    if (Global.BelgeTurleri.ToEnum(item.belgeTuru) != null) {
                        model.clear(item.uid, Collection.siparis.getExistsWithSharedDB(getConnection(), item.uid));
                        item.fillDBItem(model);
                        Collection.siparis.saveWithSharedDB(getTcareeConnection(), model);
                    }
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isSiparisOK = true;
            Log.i(TAG, "Sipariş Tanımları Alindi ve Kaydedildi");
        } catch (Exception e) {
            isSiparisOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isSiparisOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in siparisDetaylar. It runs first of all the tables and saves through the
     * three-argument save, passing false.
     */
    private void getSiparisDetayFromServerNew() {
        try {
            if (gson.siparisDetaylar != null) {
                siparisDetayItem model = new siparisDetayItem("");
                for (GsonResult.siparisDetay item : gson.siparisDetaylar) {
                    if (isCancel) return;
                    if (item.uid.equals("564070258162a")) {
                        isSiparisDetayOK = true;
                    }
                    model.clear(item.uid, Collection.siparisDetay.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.siparisDetay.saveWithSharedDB(getTcareeConnection(), model, false);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isSiparisDetayOK = true;
            Log.i(TAG, "Sipariş Detaylar Alındı ve Kaydedildi");
        } catch (Exception e) {
            isSiparisDetayOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isSiparisDetayOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in stoklar, applied after the stock groups. onPostExecute calls
     * Global.refreshStok after a successful receive.
     */
    private void getStokFromServerNew() {
        try {
            if (gson.stoklar != null) {
                stokItem model = new stokItem("");
                for (GsonResult.stok item : gson.stoklar) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.stok.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.stok.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isStokOK = true;
            Log.i(TAG, "Stok Tanımları Alindi ve Kaydedildi");
        } catch (Exception e) {
            isStokOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isStokOK = false;
            e.printStackTrace();
        } finally {
        }
    }


    /**
     * Upsert of the rows in ziyaretSonuTipleri, reported through isZiyaretSonuTipleriOK.
     */
    private void getZiyaretSonuTipleriFromServerNew() {
        try {
            if (gson.ziyaretSonuTipleri != null) {
                ziyaretSonuTipleriItem model = new ziyaretSonuTipleriItem("");
                for (GsonResult.ziyaretSonuTipi item : gson.ziyaretSonuTipleri) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.ziyaretSonuTipleri.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.ziyaretSonuTipleri.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isZiyaretSonuTipleriOK = true;
            Log.i(TAG, "Ziyaret Sonu Tipleri Kayıtları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isZiyaretSonuTipleriOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isZiyaretSonuTipleriOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in ziyaretAnketleri into Collection.ziyaretAnketi. Its flag
     * isZiyaretAnketiOK is not among the flags allIsOK checks.
     */
    private void getZiyaretAnketiFromServerNew() {
        try {
            if (gson.ziyaretAnketleri != null) {
                ziyaretAnketiItem model = new ziyaretAnketiItem("");
                for (GsonResult.ziyaretAnketi item : gson.ziyaretAnketleri) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.ziyaretAnketi.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.ziyaretAnketi.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isZiyaretAnketiOK = true;
            Log.i(TAG, "Ziyaret Anketi Kayıtları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isZiyaretAnketiOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isZiyaretAnketiOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in ziyaretKontrolTipleri. It is applied before the visit controls that
     * come in the same response.
     */
    private void getZiyaretKontrolTipleriFromServerNew() {
        try {
            if (gson.ziyaretKontrolTipleri != null) {
                ziyaretKontrolTipleriItem model = new ziyaretKontrolTipleriItem("");
                for (GsonResult.ziyaretKontrolTipi item : gson.ziyaretKontrolTipleri) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.ziyaretKontrolTipleri.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.ziyaretKontrolTipleri.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isZiyaretKontrolTipleriOK = true;
            Log.i(TAG, "Ziyaret Kontrol Tipleri Kayıtları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isZiyaretKontrolTipleriOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isZiyaretKontrolTipleriOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in plasiyerRotaTakvimleri, applied just before the visits.
     */
    private void getPlasiyerRotaTakvimFromServerNew() {
        try {
            if (gson.plasiyerRotaTakvimleri != null) {
                plasiyerRotaTakvimItem model = new plasiyerRotaTakvimItem("");
                for (GsonResult.plasiyerRotaTakvim item : gson.plasiyerRotaTakvimleri) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.plasiyerRotaTakvim.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.plasiyerRotaTakvim.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isPlasiyerRotaTakvimOK = true;
            Log.i(TAG, "Plasiyer rota takvim Kayıtları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isPlasiyerRotaTakvimOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isPlasiyerRotaTakvimOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in ziyaretler, reported through isZiyaretOK.
     */
    private void getZiyaretFromServerNew() {
        try {
            if (gson.ziyaretler != null) {
                ziyaretItem model = new ziyaretItem("");
                for (GsonResult.ziyaret item : gson.ziyaretler) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.ziyaret.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.ziyaret.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isZiyaretOK = true;
            Log.i(TAG, "Ziyaret Kayıtları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isZiyaretOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isZiyaretOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in ziyaretKontroller. On the upload side, local rows go through
     * sendZiyaretKontrolToServerNew and their images through sendVisitImagesToServerNew.
     */
    private void getZiyaretKontrolFromServerNew() {
        try {
            if (gson.ziyaretKontroller != null) {
                ziyaretKontrolItem model = new ziyaretKontrolItem("");
                for (GsonResult.ziyaretKontrol item : gson.ziyaretKontroller) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.ziyaretKontrol.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.ziyaretKontrol.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isZiyaretKontrolOK = true;
            Log.i(TAG, "Ziyaret Kontrol Kayıtları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isZiyaretKontrolOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isZiyaretKontrolOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in bankalar, reported through isBankaOK.
     */
    private void getBankaFromServerNew() {
        try {
            if (gson.bankalar != null) {
                bankaItem model = new bankaItem("");
                for (GsonResult.banka item : gson.bankalar) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.banka.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.banka.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isBankaOK = true;
            Log.i(TAG, "Banka Tanımları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isBankaOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isBankaOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in belgeNoTakipListesi. The local last numbers go up through
     * sendBelgeNoTakipToServerNew.
     */
    private void getBelgeNoTakipFromServerNew() {
        try {
            if (gson.belgeNoTakipListesi != null) {

                belgeNoItem model = new belgeNoItem("");
                for (GsonResult.belgeNoTakip item : gson.belgeNoTakipListesi) {
                    if (isCancel)
                        return;
                    model.clear(item.uid, Collection.belgeNo.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.belgeNo.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isBelgeNoTakipOK = true;
            Log.i(TAG, "Belge No Takip Bilgileri Alındı ve Kaydedildi");
        } catch (Exception e) {
            isBelgeNoTakipOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isBelgeNoTakipOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in masraflar, reported through isMasrafOK.
     */
    private void getMasrafFromServerNew() {
        try {
            if (gson.masraflar != null) {
                masrafItem model = new masrafItem("");
                for (GsonResult.masraf item : gson.masraflar) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.masraf.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.masraf.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isMasrafOK = true;
            Log.i(TAG, "Masraf Tanımları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isMasrafOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isMasrafOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of campaign rows that also queues each campaign's image. It runs near the end, after
     * the downloader is prepared, because it enqueues files.
     */
    private void getKampanyaFromServerNew() {
        try {
            if (gson.kampanyalar != null) {
                kampanyaItem model = new kampanyaItem("");
                for (GsonResult.kampanya item : gson.kampanyalar) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.kampanya.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.kampanya.saveWithSharedDB(getTcareeConnection(), model);
                    // The text after the image name's last dot becomes the extension. A name with
                    // no dot makes substring(-1) throw, and the catch then sets isKampanyaOK
                    // false. Example: image "k/12.png" for uid "u7" is saved as "<campaign
                    // folder>/u7.png".
                    if (!Global.IsNull(item.image, "")) {
                        String ext = item.image.substring(item.image.lastIndexOf("."));
                        String kampanyaFile = Settings.getKampanyaPath() + "/" + model.getUID() + "" + ext;
                        // The download is queued only when the destination resolves inside the
                        // campaign folder. forceJPG is true, so the finished file is converted to
                        // JPEG.
                        if (isInsideFolder(new File(Settings.getKampanyaPath()), new File(kampanyaFile))) {
                            addDownloadingFileToQueue(Settings.getImageServerURL() + "/" + item.image, kampanyaFile, true, true, null);
                        }
                    }
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isKampanyaOK = true;
            Log.i(TAG, "Kampanya Tanımları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isKampanyaOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isKampanyaOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in kampanyaDetaylar. It runs well before the campaign headers in
     * getDataFromServer's order.
     */
    private void getKampanyaDetayFromServerNew() {
        try {
            if (gson.kampanyaDetaylar != null) {
                kampanyaDetayItem model = new kampanyaDetayItem("");
                for (GsonResult.kampanyaDetay item : gson.kampanyaDetaylar) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.kampanyaDetay.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.kampanyaDetay.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isKampanyaDetayOK = true;
            Log.i(TAG, "Kampanya Detay Tanımları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isKampanyaDetayOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isKampanyaDetayOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in ozelAlanlar into Collection.ozelAlan, reported through isOzelAlanOK.
     */
    private void getOzelAlanlarFromServerNew() {
        try {
            if (gson.ozelAlanlar != null) {
                ozelAlanItem model = new ozelAlanItem("");
                for (GsonResult.ozelAlan item : gson.ozelAlanlar) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.ozelAlan.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.ozelAlan.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isOzelAlanOK = true;
            Log.i(TAG, "Özel Alan Tanımları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isOzelAlanOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isOzelAlanOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in evrakTipleri. isEvrakTipleriOK is set but is not among the flags
     * allIsOK checks.
     */
    private void getEvrakTipleriFromServerNew() {
        try {
            if (gson.evrakTipleri != null) {
                evrakTipiItem model = new evrakTipiItem("");
                for (GsonResult.evrakTipi item : gson.evrakTipleri) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.evrakTipi.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.evrakTipi.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isEvrakTipleriOK = true;
            Log.i(TAG, "Evrak Tipleri Alındı ve Kaydedildi");
        } catch (Exception e) {
            isEvrakTipleriOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isEvrakTipleriOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in odemeTipleri. isOdemeTipleriOK is not part of allIsOK.
     */
    private void getOdemeTipleriFromServerNew() {
        try {
            if (gson.odemeTipleri != null) {
                odemeTipiItem model = new odemeTipiItem("");
                for (GsonResult.odemeTipi item : gson.odemeTipleri) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.odemeTipi.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.odemeTipi.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isOdemeTipleriOK = true;
            Log.i(TAG, "Ödeme Tipleri Alındı ve Kaydedildi");
        } catch (Exception e) {
            isOdemeTipleriOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isOdemeTipleriOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in iskontoTanimlari into Collection.iskontoTanimlari. Its flag is not
     * part of allIsOK.
     */
    private void getIskontoTanimlariFromServerNew() {
        try {
            if (gson.iskontoTanimlari != null) {
                iskontoItem model = new iskontoItem("");
                for (GsonResult.iskontoTanim item : gson.iskontoTanimlari) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.iskontoTanimlari.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.iskontoTanimlari.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isIskontoTanimlariOK = true;
            Log.i(TAG, "İskonto Tanımları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isIskontoTanimlariOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isIskontoTanimlariOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in vardiyalar. Local rows go up through sendVardiyaToServerNew, and
     * isVardiyaOK is not part of allIsOK.
     */
    private void getVardiyalarFromServerNew() {
        try {
            if (gson.vardiyalar != null) {
                vardiyaItem model = new vardiyaItem("");
                for (GsonResult.vardiya item : gson.vardiyalar) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.vardiya.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.vardiya.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isVardiyaOK = true;
            Log.i(TAG, "Vardiyalar Alındı ve Kaydedildi");
        } catch (Exception e) {
            isVardiyaOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isVardiyaOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in sevkEmirleri into Collection.sevkEmri. Its flag is not part of
     * allIsOK.
     */
    private void getSevkEmirleriFromServerNew() {
        try {
            if (gson.sevkEmirleri != null) {
                sevkEmriItem model = new sevkEmriItem("");
                for (GsonResult.sevkEmri item : gson.sevkEmirleri) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.sevkEmri.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.sevkEmri.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isSevkEmirleriOK = true;
            Log.i(TAG, "Sevk Emirleri Alındı ve Kaydedildi");
        } catch (Exception e) {
            isSevkEmirleriOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isSevkEmirleriOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in sevkEmriDetaylari, applied right after their headers. Its flag is not
     * part of allIsOK.
     */
    private void getSevkEmriDetaylariFromServerNew() {
        try {
            if (gson.sevkEmriDetaylari != null) {
                sevkEmriDetayItem model = new sevkEmriDetayItem("");
                for (GsonResult.sevkEmriDetay item : gson.sevkEmriDetaylari) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.sevkEmriDetay.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.sevkEmriDetay.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isSevkEmriDetaylariOK = true;
            Log.i(TAG, "Sevk Emri Detayları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isSevkEmriDetaylariOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isSevkEmriDetaylariOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in shippingList into Collection.shipping, reported through isShippingOK.
     */
    private void getShippingFromServerNew() {
        try {
            if (gson.shippingList != null) {
                shippingItem model = new shippingItem("");
                for (GsonResult.shipping item : gson.shippingList) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.shipping.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.shipping.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isShippingOK = true;
            Log.i(TAG, "Kargo Tanımları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isShippingOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isShippingOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in shippingPricesList into Collection.shippingPrices, reported through
     * isShippingPricesOK.
     */
    private void getShippingPricesFromServerNew() {
        try {
            if (gson.shippingPricesList != null) {
                shippingPricesItem model = new shippingPricesItem("");
                for (GsonResult.shippingPrices item : gson.shippingPricesList) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.shippingPrices.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.shippingPrices.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isShippingPricesOK = true;
            Log.i(TAG, "Kargo Tanımları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isShippingPricesOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isShippingPricesOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in stokVaryantListesi, reported through isStokVaryantOK.
     */
    private void getStokVaryantFromServerNew() {
        try {
            if (gson.stokVaryantListesi != null) {
                stokVaryantItem model = new stokVaryantItem("");
                for (GsonResult.stokVaryant item : gson.stokVaryantListesi) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.stokVaryant.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.stokVaryant.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isStokVaryantOK = true;
            Log.i(TAG, "Stok Varyant Tanımları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isStokVaryantOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isStokVaryantOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in tedarikciStokListesi, reported through isTedarikciStokOK.
     */
    private void getTedarikciStokFromServerNew() {
        try {
            if (gson.tedarikciStokListesi != null) {
                tedarikciStokItem model = new tedarikciStokItem("");
                for (GsonResult.tedarikciStok item : gson.tedarikciStokListesi) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.tedarikciStok.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.tedarikciStok.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isTedarikciStokOK = true;
            Log.i(TAG, "Tedarikci Stok Tanımları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isTedarikciStokOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isTedarikciStokOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in siparisDetayExtralar. Local rows go up through
     * sendSiparisDetayExtraToServerNew.
     */
    private void getSiparisDetayExtraFromServerNew() {
        try {
            if (gson.siparisDetayExtralar != null) {
                siparisDetayExtraItem model = new siparisDetayExtraItem("");
                for (GsonResult.siparisDetayExtra item : gson.siparisDetayExtralar) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.siparisDetayExtra.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.siparisDetayExtra.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isSiparisDetayExtraOK = true;
            Log.i(TAG, "Siparis Detay Extra Bilgileri Alındı ve Kaydedildi");
        } catch (Exception e) {
            isSiparisDetayExtraOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isSiparisDetayExtraOK = false;
            e.printStackTrace();
        } finally {
        }
    }


    /**
     * Upsert of the rows in gson.kasalar into Collection.kasa, reported through isKasaOK.
     */
    private void getKasalarFromServerNew() {
        try {
            if (gson.kasalar != null) {
                kasaItem model = new kasaItem("");
                for (GsonResult.kasalar item : gson.kasalar) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.kasa.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.kasa.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isKasaOK = true;
            Log.i(TAG, "Kasa Tanımları Alindi ve Kaydedildi");
        } catch (Exception e) {
            isKasaOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isKasaOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in plasiyerKasalari into Collection.plasiyerKasa, reported through
     * isPlasiyerKasaOK.
     */
    private void getPlasiyerKasaFromServerNew() {
        try {
            if (gson.plasiyerKasalari != null) {
                plasiyerKasaItem model = new plasiyerKasaItem("");
                for (GsonResult.plasiyerKasa item : gson.plasiyerKasalari) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.plasiyerKasa.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.plasiyerKasa.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isPlasiyerKasaOK = true;
            Log.i(TAG, "Plasiyer Kasa Bilgileri Alındı ve Kaydedildi");
        } catch (Exception e) {
            isPlasiyerKasaOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isPlasiyerKasaOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in siparisOdemeEkstra, reported through isSiparisOdemeEkstraOk.
     */
    private void getSiparisOdemeEkstraFromServerNew() {
        try {
            if (gson.siparisOdemeEkstra != null) {
                siparisOdemeEkstraItem model = new siparisOdemeEkstraItem("");
                for (GsonResult.siparisOdemeEkstra item : gson.siparisOdemeEkstra) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.siparisOdemeEkstra.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.siparisOdemeEkstra.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isSiparisOdemeEkstraOk = true;
            Log.i(TAG, "Plasiyer Kasa Bilgileri Alındı ve Kaydedildi");
        } catch (Exception e) {
            isSiparisOdemeEkstraOk = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isSiparisOdemeEkstraOk = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in stokMarkaTanim, reported through isStokMarkaTanimOk.
     */
    private void getStokMarkaTanimFromServerNew() {
        try {
            if (gson.stokMarkaTanim != null) {
                stokMarkaTanimItem model = new stokMarkaTanimItem("");
                for (GsonResult.stokMarkaTanim item : gson.stokMarkaTanim) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.stokMarkaTanim.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.stokMarkaTanim.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isStokMarkaTanimOk = true;
            Log.i(TAG, "Stok Marka Tanımları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isStokMarkaTanimOk = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isStokMarkaTanimOk = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in plasiyerMarka, reported through isPlasiyerMarkaOk.
     */
    private void getPlasiyerMarkaFromServerNew() {
        try {
            if (gson.plasiyerMarka != null) {
                plasiyerMarkaItem model = new plasiyerMarkaItem("");
                for (GsonResult.plasiyerMarka item : gson.plasiyerMarka) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.plasiyerMarka.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.plasiyerMarka.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isPlasiyerMarkaOk = true;
            Log.i(TAG, "Plasiyer Depo Tanımları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isPlasiyerMarkaOk = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isPlasiyerMarkaOk = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Upsert of the rows in bankaHesapTanimlari. Server deletions for this table arrive named
     * "bank_accounts" and are renamed by changeTableName.
     */
    private void getBankaHesapTanimlariFromServerNew() {
        try {
            if (gson.bankaHesapTanimlari != null) {
                bankaHesapTanimlariItem model = new bankaHesapTanimlariItem("");
                for (GsonResult.bankaHesapTanimlari item : gson.bankaHesapTanimlari) {
                    if (isCancel) return;
                    model.clear(item.uid, Collection.bankaHesapTanimlari.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.bankaHesapTanimlari.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isBankaHesapTanimlariOk = true;
            Log.i(TAG, "Banka Hesap Tanımları Alındı ve Kaydedildi");
        } catch (Exception e) {
            isBankaHesapTanimlariOk = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isBankaHesapTanimlariOk = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Applies deletions from the server. Each entry names a server table and a uid; the table name
     * goes through changeTableName and the row is deleted. Stock image entries also remove the
     * local image file when it lies inside the stock image folder. Only Exception is caught here.
     */
    private void getDeletedRowsFromServerNew() {
        try {
            if (gson.deletedRows != null) {

                for (GsonResult.deletedRow item : gson.deletedRows) {
                    if (isCancel) return;
                    if (item.tableName.equals("stok_resim")) {
                        // The stored stock image row is read before the delete below, because its
                        // stock code is needed to build the file name.
                        stokResimItem model = Collection.stokResim.getItem(getTcareeConnection(), item.uid);
                        if (model != null) {
                            // The file name is "<stock image folder>/<stock code>.<image
                            // extension>", the same name getStokResimFromServerNew downloads to.
                            File imgFolder = new File(Settings.getStockImagePath() + "/" + model.getStokKodu() + "." + Settings.getImageExtension());
                            if (isInsideFolder(new File(Settings.getStockImagePath()), imgFolder) && imgFolder.exists()) {
                                imgFolder.delete();
                            }
                        }
                    }
                    // Runs for every table, stok_resim included, after any file removal.
                    Collection.global.deleteWithSharedDB(getTcareeConnection(), changeTableName(item.tableName), item.uid);
                    progress++;
                }
            }
            System.gc();
            isDeletedRowsOK = true;
            Log.i(TAG, "Bulutta silinenler cihazdada silindi");
        } catch (Exception e) {
            isDeletedRowsOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Stores the company parameters and queues a new logo when it changed. It then reloads the
     * settings from the database and notes whether the server's latest agreement differs from the
     * one accepted. A null parameters object skips all of this.
     */
    private void getParametersFromServerNew() {
        try {
            if (gson.parameters != null) {
                // The previous parameters are read before they are overwritten, so the old and new
                // logos can be compared.
                parameterItem oldParameters = Collection.global.getCompanyParametersSharedDB(getTcareeConnection());
                Collection.global.updateCompanyInfoWithSharedDB(getTcareeConnection(), gson.parameters.getDBItem());
                // A missing previous logo, or a different one, triggers a fresh download. The
                // downloader is prepared here because this method runs for every type that
                // downloads, before the table step prepares it.
                if (oldParameters.logo == null || !oldParameters.logo.equals(gson.parameters.logo)) {
                    HashMap<String, String> extras = new HashMap<String, String>();
                    // The extras tag the download as a logo and carry its value, so the completion
                    // listener can write it into the company info once the file is saved.
                    extras.put(DownloadingQueueFileType.Key, DownloadingQueueFileType.Logo);
                    extras.put("logo", gson.parameters.logo);
                    prepareAndStartFileDownloader(_context);
                    // The logo value is used as the full download URL. The request overwrites any
                    // existing logo file and skips JPEG conversion.
                    addDownloadingFileToQueue(gson.parameters.logo, Settings.getCompanyLogoFilePath(), true, false, extras);
                }
                // Settings are reloaded after the update, so the steps after this read the new
                // values.
                Settings.LoadParameters(getConnection());

                // isAgreementChanged is read in onPostExecute, which opens AgreementActivity only
                // if openAgreementActivityIfChange was set.
                if (!gson.parameters.lastAggrementUID.equals(CustomSettings.getLastAcceeptedAggrementUID(_context))) {
                    isAgreementChanged = true;
                }
            }
            System.gc();
            Log.i(TAG, "Parametreler alindi...");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

        }
    }

    /**
     * Saves one stock image row on a newly opened connection; OpenDBConnection replaces the task's
     * fields. The existing-row lookup uses the stock code. Returns false on any Exception.
     */
    public boolean setStokResim(stokResimItem model) {
        try {
            OpenDBConnection(_context);
            // clear resets the model, so the stock code is kept beforehand and restored
            // afterwards.
            String oldStokKodu = model.getStokKodu();
            model.clear(model.getUID(), Collection.stokResim.getExistsWithSharedDB(getConnection(), oldStokKodu));
            model.setStokKodu(oldStokKodu);
            Collection.stokResim.saveWithSharedDB(getTcareeConnection(), model);
            System.gc();
            Log.i(TAG, "Stok Resim Kaydedildi");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Queues stock image downloads, but only when image sync is enabled in Settings. Each file
     * goes to "<stock image folder>/<stock code>.<extension>" and carries extras, so the
     * completion listener records a stokResim row. isStokResimOK means the files were queued, not
     * that they finished.
     */
    private void getStokResimFromServerNew() {
        try {
            if (gson.stokResimler != null) {
                if (Settings.getSynchWithImages()) {
                    for (GsonResult.stokResim item : gson.stokResimler) {
                        if (isCancel) return;
                        HashMap<String, String> extras = new HashMap<String, String>();
                        extras.put(DownloadingQueueFileType.Key, DownloadingQueueFileType.ProductImage);
                        extras.put("uid", item.uid);
                        extras.put("stok_kodu", item.stokKodu);
                        String stokResimFile = Settings.getStockImagePath() + "/" + item.stokKodu + "." + Settings.getImageExtension();
                        // Destinations that resolve outside the image folder are skipped but still
                        // counted in progress.
                        if (!isInsideFolder(new File(Settings.getStockImagePath()), new File(stokResimFile))) {
                            progress++;
                            continue;
                        }
                        if (item.resimYolu != null && (item.resimYolu.contains("https://") || item.resimYolu.contains("http://"))) {
                            addDownloadingFileToQueue(item.resimYolu, stokResimFile, true, false, extras);
                        } else {
                            addDownloadingFileToQueue(Settings.getImageServerURL() + "/" + item.resimYolu, stokResimFile, true, false, extras);
                        }
                        progress++;
                    }
                }
            }
            System.gc();
            isStokResimOK = true;
            Log.i(TAG, "Stok Resimleri Alınmaya Başlandı");
        } catch (Exception e) {
            e.printStackTrace();
            isStokResimOK = false;
        } catch (Throwable e) {
            e.printStackTrace();
            isStokResimOK = false;
        }
    }

    /**
     * Queues two kinds of customer statement files, with no cancel check and no OK flag. One is a
     * JSON statement per customer in cariExtreleri, fetched from the get/cari_extre.php endpoint;
     * the other is the ready-made files in cariExtreFiles. Both target folders are created when
     * missing.
     */
    private void getCariExtreFromServerNew() {
        try {
            if (gson.cariExtreleri != null) {
                File folder = Settings.getCariExtreJsonLocalFolderPath(_context);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                for (GsonResult.cariExtre item : gson.cariExtreleri) {
                    // Characters other than letters, digits, dot and hyphen become underscores, so
                    // the code "AB/12 X" gives "AB_12_X.json". The code is URL-encoded as UTF-8 in
                    // the query.
                    File cari_extre = new File(folder, item.cariKodu.replaceAll("[^a-zA-Z0-9\\.\\-]", "_") + ".json");
                    addDownloadingFileToQueue(Settings.getRemoteLink() + "/get/cari_extre.php?pswd=" + Global.getServerPassword() + "&ccode=" + Settings.getCompanyCode() + "&did=" + Global.getAndroidID() + "&cari_kodu=" + URLEncoder.encode(item.cariKodu, "utf-8"), cari_extre.getPath(), true, false, null);
                    progress++;
                }
            }

            if (gson.cariExtreFiles != null) {
                File folder2 = Settings.getCariExtreLocalFolderPath(_context);
                if (!folder2.exists()) {
                    folder2.mkdirs();
                }
                for (GsonResult.cariExtreFile item : gson.cariExtreFiles) {
                    // The file name comes from the server, so the download is queued only when it
                    // resolves inside the folder. Progress counts the file either way.
                    File cari_extre_file = new File(folder2, item.name);
                    if (isInsideFolder(folder2, cari_extre_file)) {
                        addDownloadingFileToQueue(Settings.getCariExtreCodeFilesServerURL() + item.path, cari_extre_file.getPath(), true, false, null);
                    }
                    progress++;
                }
            }

            System.gc();
            Log.i(TAG, "Cari Extreleri Alınmaya Başlandı");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Upsert of the rows in cariGorusmeleri into Collection.cariGorusme, reported through
     * isCariGoruslemeleriOK.
     */
    private void getCariGorusmeleriFromServerNew() {
        try {
            if (gson.cariGorusmeleri != null) {

                cariGorusmeItem model = new cariGorusmeItem("");
                for (GsonResult.cariGorusme item : gson.cariGorusmeleri) {
                    if (isCancel)
                        return;
                    model.clear(item.uid, Collection.cariGorusme.getExistsWithSharedDB(getConnection(), item.uid));
                    item.fillDBItem(model);
                    Collection.cariGorusme.saveWithSharedDB(getTcareeConnection(), model);
                    progress++;
                }
                model.finalize();
            }
            System.gc();
            isCariGoruslemeleriOK = true;
            Log.i(TAG, "Cari Görüşmeleri Alındı ve Kaydedildi");
        } catch (Exception e) {
            isCariGoruslemeleriOK = false;
            e.printStackTrace();
        } catch (Throwable e) {
            isCariGoruslemeleriOK = false;
            e.printStackTrace();
        } finally {
        }
    }

    //New Send Metods

    private JSONArray sendSiparisToServerNew() {
        // The senders share a pattern: pick the rows, build one JSON object per row, and return
        // the array, or null as soon as isCancel is seen. Rows come from getGonderilmeyenler when
        // only changes are sent or the dialog is hidden; otherwise every row is read.
        // Global.IfNull turns nulls into "" so the key stays, because JSONObject.put with a null
        // value removes the key.
        List<siparisItem> list;
        if (Settings.getSendOnlyChanges() || !_dialogVisible) {
            list = Collection.siparis.getGonderilmeyenler(getConnection());
        } else {
            list = Collection.siparis.getAllItems(getConnection());
        }
        // i counts only the objects actually added, so a failed row is skipped without leaving a
        // gap. Example: rows 0 and 2 succeed and row 1 fails, so the array holds two entries, at 0
        // and 1.
        int i = 0;
        JSONArray jarray = new JSONArray();
        for (siparisItem model : list) {
            if (isCancel)
                return null;
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("uid", model.getUID());
                jobj.put("ziyaret_uid", model.getZiyaretUID());
                jobj.put("vardiya_uid", model.getVardiyaUID());
                jobj.put("kampanya_uid", model.getKampanyaUID());
                jobj.put("shipping_uid", model.getShippingUID());
                jobj.put("shipping_cost", model.getShippingCost());
                jobj.put("tip", model.getHareketTipiValue());
                jobj.put("belge_turu", model.getBelgeTuruValue());
                jobj.put("cari_kodu", model.getCariKodu());
                jobj.put("sube_kodu", model.getSubeKodu());
                jobj.put("tedarikci_kodu", model.getTedarikciKodu());
                jobj.put("plasiyer_kodu", model.getPlasiyerKodu());
                jobj.put("siparis_kodu", Global.IfNull(model.getSiparisKodu(), ""));
                jobj.put("depo_kodu", Global.IfNull(model.getDepoKodu(), ""));
                jobj.put("tarih", model.getTarih());
                jobj.put("sevk_tarihi", Global.IfNull(model.getSevkTarihi(), ""));
                jobj.put("vade_tarihi", Global.IfNull(model.getVadeTarihi(), ""));
                jobj.put("vade_gunu", model.getVadeGunu());
                jobj.put("aciklama1", Global.IfNull(model.getAciklama1(), ""));
                jobj.put("aciklama2", Global.IfNull(model.getAciklama2(), ""));
                jobj.put("aciklama3", Global.IfNull(model.getAciklama3(), ""));
                jobj.put("aciklama4", Global.IfNull(model.getAciklama4(), ""));
                jobj.put("aciklama5", Global.IfNull(model.getAciklama5(), ""));
                jobj.put("aciklama6", Global.IfNull(model.getAciklama6(), ""));
                jobj.put("aciklama7", Global.IfNull(model.getAciklama7(), ""));
                jobj.put("aciklama8", Global.IfNull(model.getAciklama8(), ""));
                jobj.put("aciklama9", Global.IfNull(model.getAciklama9(), ""));
                jobj.put("aciklama10", Global.IfNull(model.getAciklama10(), ""));
                jobj.put("ozel_alan1", model.getOzelAlan1());
                jobj.put("ozel_alan2", model.getOzelAlan2());
                jobj.put("ozel_alan3", model.getOzelAlan3());
                jobj.put("ozel_alan4", model.getOzelAlan4());
                jobj.put("ozel_alan5", model.getOzelAlan5());
                jobj.put("yazdirildi", model.getYazdirildi());
                jobj.put("iskonto", model.getIskonto());
                jobj.put("iskonto2", model.getIskonto2());
                jobj.put("iskonto3", model.getIskonto3());
                jobj.put("odeme_iskonto", model.getOdemeIskonto());
                jobj.put("kampanya_iskonto", model.getKampanyaIskonto());
                jobj.put("enlem", model.getEnlem());
                jobj.put("boylam", model.getBoylam());
                jobj.put("kayit_tarihi", model.getKayitTarihi());
                jobj.put("belge_no", Global.IfNull(model.getBelgeNo(), ""));
                jobj.put("irsaliye_no", Global.IfNull(model.getIrsaliyeNo(), ""));
                jobj.put("irsaliye_tarihi", model.getIrsaliyeTarihi());
                jobj.put("ara_toplam", model.getAraToplam());
                jobj.put("satir_toplami", model.getSatirToplami());
                jobj.put("iade_matrahi", model.getIadeMatrahi());
                jobj.put("iade_toplami", model.getIadeToplami());
                jobj.put("genel_toplam", model.getGenelToplam());
                jobj.put("odenecek_tutar", model.getOdenecekTutar());
                jobj.put("evrak_tipi_kodu", Global.IfNull(model.getEvrakTipiKodu(), ""));
                jobj.put("efatura", model.getEFaturaValue());
                jobj.put("efatura_senaryosu", model.getEFaturaSenaryosuValue());
                jobj.put("belge_durumu", model.getBelgeDurumu());
                jarray.put(i, jobj);
                i++;
            } catch (JSONException e) {
                Log.e(TAG, "JSONObject of Order Creation Error: " + e.getMessage());
            }
        }
        return jarray;
    }

    private JSONArray sendSiparisDetayToServerNew() {
        // Order line sender. Each object carries siparis_uid, which links it to an order header
        // sent in the siparisler array of the same post.
        List<siparisDetayItem> list;
        if (Settings.getSendOnlyChanges() || !_dialogVisible) {
            list = Collection.siparisDetay.getGonderilmeyenler(getConnection());
        } else {
            list = Collection.siparisDetay.getAllItems(getConnection());
        }
        int i = 0;
        JSONArray jarray = new JSONArray();
        for (siparisDetayItem model : list) {
            if (isCancel)
                return null;
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("uid", model.getUID());
                jobj.put("tip", model.getHareketTipiValue());
                jobj.put("siparis_uid", model.getSiparisUID());
                jobj.put("vardiya_uid", model.getVardiyaUID());
                jobj.put("kampanya_uid", model.getKampanyaUID());
                jobj.put("kampanya_grup_uid", model.getKampanyaGrupUID());
                jobj.put("belge_no", model.getBelgeNo());
                jobj.put("stok_kodu", model.getStokKodu());
                jobj.put("barkod", model.getBarkod());
                jobj.put("miktar", model.getMiktar());
                jobj.put("temel_miktar", model.getTemelMiktar());
                jobj.put("birim", model.getBirim());
                jobj.put("birim_sira", model.getBirimSira());
                jobj.put("birim_fiyat", model.getBirimFiyat());
                jobj.put("temel_fiyat", model.getTemelFiyat());
                jobj.put("iskonto1", model.getIskonto1());
                jobj.put("iskonto2", model.getIskonto2());
                jobj.put("iskonto3", model.getIskonto3());
                jobj.put("iskonto4", model.getIskonto4());
                jobj.put("iskonto5", model.getIskonto5());
                jobj.put("iskonto6", model.getIskonto6());
                jobj.put("kdv_oran", model.getKdvOran());
                jobj.put("satir_ara_toplami", model.getSatirAraToplami());
                jobj.put("satir_toplami", model.getSatirToplami());
                jobj.put("depo_kodu", Global.IfNull(model.getDepoKodu(), ""));
                jobj.put("aciklama", Global.IfNull(model.getAciklama(), ""));
                // A missing record date is replaced with the current time, formatted by
                // Collection.DateToString.
                jobj.put("kayit_tarihi", Global.IfNull(model.getKayitTarihi(), Collection.DateToString(new Date(System.currentTimeMillis()))));

                jarray.put(i, jobj);
                i++;
            } catch (JSONException e) {
                Log.e(TAG, "JSONObject of Order Creation Error: " + e.getMessage());
            }
        }
        return jarray;
    }

    private JSONArray sendOdemeToServerNew() {
        // Payment sender. String fields default to "", while numeric and enum values go in as the
        // model returns them.
        List<odemeItem> list;
        if (Settings.getSendOnlyChanges() || !_dialogVisible) {
            list = Collection.odeme.getGonderilmeyenler(getConnection());
        } else {
            list = Collection.odeme.getAllItems(getConnection());
        }
        int i = 0;
        JSONArray jarray = new JSONArray();
        for (odemeItem model : list) {
            if (isCancel)
                return null;
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("uid", model.getUID());
                jobj.put("ziyaret_uid", model.getZiyaretUID());
                jobj.put("vardiya_uid", model.getVardiyaUID());
                jobj.put("siparis_uid", model.getSiparisUID());
                jobj.put("hareket_tipi", model.getHareketTipiValue());
                jobj.put("cari_kodu", model.getCariKodu());
                jobj.put("plasiyer_kodu", model.getPlasiyerKodu());
                jobj.put("odeme_tipi", model.getOdemeTipiValue());
                jobj.put("tarih", model.getTarih());
                jobj.put("tutar", model.getTutar());
                jobj.put("fis_no", Global.IfNull(model.getFisNo(), ""));
                jobj.put("ba", model.getBA());
                jobj.put("asil_borclu", Global.IfNull(model.getAsilBorclu(), ""));
                jobj.put("vade_tarihi", Global.IfNull(model.getVadeTarihi(), ""));
                jobj.put("odeme_tarihi", Global.IfNull(model.getOdemeTarihi(), ""));
                jobj.put("banka_kodu", Global.IfNull(model.getBankaKodu(), ""));
                jobj.put("banka", Global.IfNull(model.getBanka(), ""));
                jobj.put("sube", Global.IfNull(model.getSube(), ""));
                jobj.put("hesap_no", Global.IfNull(model.getHesapNo(), ""));
                jobj.put("iban", Global.IfNull(model.getIBAN(), ""));
                jobj.put("belge_no", Global.IfNull(model.getBelgeNo(), ""));
                jobj.put("aciklama1", Global.IfNull(model.getAciklama1(), ""));
                jobj.put("aciklama2", Global.IfNull(model.getAciklama2(), ""));
                jobj.put("aciklama3", Global.IfNull(model.getAciklama3(), ""));
                jobj.put("masraf_kodu", Global.IfNull(model.getMasrafKodu(), ""));
                jobj.put("taksit_sayisi", model.getTaksitSayisi());
                jobj.put("kasa_kodu", Global.IfNull(model.getKasaKodu(), ""));
                // getOdemeAltTipi() must not be null here. A NullPointerException is not caught by
                // the JSONException handler; it escapes to sendDataToServer, which then leaves the
                // whole odemeler key out.
                jobj.put("odeme_alt_tipi", model.getOdemeAltTipi().getValue());

                jarray.put(i, jobj);
                i++;
            } catch (JSONException e) {
                Log.e(TAG, "JSONObject of Odeme Creation Error: " + e.getMessage());
            }
        }
        return jarray;
    }

    private JSONArray sendStokGrupToServerNew() {
        // Stock group sender. Each object holds the uid, code, name and group number.
        List<grupItem> list;
        if (Settings.getSendOnlyChanges() || !_dialogVisible) {
            list = Collection.stokGrup.getGonderilmeyenler(getConnection());
        } else {
            list = Collection.stokGrup.getAllItems(getConnection());
        }
        int i = 0;
        JSONArray jarray = new JSONArray();
        for (grupItem model : list) {
            if (isCancel)
                return null;
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("uid", model.getUID());
                jobj.put("kod", model.getKod());
                jobj.put("isim", Global.IfNull(model.getIsim(), ""));
                jobj.put("grup_no", model.getGrupNo());

                jarray.put(i, jobj);
                i++;
            } catch (JSONException e) {
                Log.e(TAG, "JSONObject of Stok Grup Creation Error: " + e.getMessage());
            }
        }
        return jarray;
    }

    private JSONArray sendStokToServerNew() {
        // Stock sender. Each stock row becomes one object with the unit, barcode, group, discount
        // and price fields listed below.
        List<stokItem> list;
        if (Settings.getSendOnlyChanges() || !_dialogVisible) {
            list = Collection.stok.getGonderilmeyenler(getConnection());
        } else {
            list = Collection.stok.getAllItems(getConnection());
        }
        int i = 0;
        JSONArray jarray = new JSONArray();
        for (stokItem model : list) {
            if (isCancel)
                return null;
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("uid", model.getUID());
                jobj.put("stok_kodu", model.getStokKodu());
                jobj.put("stok_adi", Global.IfNull(model.getStokAdi(), ""));
                jobj.put("birim", Global.IfNull(model.getBirim(), ""));
                jobj.put("barkod", Global.IfNull(model.getBarkod(), ""));
                jobj.put("birim2", Global.IfNull(model.getBirim2(), ""));
                jobj.put("birim1_2_katsayi", model.getBirim12Katsayi());
                jobj.put("birim2_katsayi", model.getBirim2Katsayi());
                jobj.put("barkod2", Global.IfNull(model.getBarkod2(), ""));
                jobj.put("birim3", Global.IfNull(model.getBirim3(), ""));
                jobj.put("birim1_3_katsayi", model.getBirim13Katsayi());
                jobj.put("birim3_katsayi", model.getBirim3Katsayi());
                jobj.put("barkod3", Global.IfNull(model.getBarkod3(), ""));
                jobj.put("birim4", Global.IfNull(model.getBirim4(), ""));
                jobj.put("birim1_4_katsayi", model.getBirim14Katsayi());
                jobj.put("birim4_katsayi", model.getBirim4Katsayi());
                jobj.put("barkod4", Global.IfNull(model.getBarkod4(), ""));
                jobj.put("birim5", Global.IfNull(model.getBirim5(), ""));
                jobj.put("birim1_5_katsayi", model.getBirim15Katsayi());
                jobj.put("birim5_katsayi", model.getBirim5Katsayi());
                jobj.put("barkod5", Global.IfNull(model.getBarkod5(), ""));
                jobj.put("birim6", Global.IfNull(model.getBirim6(), ""));
                jobj.put("birim1_6_katsayi", model.getBirim16Katsayi());
                jobj.put("birim6_katsayi", model.getBirim6Katsayi());
                jobj.put("barkod6", Global.IfNull(model.getBarkod6(), ""));
                jobj.put("grup_kod", Global.IfNull(model.getGrupKod(), ""));
                jobj.put("grup_kod1", Global.IfNull(model.getGrupKod1(), ""));
                jobj.put("grup_kod2", Global.IfNull(model.getGrupKod2(), ""));
                jobj.put("grup_kod3", Global.IfNull(model.getGrupKod3(), ""));
                jobj.put("grup_kod4", Global.IfNull(model.getGrupKod4(), ""));
                jobj.put("grup_kod5", Global.IfNull(model.getGrupKod5(), ""));
                jobj.put("iskonto1", model.getIskonto1());
                jobj.put("iskonto2", model.getIskonto2());
                jobj.put("iskonto3", model.getIskonto3());
                jobj.put("iskonto4", model.getIskonto4());
                jobj.put("iskonto5", model.getIskonto5());
                jobj.put("iskonto6", model.getIskonto6());
                jobj.put("alis_iskonto1", model.getAlisIskonto1());
                jobj.put("alis_iskonto2", model.getAlisIskonto2());
                jobj.put("alis_iskonto3", model.getAlisIskonto3());
                jobj.put("alis_iskonto4", model.getAlisIskonto4());
                jobj.put("alis_iskonto5", model.getAlisIskonto5());
                jobj.put("alis_iskonto6", model.getAlisIskonto6());
                jobj.put("birim_fiyat", model.getBirimFiyat());
                jobj.put("birim_fiyat2", model.getBirimFiyat2());
                jobj.put("birim_fiyat3", model.getBirimFiyat3());
                jobj.put("birim_fiyat4", model.getBirimFiyat4());
                jobj.put("birim_fiyat5", model.getBirimFiyat5());
                jobj.put("birim_fiyat6", model.getBirimFiyat6());
                jobj.put("alis_fiyati", model.getAlisFiyati());
                jobj.put("min_satis_fiyati", model.getMinSatisFiyati());
                jobj.put("kdv_oran", model.getKdvOran());
                jobj.put("alis_kdv_oran", model.getAlisKdvOran());
                jobj.put("stok_durum", model.getStokDurum());
                jobj.put("merkez_aciklama", Global.IfNull(model.getMerkezAciklama(), ""));
                jobj.put("aktif", model.getAktif());
                jobj.put("terazi_urunu", model.getTeraziUrunu());

                jarray.put(i, jobj);
                i++;
            } catch (JSONException e) {
                Log.e(TAG, "JSONObject of Stok Creation Error: " + e.getMessage());
            }
        }
        // The full array is logged before it is returned.
        Log.e(TAG, jarray.toString());
        return jarray;
    }

    private JSONArray sendCariGrupToServerNew() {
        // Customer group sender, with the same object shape as the stock groups.
        List<grupItem> list;
        if (Settings.getSendOnlyChanges() || !_dialogVisible) {
            list = Collection.cariGrup.getGonderilmeyenler(getConnection());
        } else {
            list = Collection.cariGrup.getAllItems(getConnection());
        }
        int i = 0;
        JSONArray jarray = new JSONArray();
        for (grupItem model : list) {
            if (isCancel)
                return null;
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("uid", model.getUID());
                jobj.put("kod", model.getKod());
                jobj.put("isim", Global.IfNull(model.getIsim(), ""));
                jobj.put("grup_no", model.getGrupNo());

                jarray.put(i, jobj);
                i++;
            } catch (JSONException e) {
                Log.e(TAG, "JSONObject of Cari Grup Creation Error: " + e.getMessage());
            }
        }
        return jarray;
    }

    private JSONArray sendCariToServerNew() {
        // Customer sender. Fields without an IfNull default, such as aciklama or tabela_unvani,
        // are dropped from the object when null.
        List<cariItem> list;
        if (Settings.getSendOnlyChanges() || !_dialogVisible) {
            list = Collection.cari.getGonderilmeyenler(getConnection());
        } else {
            list = Collection.cari.getAllItems(getConnection());
        }
        int i = 0;
        JSONArray jarray = new JSONArray();
        for (cariItem model : list) {
            if (isCancel)
                return null;
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("uid", model.getUID());
                jobj.put("tag_id", model.getTagID());
                jobj.put("cari_kodu", model.getCariKodu());
                jobj.put("ust_cari_kodu", model.getUstCariKodu());
                jobj.put("cari_adi", Global.IfNull(model.getCariAdi(), ""));
                jobj.put("adres", Global.IfNull(model.getAdres(), ""));
                jobj.put("ilce", Global.IfNull(model.getIlce(), ""));
                jobj.put("il", Global.IfNull(model.getIl(), ""));
                jobj.put("ulke", Global.IfNull(model.getUlke(), ""));
                jobj.put("email", Global.IfNull(model.getEmail(), ""));
                jobj.put("telefon", Global.IfNull(model.getTelefon(), ""));
                jobj.put("vergi_daire", Global.IfNull(model.getVergiDaire(), ""));
                jobj.put("vergi_no", Global.IfNull(model.getVergiNo(), ""));
                jobj.put("vade_gunu", model.getVadeGunu());
                jobj.put("bakiye", model.getBakiye());
                jobj.put("risk_limiti", model.getRiskLimiti());
                jobj.put("iskonto", model.getIskonto());
                jobj.put("enlem", model.getEnlem());
                jobj.put("boylam", model.getBoylam());
                jobj.put("grup_kod", Global.IfNull(model.getGrupKod(), ""));
                jobj.put("grup_kod1", Global.IfNull(model.getGrupKod1(), ""));
                jobj.put("grup_kod2", Global.IfNull(model.getGrupKod2(), ""));
                jobj.put("grup_kod3", Global.IfNull(model.getGrupKod3(), ""));
                jobj.put("grup_kod4", Global.IfNull(model.getGrupKod4(), ""));
                jobj.put("grup_kod5", Global.IfNull(model.getGrupKod5(), ""));
                jobj.put("plasiyer_kodu", Global.IfNull(model.getPlasiyerKodu(), ""));
                jobj.put("calisma_tipi", model.getCalismaTipiValue());
                jobj.put("aciklama", model.getAciklama());
                jobj.put("yetkili1_adi_soyadi", model.getYetkili1AdiSoyadi());
                jobj.put("yetkili1_email", model.getYetkili1Email());
                jobj.put("yetkili1_telefon", model.getYetkili1Telefon());
                jobj.put("aktif", model.getAktif());
                jobj.put("fatura_tipi", model.getFaturaTipiValue());
                jobj.put("tedarikci", model.getTedarikci());
                jobj.put("tabela_unvani", model.getTabelaUnvani());
                jobj.put("efatura_mukellefi", model.getEFaturaMukellefi());
                jobj.put("efatura_senaryosu", model.getEFaturaSenaryosuValue());

                jarray.put(i, jobj);
                i++;
            } catch (JSONException e) {
                Log.e(TAG, "JSONObject of Cari Creation Error: " + e.getMessage());
            }
        }
        return jarray;
    }

    private JSONArray sendZiyaretToServerNew() {
        // Visit sender. Start, end, result and location fields go as stored.
        List<ziyaretItem> list;
        if (Settings.getSendOnlyChanges() || !_dialogVisible) {
            list = Collection.ziyaret.getGonderilmeyenler(getConnection());
        } else {
            list = Collection.ziyaret.getAllItems(getConnection());
        }
        int i = 0;
        JSONArray jarray = new JSONArray();
        for (ziyaretItem model : list) {
            if (isCancel)
                return null;
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("uid", model.getUID());
                jobj.put("vardiya_uid", model.getVardiyaUID());
                jobj.put("rota_takvim_uid", model.getRotaTakvimUid());
                jobj.put("cari_kodu", model.getCariKodu());
                jobj.put("plasiyer_kodu", model.getPlasiyerKodu());
                jobj.put("baslangic", model.getBaslangic());
                jobj.put("bitis", model.getBitis());
                jobj.put("belge_no", model.getBelgeNo());
                jobj.put("ziyaret_sonu_tipi_uid", model.getZiyaretSonuTipiUid());
                jobj.put("ziyaret_sonu_notu", model.getZiyaretSonuNotu());
                jobj.put("enlem", model.getEnlem());
                jobj.put("boylam", model.getBoylam());
                jobj.put("baslama_tipi", model.getBaslamaTipiValue());
                jobj.put("bitirme_tipi", model.getBitirmeTipiValue());
                jobj.put("kayit_tarihi", model.getKayitTarihi());

                jarray.put(i, jobj);
                i++;
            } catch (JSONException e) {
                Log.e(TAG, "JSONObject of ziyaret Creation Error: " + e.getMessage());
            }
        }
        return jarray;
    }

    private JSONArray sendZiyaretKontrolToServerNew() {
        // Visit-control sender. The image files named in these rows are uploaded separately by
        // sendVisitImagesToServerNew.
        List<ziyaretKontrolItem> list;
        if (Settings.getSendOnlyChanges() || !_dialogVisible) {
            list = Collection.ziyaretKontrol.getGonderilmeyenler(getConnection());
        } else {
            list = Collection.ziyaretKontrol.getAllItems(getConnection());
        }
        int i = 0;
        JSONArray jarray = new JSONArray();
        for (ziyaretKontrolItem model : list) {
            if (isCancel)
                return null;
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("uid", model.getUID());
                jobj.put("ziyaret_uid", model.getZiyaretUID());
                jobj.put("kontrol_uid", model.getKontrolUID());
                jobj.put("baslik", model.getBaslik());
                jobj.put("deger", model.getDeger());

                jarray.put(i, jobj);
                i++;
            } catch (JSONException e) {
                Log.e(TAG, "JSONObject of ziyaret_kontrol Creation Error: " + e.getMessage());
            }
        }
        return jarray;
    }

    private JSONArray sendSayimToServerNew() {
        // Sender for sayim rows, holding stock, warehouse, unit and quantity fields with their
        // dates.
        List<sayimItem> list;
        if (Settings.getSendOnlyChanges() || !_dialogVisible) {
            list = Collection.sayim.getGonderilmeyenler(getConnection());
        } else {
            list = Collection.sayim.getAllItems(getConnection());
        }
        int i = 0;
        JSONArray jarray = new JSONArray();
        for (sayimItem model : list) {
            if (isCancel)
                return null;
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("uid", model.getUID());
                jobj.put("stok_kodu", model.getStokKodu());
                jobj.put("depo_kodu", model.getDepoKodu());
                jobj.put("plasiyer_kodu", model.getPlasiyerKodu());
                jobj.put("barkod", model.getBarkod());
                jobj.put("birim", model.getBirim());
                jobj.put("birim_sira", model.getBirimSira());
                jobj.put("tarih", model.getTarih());
                jobj.put("miktar", model.getMiktar());
                jobj.put("temel_miktar", model.getTemelMiktar());
                jobj.put("kayit_tarihi", model.getKayitTarihi());

                jarray.put(i, jobj);
                i++;
            } catch (JSONException e) {
                Log.e(TAG, "JSONObject of sayim Creation Error: " + e.getMessage());
            }
        }
        return jarray;
    }

    private JSONArray sendDepoTransferTalepToServerNew() {
        // Sender for warehouse transfer request headers.
        List<depoTransferTalepItem> list;
        if (Settings.getSendOnlyChanges() || !_dialogVisible) {
            list = Collection.depoTransferTalep.getGonderilmeyenler(getConnection());
        } else {
            list = Collection.depoTransferTalep.getAllItems(getConnection());
        }
        int i = 0;
        JSONArray jarray = new JSONArray();
        for (depoTransferTalepItem model : list) {
            if (isCancel)
                return null;
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("uid", model.getUID());
                jobj.put("islem_tipi", model.getIslemTipiValue());
                jobj.put("depo_kodu", model.getDepoKodu());
                jobj.put("plasiyer_kodu", model.getPlasiyerKodu());
                jobj.put("aciklama", model.getAciklama());
                jobj.put("tarih", model.getTarih());
                jobj.put("kayit_tarihi", model.getKayitTarihi());

                jarray.put(i, jobj);
                i++;
            } catch (JSONException e) {
                Log.e(TAG, "JSONObject of depoTransferTalep Creation Error: " + e.getMessage());
            }
        }
        return jarray;
    }

    private JSONArray sendDepoTransferTalepDetayToServerNew() {
        // Sender for transfer request lines. Each object carries talep_uid, which links it to a
        // header in the same post.
        List<depoTransferTalepDetayItem> list;
        if (Settings.getSendOnlyChanges() || !_dialogVisible) {
            list = Collection.depoTransferTalepDetay.getGonderilmeyenler(getConnection());
        } else {
            list = Collection.depoTransferTalepDetay.getAllItems(getConnection());
        }
        int i = 0;
        JSONArray jarray = new JSONArray();
        for (depoTransferTalepDetayItem model : list) {
            if (isCancel)
                return null;
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("uid", model.getUID());
                jobj.put("talep_uid", model.getTalepUID());
                jobj.put("stok_kodu", model.getStokKodu());
                jobj.put("barkod", model.getBarkod());
                jobj.put("miktar", model.getMiktar());
                jobj.put("temel_miktar", model.getTemelMiktar());
                jobj.put("birim", model.getBirim());
                jobj.put("birim_sira", model.getBirimSira());
                // kayit_tarihi is filled from getTarih.
                jobj.put("kayit_tarihi", model.getTarih());

                jarray.put(i, jobj);
                i++;
            } catch (JSONException e) {
                Log.e(TAG, "JSONObject of depoTransferTalepDetay Creation Error: " + e.getMessage());
            }
        }
        return jarray;
    }

    private JSONArray sendVardiyaToServerNew() {
        // Sender for vardiya rows, with their start and end times and km values.
        List<vardiyaItem> list;
        if (Settings.getSendOnlyChanges() || !_dialogVisible) {
            list = Collection.vardiya.getGonderilmeyenler(getConnection());
        } else {
            list = Collection.vardiya.getAllItems(getConnection());
        }
        int i = 0;
        JSONArray jarray = new JSONArray();
        for (vardiyaItem model : list) {
            if (isCancel)
                return null;
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("uid", model.getUID());
                jobj.put("plasiyer_kodu", model.getPlasiyerKodu());
                jobj.put("baslangic", model.getBaslangic());
                jobj.put("bitis", model.getBitis());
                jobj.put("baslangic_km", model.getBaslangicKM());
                jobj.put("bitis_km", model.getBitisKM());
                jarray.put(i, jobj);
                i++;
            } catch (JSONException e) {
                Log.e(TAG, "JSONObject of vardiya Creation Error: " + e.getMessage());
            }
        }
        return jarray;
    }

    private JSONArray sendFavoriMenuToServerNew() {
        // Sends the whole favourite menu only when it is flagged as changed. Otherwise it returns
        // an empty array, so the key is still posted; it returns null only on cancel.
        List<favoriMenuItem> list;
        JSONArray jarray = new JSONArray();
        if (CustomSettings.getFavoriMenuChanged()) {
            int i = 0;
            list = Collection.favoriMenu.getMenuItems(getConnection());
            for (favoriMenuItem model : list) {
                if (isCancel)
                    return null;

                JSONObject jobj = new JSONObject();
                try {
                    jobj.put("menu_key", model.getKey());
                    jobj.put("menu_sira", model.getSira());
                    jarray.put(i, jobj);
                    i++;
                } catch (JSONException e) {
                    Log.e(TAG, "JSONObject of favori menü Creation Error: " + e.getMessage());
                }
            }
        }

        return jarray;
    }

    private JSONArray sendSevkEmirleriToServerNew() {
        // Sender for sevk emri rows, with status, vehicle, start and load fields.
        List<sevkEmriItem> list;
        if (Settings.getSendOnlyChanges() || !_dialogVisible) {
            list = Collection.sevkEmri.getGonderilmeyenler(getConnection());
        } else {
            list = Collection.sevkEmri.getAllItems(getConnection());
        }
        int i = 0;
        JSONArray jarray = new JSONArray();
        for (sevkEmriItem model : list) {
            if (isCancel)
                return null;
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("uid", model.getUID());
                jobj.put("status", model.getStatusValue());
                jobj.put("plasiyer_kodu", model.getPlasiyerKodu());
                jobj.put("arac_plakasi", model.getAracPlakasi());
                jobj.put("baslangic_km", model.getBaslangicKm());
                jobj.put("baslangic_saat", model.getBaslangicSaat());
                jobj.put("aciklama", model.getAciklama());
                jobj.put("load_time", model.getLoadTime());
                jobj.put("load_user_code", model.getLoadUserCode());
                jarray.put(i, jobj);
                i++;
            } catch (JSONException e) {
                Log.e(TAG, "JSONObject of Sevk Emri Creation Error: " + e.getMessage());
            }
        }
        return jarray;
    }

    private JSONArray sendBelgeNoTakipToServerNew() {
        // Sender for belge no rows; the stored number goes up as son_belge_no.
        List<belgeNoItem> list;
        if (Settings.getSendOnlyChanges() || !_dialogVisible) {
            list = Collection.belgeNo.getGonderilmeyenler(getConnection());
        } else {
            list = Collection.belgeNo.getAllItems(getConnection());
        }
        int i = 0;
        JSONArray jarray = new JSONArray();
        for (belgeNoItem model : list) {
            if (isCancel)
                return null;
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("uid", model.getUID());
                jobj.put("son_belge_no", model.getBelgeNo());
                jarray.put(i, jobj);
                i++;
            } catch (JSONException e) {
                Log.e(TAG, "JSONObject of belge no takip Creation Error: " + e.getMessage());
            }
        }
        return jarray;
    }

    private JSONArray sendSiparisDetayExtraToServerNew() {
        // Sender for order-line extra rows, linked by siparis_uid and siparis_detay_uid.
        List<siparisDetayExtraItem> list;
        if (Settings.getSendOnlyChanges() || !_dialogVisible) {
            list = Collection.siparisDetayExtra.getGonderilmeyenler(getConnection());
        } else {
            list = Collection.siparisDetayExtra.getAllItems(getConnection());
        }
        int i = 0;
        JSONArray jarray = new JSONArray();
        for (siparisDetayExtraItem model : list) {
            if (isCancel)
                return null;
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("uid", model.getUID());
                jobj.put("siparis_uid", model.getSiparisUID());
                jobj.put("siparis_detay_uid", model.getSiparisDetayUID());
                jobj.put("stok_kodu", model.getStokKodu());
                jobj.put("extra_kod", model.getExtraKod());
                jobj.put("depo_kodu", model.getDepoKodu());
                jobj.put("dinamik_depo_kodu", model.getDinamikDepoKodu());
                jobj.put("hareket_yonu", model.getHareketYonu());
                jobj.put("son_kullanma_tarihi", model.getSonKullanmaTarihi());
                jobj.put("miktar", model.getMiktar());
                jobj.put("birim", model.getBirim());
                jobj.put("temel_miktar", model.getTemelMiktar());
                jarray.put(i, jobj);
                i++;
            } catch (JSONException e) {
                Log.e(TAG, "JSONObject of Siparis Detay Extra Creation Error: " + e.getMessage());
            }
        }
        return jarray;
    }

    private JSONArray sendKasaToServerNew() {
        // Sender for kasa rows: uid, name, code and durum.
        List<kasaItem> list;
        if (Settings.getSendOnlyChanges() || !_dialogVisible) {
            list = Collection.kasa.getGonderilmeyenler(getConnection());
        } else {
            list = Collection.kasa.getAllItems(getConnection());
        }
        int i = 0;
        JSONArray jarray = new JSONArray();
        for (kasaItem model : list) {
            if (isCancel)
                return null;
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("uid", model.getUID());
                jobj.put("kasa_adi", model.getKasaAdi());
                jobj.put("kasa_kodu", model.getKasaKodu());
                jobj.put("durum", model.getDurum());
                jarray.put(i, jobj);
                i++;
            } catch (JSONException e) {
                Log.e(TAG, "JSONObject of Kasa Creation Error: " + e.getMessage());
            }
        }
        return jarray;
    }

    private JSONArray sendPlasiyerKasaToServerNew() {
        // Sender for plasiyer kasa rows, pairing a salesperson code with a kasa code.
        List<plasiyerKasaItem> list;
        if (Settings.getSendOnlyChanges() || !_dialogVisible) {
            list = Collection.plasiyerKasa.getGonderilmeyenler(getConnection());
        } else {
            list = Collection.plasiyerKasa.getAllItems(getConnection());
        }
        int i = 0;
        JSONArray jarray = new JSONArray();
        for (plasiyerKasaItem model : list) {
            if (isCancel)
                return null;
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("uid", model.getUID());
                jobj.put("plasiyer_kodu", model.getPlasiyerKodu());
                jobj.put("kasa_kodu", model.getKasaKodu());
                jarray.put(i, jobj);
                i++;
            } catch (JSONException e) {
                Log.e(TAG, "JSONObject of Plasiyer Kasa Creation Error: " + e.getMessage());
            }
        }
        return jarray;
    }

    private JSONArray sendSiparisOdemeEkstraToServerNew() {
        // Sender for siparis odeme ekstra rows. imza is sent as the model returns it.
        List<siparisOdemeEkstraItem> list;
        if (Settings.getSendOnlyChanges() || !_dialogVisible) {
            list = Collection.siparisOdemeEkstra.getGonderilmeyenler(getConnection());
        } else {
            list = Collection.siparisOdemeEkstra.getAllItems(getConnection());
        }
        int i = 0;
        JSONArray jarray = new JSONArray();
        for (siparisOdemeEkstraItem model : list) {
            if (isCancel)
                return null;
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("uid", model.getUID());
                jobj.put("baglanti_uid", model.getBaglantiUid());
                jobj.put("islem_tipi", model.getIslemTipi());
                jobj.put("imza", model.getImza());
                jobj.put("tarih", model.getTarih());
                jarray.put(i, jobj);
                i++;
            } catch (JSONException e) {
                Log.e(TAG, "JSONObject of Siparis Odeme Ekstra Creation Error: " + e.getMessage());
            }
        }
        return jarray;
    }

    private JSONArray sendDeletedRowsToServerNew() {
        // Reads deletion records through getList with a null filter, regardless of the
        // send-only-changes setting and the dialog flag. Each record is sent as its deleted_uid,
        // table name and time.
        List<deletedRowsItem> list;
        list = Collection.deletedRows.getList(getConnection(), null);
        int i = 0;
        JSONArray jarray = new JSONArray();
        for (deletedRowsItem model : list) {
            if (isCancel)
                return null;
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("deleted_uid", model.getUID());
                jobj.put("tablo_adi", model.getTabloAdi());
                jobj.put("islem_zamani", model.getIslemZamani());
                jarray.put(i, jobj);
                i++;
            } catch (JSONException e) {
                Log.e(TAG, "JSONObject of Deleted Rows Creation Error: " + e.getMessage());
            }
        }
        return jarray;
    }

    private void sendVisitImagesToServerNew() {
        // For each unsent visit image row that names a file in "deger", a PostVisitImageJob is
        // queued on the application's job manager if that file exists in the visit image folder.
        // Rows whose file is missing are skipped silently.
        List<HashMap<String, String>> list = Collection.ziyaretKontrol.getGonderilmeyenResimlerListHashMap(getConnection());
        if (list.size() > 0) {
            // The application object is cast to TcareeApplication to reach its job manager.
            TcareeApplication app = (TcareeApplication) this._context.getApplicationContext();
            for (HashMap<String, String> item : list) {
                if (item.get("deger") != null) {
                    File sdImageMainDirectory = new File(MainMenuActivity.getVisitImageFolder(), item.get("deger"));
                    if (sdImageMainDirectory.exists()) {
                        app.jobManager.addJobInBackground(new PostVisitImageJob(item.get("uid"), sdImageMainDirectory));
                    }
                }
            }
        }
    }

    /**
     * Builds the GET URL for the download and parses the reply into gson. Any exception leaves
     * gson null, which getDataFromServer treats as nothing to apply.
     */
    private void loadJSONFromServer() {
        try {

            // The locally stored timestamp is sent out as utime.
            this.lastUpdateTime = Collection.global.getUpdateTimeStampWithSharedDB(getTcareeConnection());
            int isFullSync = 0;
            // Receive types request the full table set with all=1. Other types send all=0 and show
            // the generic message.
            if (_syncType == SyncTypes.SendReceive || _syncType == SyncTypes.ReceiveOnly) {
                changeMessage("Veriler buluttan alınıyor. Lütfen bekleyiniz...");
                isFullSync = 1;
            } else {
                changeMessage("İşleminiz yapılıyor. Lütfen bekleyiniz...");

            }
            // The query holds the server password, company code, device ID, stored timestamp, this
            // run's upload timestamp, the all flag, app version and salesperson code.
            String url = "all_" + serverVersion + "" + ".php" +
                    "?pswd=" + Global.getServerPassword()
                    + "&ccode=" + Settings.getCompanyCode()
                    + "&did=" + Global.getAndroidID()
                    + "&utime=" + this.lastUpdateTime
                    + "&stime=" + this.sendTimeStamp
                    + "&all=" + isFullSync
                    + "&vrsn=" + Global.getCurrentAppVersion()
                    + "&pkod=" + CustomSettings.getPlasiyerKodu();
            // Image setting mapping: None gives 0, OnlyChanges gives 1, All gives 2.
            switch (this.imageDownload) {
                case None:
                    url += "&img=0";
                    break;
                case OnlyChanges:
                    url += "&img=1";
                    break;
                case All:
                    url += "&img=2";
                    break;
            }
            // When there are no local stock image rows, the server is asked for every stock image.
            if (Collection.stokResim.getList().isEmpty()) {
                url += "&all_stock_images=1";
            }
            // The server password is masked before logging
            Log.i(TAG, url.replace("?pswd=" + Global.getServerPassword(), "?pswd=***"));
            // Global.getGSONFromServer fetches the reply and maps it onto GsonResult.
            gson = Global.getGSONFromServer(_context, url, GsonResult.class);

            Log.i(TAG, "Veri Alma Başarılı.");
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the password reminder request and returns the server's reply, or the exception message
     * on failure. doInBackground shows this as the result.
     */
    private String forgotPassword() {
        String sResult;
        try {
            // The query holds the device ID, the language setting and the company code.
            String url = "sifre_hatirlat.php?" +
                    "device_id=" + Global.getAndroidID() + "&lang=" + Settings.getLanguage() + "&ccode=" + Settings.getCompanyCode();
            Log.i(TAG, url);
            sResult = Global.getDataFromServer2(url);
            Log.i(TAG, sResult);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            sResult = e.getLocalizedMessage();
        } catch (IOException e) {
            e.printStackTrace();
            sResult = e.getLocalizedMessage();
        } catch (JSONException e) {
            e.printStackTrace();
            sResult = e.getLocalizedMessage();
        } catch (Exception e) {
            e.printStackTrace();
            sResult = e.getLocalizedMessage();
        }
        return sResult;
    }

    /**
     * True only when every listed flag is true. The flags for ziyaretAnketi, vardiya, evrak
     * tipleri, odeme tipleri, iskonto and both sevk emri tables are not part of it.
     */
    private boolean allIsOK() {

        return isStokGrupOK &&
                isStokOK &&
                isCariGrupOK &&
                isCariOK &&
                isDepoOK &&
                isCariKosulOK &&
                isSiparisOK &&
                isSiparisDetayOK &&
                isOdemeOK &&
                isIslemDokumleriOK &&
                isDeletedRowsOK &&
                isZiyaretSonuTipleriOK &&
                isPlasiyerRotaTakvimOK &&
                isZiyaretOK &&
                isZiyaretKontrolTipleriOK &&
                isZiyaretKontrolOK &&
                isStokSiraGrupOK &&
                isPlasiyerDepoOK &&
                isBankaOK &&
                isMasrafOK &&
                isKampanyaOK &&
                isKampanyaDetayOK &&
                isOzelAlanOK &&
                isShippingOK &&
                isShippingPricesOK &&
                isBelgeNoTakipOK &&
                isStokVaryantOK &&
                isSiparisDetayExtraOK &&
                isTedarikciStokOK &&
                isKasaOK &&
                isPlasiyerKasaOK &&
                isStokResimOK &&
                isCariGoruslemeleriOK &&
                isSiparisOdemeEkstraOk &&
                isStokMarkaTanimOk &&
                isPlasiyerMarkaOk &&
                isBankaHesapTanimlariOk;
    }

    /**
     * Maps server table names to local names for deletions: "cari_tanim" becomes "cari",
     * "stok_tanim" becomes "stok", and "bank_accounts" becomes "banka_hesap_tanimlari". Any other
     * name passes through unchanged.
     */
    private String changeTableName(String serverTableName) {
        String androidTableName = serverTableName;
        if (serverTableName.equals("cari_tanim")) {
            androidTableName = "cari";
        } else if (serverTableName.equals("stok_tanim")) {
            androidTableName = "stok";
        } else if (serverTableName.equals("bank_accounts")) {
            androidTableName = "banka_hesap_tanimlari";
        }
        return androidTableName;
    }

    /**
     * Creates the process-wide Fetch instance once, with at most 5 downloads at a time, clears its
     * stored downloads and attaches the completion listener. Later calls do nothing, so the
     * listener keeps the context from the first call for opening the database.
     */
    public static void prepareAndStartFileDownloader(Context context) {
        if (fDownloadTaskList == null) {

            FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(context)
                    .setDownloadConcurrentLimit(5)
                    .build();

            fDownloadTaskList = Fetch.Impl.getInstance(fetchConfiguration);
            // removeAll and deleteAll clear the downloads Fetch kept from earlier runs before any
            // new request is queued.
            fDownloadTaskList.removeAll();
            fDownloadTaskList.deleteAll();
            fDownloadTaskList.addListener(new FetchListener() {
                @Override
                public void onWaitingNetwork(@NotNull Download download) {

                }

                @Override
                public void onQueued(@NotNull Download download, boolean b) {

                }

                @Override
                public void onStarted(@NotNull Download download, @NotNull List<? extends DownloadBlock> list, int i) {
                    Log.e(TAG, "started");
                }

                @Override
                public void onAdded(@NotNull Download download) {

                }

                @Override
                public void onProgress(@NotNull Download download, long l, long l1) {

                }

                @Override
                public void onPaused(@NotNull Download download) {

                }

                @Override
                public void onResumed(@NotNull Download download) {

                }

                @Override
                public void onCancelled(@NotNull Download download) {

                }

                @Override
                public void onRemoved(@NotNull Download download) {

                }

                @Override
                public void onDeleted(@NotNull Download download) {

                }

                // Dispatches on the file type stored in the request extras. Requests queued
                // without extras, such as campaign images and statements, only reach the JPEG
                // step.
                @Override
                public void onCompleted(@NotNull Download download) {
                    Log.i(TAG, download.getFile() + " Downloaded From " + download.getUrl());
                    if (download.getExtras() != null) {
                        // A missing type key yields "" and matches no case.
                        switch (download.getExtras().getString(DownloadingQueueFileType.Key, "")) {
                            case DownloadingQueueFileType.Logo:
                                try {
                                    // The shared database is opened for the single logo write and
                                    // closed in finally, even if the write fails.
                                    Collection.global.OpenSharedDataBase();
                                    Collection.global.updateCompanyInfoValueWithSharedDB("logo", download.getExtras().getString("logo", ""));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    Collection.global.CloseSharedDataBase();
                                }
                                break;
                            case DownloadingQueueFileType.ProductImage:
                                // Opens its own helper and connection, because the task that
                                // queued the download may already have closed its own. Both are
                                // closed in finally.
                                tcaree_DB local_db = null;
                                tcareeDatabase connection = null;
                                try {
                                    local_db = new tcaree_DB(context);
                                    connection = local_db.getWritableTcareeDatabase();
                                    stokResimItem model = new stokResimItem("");
                                    // Uses the uid and stock code from the extras. The existence
                                    // check is by stock code, as in setStokResim.
                                    model.clear(download.getExtras().getString("uid", ""), Collection.stokResim.getExistsWithSharedDB(connection.getDB(), download.getExtras().getString("stok_kodu", "")));
                                    model.setStokKodu(download.getExtras().getString("stok_kodu", ""));
                                    Collection.stokResim.saveWithSharedDB(connection, model);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    if (local_db != null) {
                                        local_db.close();
                                    }

                                    if (connection != null) {
                                        connection.close();
                                    }
                                }
                                break;
                        }
                    }

                    // Files queued with forceJPG are converted to JPEG. The name passed is the
                    // text after the last "/", so "/a/b/u7.png" gives "u7.png".
                    if (download.getGroup() == FORCE_JPG) {
                        Global.convertDownloadedFile(download.getFile(), download.getFile().substring(download.getFile().lastIndexOf("/")).replace("/", ""), Bitmap.CompressFormat.JPEG);
                    }
                }

                @Override
                public void onError(@NotNull Download download, @NotNull com.tonyodev.fetch2.Error error, @Nullable Throwable throwable) {
                    // A failed download is only logged; nothing here retries it.
                    Log.i(TAG, download.getFile() + " Download Error");
                }

                @Override
                public void onDownloadBlockUpdated(@NotNull Download download, @NotNull DownloadBlock downloadBlock, int i) {

                }
            });
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, and requires the file's
     * path to start with the folder path plus a separator. So "/img/../x.jpg" is not inside
     * "/img", "/img2/a" is not inside "/img", and the folder is not inside itself. An IOException
     * gives false.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * When overwrite is set, an existing destination is deleted first, so the old file is gone
     * before the new download starts. Extras and the FORCE_JPG group are attached when given, and
     * the request is enqueued on the shared instance with no callbacks.
     */
    private void addDownloadingFileToQueue(String url, String destinationFile, boolean overwrite, boolean forceJPG, HashMap<String, String> extras) {
        if (overwrite) {
            File file = new File(destinationFile);
            if (file.exists()) {
                file.delete();
            }
        }
        Request request = new Request(url, destinationFile);
        if (extras != null) {
            request.setExtras(new Extras(extras));
        }
        if (forceJPG) {
            request.setGroupId(FORCE_JPG);
        }
        // fDownloadTaskList must already have been created by prepareAndStartFileDownloader.
        fDownloadTaskList.enqueue(request, null, null);
    }

    /**
     * Runs on the UI thread after doInBackground. It stops the progress timer, picks the toast
     * text, stores the server timestamp and refreshes customers and stock after a good receive,
     * and calls the listener. It then closes the dialog and the database, unregisters the task,
     * and opens the agreement screen when needed.
     */
    @Override
    protected void onPostExecute(String s) {
        if (updateProgressTimer != null) {
            updateProgressTimer.cancel();
        }
        String message = s;
        // Cancellation takes priority over success, so a cancelled run never stores the timestamp
        // or calls Global.refreshCari and refreshStok.
        if (isCancel) {
            message = "Senkronizasyon iptal edildi!!!";
        } else if (isSucceeded) {
            // Needs both allIsOK and a positive upload timestamp. ReceiveOnly runs never set
            // sendTimeStamp, so they leave the stored timestamp unchanged.
            if (allIsOK() && sendTimeStamp > 0) {
                Collection.global.updateTimeStampWithSharedDB(getTcareeConnection(), sendTimeStamp);
            }
            if (_syncType == SyncTypes.SendReceive || _syncType == SyncTypes.ReceiveOnly) {
                Global.refreshCari();
                Global.refreshStok();
            }
        } else {
            message = "Hata: " + s;
        }
        // The listener runs on success, or on any outcome when _runFinalizeVoidEvenIfFail is set.
        // Its exceptions are caught so the cleanup below still runs.
        if (_runFinalizeVoidEvenIfFail || isSucceeded) {
            if (synchronizationListener != null) {
                try {
                    synchronizationListener.onFinished();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        if (_dialogVisible) {
            // The cancel listener may already have closed the dialog.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Releases the wake lock taken in onPreExecute under the same dialog condition.
            mWakeLock.release();
            // Password reminder replies are shown with the long duration.
            Toast.makeText(_context, message, _syncType == SyncTypes.ForgotPassword ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
        // Lets the next task through the guard in doInBackground.
        isRunning = false;
        try {
            CloseDBConnection();
            // The removal sits in the same try block, after the database is closed.
            runningTasks.remove(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // gson.parameters holds the new agreement UID here, because isAgreementChanged is only set
        // after that value was read.
        if (openAgreementActivityIfChange && isAgreementChanged) {
            Intent i = new Intent(_context, AgreementActivity.class);
            i.putExtra("agreementUID", gson.parameters.lastAggrementUID);
            _context.startActivity(i);
        }
        Log.i(TAG, "Synchronization finished at " + Collection.GetCurrentDateToStringDMYHMS());
    }

    /**
     * Numeric codes for the sync modes. ToEnum maps a code back and returns null for an unknown
     * one.
     */
    public enum SyncTypes {
        None(0), SendOnly(1), ReceiveOnly(2), SendReceive(3), ForgotPassword(4),
        SendWithoutGetLogin(5);

        private int value;

        SyncTypes(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Value 5 has no case here, so SendWithoutGetLogin returns "".
         */
        public String getText() {
            switch (this.value) {
                case 0:
                    return "None";
                case 1:
                    return "SendOnly";
                case 2:
                    return "ReceiveOnly";
                case 3:
                    return "SendReceive";
                case 4:
                    return "ForgotPassword";
                default:
                    return "";
            }
        }

        /**
         * Scans values() in order; for example, 5 returns SendWithoutGetLogin and 9 returns null.
         */
        public static SyncTypes ToEnum(int aktarimTip) {
            for (SyncTypes value : SyncTypes.values()) {
                if (value.getValue() == aktarimTip) {
                    return value;
                }
            }
            return null;
        }
    }


    /**
     * Extras key and values shared by the code that enqueues downloads and the completion
     * listener. They are compile-time constants so they can serve as switch case labels.
     */
    public static class DownloadingQueueFileType {
        public static final String Key = "DownloadingQueueFileType";
        public static final String Logo = "Logo";
        public static final String ProductImage = "StokResim";
    }

    /**
     * Sent as img=0, 1 or 2 by loadJSONFromServer.
     */
    public enum ImagesDownloadTypes {
        None,
        OnlyChanges,
        All
    }
}
