/*
 * Lets a user request account deletion by picking a reason and sending it as a support ticket.
 * Choosing the last radio option enables a free-text message, and any other choice clears and
 * locks it. Pressing send starts the Login task, which shows a non-cancelable dialog and logs in
 * with the stored email and decrypted password to get a bearer token. It then posts the ticket
 * with that token. Whatever the outcome, a toast reports success or failure and the activity
 * finishes.
 */
package com.bratemex.tcaree;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.components.progress.ACProgressFlower;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.Security;
import com.bratemex.tcaree.utils.Settings;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class DeleteAccountActivity extends BaseActivity {

    private EditText messageEditText;
    private Button btnSend;
    private RadioGroup radioGroup;

    /**
     * Built in each Login constructor and shown until onPostExecute.
     */
    ACProgressFlower dialog = null;

    private void initializeComponents() {
        messageEditText = findViewById(R.id.messageEditText);
        btnSend = findViewById(R.id.btnSend);
        radioGroup = findViewById(R.id.deleteAccountRg);

        messageEditText.setEnabled(false);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Login login = new Login();
                // On HONEYCOMB and later the task runs on the thread pool executor, so it doesn't
                // queue behind other AsyncTasks on the serial default executor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    login.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
                } else
                    login.execute("");
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only deleteAccountRb5 allows typed text; clearing it on other choices makes the
                // ticket message fall back to the checked option's label.
                if (i == R.id.deleteAccountRb5)
                    messageEditText.setEnabled(true);
                else {
                    messageEditText.setText("");
                    messageEditText.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);

        initializeComponents();
    }

    /**
     * Compresses at JPEG quality 100 and returns Base64 with DEFAULT flags, which insert line
     * breaks into the output.
     */
    private String bitmapToBase64(Bitmap bmp) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream .toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * doInBackground returns an empty string only when both the login and ticket responses report
     * result true; null stands for any other outcome, including a caught exception.
     */
    private class Login extends AsyncTask<String, String, String> {

        public Login() {
            dialog = new ACProgressFlower.Builder(DeleteAccountActivity.this)
                    .text(DeleteAccountActivity.this.getString(R.string.ticket_sending))
                    .sizeRatio(0.5f)
                    .themeColor(getProgressDialogTextColor())
                    .textColor(getProgressDialogTextColor())
                    .fadeColor(getProgressDialogBackColor())
                    .bgColor(getProgressDialogBackColor())
                    .build();
        }

        @Override
        protected void onPreExecute() {
            // Keeps the screen on while the requests run; onPostExecute clears the flag.
            DeleteAccountActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // Neither back nor an outside touch closes the dialog, so the user waits for the task
            // to end.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            dialog.show();
        }

        @Override
        protected String doInBackground(String... secilenIsletme) {

            new Security();

            try {

                // Stored credentials; the password is kept encrypted and decrypted only for this
                // request.
                HashMap<String, String> mapUserInfo = Collection.login.getItemForTicket();

                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("email", mapUserInfo.get("email")));
                params.add(new BasicNameValuePair("password", Security.decrypt(mapUserInfo.get("sifre"))));
                params.add(new BasicNameValuePair("company_code", Settings.getCompanyCode()));


                JSONObject json = Global.loginForTicketRequest(params);

                // The token comes from data.token of a successful login response; a null or false
                // result skips the ticket.
                if (json != null && json.getBoolean("result")) {
                    String token = json.getJSONObject("data").getString("token");

                    // The checked option is looked up here, inside doInBackground; its label
                    // becomes the message when nothing was typed.
                    RadioButton radioButton =  findViewById(radioGroup.getCheckedRadioButtonId());

                    List<NameValuePair> paramsTicket = new ArrayList<>();

                    paramsTicket.add(new BasicNameValuePair("subject", "Hesap silme talebi"));
                    // Typed text wins over the option label, and typing is only possible while
                    // deleteAccountRb5 is checked.
                    paramsTicket.add(new BasicNameValuePair("message", messageEditText.getText().toString().isEmpty() ? radioButton.getText().toString() : messageEditText.getText().toString()));
                    paramsTicket.add(new BasicNameValuePair("phone_number", "000"));
                    paramsTicket.add(new BasicNameValuePair("source", "m"));

                    json = Global.newTicketRequest(paramsTicket, "Bearer " + token);
                    if (json != null && json.getBoolean("result"))
                        return "";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // A non-null result means the ticket was accepted.
            if (s != null)
                notice.showLongToast(getString(R.string.ticket_send_success));
            else
                notice.showLongToast(getString(R.string.beklenmedik_hata));

            if (dialog.isShowing())
                dialog.dismiss();

            // Finishes on failure too, so a retry means reopening the screen.
            DeleteAccountActivity.this.finish();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
