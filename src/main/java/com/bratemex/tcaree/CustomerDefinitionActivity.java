package com.bratemex.tcaree;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.cariItem;
import com.bratemex.tcaree.components.buttons.FloatingActionButton;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The customer card: started with CariKodu (empty for a new card), saved through
 * Collection.cari. Returns RESULT_OK with cari_kodu after a save.
 */
public class CustomerDefinitionActivity extends BaseActivity {

    private EditText txtCariKodu, txtCariAdi, txtTabelaUnvani, txtYetkili, txtTelefon, txtGsm, txtEmail;
    private EditText txtAdres, txtIlce, txtIl, txtUlke, txtPostaKodu, txtVergiDaire, txtVergiNo;
    private EditText txtVadeGunu, txtIskonto, txtRiskLimiti, txtBakiye, txtKosulKodu, txtFiyatListeKodu, txtAciklama;
    private CheckBox chkAktif, chkTedarikci, chkEFatura;
    private BetterSpinner cmbCalismaTipi;
    private final BetterSpinner[] cmbGruplar = new BetterSpinner[6];
    private final List<List<HashMap<String, String>>> grupListeleri = new ArrayList<>();
    private cariItem activeItem;

    /**
     * The values of key in list order, so spinner position i is list.get(i).
     */
    public static String[] getIsimArray(List<HashMap<String, String>> list, String key) {
        String[] result = new String[list.size()];
        for (int i = 0; i < list.size(); i++)
            result[i] = list.get(i).get(key);
        return result;
    }

