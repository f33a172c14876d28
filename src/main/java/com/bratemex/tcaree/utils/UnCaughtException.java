/*
 * Handles uncaught exceptions for a thread by turning the crash into a text report and asking the
 * user what to do with it. uncaughtException builds the report from the time, the device and
 * package details gathered by addInformation, and the stack trace, then logs it and hands it to
 * sendErrorMail. sendErrorMail starts a new thread with its own Looper and shows a non-cancelable
 * dialog whose buttons close the app, send the report by e-mail or preview it, and each of those
 * paths ends by killing the process. The instance context backs the dialogs and package lookups,
 * while the static sharedContext starts the e-mail activity.
 */
package com.bratemex.tcaree.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.StatFs;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.widget.Scroller;
import android.widget.TextView;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Locale;

public class UnCaughtException implements java.lang.Thread.UncaughtExceptionHandler {

    /**
     * Static, so it holds the context of whichever handler was constructed last; only the send
     * button reads it.
     */
    private static Context sharedContext;
    private Context context;

    public UnCaughtException(Context Context) {
        this.context=Context;
        sharedContext  =Context;
     }

    /**
     * Queries the file system holding the app data directory; one StatFs feeds both size readings.
     */
    private StatFs getStatFs() {
         return new StatFs(Environment.getDataDirectory().getPath());
    }

