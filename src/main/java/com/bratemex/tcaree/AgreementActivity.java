package com.bratemex.tcaree;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.CustomSettings;

import org.json.JSONObject;

/**
 * Opened by SyncTask when the server's agreement (extra agreementUID) differs from the last one
 * accepted on this device. Shows the agreement text the server gives with register.php; accepting
 * stores the uid as the last accepted one. Leaving without accepting stores nothing, so the
 * agreement comes again after the next sync.
 */
public class AgreementActivity extends BaseActivity {

    private String agreementUID;
    private WebView webView;
    private CheckBox chkSozlesmeOnayla;
    private Button btnOnayla;

    private void loadAgreement() {
        new Thread() {
            @Override
            public void run() {
                String text = null;
                try {
                    JSONObject jObject = Global.getJSONFromServer("register.php?password=" + Global.getServerPassword() + "&device_id=" + Global.getAndroidID());
                    text = jObject.getString("last_aggrement_text");
                } catch (Exception ex) {
                    Log.e(TAG, String.valueOf(ex.getMessage()));
                }
                final String agreementText = text;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing())
                            return;
                        if (agreementText == null) {
                            notice.showLongToast(R.string.sozlesme_alinamadi);
                            return;
                        }
                        webView.loadDataWithBaseURL(null, agreementText, "text/html", "UTF-8", null);
                        chkSozlesmeOnayla.setEnabled(true);
                    }
                });
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        setTitle(R.string.sozlesme);

        agreementUID = getIntent().getStringExtra("agreementUID");
        webView = (WebView) findViewById(R.id.webView);
        chkSozlesmeOnayla = (CheckBox) findViewById(R.id.chkSozlesmeOnayla);
        btnOnayla = (Button) findViewById(R.id.btnOnayla);

        chkSozlesmeOnayla.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnOnayla.setEnabled(isChecked);
            }
        });
        btnOnayla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomSettings.setLastAcceeptedAggrementUID(AgreementActivity.this, agreementUID);
                finish();
            }
        });

        loadAgreement();
    }
}
