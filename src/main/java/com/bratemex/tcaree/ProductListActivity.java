package com.bratemex.tcaree;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.components.buttons.FloatingActionButton;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.PopupAdapter;
import com.bratemex.tcaree.utils.PopupRowItem;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.onMyMenuItemClickListener;

import java.util.HashMap;
import java.util.List;

/**
 * Lists and searches the stock cards, by group, brand and text. A row or the new button opens
 * ProductDefinitionActivity, which returns the stok_kodu of a new card. CustomerListActivity
 * reuses the screen for customers through the protected hooks.
 */
public class ProductListActivity extends BaseActivity {

    /**
     * Request code for ProductDefinitionActivity, matched in onActivityResult.
     */
    public final int CARD_FORM = 1;

    protected BetterSpinner cmbGrup;
    private BetterSpinner cmbMarka;
    protected EditText txtSearch;
    protected ListView lstCards;
    protected PopupAdapter adapter;
    protected List<HashMap<String, String>> grupList;
    private List<HashMap<String, String>> markalar;
    private String deletingUID;

    /**
     * Group names in list order, so spinner position i is grupList.get(i).
     */
    public static String[] getGrupIsimArray(List<HashMap<String, String>> grupList) {
        String[] result = new String[grupList.size()];
        for (int i = 0; i < grupList.size(); i++)
            result[i] = grupList.get(i).get("isim");
        return result;
    }

    /**
     * Brand names in list order, so spinner position i is markalar.get(i).
     */
    public static String[] getMarkaIsimArray(List<HashMap<String, String>> markalar) {
        String[] result = new String[markalar.size()];
        for (int i = 0; i < markalar.size(); i++)
            result[i] = markalar.get(i).get("marka_adi");
        return result;
    }