    private void initComponent() {
        txtCariKodu = (EditText) findViewById(R.id.txtCariKodu);
        txtCariAdi = (EditText) findViewById(R.id.txtCariAdi);
        txtTabelaUnvani = (EditText) findViewById(R.id.txtTabelaUnvani);
        txtYetkili = (EditText) findViewById(R.id.txtYetkili);
        txtTelefon = (EditText) findViewById(R.id.txtTelefon);
        txtGsm = (EditText) findViewById(R.id.txtGsm);
        txtEmail = (EditText) findViewById(R.id.txtEmail);
        txtAdres = (EditText) findViewById(R.id.txtAdres);
        txtIlce = (EditText) findViewById(R.id.txtIlce);
        txtIl = (EditText) findViewById(R.id.txtIl);
        txtUlke = (EditText) findViewById(R.id.txtUlke);
        txtPostaKodu = (EditText) findViewById(R.id.txtPostaKodu);
        txtVergiDaire = (EditText) findViewById(R.id.txtVergiDaire);
        txtVergiNo = (EditText) findViewById(R.id.txtVergiNo);
        txtVadeGunu = (EditText) findViewById(R.id.txtVadeGunu);
        txtIskonto = (EditText) findViewById(R.id.txtIskonto);
        txtRiskLimiti = (EditText) findViewById(R.id.txtRiskLimiti);
        txtBakiye = (EditText) findViewById(R.id.txtBakiye);
        txtKosulKodu = (EditText) findViewById(R.id.txtKosulKodu);
        txtFiyatListeKodu = (EditText) findViewById(R.id.txtFiyatListeKodu);
        txtAciklama = (EditText) findViewById(R.id.txtAciklama);
        chkAktif = (CheckBox) findViewById(R.id.chkAktif);
        chkTedarikci = (CheckBox) findViewById(R.id.chkTedarikci);
        chkEFatura = (CheckBox) findViewById(R.id.chkEFatura);
        cmbCalismaTipi = (BetterSpinner) findViewById(R.id.cmbCalismaTipi);

        int[] grupIds = {R.id.cmbGrup, R.id.cmbGrup1, R.id.cmbGrup2, R.id.cmbGrup3, R.id.cmbGrup4, R.id.cmbGrup5};
        for (int i = 0; i < 6; i++) {
            // Entry 0 is the "-1" placeholder, as in the stock card.
            List<HashMap<String, String>> list = Collection.cariGrup.getListHashMap(i, getString(R.string.seciniz));
            grupListeleri.add(list);
            cmbGruplar[i] = (BetterSpinner) findViewById(grupIds[i]);
            cmbGruplar[i].setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_row, ProductListActivity.getGrupIsimArray(list)));
            if (list.size() <= 1)
                cmbGruplar[i].setVisibility(View.GONE);
        }

        String[] calismaTipleri = new String[Global.CalismaTipleri.values().length];
        for (int i = 0; i < calismaTipleri.length; i++)
            calismaTipleri[i] = Global.CalismaTipleri.values()[i].getText();
        cmbCalismaTipi.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_row, calismaTipleri));

        FloatingActionButton btnSave = new FloatingActionButton.Builder(this)
                .withDrawable(getResources().getDrawable(R.drawable.ic_action_accept))
                .withButtonColor(getResources().getColor(getActiveTheme().getPrimaryDarkColorRes()))
                .withGravity(Gravity.BOTTOM | Gravity.RIGHT)
                .withMargins(0, 0, 10, 10)
                .create();
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveForm()) {
                    Intent data = new Intent();
                    data.putExtra("cari_kodu", activeItem.getCariKodu());
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    private void fillForm() {
        boolean yeni = !activeItem.Exists();
        // The code of a stored card is its key for the other tables, so it is not edited. The
        // opening balance is written only when a card is inserted.
        txtCariKodu.setEnabled(yeni);
        txtBakiye.setEnabled(yeni);

        txtCariKodu.setText(activeItem.getCariKodu());
        txtCariAdi.setText(activeItem.getCariAdi());
        txtTabelaUnvani.setText(activeItem.getTabelaUnvani());
        txtYetkili.setText(activeItem.getYetkili1AdiSoyadi());
        txtTelefon.setText(activeItem.getTelefon());
        txtGsm.setText(activeItem.getGsm());
        txtEmail.setText(activeItem.getEmail());
        txtAdres.setText(activeItem.getAdres());
        txtIlce.setText(activeItem.getIlce());
        txtIl.setText(activeItem.getIl());
        txtUlke.setText(activeItem.getUlke());
        txtPostaKodu.setText(activeItem.getPostaKodu());
        txtVergiDaire.setText(activeItem.getVergiDaire());
        txtVergiNo.setText(activeItem.getVergiNo());
        txtVadeGunu.setText(String.valueOf(activeItem.getVadeGunu()));
        txtIskonto.setText(String.valueOf(activeItem.getIskonto()));
        txtRiskLimiti.setText(String.valueOf(activeItem.getRiskLimiti()));
        txtBakiye.setText(String.valueOf(activeItem.getBakiye()));
        txtKosulKodu.setText(activeItem.getKosulKodu());
        txtFiyatListeKodu.setText(activeItem.getFiyatListeKodu());
        txtAciklama.setText(activeItem.getAciklama());
        chkAktif.setChecked(activeItem.getAktif() != 0);
        chkTedarikci.setChecked(activeItem.getTedarikci() == 1);
        chkEFatura.setChecked(activeItem.getEFaturaMukellefi() == 1);
        cmbCalismaTipi.setSelection(activeItem.getCalismaTipi().ordinal());

        String[] kodlar = {activeItem.getGrupKod(), activeItem.getGrupKod1(), activeItem.getGrupKod2(),
                activeItem.getGrupKod3(), activeItem.getGrupKod4(), activeItem.getGrupKod5()};
        for (int i = 0; i < 6; i++)
            cmbGruplar[i].setSelection(Global.getItemPosition(grupListeleri.get(i), "kod", Global.IfNull(kodlar[i], "", "-1"), 0));
    }

    private void fillItem() {
        activeItem.setCariKodu(txtCariKodu.getText().toString().trim());
        activeItem.setCariAdi(txtCariAdi.getText().toString());
        activeItem.setTabelaUnvani(txtTabelaUnvani.getText().toString());
        activeItem.setYetkili1AdiSoyadi(txtYetkili.getText().toString());
        activeItem.setTelefon(txtTelefon.getText().toString());
        activeItem.setGsm(txtGsm.getText().toString());
        activeItem.setEmail(txtEmail.getText().toString());
        activeItem.setAdres(txtAdres.getText().toString());
        activeItem.setIlce(txtIlce.getText().toString());
        activeItem.setIl(txtIl.getText().toString());
        activeItem.setUlke(txtUlke.getText().toString());
        activeItem.setPostaKodu(txtPostaKodu.getText().toString());
        activeItem.setVergiDaire(txtVergiDaire.getText().toString());
        activeItem.setVergiNo(txtVergiNo.getText().toString());
        activeItem.setVadeGunu(Global.IntegerParser(txtVadeGunu.getText().toString(), 0));
        activeItem.setIskonto(Global.DoubleParser(txtIskonto.getText().toString(), 0));
        activeItem.setRiskLimiti(Global.DoubleParser(txtRiskLimiti.getText().toString(), 0));
        if (!activeItem.Exists())
            activeItem.setBakiye(Global.DoubleParser(txtBakiye.getText().toString(), 0));
        activeItem.setKosulKodu(txtKosulKodu.getText().toString());
        activeItem.setFiyatListeKodu(txtFiyatListeKodu.getText().toString());
        activeItem.setAciklama(txtAciklama.getText().toString());
        // A stored status other than 0 and 1 (2, 3) is kept while the box stays checked.
        if (!chkAktif.isChecked())
            activeItem.setAktif(0);
        else if (activeItem.getAktif() == 0)
            activeItem.setAktif(1);
        activeItem.setTedarikci(chkTedarikci.isChecked() ? 1 : 0);
        activeItem.setEFaturaMukellefi(chkEFatura.isChecked() ? 1 : 0);
        if (cmbCalismaTipi.getSelectedItemPosition() > -1)
            activeItem.setCalismaTipi(Global.CalismaTipleri.values()[cmbCalismaTipi.getSelectedItemPosition()]);

        activeItem.setGrupKod(ProductDefinitionActivity.getGrupKod(grupListeleri.get(0), cmbGruplar[0].getSelectedItemPosition(), "kod"));
        activeItem.setGrupKod1(ProductDefinitionActivity.getGrupKod(grupListeleri.get(1), cmbGruplar[1].getSelectedItemPosition(), "kod"));
        activeItem.setGrupKod2(ProductDefinitionActivity.getGrupKod(grupListeleri.get(2), cmbGruplar[2].getSelectedItemPosition(), "kod"));
        activeItem.setGrupKod3(ProductDefinitionActivity.getGrupKod(grupListeleri.get(3), cmbGruplar[3].getSelectedItemPosition(), "kod"));
        activeItem.setGrupKod4(ProductDefinitionActivity.getGrupKod(grupListeleri.get(4), cmbGruplar[4].getSelectedItemPosition(), "kod"));
        activeItem.setGrupKod5(ProductDefinitionActivity.getGrupKod(grupListeleri.get(5), cmbGruplar[5].getSelectedItemPosition(), "kod"));

        if (!activeItem.Exists() && activeItem.getPlasiyerKodu().isEmpty())
            activeItem.setPlasiyerKodu(CustomSettings.getPlasiyerKodu());
        // A changed card goes to the server again.
        activeItem.setIslendi(0);
    }

    private boolean validationForm() {
        String kod = txtCariKodu.getText().toString().trim();
        if (kod.isEmpty()) {
            txtCariKodu.setError(getString(R.string.not_null));
            return false;
        }
        if (kod.contains(" ")) {
            txtCariKodu.setError(getString(R.string.not_space));
            return false;
        }
        if (txtCariAdi.getText().toString().trim().isEmpty()) {
            txtCariAdi.setError(getString(R.string.not_null));
            return false;
        }
        if (!activeItem.Exists() && Collection.cari.isKodExist(kod)) {
            txtCariKodu.setError(getString(R.string.kod_kullanilmis));
            return false;
        }
        return true;
    }

    private boolean saveForm() {
        boolean isOk = false;
        try {
            if (validationForm()) {
                fillItem();
                Collection.cari.save(activeItem);
                isOk = activeItem.getResult() != null && activeItem.getResult().getStatus();
                if (isOk)
                    notice.showLongToast(getString(R.string.kaydedildi));
                else
                    notice.showLongToast(activeItem.getResult() == null ? getString(R.string.kayit_hatasi) : activeItem.getResult().getMessage());
                Global.refreshCari();
            }
        } catch (Exception ex) {
            notice.showLongToast(getString(R.string.kayit_hatasi) + "\n" + Global.IfNull(ex.getMessage()));
        }
        return isOk;
    }

    private void deleteForm() {
        if (!activeItem.Exists())
            return;
        Runnable action = new Runnable() {
            @Override
            public void run() {
                Collection.cari.delete(activeItem.getUID());
                Global.refreshCari();
                setResult(RESULT_OK, new Intent().putExtra("cari_kodu", ""));
                finish();
            }
        };
        Global.showMessageBox(this, "", getString(R.string.sil_uyari), getString(R.string.yes),
                getString(R.string.no), 0, action, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setActiveTheme(Global.Themes.BlueGrey);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_definition);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.cari_bilgileri);

        initComponent();

        String cariKodu = getIntent().getExtras() == null ? "" : Global.IfNull(getIntent().getExtras().getString("CariKodu"));
        activeItem = cariKodu.isEmpty() ? null : Collection.cari.getItemByKod(cariKodu);
        if (activeItem == null) {
            activeItem = new cariItem();
            // A new card is offered the next code after the last one with the default prefix.
            activeItem.setCariKodu(Global.GenerateNextString(Collection.cari.getLastCode(), Settings.getDefaultCustomerCode()));
        }
        fillForm();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_customer_definition, menu);
        menu.findItem(R.id.menuDelete).setVisible(activeItem != null && activeItem.Exists());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuDelete:
                deleteForm();
                return true;
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
