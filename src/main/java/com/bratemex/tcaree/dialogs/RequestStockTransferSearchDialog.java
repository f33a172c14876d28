/*
 * Shows a full-screen dialog listing earlier stock loading requests, stock unloading requests or
 * dispatch orders within a day-month-year date range, chosen by a screen type passed to CreateNew.
 * onCreateView restores that type, styles the toolbar, wires the views in initComponent and then
 * fills the list through loadList, which runs again whenever either date field changes or a record
 * is deleted or re-sent. Tapping a row checks the user's edit permission and hands the row's uid
 * to the OnItemSelected callback. Loading and unloading request rows also get a popup menu for
 * preview, delete and re-send.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.MainMenuActivity;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.SummaryActivity;
import com.bratemex.tcaree.utils.BaseDialogFragment;
import com.bratemex.tcaree.utils.PopupAdapter;
import com.bratemex.tcaree.utils.PopupRowItem;
import com.bratemex.tcaree.utils.onMyMenuItemClickListener;

import java.util.HashMap;
import java.util.List;

public class RequestStockTransferSearchDialog extends BaseDialogFragment
{

    /**
     * Selects which records loadList queries, which permission codes apply and how the toolbar is
     * styled; set by CreateNew or restored from the arguments.
     */
    private Global.EkranTipleri screenType;

    private EditText txtBasTar, txtBitTar;

    private ListView lstData;

    /**
     * Rows last loaded by loadList; the same list is given to the adapter, so a clicked position
     * indexes straight into it.
     */
    private List<HashMap<String, String>> _list;

    /**
     * Row keys shown in each list row, matched by index to the view ids in to, so "depo_adi" fills
     * R.id.txtDepoAdi.
     */
    private String[] from;

    private int[] to;

    private OnItemSelected onItemSelected;

    private void initComponent(View v)
    {
        // Must run before loadList, which reads both date fields and the list view set here.
        txtBasTar = (EditText) v.findViewById(R.id.txtTarihBaslangic);
        txtBitTar = (EditText) v.findViewById(R.id.txtTarihBitis);
        lstData = (ListView) v.findViewById(R.id.lstData);

        from = new String[]{"tarih", "depo_adi", "aciklama"};

        to = new int[]{R.id.txtTarih, R.id.txtDepoAdi, R.id.txtAciklama};

        // The texts are set before the watchers are added below, so filling in today's date does
        // not trigger a load; onCreateView calls loadList once itself.
        txtBasTar.setText(Collection.GetCurrentDateToStringDMY());
        txtBitTar.setText(Collection.ChangeDateFormatToDMY_Short(Collection.GetCurrentDateTime()));

        setEditTextToDateBox(txtBasTar);
        setEditTextToDateBox(txtBitTar);

        // Any edit to either date reloads the whole list from the database.
        TextWatcher textWathOnChangeEditText = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                loadList();
            }
        };

        txtBasTar.addTextChangedListener(textWathOnChangeEditText);
        txtBitTar.addTextChangedListener(textWathOnChangeEditText);

        lstData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                CloseKeyboard();

                // Dispatch orders need no permission. Loading and unloading requests need their
                // own edit permission before the record may open.
                boolean allowAction = false;
                switch (screenType)
                {
                    case DepoBosaltmaTalebi:
                        allowAction = Global.allowAction(Global.ActionCodes.AllowEditStockUnLoadingRequest);
                        break;
                    case DepoYuklemeTalebi:
                        allowAction = Global.allowAction(Global.ActionCodes.AllowEditStockLoadingRequest);
                        break;
                    case SevkEmri:
                        allowAction = true;
                        break;
                }

                if (allowAction){
                    if (onItemSelected != null)
                    {
                        // The dialog closes only when the callback reports that it opened the
                        // record; on false it stays on screen.
                        if (onItemSelected.OpenTransferRecord(_list.get(position).get("uid")))
                            dismiss();
                    }
                }
                else{
                    notice.showShortToast(getResources().getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
                }
            }
        });

        AddOnTouchCloseKeyboard(lstData);
    }

    private void loadList()
    {
        // Dates are typed as day-month-year and converted to year-month-day before they reach the
        // queries.
        String tarihBas = Collection.ChangeDateFormatDMYToYMD_Short(txtBasTar.getText().toString());
        String tarihBit = Collection.ChangeDateFormatDMYToYMD_Short(txtBitTar.getText().toString());

        switch (screenType)
        {
            case DepoYuklemeTalebi:
                _list = Collection.depoTransferTalep.getListHashMap(Global.StokTransferTurleri.Yukleme, tarihBas, tarihBit);
                break;
            case DepoBosaltmaTalebi:
                _list = Collection.depoTransferTalep.getListHashMap(Global.StokTransferTurleri.Bosaltma, tarihBas, tarihBit);
                break;
            case SevkEmri:
                // Dispatch orders are filtered on a date-time value, so the bounds are widened to
                // whole days: from the start day at 00:00:00 to the end day at 23:59:59, which
                // keeps records made late on the end day.
                _list = Collection.sevkEmri.getListHashMap(tarihBas + " 00:00:00", tarihBit + " 23:59:59");
                break;
        }

        // Dispatch orders keep a null listener and menu id 0, so only request rows are given a
        // popup menu.
        onMyMenuItemClickListener menuClickListener = null;
        int menuId = 0;
        if(screenType == Global.EkranTipleri.DepoYuklemeTalebi || screenType == Global.EkranTipleri.DepoBosaltmaTalebi)
        {
            menuClickListener = new onMyMenuItemClickListener(){
                @Override
                public boolean onMenuItemClick(final MenuItem item)
                {
                    // The row's data is read from the tag of the view the menu was opened on, not
                    // from _list by position.
                    final PopupRowItem rowItem = (PopupRowItem) _view.getTag();
                    switch (item.getItemId()) {
                        case R.id.menu_preview:
                            Bundle bundle = new Bundle();
                            // SummaryActivity receives the movement type, an editable status and
                            // the record uid.
                            bundle.putInt(MainMenuActivity.HAREKET_TIPI, screenType.getValue());
                            bundle.putInt("ScreenType", Global.ScreenStatus.Editable.getValue());
                            bundle.putString("UID", rowItem.get("uid"));
                            Intent intent = new Intent(getOwnActivity(), SummaryActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            return true;
                        case R.id.menuDelete:
                            boolean allowAction = false;
                            // Deleting needs the matching delete permission for the current
                            // request type; without it a toast is shown and nothing changes.
                            switch (screenType) {
                                case DepoBosaltmaTalebi:
                                    allowAction = Global.allowAction(Global.ActionCodes.AllowDeleteStockUnLoadingRequest);
                                    break;
                                case DepoYuklemeTalebi:
                                    allowAction = Global.allowAction(Global.ActionCodes.AllowDeleteStockLoadingRequest);
                                    break;
                            }

                            if (allowAction)
                                deleteRecord(rowItem.get("uid"));
                            else
                                notice.showShortToast(getResources().getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
                            return true;
                        case R.id.menuReSend:
                            allowAction = false;
                            // Re-sending is allowed with the same edit permission that opening a
                            // request needs.
                            switch (screenType) {
                                case DepoBosaltmaTalebi:
                                    allowAction = Global.allowAction(Global.ActionCodes.AllowEditStockUnLoadingRequest);
                                    break;
                                case DepoYuklemeTalebi:
                                    allowAction = Global.allowAction(Global.ActionCodes.AllowEditStockLoadingRequest);
                                    break;
                            }
                            if (allowAction)
                                reSendRecord(rowItem.get("uid"));
                            else
                                notice.showShortToast(getResources().getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
                            return true;
                    }

                    return false;
                }
            };

            menuId = R.menu.payment_search_row;
        }

        PopupAdapter adapter = new PopupAdapter(getActivity(), _list, R.layout.stock_transfer_search_row,
                from, to, menuId, menuClickListener){
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View row = super.getView(position, convertView, parent);
                View viewIslendi = row.findViewById(R.id.imgSynchronized);

                // The sync icon is shown only when the row's "islendi" value is exactly "1".
                if (((HashMap<String, String>) getItem(position)).get("islendi").equals("1"))
                    viewIslendi.setVisibility(View.VISIBLE);
                else
                    viewIslendi.setVisibility(View.GONE);
                return row;
            }

            @Override
            public PopupMenu showPopupMenu(View view)
            {
                PopupMenu popupMenu = super.showPopupMenu(view);

                PopupRowItem row = (PopupRowItem) view.getTag();
                // The re-send item is made visible only for rows whose "islendi" is "1", since
                // re-sending resets that flag.
                if(row.get("islendi").equals("1"))
                    popupMenu.getMenu().findItem(R.id.menuReSend).setVisible(true);

                return popupMenu;
            }
        };

        lstData.setAdapter(adapter);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialog_request_stock_tansfer_search, null);

        // The title bar is removed because the layout supplies its own toolbar.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // When the system recreates the fragment the field is empty, so the type is read back from
        // the arguments that CreateNew stored.
        if (screenType == null && getArguments() != null)
            screenType = (Global.EkranTipleri) getArguments().getSerializable("screenType");

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolBar);
        View dateRangeBackground = view.findViewById(R.id.search_bar_date_range_holder);

        // Only the two request types get a title and theme colour. Dispatch orders keep the
        // layout's defaults.
        switch (this.screenType)
        {
            case DepoYuklemeTalebi:
                toolbar.setTitle(getString(R.string.onceki_yukleme_talepleri));
                toolbar.setBackgroundColor(Global.Themes.Brown.getPrimaryColor(getActivity()));
                dateRangeBackground.setBackgroundColor(Global.Themes.Brown.getPrimaryColor(getActivity()));
                break;
            case DepoBosaltmaTalebi:
                toolbar.setTitle(getString(R.string.onceki_bosaltma_talepleri));
                toolbar.setBackgroundColor(Global.Themes.Amber.getPrimaryColor(getActivity()));
                dateRangeBackground.setBackgroundColor(Global.Themes.Amber.getPrimaryColor(getActivity()));
                break;
        }

        // Views must be wired before the first load, which reads the date fields and fills the
        // list view.
        initComponent(view);

        loadList();

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Back press closes the dialog directly with dismiss.
        Dialog dialog = new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed()
            {
                dismiss();
            }
        };

        return dialog;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        Dialog d = getDialog();

        if (d != null)
        {
            // Stretches the dialog window to fill the screen. This is done in onStart because the
            // window gets its size then.
            int w = ViewGroup.LayoutParams.MATCH_PARENT;
            int h = ViewGroup.LayoutParams.MATCH_PARENT;
            d.getWindow().setLayout(w, h);
        }
    }

    private void deleteRecord(final String uid)
    {
        try
        {
            // The runnable is handed to the confirmation box and is the only code that deletes. It
            // reloads afterwards so the removed row disappears from the list.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Collection.depoTransferTalep.delete(uid);
                    loadList();
                }
            };

            Global.showMessageBox(getActivity(), "", getResources().getString(R.string.sil_uyari),
                    getResources().getString(R.string.yes),
                    getResources().getString(R.string.no),
                    0,
                    runnable, null);
        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getLocalizedMessage());
        }

    }

    // Marks the request and its detail rows as unprocessed so they are sent again
    private void reSendRecord(String uid)
    {
        try
        {
            // Both updates go through the shared database, which is opened first and closed after
            // them.
            Collection.global.OpenSharedDataBase();

            // The request header and every detail row whose talep_uid matches get "islendi" set to
            // 0.
            Collection.global.updateIslendiWithSharedDB("depo_transfer_talep", uid, 0);
            Collection.global.updateIslendiWithSharedDB2("depo_transfer_talep_detay", "talep_uid='" + uid + "'", 0);

            Collection.global.CloseSharedDataBase();

            // Reloading refreshes the rows, so this record's sync icon and its re-send item are no
            // longer shown.
            loadList();
        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * Sets screenType and keeps it in the arguments; create the dialog through this method.
     */
    public static RequestStockTransferSearchDialog CreateNew(Global.EkranTipleri screenType)
    {
        RequestStockTransferSearchDialog dialog = new RequestStockTransferSearchDialog();
        dialog.screenType = screenType;
        Bundle args = new Bundle();
        args.putSerializable("screenType", screenType);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Returns this dialog so the call can be chained after CreateNew.
     */
    public RequestStockTransferSearchDialog setOnItemSelected(OnItemSelected onItemSelected)
    {
        this.onItemSelected = onItemSelected;
        return this;
    }

    /**
     * Callback that opens a chosen record by uid; returning true closes the search dialog.
     */
    public interface OnItemSelected
    {
        boolean OpenTransferRecord(String uid);
    }
}
