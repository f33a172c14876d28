/*
 * Runs a five-page sign-up flow in a ViewFlipper: personal data, registration type, license
 * agreement, company details and a closing page. On start it asks the server for the record tied
 * to this device and prefills the pages, the agreement text and any earlier company code. Each
 * Next button checks its page before moving on. The company page builds a registration record and
 * hands it to a background sender whose completion jumps to the closing page. Phone fields are
 * limited per country by libphonenumber example numbers, and a phone activation path requests a
 * code and confirms it within a ten-minute countdown. The closing page saves one local login row
 * and registration settings, then returns RESULT_OK.
 */
package com.bratemex.tcaree;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.azimolabs.maskformatter.MaskFormatter;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.loginItem;
import com.bratemex.tcaree.DB.registrationItem;
import com.bratemex.tcaree.components.progress.ACProgressFlower;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.dialogs.BarcodeReaderDialog;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.Security;
import com.bratemex.tcaree.utils.SendRegistrationTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps every page's views as fields so that validation, the registration request and the final
 * save can read any page at any time. Values from the server are held here between the prefill
 * task and the last page: the UID, the old company code, the permission and role codes, the
 * agreement id and the expiration date.
 */
public class RegistrationActivity extends BaseActivity {
    public final String TAG = this.getClass().getName();
    EditText txtAdSoyad;
    EditText txtEPosta;
    EditText txtTelefon;
    EditText txtUserName;
    EditText txtPassword;
    EditText txtRePassword;
    TextView txtUcretsiz;
    TextView txtKurumsal;
    TextView txtSirketeDahilOl;
    TextView txtOncekiVerileriKullan;
    private RadioGroup rgKayitTuru;
    EditText txtCompanyCode;
    EditText txtCompanyName;
    EditText txtCompanyTel;
    EditText txtCompanyEmail;
    EditText txtCompanyAddress;
    AutoCompleteTextView txtCompanyCity;
    AutoCompleteTextView txtCompanyCountry;
    EditText txtYetkiliTelefon;
    EditText txtAktivasyonKodu;
    TextView txtAktivasyonLink;
    TextView txtAktivasyonDuration;
    private String[] ulkeler;
    private LinearLayout lyt_telefon_aktivasyon;

