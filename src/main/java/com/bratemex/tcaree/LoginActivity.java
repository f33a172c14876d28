package com.bratemex.tcaree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.userInfo;
import com.bratemex.tcaree.components.pattern.PatternLockView;
import com.bratemex.tcaree.utils.BaseNoActionBarActivity;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.FingerprintHelper;
import com.bratemex.tcaree.utils.Security;
import com.bratemex.tcaree.utils.Settings;

/**
 * The start: loads the settings, sends an unregistered device to registration, then logs the
 * user in by password, pattern or fingerprint as the settings say and opens the main menu.
 */
public class LoginActivity extends BaseNoActionBarActivity {

    private static final int REQUEST_REGISTRATION = 1;

    private EditText txtUserName, txtPassword;
    private View lytPassword, lytPattern;
    private FingerprintHelper fingerprintHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Opens the database through Collection.controlDB, then loads CustomSettings, Settings,
        // the company parameters and StaticStrings, and keeps the context Global's helpers use.
        Global.LoadAllSettings(this, null);

        ((ImageView) findViewById(R.id.tcaree_logo)).setImageResource(getLogoId(true));
        txtUserName = (EditText) findViewById(R.id.txtUserName);
        txtPassword = (EditText) findViewById(R.id.txtPassword);
        lytPassword = findViewById(R.id.lytPassword);
        lytPattern = findViewById(R.id.lytPattern);

        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithPassword();
            }
        });
        findViewById(R.id.btnChangeUser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPasswordLogin();
            }
        });
        ((PatternLockView) findViewById(R.id.patternLockView)).setCallBack(new PatternLockView.CallBack() {
            @Override
            public int onFinish(PatternLockView.Password password) {
                if (!password.string.equals(CustomSettings.getPatternPassword())) {
                    notice.showShortToast(R.string.hatali_desen);
                    return PatternLockView.CODE_PASSWORD_ERROR;
                }
                loginAsCurrentUser();
                return PatternLockView.CODE_PASSWORD_CORRECT;
            }
        });

        // On recreation a registration under way is not started again; its result still comes.
        if (CustomSettings.getIsRegistered())
            showLogin();
        else if (savedInstanceState == null)
            startActivityForResult(new Intent(this, RegistrationActivity.class), REQUEST_REGISTRATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REGISTRATION) {
            if (resultCode == RESULT_OK)
                showLogin();
            else
                finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (fingerprintHelper != null)
            fingerprintHelper.stopListening();
        super.onDestroy();
    }

    /**
     * The pattern is offered only when one is set; fingerprint login listens while the password
     * form stays usable.
     */
    private void showLogin() {
        txtUserName.setText(CustomSettings.getPlasiyerKodu());
        Settings.LoginWith loginWith = Settings.getLoginWith();

        if (loginWith == Settings.LoginWith.Pattern && !CustomSettings.getPatternPassword().isEmpty()) {
            ((TextView) findViewById(R.id.lblPatternUserInfo)).setText(CustomSettings.getPlasiyerKodu());
            lytPassword.setVisibility(View.GONE);
            lytPattern.setVisibility(View.VISIBLE);
            return;
        }
        showPasswordLogin();
        if (loginWith == Settings.LoginWith.Fingerprint) {
            fingerprintHelper = new FingerprintHelper(this, notice);
            if (fingerprintHelper.checkUsable())
                fingerprintHelper.startListening(new Runnable() {
                    @Override
                    public void run() {
                        loginAsCurrentUser();
                    }
                });
        }
    }

    private void showPasswordLogin() {
        lytPattern.setVisibility(View.GONE);
        lytPassword.setVisibility(View.VISIBLE);
        txtPassword.requestFocus();
    }

    private void loginWithPassword() {
        String userName = txtUserName.getText().toString().replace(" ", "");
        userInfo user = Collection.login.login(userName, Security.encrypt(txtPassword.getText().toString()));
        if (user == null) {
            notice.showShortToast(R.string.incorrect_password);
            return;
        }
        if (!userName.equals(CustomSettings.getPlasiyerKodu()))
            CustomSettings.setPlasiyerKodu(this, userName);
        openMainMenu(user);
    }

    /**
     * Pattern and fingerprint stand for the password of the salesman last logged in.
     */
    private void loginAsCurrentUser() {
        userInfo user = Collection.login.login(CustomSettings.getPlasiyerKodu());
        if (user == null)
            showPasswordLogin();
        else
            openMainMenu(user);
    }

    private void openMainMenu(userInfo user) {
        Global.UserInformation = user;
        startActivity(new Intent(this, MainMenuActivity.class));
        finish();
    }
}
