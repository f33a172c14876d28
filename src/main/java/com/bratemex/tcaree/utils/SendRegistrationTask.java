/*
 * Sends a registration record to the server in the background while a progress dialog is shown.
 * onPreExecute builds and shows the dialog on the UI thread. doInBackground packs the
 * registrationItem into a JSON object, posts it through Global.send2server to register.php and
 * reads the reply. onPostExecute toasts the resulting message, dismisses the dialog and runs the
 * finish callback. The Succeded flag is written in the background step and read in onPostExecute,
 * which AsyncTask runs only after doInBackground has returned.
 */
package com.bratemex.tcaree.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.bratemex.tcaree.DB.registrationItem;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.progress.ACProgressFlower;

import org.json.JSONException;
import org.json.JSONObject;

public class SendRegistrationTask extends AsyncTask<String, String, String> {

    public final String TAG=this.getClass().getName();
    private Context _context;
    /**
     * Outcome flag shared between the background step and onPostExecute; only a true value lets
     * the finish callback run.
     */
    private boolean Succeded=false;
    private registrationItem regItem;
    ACProgressFlower dialog;
    private Runnable _finalizeVoid;

    public SendRegistrationTask(Context context, Runnable finalizeVoid, registrationItem regItem){
        this.regItem=regItem;
        _context=context;
        _finalizeVoid=finalizeVoid;
    }

    @Override
    protected void onPreExecute() {
        // Built here rather than in the constructor because onPostExecute dismisses this same
        // instance; theme and text share one color, and fade and background share another.
        dialog = new ACProgressFlower.Builder(_context)
                .text(_context.getString(R.string.kaydiniz_yapiliyor))
                .sizeRatio(0.5f)
                .themeColor(BaseWindowObject.getProgressDialogTextColor(_context))
                .textColor(BaseWindowObject.getProgressDialogTextColor(_context))
                .fadeColor(BaseWindowObject.getProgressDialogBackColor(_context))
                .bgColor(BaseWindowObject.getProgressDialogBackColor(_context))
                .build();
        dialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        String Results="";
        Log.i(TAG, "G\u00f6nderme Ba\u015flad\u0131");
        Succeded=true;
        try {
            JSONObject customerDetails = new JSONObject();
            try {
                customerDetails.put("ad_soyad", this.regItem.getAdSoyad());
                customerDetails.put("email", this.regItem.getEMail());
                // Phone and the company fields pass through Global.IfNull, while the other fields
                // go in as the getters return them; org.json's put removes the key when it is
                // given a null value.
                customerDetails.put("telefon",Global.IfNull(this.regItem.getTelefon(),""));
                customerDetails.put("kullanici_adi", this.regItem.getKullaniciAdi());
                customerDetails.put("sifre", this.regItem.getSifre());
                customerDetails.put("sirket_kodu",Global.IfNull(this.regItem.getSirketKodu(),""));
                customerDetails.put("sirket_adi",Global.IfNull(this.regItem.getSirketAdi(),""));
                customerDetails.put("sirket_telefon", Global.IfNull(this.regItem.getSirketTelefonu(),""));
                customerDetails.put("sirket_email", Global.IfNull(this.regItem.getSirketEMail(),""));
                customerDetails.put("sirket_adres",Global.IfNull(this.regItem.getSirketAdres(),""));
                customerDetails.put("sirket_sehir",  Global.IfNull(this.regItem.getSirketSehir(),""));
                customerDetails.put("sirket_ulke",  Global.IfNull(this.regItem.getSirketUlke(),""));
                customerDetails.put("accepted_agreement_uid",  this.regItem.getAgreementUid());
                customerDetails.put("kayit_tipi",  this.regItem.getKayitTuru());

            } catch (JSONException e) {
                // A failed put clears the flag, so the server call below is skipped and this
                // message becomes the toast text.
                Results = "JSONObject of Registry Creation Error: " + e.getMessage();
                Log.e(TAG,Results);
                Succeded=false;
            }

            if (Succeded) {
                Results = Global.send2server(customerDetails, "register.php");
                // Line breaks are stripped so that a reply such as "Succeeded:ABC\r\n" still
                // passes the prefix test and leaves a clean code.
                Results = Results.replace("\r", "").replace("\n", "").replace("\r\n", "");
                if (Results.startsWith("Succeeded")) {
                    Log.i(TAG,"Register item was sent successfuly.");
                    // the server answers "Succeeded:<company code>"
                    if (Results.length()>10) {
                        // More than 10 characters means text follows the 10-character prefix:
                        // "Succeeded:ABC" (13) leaves "ABC", which is stored as the company code
                        // together with the accepted agreement id. A bare "Succeeded" still counts
                        // as success but stores nothing.
                        Results=Results.replace("Succeeded:","");
                        Settings.setCompanyCode(_context,Results);
                        CustomSettings.setLastAcceeptedAggrementUID(_context,this.regItem.getAgreementUid());

                    }
                    Succeded=true;
                }  else Succeded=false;
            }
            // On success the server text is replaced by a fixed message; on failure the raw reply
            // or error text stays and is what the user sees.
            if (Succeded) {
                Results="Kayd\u0131n\u0131z yap\u0131ld\u0131...";
            }
            Log.i(TAG, Results);
        } catch (Exception ee) {
            // Any exception, including one from the send or settings calls, becomes the result
            // message and marks the task as failed.
            Results=ee.getLocalizedMessage();
            Succeded=false;
            Log.e(TAG,Results);
        }
        return Results;
    }

    protected void onPostExecute(String _Log) {
        Toast.makeText(_context, _Log, Toast.LENGTH_LONG).show();
        if (dialog.isShowing()) dialog.dismiss();
        // The callback runs only when one was given and the send succeeded; the toast above is
        // shown for either outcome.
        if (_finalizeVoid!=null && Succeded) _finalizeVoid.run();
    }
}