    @SuppressWarnings("deprecation")
    private long getAvailableInternalMemorySize(StatFs stat) {
        // Block size and block count are stored in long variables before they are multiplied, so
        // 1,000,000 blocks of 4096 bytes gives 4,096,000,000 bytes without int overflow; the total
        // below is computed the same way.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    @SuppressWarnings("deprecation")
    private long getTotalInternalMemorySize(StatFs stat) {
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    private void addInformation(StringBuilder message) {
        message.append("Locale: ").append(Locale.getDefault()).append('\n');
        try {
            // A failed package lookup is logged and replaced by a fallback line, so the rest of
            // the report is still written.
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            message.append("Version: ").append(pi.versionName).append('\n');
            message.append("Package: ").append(pi.packageName).append('\n');
         } catch (Exception e) {
            Log.e("CustomExceptionHandler", "Error", e);
            message.append("Could not get Version information for ").append(context.getPackageName()).append('\n');
        }

        message.append("Comapny Code : " ).append(Settings.getCompanyCode()).append('\n');
        message.append("Comapny Name : " ).append(Settings.getCompanyName()).append('\n');
        message.append("Tcaree Version : " ).append(context.getString(R.string.app_version)).append('\n');
        message.append("Android ID : " ).append(Global.getAndroidID()).append('\n');
        message.append("Phone Model ").append(android.os.Build.MODEL).append('\n');
        message.append("Android Version : " ).append(android.os.Build.VERSION.RELEASE).append('\n');
        message.append("Board: ").append(android.os.Build.BOARD).append('\n');
        message.append("Brand: ").append(android.os.Build.BRAND).append('\n');
        message.append("Device: ").append(android.os.Build.DEVICE).append('\n');
        message.append("Host: ").append(android.os.Build.HOST).append('\n');
        message.append("ID: ").append(android.os.Build.ID).append('\n');
        message.append("Model: ").append(android.os.Build.MODEL).append('\n');
        message.append("Product: ").append(android.os.Build.PRODUCT).append('\n');
        message.append("Type: ").append(android.os.Build.TYPE).append('\n');
        StatFs stat = getStatFs();
        message.append("Total Internal memory: ").append(getTotalInternalMemorySize(stat)).append('\n');
        message.append("Available Internal memory: ").append(getAvailableInternalMemorySize(stat)).append('\n');
     }

    public void uncaughtException(Thread t, Throwable e) {
        // Receives the printed stack trace; its text is copied into the report before the
        // PrintWriter is closed.
        final StringWriter result = new StringWriter();
        // The whole report is built under a catch of Throwable, so a failure while building or
        // sending it is only logged and never leaves the handler.
        try {
            StringBuilder errorReport = new StringBuilder();
            Date CurDate = new Date();
            errorReport.append("Error Report collected on : ").append(CurDate.toString())
                    .append('\n').append('\n');
            errorReport.append("Informations :").append('\n');
            addInformation(errorReport);
            errorReport.append('\n').append('\n');
            errorReport.append("Stack:\n");
            final PrintWriter printWriter = new PrintWriter(result);
            e.printStackTrace(printWriter);
            errorReport.append(result.toString());
            printWriter.close();
            errorReport.append('\n');
            errorReport.append("**** End of current Report ***");
            Log.e(UnCaughtException.class.getName(),
                    "Error Text: "
                            + errorReport);
            // Returns as soon as the dialog thread has started; ending the process is left to that
            // thread.
            sendErrorMail( errorReport);
         } catch (Throwable ex) {
            Log.e(UnCaughtException.class.getName(), "Error while sending error e-mail", ex);
         }
    }

    public void sendErrorMail( final StringBuilder errorContent) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A fresh thread gets a Looper of its own for the dialog, whatever the state of the thread
        // that crashed.
        Thread sendMail = new Thread() {
            @Override
            public void run() {
                try {
                    // The body is fixed once here, so the send and preview buttons use the same
                    // text.
                    final StringBuilder body=new StringBuilder("tcaree'de beklenmedik bir \u015fekilde hata olu\u015ftu. Konu ile ilgilenmenizi rica ederim.");
                    body.append('\n').append('\n');
                    body.append(errorContent).append('\n').append('\n');
                    // Looper.prepare must run before any dialog is built on this thread; otherwise
                    // the dialog has no Looper to post its events to.
                    Looper.prepare();
                    builder.setTitle(R.string.beklenmedik_hata);
                    builder.create();
                    builder.setNegativeButton(R.string.kapat, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Closing the dialog ends the app at once.
                            Process.killProcess(Process.myPid());
                        }
                    });
                    builder.setPositiveButton(R.string.hata_raporu_gonder, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Builds an e-mail intent carrying the fixed support recipient, the
                            // report as the body and a fixed subject; the message/rfc822 type
                            // offers it to apps that handle e-mail messages.
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("message/rfc822");
                            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
                             sendIntent.putExtra(Intent.EXTRA_TEXT, body.toString());
                             sendIntent.putExtra(Intent.EXTRA_SUBJECT, "!!! tcaree Android Hata Raporu !!!");
                            sendIntent.setType("message/rfc822");
                            UnCaughtException.sharedContext.startActivity(sendIntent);

                            // The process is killed right after the intent is handed off, so the
                            // mail app carries the report from here.
                            Process.killProcess(Process.myPid());

                        }
                    });
                    builder.setNeutralButton(R.string.preview, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                             // The message view of the preview dialog exists only after show(),
                             // which is why the lookup follows it; the view is then made
                             // scrollable to fit long reports.
                             TextView textView = (TextView) new AlertDialog.Builder(UnCaughtException.this.context)
                                    .setTitle("!!! tcaree Android Hata Raporu !!!")
                                    .setMessage(body.toString())
                                    .setCancelable(false)

                                    .setPositiveButton(R.string.kapat, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The only button of the preview dialog also ends the
                                            // process.
                                            Process.killProcess(Process.myPid());

                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_info).show()
                                    .findViewById(android.R.id.message);
                            textView.setScroller(new Scroller(UnCaughtException.this.context));
                            textView.setVerticalScrollBarEnabled(true);
                            textView.setMovementMethod(new ScrollingMovementMethod());
                         }
                    });
                    builder.setMessage(R.string.beklenmedik_hata_aciklama);
                    // Non-cancelable, so the user must pick one of the buttons.
                    builder.setCancelable(false);
     builder.show();
                    // Dispatches the dialog's clicks on this thread; nothing here quits the loop,
                    // so the thread lives until a button kills the process.
                    Looper.loop();
                } catch (Exception ex) {
                    // If the dialog cannot be shown, the report is logged and the process ends
                    // immediately.
                    Log.e("tcareeUnCaughtException", errorContent.toString());
                    Process.killProcess(Process.myPid());
                    System.exit(1);
                }
            }
        };
        sendMail.start();
     }


}
