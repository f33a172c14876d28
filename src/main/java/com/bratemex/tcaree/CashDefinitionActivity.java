/*
 * Shows the cash records from Collection.kasa in a searchable list and lets the user open, add,
 * edit, activate, deactivate or delete them. When the AllowShowEditCenterCash permission is
 * granted, a main-cash row is added at the top. onCreate runs initComponents, then loadList, then
 * setEvents. The search handlers in setEvents filter through the adapter field, which loadList
 * rebuilds on every call. loadList runs again after each change and on resume, and it keeps the
 * scroll position each time. Adding and editing go through CashDefinitionDialog, whose completion
 * listener saves the record and reloads the list.
 */
package com.bratemex.tcaree;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.kasaItem;
import com.bratemex.tcaree.DB.plasiyerKasaItem;
import com.bratemex.tcaree.components.buttons.FloatingActionButton;
import com.bratemex.tcaree.dialogs.CashDefinitionDialog;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.PopupAdapter;
import com.bratemex.tcaree.utils.PopupRowItem;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.onMyMenuItemClickListener;

import java.util.HashMap;
import java.util.List;

public class CashDefinitionActivity extends BaseActivity
{
    /**
     * Record the open dialog is editing; null while a new record is being created. The completion
     * listener resets it to null after a successful save.
     */
    private kasaItem activeItem = null;
    private EditText txtSearch;
    /**
     * Rows behind the adapter, replaced on every loadList call; index 0 is the main-cash row when
     * that row is added.
     */
    private List<HashMap<String, Object>> _list;
    /**
     * Paired with to by index: kasa_adi goes to txtKasaAdi and kasa_kodu to txtKasaKodu.
     */
    private String[] from;
    private int[] to;
    private ListView lvKasa;
    private PopupAdapter adapter;
    /**
     * Stays null without the AddCash permission, so setEvents must check it before attaching a
     * listener.
     */
    private FloatingActionButton btnAddNew = null;
    /**
     * Main-cash balance, refreshed only when the main-cash row is built in loadList.
     */
    private double _mainCashTotal = 0;

    private void initComponents() {
        lvKasa = (ListView) findViewById(R.id.lvKasa);
        txtSearch = (EditText) findViewById(R.id.searchText);
        setTitle(getString(R.string.kasa));
        from = new String[]{"kasa_adi", "kasa_kodu"};
        to = new int[]{R.id.txtKasaAdi, R.id.txtKasaKodu};
        if (Global.allowAction(Global.ActionCodes.AddCash)) {
            btnAddNew = new FloatingActionButton.Builder(this).withDrawable(getResources().getDrawable(R.drawable.ic_action_new)).withButtonColor(getResources().getColor(R.color.darkOrangePrimary)).withGravity(Gravity.BOTTOM | Gravity.RIGHT).withMargins(0, 0, 10, 10).create();
        }
        // Touching the list closes the soft keyboard opened by the search box.
        AddOnTouchCloseKeyboard(lvKasa);
    }

