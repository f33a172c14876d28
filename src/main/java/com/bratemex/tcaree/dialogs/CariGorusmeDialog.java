/*
 * Lists the past meeting notes for one account code in a timeline whose rows cannot be selected.
 * setCariKodu must be called before the view is created, because onCreateView passes the code to
 * Collection.cariGorusme to load the rows. The "tarih" and "aciklama" entries of each HashMap fill
 * txtDate and txtNote of timeline_item, in the order of from and to.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.utils.BaseDialogFragment;
import com.bratemex.tcaree.utils.PopupAdapter;

import java.util.HashMap;
import java.util.List;

public class CariGorusmeDialog extends BaseDialogFragment {
    private PopupAdapter listAdapter = null;
    private String[] from;
    private int[] to;
    ListView lvEskiGorusmeler;
    List<HashMap<String, String>> _list;
    String _cariKodu;

    public CariGorusmeDialog() {
        // Empty constructor required for DialogFragment
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_cari_gorusme, null);
        lvEskiGorusmeler = (ListView) v.findViewById(R.id.lvEskiGorusmeler);

        from = new String[]{"tarih", "aciklama"};
        _list = Collection.cariGorusme.getGorusmeListHashMap(_cariKodu);
        to = new int[]{R.id.txtDate, R.id.txtNote};

        // Returning false for every position makes the rows display-only and not clickable.
        listAdapter = new PopupAdapter(getActivity(), _list, R.layout.timeline_item, from, to) {
            @Override
            public boolean isEnabled(int position) {
                return false;
            }
        };

        lvEskiGorusmeler.setAdapter(listAdapter);

        // This runs after the list has been fetched and bound, so the rows shown were loaded
        // before this marking call.
        Collection.cariGorusme.setAllMarked(_cariKodu);

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Drops the window title; requestFeature must come before content is set.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public static CariGorusmeDialog CreateNew() {
        return new CariGorusmeDialog();

    }

    public CariGorusmeDialog setCariKodu(String str) {
        _cariKodu = str;
        return this;
    }
}