    private ViewFlipper viewFlipper;
    /**
     * Empty until the prefill task sets it. If it is still empty after that task, it becomes today
     * plus 30 days, and the closing page stores it in settings.
     */
    private String expirationDate = "";
    WebView webView;
    CheckBox chkSozlesmeOnayla;
    private String aggrementUID;
    /**
     * Device record id from the server. It stays empty when the prefill request returns nothing,
     * and the saved login is then built with an empty id.
     */
    private String UID = "";
    private String oldCompanyCode;
    /**
     * -1 means no permission code came from the server. The closing page then falls back to the
     * administrator code with an empty role.
     */
    private int regYetkiKodu = -1;
    private String regRolKodu;
    /**
     * One progress dialog shared by all three tasks. Each task constructor replaces it, so it
     * refers to whichever task was created last.
     */
    ACProgressFlower dialog = null;
    /**
     * The lookaheads require at least one digit, one lowercase and one uppercase letter. Because
     * matches() tests the whole string, the full text must be 3 to 20 characters. For example,
     * Abc1 passes, abc1 fails for lack of an uppercase letter, and a 21-character password fails
     * on length.
     */
    private static final String PASSWORD_PATTERN = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{3,20})";
    private Pattern pattern;
    BetterSpinner spinnerCountry;
    BetterSpinner spinnerYetkiliCountry;
    MaskFormatter activationMaskFormatter;
    /**
     * Distinct dialing codes with a leading plus, in the order first met in the countries
     * resource. Both spinners use this list, so a spinner position indexes straight into it.
     */
    private ArrayList<String> phoneCodes;
    /**
     * 1000 * 60 * 10 = 600000 ms, a ten-minute window for entering the activation code.
     */
    private final static long ACTIVATION_DURATION = 1000 * 60 * 10;
    PhoneNumberUtil phoneUtil;

    /**
     * Must run after setContentView. The five pages are added to the flipper first so that
     * findViewById can reach the views inside them. The order of the children fixes the page
     * indexes: 0 personal data, 1 registration type, 2 agreement, 3 company details, 4 closing
     * page.
     */
    private void initComponent() {
        viewFlipper = (ViewFlipper) findViewById(R.id.placeholder);
        LayoutInflater inflater = this.getLayoutInflater();
        viewFlipper.addView(inflater.inflate(R.layout.registration_part1, null));
        viewFlipper.addView(inflater.inflate(R.layout.registration_part2, null));
        viewFlipper.addView(inflater.inflate(R.layout.registration_license_agrement, null));
        viewFlipper.addView(inflater.inflate(R.layout.registration_part3, null));
        viewFlipper.addView(inflater.inflate(R.layout.registration_part4, null));

        txtAdSoyad = (EditText) findViewById(R.id.txtAdSoyad);
        txtEPosta = (EditText) findViewById(R.id.txtEmail);
        txtTelefon = (EditText) findViewById(R.id.txtTelefon);
        txtUserName = (EditText) findViewById(R.id.txtUserName);
        txtPassword = (EditText) findViewById(R.id.txtPassword);
        txtRePassword = (EditText) findViewById(R.id.txtRePassword);

        txtCompanyCode = (EditText) findViewById(R.id.txtComCode);
        txtCompanyName = (EditText) findViewById(R.id.txtComName);
        txtCompanyTel = (EditText) findViewById(R.id.txtComTelefon);
        txtCompanyEmail = (EditText) findViewById(R.id.txtComEmail);
        txtCompanyAddress = (EditText) findViewById(R.id.txtComAdres);
        txtCompanyCity = (AutoCompleteTextView) findViewById(R.id.txtComSehir);
        txtCompanyCountry = (AutoCompleteTextView) findViewById(R.id.txtComUlke);

        txtUcretsiz = (TextView) findViewById(R.id.txtUcretsiz);
        txtKurumsal = (TextView) findViewById(R.id.txtKurumsal);
        txtSirketeDahilOl = (TextView) findViewById(R.id.txtSirketeDahilOl);
        txtOncekiVerileriKullan = (TextView) findViewById(R.id.txtOncekiVerileriKullan);
        rgKayitTuru = (RadioGroup) findViewById(R.id.radioKayitTuru);

        chkSozlesmeOnayla = (CheckBox) findViewById(R.id.chkSozlesmeOnayla);

        webView = (WebView) findViewById(R.id.webView);

        txtYetkiliTelefon = (EditText) findViewById(R.id.txtYetkiliTelefon);

        txtAktivasyonKodu = (EditText) findViewById(R.id.txtAktivasyonKodu);
        txtAktivasyonLink = (TextView) findViewById(R.id.txtAktivasyonLink);
        txtAktivasyonDuration = (TextView) findViewById(R.id.txtAktivasyonDuration);
        lyt_telefon_aktivasyon = (LinearLayout) findViewById(R.id.lyt_telefon_aktivasyon);
        spinnerCountry = (BetterSpinner) findViewById(R.id.spinnerCountry);
        spinnerYetkiliCountry = (BetterSpinner) findViewById(R.id.spinnerYetkiliCountry);
        // phoneUtil has to exist before setCountries, which calls maskedPhone for both phone
        // fields and needs the spinners found above.
        phoneUtil = PhoneNumberUtil.getInstance();
        setCountries();
        activationMaskFormatter = new MaskFormatter("999999", txtAktivasyonKodu);
        txtAktivasyonKodu.addTextChangedListener(activationMaskFormatter);

        // Ticks once a second for ten minutes. Each tick locks the authorized phone input and the
        // send button, shows the code field and the confirm button, and renders the remaining
        // time. onFinish restores the phone input and hides the code controls so that a new code
        // can be requested.
        timer = new CountDownTimer(ACTIVATION_DURATION, 1000) {

            public void onTick(long millisUntilFinished) {
                txtAktivasyonDuration.setVisibility(View.VISIBLE);
                spinnerYetkiliCountry.setEditable(false);
                txtYetkiliTelefon.setEnabled(false);
                txtAktivasyonKodu.setVisibility(View.VISIBLE);
                findViewById(R.id.btnAktivasyonKoduGonder).setEnabled(false);
                findViewById(R.id.btnAktivasyonKoduOnayla).setVisibility(View.VISIBLE);
                // Example: 125500 ms left gives 125 s, which is 2 minutes and 5 seconds, shown as
                // 02:05. Values under 10 get a leading zero.
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds - (minutes * 60);
                txtAktivasyonDuration.setText("" + (minutes < 10 ? "0" + minutes : minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds));
            }

            public void onFinish() {
                notice.showLongToast(R.string.time_is_up_please_retry);
                spinnerYetkiliCountry.setEnabled(true);
                txtYetkiliTelefon.setEnabled(true);
                txtAktivasyonKodu.setVisibility(View.GONE);
                findViewById(R.id.btnAktivasyonKoduGonder).setEnabled(true);
                txtAktivasyonDuration.setVisibility(View.GONE);
                findViewById(R.id.btnAktivasyonKoduOnayla).setVisibility(View.GONE);
            }
        };

        ulkeler = getResources().getStringArray(R.array.ulkeler);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ulkeler);
        txtCompanyCountry.setAdapter(adapter);
        txtCompanyCountry.setText("Türkiye");
        // city list of the default country
        setIller(213);

        // The license page's Next button is enabled only while the agreement box is ticked; its
        // click handler checks the box again.
        chkSozlesmeOnayla.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                findViewById(R.id.btnNext_pLicense).setEnabled(isChecked);
            }
        });

        txtCompanyCode.setCompoundDrawablesWithIntrinsicBounds(null, null, getFaIcon(R.string.fa_qrcode, 20, R.color.blackTextColor), null);
        // Tapping the QR icon on the right edge opens the barcode reader, and the scanned text
        // replaces the company code.
        setViewEdgeClickedEvent(txtCompanyCode, new ViewEdgeClickListener() {
            @Override
            public boolean RigthClicked(View v) {
                BarcodeReaderDialog.CreateNew().setOnBarkodScannedListener(new BarcodeReaderDialog.OnBarcodeScannedListener() {
                    @Override
                    public boolean onScanned(String barkodeData) {
                        txtCompanyCode.setText(barkodeData);
                        return true;
                    }
                }).show(getFragmentManager(), "qr");
                return false;
            }

            @Override
            public boolean LeftClicked(View v) {
                return false;
            }
        });
        // Picking a country code re-applies the length limit and hint to the personal phone field;
        // the listener below does the same for the authorized phone field.
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                maskedPhone(txtTelefon, phoneCodes.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerYetkiliCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                maskedPhone(txtYetkiliTelefon, phoneCodes.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Switches between typing a company code and obtaining one by phone activation. The code
        // field is hidden while the activation layout is shown, and the link text follows the
        // current state.
        txtAktivasyonLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lyt_telefon_aktivasyon.getVisibility() == View.GONE) {
                    lyt_telefon_aktivasyon.setVisibility(View.VISIBLE);
                    txtCompanyCode.setVisibility(View.GONE);
                    txtAktivasyonLink.setText(getString(R.string.aktivasyon_telefon_aktif));
                } else {
                    lyt_telefon_aktivasyon.setVisibility(View.GONE);
                    txtCompanyCode.setVisibility(View.VISIBLE);
                    txtAktivasyonLink.setText(getString(R.string.aktivasyon_telefon_pasif));
                }
            }
        });
        // Placeholder text on the agreement page until the prefill task loads the agreement HTML.
        webView.loadData(getResources().getString(R.string.internet_baglantinizi_kontrol_ediniz), "text/html", "UTF-8");

        pattern = Pattern.compile(PASSWORD_PATTERN);
    }

    /**
     * Checks page 0 field by field and stops at the first failure, putting the error on that
     * field. Name, email, phone, user name and both password fields must be non-blank. The trimmed
     * user name must hold no space, and the password must match PASSWORD_PATTERN and equal its
     * repeat.
     */
    private boolean form1Validation() {
        if (txtAdSoyad.getText().toString().trim().equals("")) {
            txtAdSoyad.setError(getResources().getString(R.string.not_null));
            return false;
        }
        if (txtEPosta.getText().toString().trim().equals("")) {
            txtEPosta.setError(getResources().getString(R.string.not_null));
            return false;
        }
        if (!Global.EmailValidator(txtEPosta.getText())) {
            txtEPosta.setError(getResources().getString(R.string.email_not_valid));
            return false;
        }
        if (txtTelefon.getText().toString().trim().equals("")) {
            txtTelefon.setError(getResources().getString(R.string.not_null));
            return false;
        }
        // The region and length come from the latest maskedPhone call, made for either phone
        // field. For region TR the number must also start with 5. In every region the length must
        // equal the example mobile number length, so with a 10-digit example a 9-digit entry is
        // rejected.
        if (ulkeKisaltmasi.equals("TR") && (!txtTelefon.getText().toString().substring(0, 1).equals("5") || ornekNumaraLength != txtTelefon.getText().toString().length())) {
            txtTelefon.setError(getResources().getString(R.string.phone_not_valid));
            return false;
        } else if (ornekNumaraLength != txtTelefon.getText().toString().length()) {
            txtTelefon.setError(getResources().getString(R.string.phone_not_valid));
            return false;
        }
        if (txtUserName.getText().toString().trim().equals("")) {
            txtUserName.setError(getResources().getString(R.string.not_null));
            return false;
        }
        if (txtUserName.getText().toString().trim().contains(" ")) {
            txtUserName.setError(getResources().getString(R.string.not_space));
            return false;
        }
        if (txtPassword.getText().toString().trim().equals("")) {
            txtPassword.setError(getResources().getString(R.string.not_null));
            return false;
        }
        if (txtRePassword.getText().toString().trim().equals("")) {
            txtRePassword.setError(getResources().getString(R.string.not_null));
            return false;
        }
        if (!pattern.matcher(txtPassword.getText().toString()).matches()) {
            txtPassword.setError(getResources().getString(R.string.sifre_uygun_degildir_uyari));
            return false;
        }
        if (!txtPassword.getText().toString().equals(txtRePassword.getText().toString())) {
            txtRePassword.setError(getResources().getString(R.string.password_not_equals_repassword));
            return false;
        }
        return true;
    }

    /**
     * Page 1 only needs a registration type to be chosen; getCheckedRadioButtonId gives -1 when
     * none is.
     */
    private boolean form2Validation() {
        if (rgKayitTuru.getCheckedRadioButtonId() == -1) {
            notice.showShortToast(getString(R.string.lutfen_birini_seciniz));
            return false;
        }
        return true;
    }

    /**
     * Checks page 3 according to the registration type. The corporate type needs a phone, a valid
     * email, an address, a city and a country. Joining a company needs a company code. The free
     * and previous-data types need nothing here. With no type chosen no case matches and the
     * result is true, but page 1 has already required a choice.
     */
    private boolean form3Validation() {
        switch (rgKayitTuru.getCheckedRadioButtonId()) {
            case R.id.radioKurumsal:
                if (txtCompanyTel.getText().toString().trim().equals("")) {
                    txtCompanyTel.setError(getResources().getString(R.string.not_null));
                    return false;
                }
                if (txtCompanyEmail.getText().toString().trim().equals("")) {
                    txtCompanyEmail.setError(getResources().getString(R.string.not_null));
                    return false;
                }
                if (!Global.EmailValidator(txtCompanyEmail.getText())) {
                    txtCompanyEmail.setError(getResources().getString(R.string.email_not_valid));
                    return false;
                }
                if (txtCompanyAddress.getText().toString().trim().equals("")) {
                    txtCompanyAddress.setError(getResources().getString(R.string.not_null));
                    return false;
                }
                if (txtCompanyCity.getText().toString().trim().equals("")) {
                    txtCompanyCity.setError(getResources().getString(R.string.not_null));
                    return false;
                }
                if (txtCompanyCountry.getText().toString().trim().equals("")) {
                    txtCompanyCountry.setError(getResources().getString(R.string.not_null));
                    return false;
                }
                break;
            case R.id.radioUcretsiz:
                break;
            case R.id.radioSirketeDahilOl:
                if (txtCompanyCode.getText().toString().trim().equals("")) {
                    txtCompanyCode.setError(getResources().getString(R.string.not_null));
                    return false;
                }
                break;
            case R.id.radioOncekiVerileriKullan:
                break;
        }


        return true;
    }

    /**
     * Looks up the string array resource named ulke plus the index, for example ulke5 for index 5,
     * and offers it as city suggestions. getIdentifier returns 0 for a missing name, and
     * getStringArray then throws Resources.NotFoundException.
     */
    private void setIller(int ulkeIndex) {
        int id = getResources().getIdentifier("ulke" + ulkeIndex, "array", getPackageName());
        String[] iller = getResources().getStringArray(id);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, iller);
        txtCompanyCity.setAdapter(adapter);
    }

    /**
     * Region code, example mobile number and its length for the dialing code last passed to
     * maskedPhone. Both phone fields share them, and both phone validators read them.
     */
    String ulkeKisaltmasi = "";
    String ornekNumara = "";
    int ornekNumaraLength = 0;

    // limits the field to the length of an example mobile number of the selected country
    private void maskedPhone(EditText e, String ulke) {
        // ulke is a code such as +90: dropping the plus gives 90, which maps to region TR. The
        // national part of that region's example mobile number then sets the length limit and the
        // hint. Text already longer than that limit is cut first, because a LengthFilter only
        // limits new input.
        ulkeKisaltmasi = phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(ulke.substring(1)));
        ornekNumara = "" + phoneUtil.getExampleNumberForType(ulkeKisaltmasi, PhoneNumberUtil.PhoneNumberType.MOBILE).getNationalNumber();
        // Also moves the authorized-phone spinner to the same code, so choosing a code for either
        // field selects it there too.
        spinnerYetkiliCountry.setSelection(phoneCodes.indexOf(ulke));
        ornekNumaraLength = ornekNumara.length();
        if (e.getText().toString().length() > ornekNumaraLength) {
            e.setText(e.getText().toString().substring(0, ornekNumaraLength));
        }
        e.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ornekNumaraLength)});
        e.setHint(ornekNumara);
    }

    /**
     * Applies the same rule as the phone check in form1Validation to the authorized phone field,
     * before an activation code is requested.
     */
    private boolean aktivasyonGonderValidation() {
        if (ulkeKisaltmasi.equals("TR") && (!txtYetkiliTelefon.getText().toString().startsWith("5") || ornekNumaraLength != txtYetkiliTelefon.getText().toString().length())) {
            txtYetkiliTelefon.setError(getResources().getString(R.string.phone_not_valid));
            return false;
        } else if (ornekNumaraLength != txtYetkiliTelefon.getText().toString().length()) {
            txtYetkiliTelefon.setError(getResources().getString(R.string.phone_not_valid));
            return false;
        }
        return true;
    }

    /**
     * Created in initComponent and started only by a successful send-code response.
     */
    CountDownTimer timer;

    /**
     * Reads the raw countries JSON into a string in 1024-character chunks, then builds phoneCodes
     * from the -phone_code value of each entry in the country array. A read error is printed and
     * leaves a partial string. A JSON error stops the method before the spinners get adapters.
     */
    private void setCountries() {
        InputStream inputStream = getApplicationContext().getResources().openRawResource(R.raw.countries);
        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String countries = writer.toString();
        try {
            JSONObject jsonObject = new JSONObject(countries);
            JSONArray jsonArray = jsonObject.getJSONArray("country");
            phoneCodes = new ArrayList<String>();
            for (int i = 0; i < jsonArray.length(); i++) {
                String phoneCode = jsonArray.getJSONObject(i).getString("-phone_code");
                // The indexOf check skips a code already in the list, so a dialing code shared by
                // several entries is added once.
                if (phoneCodes.indexOf("+" + phoneCode) == -1) {
                    phoneCodes.add("+" + jsonArray.getJSONObject(i).getString("-phone_code"));
                }
            }
            spinnerCountry.setAdapter(Global.getSpinnerAdapter(this, phoneCodes.toArray(new String[0]), R.layout.simple_spinner_row));

            spinnerYetkiliCountry.setAdapter(Global.getSpinnerAdapter(this, phoneCodes.toArray(new String[0]), R.layout.simple_spinner_row));
            // Both spinners start on +90, and both phone fields get its limits. The list must
            // contain +90: otherwise indexOf returns -1 and phoneCodes.get throws an
            // IndexOutOfBoundsException, which the JSONException handler does not catch.
            spinnerYetkiliCountry.setSelection(phoneCodes.indexOf("+90"));
            spinnerCountry.setSelection(phoneCodes.indexOf("+90"));
            maskedPhone(txtTelefon, phoneCodes.get(phoneCodes.indexOf("+90")));
            maskedPhone(txtYetkiliTelefon, phoneCodes.get(phoneCodes.indexOf("+90")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_registration);
        ImageView logo = (ImageView) findViewById(R.id.tcaree_logo);
        logo.setImageResource(getLogoId(true));
        if (isNetcaree()) {
            findViewById(R.id.lytHeader).setBackgroundColor(getResources().getColor(R.color.pinkPrimary));
        }
        initComponent();

        // Started after initComponent because its result fills the views and uses the phoneCodes
        // list and the spinners built there.
        new ReceiveRegistrationTask().execute();

        findViewById(R.id.btnNext_p1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves from page 0 to page 1 only when form1Validation passes.
                if (form1Validation()) {
                    viewFlipper.setInAnimation(RegistrationActivity.this, R.anim.in_from_right);
                    viewFlipper.setOutAnimation(RegistrationActivity.this, R.anim.out_to_left);
                    viewFlipper.showNext();
                    CloseKeyboardWithDelay();
                }
            }
        });

        findViewById(R.id.btnBack_p2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.setInAnimation(RegistrationActivity.this, R.anim.in_from_left);
                viewFlipper.setOutAnimation(RegistrationActivity.this, R.anim.out_to_right);
                viewFlipper.showPrevious();
                CloseKeyboardWithDelay();
            }
        });

        findViewById(R.id.btnNext_p2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves on to the agreement page and focuses the company field that the chosen
                // type needs on page 3.
                if (form2Validation()) {
                    viewFlipper.setInAnimation(RegistrationActivity.this, R.anim.in_from_right);
                    viewFlipper.setOutAnimation(RegistrationActivity.this, R.anim.out_to_left);
                    viewFlipper.showNext();

                    switch (rgKayitTuru.getCheckedRadioButtonId()) {
                        case R.id.radioUcretsiz:
                        case R.id.radioKurumsal:
                            txtCompanyName.requestFocus();
                            break;
                        case R.id.radioSirketeDahilOl:
                            txtCompanyCode.requestFocus();
                            break;
                        case R.id.radioOncekiVerileriKullan:
                            break;
                    }
                }
            }
        });

        findViewById(R.id.btnBack_p3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.setInAnimation(RegistrationActivity.this, R.anim.in_from_left);
                viewFlipper.setOutAnimation(RegistrationActivity.this, R.anim.out_to_right);
                viewFlipper.showPrevious();
                CloseKeyboardWithDelay();
            }
        });

        findViewById(R.id.btnNext_p3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the registration from all pages and sends it in the background.
                // onComletedTask is handed to the sender, and running it jumps straight to page 4.
                if (form3Validation()) {
                    try {
                        Runnable onComletedTask = new Runnable() {
                            @Override
                            public void run() {
                                CloseKeyboardWithDelay();
                                viewFlipper.setInAnimation(RegistrationActivity.this, R.anim.in_from_right);
                                viewFlipper.setOutAnimation(RegistrationActivity.this, R.anim.out_to_left);
                                viewFlipper.setDisplayedChild(4);
                                CloseKeyboardWithDelay();
                            }
                        };

                        registrationItem regItem = new registrationItem();
                        // The previous-data type sends the company code from the prefill response;
                        // every other type sends the text of the code field.
                        if (rgKayitTuru.getCheckedRadioButtonId() == R.id.radioOncekiVerileriKullan)
                            regItem.setSirketKodu(oldCompanyCode);
                        else
                            regItem.setSirketKodu(txtCompanyCode.getText().toString());
                        regItem.setAdSoyad(txtAdSoyad.getText().toString());
                        // The phone is the selected code followed by the digits, for example +90
                        // and then the national number.
                        regItem.setTelefon(phoneCodes.get(spinnerCountry.getSelectedItemPosition()) + txtTelefon.getText().toString());
                        regItem.setEMail(txtEPosta.getText().toString());
                        regItem.setKullaniciAdi(txtUserName.getText().toString().trim());
                        regItem.setSifre(txtPassword.getText().toString());
                        regItem.setSirketAdi(txtCompanyName.getText().toString());
                        regItem.setSirketTelefonu(txtCompanyTel.getText().toString());
                        regItem.setSirketEMail(txtCompanyEmail.getText().toString());
                        regItem.setSirketAdres(txtCompanyAddress.getText().toString());
                        regItem.setSirketSehir(txtCompanyCity.getText().toString());
                        regItem.setSirketUlke(txtCompanyCountry.getText().toString());
                        regItem.setAgreementUid(aggrementUID);

                        // Type codes sent: 3 for joining a company or reusing previous data, 2 for
                        // corporate, 0 for free.
                        switch (rgKayitTuru.getCheckedRadioButtonId()) {
                            case R.id.radioSirketeDahilOl:
                            case R.id.radioOncekiVerileriKullan:
                                regItem.setKayitTuru(3);
                                break;
                            case R.id.radioKurumsal:
                                regItem.setKayitTuru(2);
                                break;
                            case R.id.radioUcretsiz:
                                regItem.setKayitTuru(0);
                                break;

                        }
                        SendRegistrationTask registrationTask = new SendRegistrationTask(RegistrationActivity.this, onComletedTask, regItem);
                        // From Honeycomb on, plain execute runs AsyncTasks one at a time on a
                        // serial executor; the thread pool lets this send run alongside other
                        // tasks.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            registrationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
                        } else {
                            registrationTask.execute("");
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getLocalizedMessage());
                    }
                }
            }
        });

        findViewById(R.id.btnBack_pLicense).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.setInAnimation(RegistrationActivity.this, R.anim.in_from_left);
                viewFlipper.setOutAnimation(RegistrationActivity.this, R.anim.out_to_right);
                viewFlipper.showPrevious();
            }
        });

        findViewById(R.id.btnNext_pLicense).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkSozlesmeOnayla.isChecked()) {
                    viewFlipper.setInAnimation(RegistrationActivity.this, R.anim.in_from_right);
                    viewFlipper.setOutAnimation(RegistrationActivity.this, R.anim.out_to_left);
                    viewFlipper.showNext();
                    CloseKeyboardWithDelay();
                }
            }
        });

        // Replaces every local login row with one built from the form and the prefill values, and
        // stores the password through Security.encrypt. It then saves the expiration date, the
        // registered flag and the user name in settings and returns RESULT_OK. The user name has
        // its spaces removed in both the login row and the settings.
        findViewById(R.id.btnNext_p4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Collection.controlDB(RegistrationActivity.this);
                Collection.login.deleteAll();
                loginItem login = new loginItem(UID);
                login.setAdiSoyadi(txtAdSoyad.getText().toString());
                login.setPlasiyerKodu(txtUserName.getText().toString().replace(" ", ""));
                login.setSifre(Security.encrypt(txtPassword.getText().toString()));
                // With no permission code from the server, the user gets
                // Global.YONETICI_YETKI_KODU and an empty role.
                if (regYetkiKodu == -1) {
                    login.setYetkiKodu(Global.YONETICI_YETKI_KODU);
                    login.setRolKodu("");
                } else {
                    login.setYetkiKodu(regYetkiKodu);
                    login.setRolKodu(regRolKodu);
                }
                Collection.login.save(login);

                CustomSettings.setExpirationDate(RegistrationActivity.this, expirationDate);
                CustomSettings.setIsRegistered(RegistrationActivity.this);
                CustomSettings.setPlasiyerKodu(RegistrationActivity.this, txtUserName.getText().toString().replace(" ", ""));
                setResult(RESULT_OK, getIntent());
                finish();
                CloseKeyboardWithDelay();
            }
        });

        findViewById(R.id.btnAktivasyonKoduGonder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a code only after aktivasyonGonderValidation. Each click creates a new
                // task, which reads the phone and name at that moment.
                if (aktivasyonGonderValidation()) {
                    new SendActivationCodeTask().execute();
                }
            }
        });

        findViewById(R.id.btnAktivasyonKoduOnayla).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entered code is read when the task is created; its length is not checked
                // before sending.
                new CheckActivationCodeTask().execute();
            }
        });

        rgKayitTuru.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Shows the description of the chosen type and only the company fields it uses.
                // Free shows address, city and country. Corporate shows every company field except
                // the code. Joining shows the code field and the activation link. Previous data
                // hides all company fields.
                switch (checkedId) {
                    case R.id.radioUcretsiz:
                        txtUcretsiz.setVisibility(View.VISIBLE);
                        txtKurumsal.setVisibility(View.GONE);
                        txtSirketeDahilOl.setVisibility(View.GONE);
                        txtOncekiVerileriKullan.setVisibility(View.GONE);
                        txtCompanyCode.setVisibility(View.GONE);
                        txtCompanyName.setVisibility(View.GONE);
                        txtCompanyTel.setVisibility(View.GONE);
                        txtCompanyEmail.setVisibility(View.GONE);
                        txtCompanyAddress.setVisibility(View.VISIBLE);
                        txtCompanyCity.setVisibility(View.VISIBLE);
                        txtCompanyCountry.setVisibility(View.VISIBLE);
                        txtAktivasyonLink.setVisibility(View.GONE);
                        break;
                    case R.id.radioKurumsal:
                        txtUcretsiz.setVisibility(View.GONE);
                        txtKurumsal.setVisibility(View.VISIBLE);
                        txtSirketeDahilOl.setVisibility(View.GONE);
                        txtOncekiVerileriKullan.setVisibility(View.GONE);
                        txtCompanyCode.setVisibility(View.GONE);
                        txtCompanyName.setVisibility(View.VISIBLE);
                        txtCompanyTel.setVisibility(View.VISIBLE);
                        txtCompanyEmail.setVisibility(View.VISIBLE);
                        txtCompanyAddress.setVisibility(View.VISIBLE);
                        txtCompanyCity.setVisibility(View.VISIBLE);
                        txtCompanyCountry.setVisibility(View.VISIBLE);
                        txtAktivasyonLink.setVisibility(View.GONE);
                        break;
                    case R.id.radioSirketeDahilOl:
                        txtUcretsiz.setVisibility(View.GONE);
                        txtKurumsal.setVisibility(View.GONE);
                        txtSirketeDahilOl.setVisibility(View.VISIBLE);
                        txtOncekiVerileriKullan.setVisibility(View.GONE);
                        txtCompanyCode.setVisibility(View.VISIBLE);
                        txtCompanyName.setVisibility(View.GONE);
                        txtCompanyTel.setVisibility(View.GONE);
                        txtCompanyEmail.setVisibility(View.GONE);
                        txtCompanyAddress.setVisibility(View.GONE);
                        txtCompanyCity.setVisibility(View.GONE);
                        txtCompanyCountry.setVisibility(View.GONE);
                        txtAktivasyonLink.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radioOncekiVerileriKullan:
                        txtUcretsiz.setVisibility(View.GONE);
                        txtKurumsal.setVisibility(View.GONE);
                        txtSirketeDahilOl.setVisibility(View.GONE);
                        txtOncekiVerileriKullan.setVisibility(View.VISIBLE);
                        txtCompanyCode.setVisibility(View.GONE);
                        txtCompanyName.setVisibility(View.GONE);
                        txtCompanyTel.setVisibility(View.GONE);
                        txtCompanyEmail.setVisibility(View.GONE);
                        txtCompanyAddress.setVisibility(View.GONE);
                        txtCompanyCity.setVisibility(View.GONE);
                        txtCompanyCountry.setVisibility(View.GONE);
                        txtAktivasyonLink.setVisibility(View.GONE);
                        break;
                }
            }
        });

        txtCompanyCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Finds the chosen name in ulkeler by a linear scan. A name not in the list leaves
                // the index at -1, which becomes 0.
                String seciliUlke = (String) parent.getItemAtPosition(position);
                int index = -1;
                for (int i = 0; i < ulkeler.length; i++) {
                    if (ulkeler[i].equals(seciliUlke)) {
                        index = i;
                        break;
                    }
                }
                // city array resources are numbered from 1
                index++;
                setIller(index);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // On page 0 or page 4 the activity moves to the background instead of finishing. On pages
        // 1 to 3 it steps back one page with the reverse slide.
        if (viewFlipper.indexOfChild(viewFlipper.getCurrentView()) == 0 || viewFlipper.indexOfChild(viewFlipper.getCurrentView()) == 4) {
            moveTaskToBack(true);
        } else {
            viewFlipper.setInAnimation(RegistrationActivity.this, R.anim.in_from_left);
            viewFlipper.setOutAnimation(RegistrationActivity.this, R.anim.out_to_right);
            viewFlipper.showPrevious();
            CloseKeyboardWithDelay();
        }
    }

    /**
     * Requests an activation code for the authorized phone. phone and ad_soyad are field
     * initializers, so they are read from the views on the UI thread when the task is built,
     * before doInBackground runs. phone drops the plus from the dialing code: +90 and the digits
     * become 90 followed by the digits.
     */
    public class SendActivationCodeTask extends AsyncTask<String, String, String> {
        JSONObject jObject;
        String phone = phoneCodes.get(spinnerYetkiliCountry.getSelectedItemPosition()).substring(1) + txtYetkiliTelefon.getText().toString();
        String ad_soyad = txtAdSoyad.getText().toString();

        public SendActivationCodeTask() {
            dialog = new ACProgressFlower.Builder(RegistrationActivity.this)
                    .text(getString(R.string.kontrol_ediliyor))
                    .sizeRatio(0.5f)
                    .themeColor(getProgressDialogTextColor())
                    .textColor(getProgressDialogTextColor())
                    .fadeColor(getProgressDialogBackColor())
                    .bgColor(getProgressDialogBackColor())
                    .build();
        }

        @Override
        protected void onPreExecute() {
            // Keeps the screen on and shows a dialog that neither Back nor outside touches can
            // close, until onPostExecute.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Any failure is logged and leaves jObject null, which onPostExecute treats as no
                // response.
                jObject = Global.getJSONFromServer("send_activation_code.php?password=" + Global.getServerPassword() + "&phone=" + phone + "&ad_soyad=" + ad_soyad);
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage());
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // An error_code of 0 starts the ten-minute timer, which reveals the code entry; any
            // other value shows error_message as a toast. A null response shows nothing. The
            // dialog is dismissed and the screen flag cleared in every case, because the try
            // covers only the parsing.
            try {
                if (jObject != null) {
                    int errorCode = jObject.getInt("error_code");
                    if (errorCode != 0) {
                        notice.showLongToast(jObject.getString("error_message"));
                    } else {
                        timer.start();
                    }
                    Log.i("aktivasyon", jObject.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dialog.isShowing()) dialog.dismiss();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        }
    }

    /**
     * Sends the entered activation code. On success the server's company_code fills the company
     * code field, which form3Validation then reads for the joining type.
     */
    public class CheckActivationCodeTask extends AsyncTask<String, String, String> {
        JSONObject jObject;
        String code = txtAktivasyonKodu.getText().toString().trim();

        public CheckActivationCodeTask() {
            dialog = new ACProgressFlower.Builder(RegistrationActivity.this)
                    .text(getString(R.string.kontrol_ediliyor))
                    .sizeRatio(0.5f)
                    .themeColor(getProgressDialogTextColor())
                    .textColor(getProgressDialogTextColor())
                    .fadeColor(getProgressDialogBackColor())
                    .bgColor(getProgressDialogBackColor())
                    .build();
        }

        @Override
        protected void onPreExecute() {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                jObject = Global.getJSONFromServer("check_activation_code.php?password=" + Global.getServerPassword() + "&code=" + code);
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage());
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (jObject != null) {
                    int errorCode = jObject.getInt("error_code");
                    if (errorCode != 0) {
                        notice.showLongToast(jObject.getString("error_message"));
                    } else {
                        // The code lands in the field even while that field is hidden behind the
                        // activation layout.
                        txtCompanyCode.setText(jObject.getString("company_code"));
                    }
                    Log.i("aktivasyon", jObject.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dialog.isShowing()) dialog.dismiss();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        }
    }

    /**
     * Runs once from onCreate. It asks the server for the record tied to this device's Android ID
     * and prefills every page from it.
     */
    public class ReceiveRegistrationTask extends AsyncTask<String, String, String> {
        JSONObject jObject;

        public ReceiveRegistrationTask() {
            dialog = new ACProgressFlower.Builder(RegistrationActivity.this)
                    .text(getString(R.string.kontrol_ediliyor))
                    .sizeRatio(0.5f)
                    .themeColor(getProgressDialogTextColor())
                    .textColor(getProgressDialogTextColor())
                    .fadeColor(getProgressDialogBackColor())
                    .bgColor(getProgressDialogBackColor())
                    .build();
        }

        /**
         * Parses the stored phone with TR as the default region, so a number without a leading
         * plus is read as Turkish. The national digits go into the field, and the spinner and the
         * limits follow the parsed country code. maskedPhone then cuts the text to that country's
         * example length if it is longer. Input that cannot be parsed is shown as given.
         */
        public void telefonYazdir(String phone) {
            try {
                Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(phone, "TR");
                txtTelefon.setText("" + phoneNumber.getNationalNumber());
                spinnerCountry.setSelection(phoneCodes.indexOf("+" + phoneNumber.getCountryCode()));
                maskedPhone(txtTelefon, "+" + phoneNumber.getCountryCode());
            } catch (NumberParseException e) {
                txtTelefon.setText(phone);
                System.err.println("NumberParseException was thrown: " + e.toString());
            } catch (java.lang.NumberFormatException e) {
                txtTelefon.setText(phone);
                System.err.println("NumberParseException was thrown: " + e.toString());
            }
        }

        @Override
        protected void onPreExecute() {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                jObject = Global.getJSONFromServer("register.php?password=" + Global.getServerPassword() + "&device_id=" + Global.getAndroidID());
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage());
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // Keys are read in order, and a missing one throws JSONException, so that key and
            // every later one stay unset.
            try {
                if (jObject != null) {
                    UID = jObject.getString("uid");
                    txtAdSoyad.setText(jObject.getString("adi_soyadi"));
                    txtEPosta.setText(jObject.getString("email"));
                    telefonYazdir(jObject.getString("telefon"));
                    txtUserName.setText(jObject.getString("plasiyer_kodu"));
                    // An empty user name stays editable; a user name given by the server can no
                    // longer be focused by touch.
                    if (jObject.getString("plasiyer_kodu").isEmpty()) {
                        txtUserName.setFocusable(true);
                    } else {
                        txtUserName.setFocusableInTouchMode(false);
                    }
                    txtPassword.setText(jObject.getString("sifre"));
                    txtRePassword.setText(jObject.getString("sifre"));
                    txtCompanyAddress.setText(jObject.getString("adres"));
                    txtCompanyCity.setText(jObject.getString("sehir"));
                    txtCompanyCountry.setText(jObject.getString("ulke"));
                    oldCompanyCode = jObject.getString("company_code");
                    expirationDate = jObject.getString("expire_date");
                    regYetkiKodu = jObject.getInt("yetki_kodu");
                    regRolKodu = jObject.getString("rol_kodu");
                    // The agreement id goes into the registration request, and the agreement HTML
                    // replaces the placeholder. The checkbox and the license Next button are made
                    // visible here.
                    aggrementUID = jObject.getString("last_aggrement_uid");
                    webView.loadDataWithBaseURL(null, jObject.getString("last_aggrement_text"), "text/html", "UTF-8", null);
                    chkSozlesmeOnayla.setVisibility(View.VISIBLE);
                    findViewById(R.id.btnNext_pLicense).setVisibility(View.VISIBLE);

                    // The previous-data option is offered only when the server returned a company
                    // code.
                    if (!oldCompanyCode.isEmpty())
                        findViewById(R.id.radioOncekiVerileriKullan).setVisibility(View.VISIBLE);

                    // A non-empty email_onay equal to 1 locks the email field. getInt parses the
                    // string, so a non-numeric value throws JSONException.
                    if (!jObject.getString("email_onay").isEmpty() && jObject.getInt("email_onay") == 1) {
                        txtEPosta.setEnabled(false);
                    }
                } else {
                    // With no server data, the user name is made editable by both key and touch.
                    txtUserName.setFocusable(true);
                    txtUserName.setFocusableInTouchMode(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs even after a failed or partial response. The expiration date then defaults to
            // 30 days from now, built with Collection's date helpers.
            if (expirationDate.isEmpty())
                expirationDate = Collection.DateToString(Collection.addDays(new Date(System.currentTimeMillis()), 30));

            if (dialog.isShowing()) dialog.dismiss();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        }
    }
}
