/*
 * Shows a referral QR code and a share button for the signed-in user. On creation the referral
 * layout is inflated into the registration screen's ViewFlipper. The company code, plasiyer code
 * and user name are joined with '|', encrypted with MCrypt, hex-encoded and appended to the base
 * url. If that yields text, the url is drawn as a 1024 by 1024 QR bitmap, and the share button
 * sends the same url as plain text.
 */
package com.bratemex.tcaree;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.MCrypt;
import com.bratemex.tcaree.utils.Settings;

public class DavetEtActivity extends BaseActivity {
    private final String TAG = getClass().getSimpleName().toString();
    private ViewFlipper viewFlipper;


    private ImageView qrCode;

    private Button btnShare;

    /**
     * Base referral url; generateRefCode appends the hex code to it once, so afterwards it holds
     * the full link.
     */
    private String url = "https://web.referral.example/index/ref/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);


        initComponent();

        generateRefCode();

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.share_using)));
                }
                catch (Exception e){
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }
        });


    }

    void initComponent(){
        viewFlipper = findViewById(R.id.placeholder);

        // Attaching the layout to the view flipper
        final LayoutInflater li = getLayoutInflater();
        // qrCode and btnShare belong to this inflated layout, so they can only be found after it
        // is added to the flipper.
        viewFlipper.addView(li.inflate(R.layout.activity_davet_et, null));

        qrCode = findViewById(R.id.img_ref_qr_code);
        btnShare = findViewById(R.id.btn_qr_share);
    }

    private void generateRefCode(){
        String qrcode = Settings.getCompanyCode() + "|" + CustomSettings.getPlasiyerKodu() + "|" + Global.UserInformation.getAdSoyad();

        String refCodeCrypted = getRefCodeCrypted(qrcode);
        // Appended even when encryption returned an empty string; in that case the QR step is
        // skipped and the share button sends the bare base url.
        url += refCodeCrypted;

        if (!refCodeCrypted.isEmpty())
            qrGenerator();
    }

    private void qrGenerator() {
        QRCodeWriter writer = new QRCodeWriter();
        try {
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, 1024, 1024);
            int WIDTH = matrix.getWidth();
            int HEIGHT = matrix.getHeight();
            // Each matrix module maps to one pixel, black when set and white otherwise; RGB_565 is
            // enough because only two colors are drawn.
            Bitmap bmp = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.RGB_565);
            for (int x = 0; x < WIDTH; x++) {
                for (int y = 0; y < HEIGHT; y++) {
                    bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }

            qrCode.setImageBitmap(bmp);


        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the hex form of the encrypted code, or an empty string if encryption throws.
     */
    private String getRefCodeCrypted(String code) {
        MCrypt mcrypt = new MCrypt();
        String encrypted = "";

        try {
            encrypted = MCrypt.bytesToHex(mcrypt.encrypt(code));

        } catch (Exception e) {
        }

        return encrypted;
    }


}
