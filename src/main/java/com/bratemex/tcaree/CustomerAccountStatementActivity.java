/*
 * Shows a customer's code, name and balance, taken from the Intent extras stored under the three
 * key constants. initializeComponents binds the views first, and fillForm then fills three of them
 * from the extras. The activity expects to be started with these extras.
 */
package com.bratemex.tcaree;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bratemex.tcaree.components.textviews.CurrencyTextView;
import com.bratemex.tcaree.utils.BaseActivity;

public class CustomerAccountStatementActivity extends BaseActivity
{
    /**
     * Callers must use these keys when putting the name, code and balance extras.
     */
    public static final String CUSTOMER_NAME = "CUSTOMER_NAME";
    public static final String CUSTOMER_CODE = "CUSTOMER_CODE";
    public static final String CUSTOMER_BALANCE = "CUSTOMER_BALANCE";
    private TextView txtCariKodu, txtCariAdi, txtBelgeNo, txtTarih, txtVadeTarihi, txtAciklama;
    private CurrencyTextView txtBakiye, txtTutar;
    private EditText txtTarihBaslangic, txtTarihBitis;
    private ViewFlipper vfDetails;
    private ListView lvRecords, lvBillItems;
    private String cariKodu, cariAdi;
    private double bakiye;

    /**
     * Looks up every view from activity_customer_account_statement, so it must run after
     * setContentView.
     */
    private void initializeComponents() {

        txtCariKodu = (TextView) findViewById(R.id.txtCariKodu);
        txtCariAdi = (TextView) findViewById(R.id.txtCariAdi);
        txtBelgeNo = (TextView) findViewById(R.id.txtBelgeNo);
        txtTarih = (TextView) findViewById(R.id.txtTarih);
        txtVadeTarihi = (TextView) findViewById(R.id.txtVadeTarihi);
        txtAciklama = (TextView) findViewById(R.id.txtAciklama);

        txtBakiye = (CurrencyTextView) findViewById(R.id.txtBakiye);
        txtTutar = (CurrencyTextView) findViewById(R.id.txtTutar);

        txtTarihBaslangic = (EditText) findViewById(R.id.txtTarihBaslangic);
        txtTarihBitis = (EditText) findViewById(R.id.txtTarihBitis);

        vfDetails = (ViewFlipper) findViewById(R.id.vfDetails);

        lvRecords = (ListView) findViewById(R.id.lvRecords);
        lvBillItems = (ListView) findViewById(R.id.lvBillItems);
    }
    private void fillForm() {
        txtCariKodu.setText(getIntent().getExtras().getString(CUSTOMER_CODE));
        txtCariAdi.setText(getIntent().getExtras().getString(CUSTOMER_NAME));
        // Bundle.getDouble returns 0.0 when the balance extra is absent, so a missing balance
        // shows as zero.
        txtBakiye.setValue(getIntent().getExtras().getDouble(CUSTOMER_BALANCE));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_account_statement);
        // Views are bound before fillForm writes into them.
        initializeComponents();
        fillForm();
    }
}
