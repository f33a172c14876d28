/*
 * Collects a date and a warehouse (depo) and opens CountDetailActivity with them. The date
 * defaults to today in short day-month-year form and is converted to year-month-day before it is
 * sent. The warehouses come from Collection.depo, with the center warehouse put first when
 * CountForCenterWarehouse is allowed. Spinner positions therefore match _depoList indexes. The
 * search menu opens SearchCountActivity, and its result refills the date and the warehouse.
 */
package com.bratemex.tcaree;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.components.buttons.FloatingActionButton;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.utils.BaseActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CountActivity extends BaseActivity
{
    public final String TAG = getClass().getName();
    /**
     * Request code for SearchCountActivity, matched in onActivityResult.
     */
    public final int SEARCH = 1;
    private EditText txtTarih;
    private BetterSpinner cmbDepo;
    private FloatingActionButton btnNext;
    /**
     * Its order matches the spinner entries, because the spinner adapter is built from this list.
     */
    private List<HashMap<String, String>> _depoList;

    /**
     * Checks stop at the first empty field, so only one error marker shows at a time.
     */
    private boolean checkValidation() {
        if (txtTarih.getText().toString().equals("")) {
            txtTarih.setError(getResources().getString(R.string.not_null));
            return false;
        }

        if (cmbDepo.getSelectedItem() == null) {
            cmbDepo.setError(getResources().getString(R.string.not_null));
            return false;
        }
        return true;
    }

    private void fillForm() {
        Calendar cal = Calendar.getInstance();
        txtTarih.setText(Collection.ChangeDateFormatToDMY_Short(cal.getTime()));
    }

    private void initComponent() {
        txtTarih = (EditText) findViewById(R.id.txtTarih);
        cmbDepo = (BetterSpinner) findViewById(R.id.cmbDepo);
        setEditTextToDateBox(txtTarih);
        btnNext = new FloatingActionButton.Builder(this).withDrawable(getResources().getDrawable(R.drawable.android_send_w)).withButtonColor(getResources().getColor(R.color.lightBluePrimary)).withGravity(Gravity.BOTTOM | Gravity.RIGHT).withMargins(0, 0, 10, 10).withDrawableMargins(5, 0).create();
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (checkValidation()) {
                    Bundle tmp = new Bundle();
                    // The field holds day-month-year for display, while the extra carries
                    // year-month-day.
                    tmp.putString("tarih", Collection.ChangeDateFormatDMYToYMD_Short(txtTarih.getText().toString()));
                    // The spinner position indexes _depoList directly. Position 0 is the center
                    // warehouse when it was added.
                    tmp.putString("depoKodu", _depoList.get(cmbDepo.getSelectedItemPosition()).get("depo_kodu"));
                    tmp.putString("depoAdi", _depoList.get(cmbDepo.getSelectedItemPosition()).get("depo_adi"));
                    Intent i = new Intent(CountActivity.this, CountDetailActivity.class);
                    i.putExtras(tmp);
                    startActivity(i);
                }
            }
        });

        _depoList = Collection.depo.getListHashMap(Global.BelgeTurleri.None);
        if (Global.allowAction(Global.ActionCodes.CountForCenterWarehouse)) {
            // Inserted at index 0 so it becomes the first spinner entry.
            _depoList.add(0, Collection.depo.getCenterWarehouseItem(this));
        }

        // The names array is built from each entry's depo_adi, keeping the list order that
        // positions rely on.
        ArrayAdapter<String> depoAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_row, CustomerDefinitionActivity.getIsimArray(_depoList, "depo_adi"));
        depoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cmbDepo.setAdapter(depoAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count);
        initComponent();
        fillForm();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case SEARCH:
                if (resultCode == RESULT_OK) {
                    // The result is read under the keys Tarih and DepoKodu, and the date is put
                    // into the field as returned, without format conversion.
                    String tarih = data.getExtras().getString("Tarih");
                    String depoKodu = data.getExtras().getString("DepoKodu");
                    txtTarih.setText(tarih);
                    cmbDepo.setSelection(Global.getItemPosition(_depoList, "depo_kodu", depoKodu, 0));
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_count, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        switch (id) {
            case R.id.menuClear:
                CloseKeyboard();
                // Clearing resets only the warehouse to the first entry; the date is left as it
                // is.
                cmbDepo.setSelection(0);
                return true;
            case R.id.menuSearch:
                // The result comes back through onActivityResult under the SEARCH code.
                startActivityForResult(new Intent(this, SearchCountActivity.class), SEARCH);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