    private void setEvents() {
        lvKasa.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                Bundle data = new Bundle();
                // The name and code of the tapped row are passed to CashActivity under the same
                // keys the rows use.
                data.putString("kasa_adi", (String) adapter.getItemValue(position, "kasa_adi"));
                data.putString("kasa_kodu", (String) adapter.getItemValue(position, "kasa_kodu"));
                Intent intent = new Intent(CashDefinitionActivity.this, CashActivity.class);
                intent.putExtras(data);
                startActivity(intent);
            }
        });

        if (btnAddNew != null) {
            btnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // An empty uid makes openCashDefinitionDialog start a new record instead of
                    // loading one.
                    openCashDefinitionDialog("");
                }
            });
        }

        // A tap on the right edge of the search box applies the current text as a filter.
        setViewEdgeClickedEvent(txtSearch, new ViewEdgeClickListener() {
            @Override
            public boolean RigthClicked(View v) {
                adapter.getFilter().filter(txtSearch.getText());
                return false;
            }

            @Override
            public boolean LeftClicked(View v) {
                return false;
            }
        });

        txtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only the key release triggers filtering, so one Enter press filters once and not
                // on both down and up; returning true consumes it.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    adapter.getFilter().filter(txtSearch.getText());
                    return true;
                }
                return false;
            }
        });

        txtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Keyboard Done and Search actions filter the same way as Enter.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    adapter.getFilter().filter(txtSearch.getText());
                    return true;
                }
                return false;
            }
        });

        // Live filtering on every keystroke is attached only when fast search is enabled;
        // otherwise filtering waits for Enter, a keyboard action or an edge tap.
        if (Settings.getUseFastSearch()) {
            txtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    adapter.getFilter().filter(s);
                }

                @Override
                public void afterTextChanged(Editable s)
                {

                }
            });
        }
    }

    private void loadList() {
        // Captured before the adapter is replaced so the same position can be restored at the end.
        int firstVisiblePosition = lvKasa.getFirstVisiblePosition();
        _list = Collection.kasa.getAllKasaListHashMap();

        // The main-cash row uses uid "1" as its marker. getView and the menu handler check that
        // marker to disable the row menu and to refuse edit and delete. Its empty kasa_kodu is
        // hidden.
        if (Global.allowAction(Global.ActionCodes.AllowShowEditCenterCash)) {
            // The balance comes from Collection.odeme.getKasaTutar called with two empty strings.
            _mainCashTotal = Collection.odeme.getKasaTutar("", "");
            HashMap<String, Object> mainCash = new HashMap<>();
            mainCash.put("uid", "1");
            mainCash.put("kasa_kodu", "");
            mainCash.put("kasa_adi", getString(R.string.main_cash));
            mainCash.put("durum", 1);
            mainCash.put("bakiye", _mainCashTotal);
            _list.add(0, mainCash);
        }

        onMyMenuItemClickListener myclik = new onMyMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                // The tag of the row view the popup was opened from holds that row's values.
                PopupRowItem itm = (PopupRowItem) _view.getTag();
                switch (item.getItemId()) {
                    case R.id.menuPassive:
                        if (Global.allowAction(Global.ActionCodes.EditCash)) {
                            // Status 0 makes the record passive. The list is reloaded so the row
                            // and its menu show the new durum.
                            Collection.kasa.updateStatus(itm.get("uid"), 0);
                            loadList();
                        } else {
                            notice.showShortToast(getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
                        }
                        return true;

                    case R.id.menuActive:
                        if (Global.allowAction(Global.ActionCodes.EditCash)) {
                            // Status 1 reactivates the record, again followed by a full reload.
                            Collection.kasa.updateStatus(itm.get("uid"), 1);
                            loadList();
                        } else {
                            notice.showShortToast(getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
                        }
                        return true;

                    case R.id.menuEdit:
                        if (Global.allowAction(Global.ActionCodes.EditCash)) {
                            // The main-cash row has no kasa record to edit, so it gets the same
                            // no-permission notice.
                            if (!itm.get("uid").equals("1")) {
                                openCashDefinitionDialog(itm.get("uid"));
                            } else {
                                notice.showShortToast(getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
                            }
                        } else {
                            notice.showShortToast(getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
                        }
                        return true;
                    case R.id.menuDelete:
                        if (Global.allowAction(Global.ActionCodes.DeleteCash)) {
                            if (!itm.get("uid").equals("1")) {
                                // The code goes along so deleteCashDefinition can check for
                                // payments recorded against it.
                                deleteCashDefinition(itm.get("uid"), itm.get("kasa_kodu"));
                            } else {
                                notice.showShortToast(getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
                            }
                        } else {
                            notice.showShortToast(getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
                        }
                        return true;
                }
                return false;
            }
        };

        // The row layout comes from cash_definition_row, and the per-row popup menu uses the menu
        // resource of the same name. The overrides add balance colouring and choose which menu
        // items show.
        adapter = new PopupAdapter(this, _list, R.layout.cash_definition_row, from, to, R.menu.cash_definition_row, myclik, true) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View v = super.getView(position, convertView, parent);
                HashMap<String, Object> item = (HashMap<String, Object>) getItem(position);
                TextView txtBakiye = (TextView) v.findViewById(R.id.txtBakiye);
                TextView txtKasaKodu = (TextView) v.findViewById(R.id.txtKasaKodu);
                // The value is passed through toString before parsing, so bakiye can be held as a
                // number or as text.
                txtBakiye.setText(item.get("bakiye").toString());

                // Only strictly positive balances get myTextColor2. For example, 12.5 is coloured
                // that way, while 0 and -3 both get myTextColor3.
                if (Double.parseDouble(item.get("bakiye").toString()) > 0) {
                    txtBakiye.setTextColor(getResources().getColor(R.color.myTextColor2));
                } else {
                    txtBakiye.setTextColor(getResources().getColor(R.color.myTextColor3));
                }

                // The main cash row can't be edited and has no code to show
                if (item.get("uid").equals("1")) {
                    v.findViewById(R.id.rightPopupMenuButtons).setEnabled(false);
                    txtKasaKodu.setVisibility(View.GONE);
                } else {
                    // Rows are recycled, so both branches must set the state. Otherwise a view
                    // reused from the main-cash row would keep its menu disabled and its code
                    // hidden.
                    v.findViewById(R.id.rightPopupMenuButtons).setEnabled(true);
                    txtKasaKodu.setVisibility(View.VISIBLE);
                }

                return v;
            }

            @Override
            public PopupMenu showPopupMenu(View v)
            {
                PopupMenu m = super.showPopupMenu(v);
                PopupRowItem i = (PopupRowItem) v.getTag();

                // The string comparison matches durum whether it is stored as 1 or "1". Any value
                // other than 1 or 0 leaves both items as the menu defines them.
                if (i.get("durum").toString().equals("1")) {
                    m.getMenu().findItem(R.id.menuPassive).setVisible(true);
                    m.getMenu().findItem(R.id.menuActive).setVisible(false);
                } else if (i.get("durum").toString().equals("0")) {
                    m.getMenu().findItem(R.id.menuPassive).setVisible(false);
                    m.getMenu().findItem(R.id.menuActive).setVisible(true);
                }
                return m;
            }
        };
        // Re-applies the current search text, so a reload after an edit keeps the list filtered.
        adapter.getFilter().filter(txtSearch.getText().toString());
        lvKasa.setAdapter(adapter);
        lvKasa.setSelection(firstVisiblePosition);
    }

    private void openCashDefinitionDialog(String uid) {
        // For an existing uid, if getItem finds nothing, activeItem stays null and the dialog
        // behaves as an add.
        if (uid.isEmpty()) {
            activeItem = null;
        } else {
            activeItem = Collection.kasa.getItem(uid);
        }
        CashDefinitionDialog dialog = CashDefinitionDialog.CreateNew();
        if (activeItem != null) {
            dialog.setKasaKodu(activeItem.getKasaKodu());
            dialog.setKasaAdi(activeItem.getKasaAdi());
        }
        dialog.setCompletetListener(new CashDefinitionDialog.CashDefinitionCompleteListener() {
            @Override
            public void Complete(String kasaKodu, String kasaAdi)
            {
                try {
                    plasiyerKasaItem newPlasiyerKasa = null;
                    // A null activeItem means a new record, and only then is a plasiyerKasaItem
                    // prepared for it.
                    if (activeItem == null) {
                        activeItem = new kasaItem();
                        newPlasiyerKasa = new plasiyerKasaItem();
                    }

                    activeItem.setKasaAdi(kasaAdi.trim());
                    activeItem.setKasaKodu(kasaKodu.trim());
                    // Writes back the record's own status, so editing never changes durum.
                    activeItem.setDurum(activeItem.getDurum());
                    activeItem.setIslendi(0);
                    // The kasa record is saved before the link record, which reuses the same
                    // trimmed code.
                    Collection.kasa.save(activeItem);

                    // A newly created cash is also assigned to the current salesman
                    if (newPlasiyerKasa != null) {
                        // Links the new code to the plasiyer code from CustomSettings.
                        newPlasiyerKasa.setPlasiyerKodu(CustomSettings.getPlasiyerKodu());
                        newPlasiyerKasa.setKasaKodu(kasaKodu.trim());
                        newPlasiyerKasa.setIslendi(0);
                        Collection.plasiyerKasa.save(newPlasiyerKasa);
                    }
                    // Cleared so the next add does not reuse this record; the list is reloaded to
                    // show the change.
                    activeItem = null;
                    loadList();

                    CloseKeyboard();
                } catch (Exception ex) {
                    notice.showShortToast(ex.getMessage());
                    Log.e(TAG, String.valueOf(ex.getMessage()), ex);
                }
            }
        });
        dialog.show(getFragmentManager(), "CashDefinitionDialogData");

    }

    private void deleteCashDefinition(final String uid, final String kasaKodu) {
        // Deletion is allowed only when no payment rows use this code; otherwise a notice is shown
        // and nothing happens.
        if (Collection.odeme.getRowCountByKasa(kasaKodu) <= 0) {
            try {
                // The delete and the reload run inside e, which goes to the yes/no confirmation
                // box, so nothing is removed before that box is answered.
                final Runnable e = new Runnable() {
                    public void run()
                    {
                        Collection.kasa.delete(uid, kasaKodu);
                        loadList();
                    }
                };
                Global.showMessageBox(this, "", getResources().getString(R.string.sil_uyari), getResources().getString(R.string.yes), getResources().getString(R.string.no), 0, e, null);
            } catch (Exception ex) {
                Log.e(TAG, ex.getLocalizedMessage());
            }
        } else {
            notice.showShortToast(getString(R.string.cash_not_deleted_error_message));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initComponents looks up views. loadList needs lvKasa and
        // txtSearch from initComponents.
        setContentView(R.layout.activity_cash_definition);
        initComponents();
        loadList();
        setEvents();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Also runs right after onCreate, so the list loads twice on first display. It also
        // refreshes balances after returning from CashActivity.
        loadList();
    }
}
