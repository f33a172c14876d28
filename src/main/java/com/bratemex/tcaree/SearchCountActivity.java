/*
 * Lists saved count records for the current CustomSettings plasiyer code, one row per date and
 * depot, with a sync icon on rows whose islendi value is "1". Tapping a row returns its tarih and
 * depo_kodu to the launching activity as RESULT_OK and closes the screen. Each row's popup menu
 * can delete the record after a yes/no confirmation, or reset its processed state and reload the
 * list. Every handler finds its record in _detailList by position, so the list and the adapter
 * must stay in the same order.
 */
package com.bratemex.tcaree;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.PopupMenu;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.PopupAdapter;
import com.bratemex.tcaree.utils.PopupRowItem;
import com.bratemex.tcaree.utils.onMyMenuItemClickListener;

import java.util.HashMap;
import java.util.List;

public class SearchCountActivity extends BaseActivity {

    public final String TAG = getClass().getName();

    private ListView lvList;
    /**
     * Each row is a map keyed by column name (tarih, depo_kodu, depo_adi, islendi); the adapter
     * and the delete, edit and resend handlers all index into this same list.
     */
    private List<HashMap<String, String>> _detailList;
    private String[] from;
    private int[] to;
    /**
     * Filled before the confirmation dialog opens, so the OK handler deletes the row that was
     * chosen even though it runs later.
     */
    private String deletingTarih, deletingDepoKodu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_count);

        initComponent();
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                editDetail(i);
            }
        });

        loadList();
        AddOnTouchCloseKeyboard(lvList);
    }

    private void deleteDetail(final int position) {
        try {
            // The list holds dates in day-month-year form, so they are converted with
            // ChangeDateFormatDMYToYMD_Short before every database call.
            deletingTarih = _detailList.get(position).get("tarih");
            deletingDepoKodu = _detailList.get(position).get("depo_kodu");
            Runnable okClick = new Runnable() {
                @Override
                public void run() {
                    // Delete Row
                    if(Collection.sayim.deleteForTarihAndDepoKodu(Collection.ChangeDateFormatDMYToYMD_Short(deletingTarih), deletingDepoKodu)){
                        // The row is removed from the list and the adapter is refreshed only when
                        // the database reports a successful delete.
                        _detailList.remove(position);
                        ((PopupAdapter)lvList.getAdapter()).notifyDataSetChanged();
                    }
                }
            };
            // Only the yes button has an action; passing null for no leaves the dialog with no
            // cancel action.
            Global.showMessageBox(this, "", getResources().getString(R.string.sil_uyari), getResources().getString(R.string.yes), getResources().getString(R.string.no), 0, okClick, null);
        } catch (Exception ex){
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    private void editDetail(int position) {
        try {
            // The launching intent is reused as the result, with the extras "Tarih" and "DepoKodu"
            // added for the caller to read.
            Intent intent = this.getIntent();
            intent.putExtra("Tarih", _detailList.get(position).get("tarih"));
            intent.putExtra("DepoKodu", _detailList.get(position).get("depo_kodu"));
            this.setResult(RESULT_OK, intent);
            finish();
        } catch (Exception ex){
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    private void setIslenmedi(int position) {
        try {
            // Only updates the stored record; the resend menu handler calls loadList afterwards so
            // the icon and menu state refresh.
            Collection.sayim.updateIslendi(Collection.ChangeDateFormatDMYToYMD_Short(_detailList.get(position).get("tarih")),
                    _detailList.get(position).get("depo_kodu"));
        } catch (Exception ex){
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    private void initComponent(){
        // from and to are parallel arrays: the column at each index is shown in the view whose id
        // is at the same index.
        from = new String[] { "tarih", "depo_kodu", "depo_adi"};
        to = new int[]{R.id.count_search_row_Tarih, R.id.count_search_row_depoKodu, R.id.txtDepoAdi};

        lvList = (ListView) findViewById(R.id.count_searchList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so no options are shown from here.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }


    private void loadList() {
        // Re-queries the records and builds a new adapter on each call, which is how a resend
        // refreshes the screen.
        _detailList = Collection.sayim.getListHashMap(CustomSettings.getPlasiyerKodu());

        onMyMenuItemClickListener menuItemClickListener = new onMyMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The row's PopupRowItem tag supplies the position used by the delete and resend
                // actions.
                PopupRowItem item = (PopupRowItem) _view.getTag();
                int i = menuItem.getItemId();
                if (i == R.id.menuDelete) {
                    deleteDetail(item.getPosition());
                    return true;
                } else if (i == R.id.menuReSend) {
                    setIslenmedi(item.getPosition());
                    loadList();
                    return true;
                } else {
                    return false;
                }
            }
        };

        PopupAdapter adapter = new PopupAdapter(this, _detailList, R.layout.count_search_list_row, from, to, R.menu.count_search_list_row, menuItemClickListener) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                View imgSynchronized = v.findViewById(R.id.imgSynchronized);
                // Rows whose islendi is "1" show the sync icon; any other value hides it and frees
                // its space with GONE.
                if(((HashMap<String, String>)this.getItem(position)).get("islendi").equals("1"))
                    imgSynchronized.setVisibility(View.VISIBLE);
                else
                    imgSynchronized.setVisibility(View.GONE);
                return v;
            }

            @Override
            public PopupMenu showPopupMenu(View clickedMenu) {
                PopupMenu popup = super.showPopupMenu(clickedMenu);

                PopupRowItem item = (PopupRowItem) clickedMenu.getTag();
                // The resend item is only made visible for records already marked "1"; for other
                // rows it keeps the visibility set in the menu resource.
                if(item.get("islendi").equals("1"))
                    popup.getMenu().findItem(R.id.menuReSend).setVisible(true);

                return popup;
            }
        };

        lvList.setAdapter(adapter);
    }
}