    private void initComponent() {
        cmbGrup = (BetterSpinner) findViewById(R.id.cmbGrup);
        cmbMarka = (BetterSpinner) findViewById(R.id.cmbMarka);
        txtSearch = (EditText) findViewById(R.id.txtSearch);
        lstCards = (ListView) findViewById(R.id.lstCards);

        // "-1" is the code of the <Tümü> entry, which the DAOs read as no filter.
        grupList = getGrupList();
        cmbGrup.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_row, getGrupIsimArray(grupList)));
        cmbGrup.setSelection(0);
        if (grupList.size() <= 1)
            cmbGrup.setVisibility(View.GONE);

        markalar = getMarkaList();
        if (markalar != null) {
            cmbMarka.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_row, getMarkaIsimArray(markalar)));
            cmbMarka.setSelection(0);
            if (markalar.size() > 1)
                cmbMarka.setVisibility(View.VISIBLE);
        }

        AdapterView.OnItemSelectedListener reload = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadList("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        cmbGrup.setOnItemSelectedListener(reload);
        cmbMarka.setOnItemSelectedListener(reload);

        txtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    loadList("");
                    CloseKeyboard();
                    return true;
                }
                return false;
            }
        });
        if (Settings.getUseFastSearch()) {
            txtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    adapter.getFilter().filter(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        lstCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openCardDetail((String) adapter.getItemValue(position, getKodKey()));
            }
        });

        FloatingActionButton btnAddNew = new FloatingActionButton.Builder(this)
                .withDrawable(getResources().getDrawable(R.drawable.ic_action_new))
                .withButtonColor(getResources().getColor(R.color.blueGreyPrimaryDark))
                .withGravity(Gravity.BOTTOM | Gravity.RIGHT)
                .withMargins(0, 0, 10, 10)
                .create();
        btnAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCardDetail("");
            }
        });
        AddOnTouchCloseKeyboard(lstCards);
    }

    protected List<HashMap<String, String>> getGrupList() {
        return Collection.stokGrup.getListHashMap(0, getString(R.string._tumu_));
    }

    /**
     * null hides the brand filter.
     */
    protected List<HashMap<String, String>> getMarkaList() {
        return Collection.stokMarkaTanim.getAllListHashMap(getString(R.string._tumu_));
    }

    protected String getKodKey() {
        return "stok_kodu";
    }

    protected String getSelectedGrupKod() {
        return cmbGrup.getSelectedItemPosition() < 0 ? "-1" : grupList.get(cmbGrup.getSelectedItemPosition()).get("kod");
    }

    /**
     * Handles the row menu: delete, or switch between active and passive.
     */
    protected onMyMenuItemClickListener getRowMenuListener() {
        return new onMyMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                PopupRowItem row = (PopupRowItem) _view.getTag();
                if (item.getItemId() == R.id.menuDelete) {
                    deleteCard(row.get("uid"));
                    return true;
                } else if (item.getItemId() == R.id.menuStatus) {
                    changeStatus(row);
                    loadList("");
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * Active (1) becomes passive (0) and anything else active again.
     */
    protected void changeStatus(PopupRowItem row) {
        Collection.stok.updateActivate(row.get("uid"), "1".equals(row.get("aktif")) ? 0 : 1);
    }

    protected void deleteRecord(String uid) {
        Collection.stok.delete(uid);
        Global.refreshStok();
    }

    /**
     * Reloads from the database with the search text; selectKod, when not empty, scrolls to that
     * card.
     */
    protected void loadList(String selectKod) {
        if (grupList == null || markalar == null)
            return;
        String markaKodu = cmbMarka.getSelectedItemPosition() < 0 ? "-1" : markalar.get(cmbMarka.getSelectedItemPosition()).get("marka_kodu");
        List<HashMap<String, Object>> stokList = Collection.stok.getSearchListHashMap(getSelectedGrupKod(), "-1", "-1", "-1", "-1", "-1",
                txtSearch.getText().toString(), null, markaKodu);

        adapter = new PopupAdapter(this, stokList, R.layout.card_list_row,
                new String[]{"stok_kodu", "stok_adi", "stok_durum", "birim"},
                new int[]{R.id.txtKodu, R.id.txtAdi, R.id.txtBakiye, R.id.txtAciklama},
                R.menu.card_list_row, getRowMenuListener()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // Passive cards are shown greyed.
                v.setAlpha(Integer.valueOf(1).equals(getItemValue(position, "aktif")) ? 1f : 0.5f);
                TextView bakiye = (TextView) v.findViewById(R.id.txtBakiye);
                bakiye.setTextColor(getResources().getColor(
                        String.valueOf(getItemValue(position, "stok_durum")).startsWith("-") ? R.color.myTextColor4 : R.color.myTextColor2));
                return v;
            }
        };
        lstCards.setAdapter(adapter);
        selectRow(selectKod);
    }

    protected void selectRow(String selectKod) {
        if (selectKod.isEmpty())
            return;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (selectKod.equals(adapter.getItemValue(i, getKodKey()))) {
                lstCards.setSelection(i);
                break;
            }
        }
    }

    protected void openCardDetail(String stokKodu) {
        Bundle b = new Bundle();
        b.putInt("ScreenType", Global.ScreenStatus.Editable.getValue());
        if (!stokKodu.isEmpty())
            b.putString("StokKodu", stokKodu);
        Intent intent = new Intent(this, ProductDefinitionActivity.class);
        intent.putExtras(b);
        startActivityForResult(intent, CARD_FORM);
    }

    private void deleteCard(String uid) {
        deletingUID = uid;
        Runnable doAction = new Runnable() {
            @Override
            public void run() {
                deleteRecord(deletingUID);
                loadList("");
            }
        };
        Global.showMessageBox(this, "", getString(R.string.sil_uyari), getString(R.string.yes),
                getString(R.string.no), 0, doAction, null);
    }

    protected int getTitleRes() {
        return R.string.stok_listesi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setActiveTheme(Global.Themes.BlueGrey);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getTitleRes());

        initComponent();
        loadList("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The card screen returns the code under the list's key (empty for an edited stock card).
        if (requestCode == CARD_FORM && resultCode == RESULT_OK)
            loadList(data == null || data.getStringExtra(getKodKey()) == null ? "" : data.getStringExtra(getKodKey()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
