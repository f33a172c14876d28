/*
 * Lists earlier notes from a list of string maps inside a dialog whose rows cannot be selected. It
 * has two modes. In buy-history mode the date and price views are filled and each row binds only
 * the "not" key. Otherwise those six views are hidden and rows bind "tarih" and "not".
 * onCreateView runs initComponent before loadList because initComponent sets the from/to arrays
 * that the adapter needs. Setters must be called before the view is created.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bratemex.tcaree.R;
import com.bratemex.tcaree.utils.BaseDialogFragment;
import com.bratemex.tcaree.utils.PopupAdapter;

import java.util.HashMap;
import java.util.List;

public class PreviousNotesDialog extends BaseDialogFragment {

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_previous_notes, null);
		initComponent(view);
		loadList();
		return view;
	}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with the fragment's theme whose back press calls dismiss.
        return new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed() {
                dismiss();
            }
        };
    }

    public static PreviousNotesDialog CreateNew() 							    { return new PreviousNotesDialog(); }

    /**
     * If no list is set, loadList installs no adapter and the ListView stays empty.
     */
    public PreviousNotesDialog setList(List<HashMap<String, String>> list) 		{ _list = list; return this; }
    public PreviousNotesDialog setIsBuyHistory(boolean isBuyHistory) 			{ _isBuyHistory = isBuyHistory; return this; }
    public PreviousNotesDialog setDate(String date) 			                { _date = date; return this; }
    public PreviousNotesDialog setPrice(String price) 			                { _price = price; return this; }








    private TextView _txtLastBuyDateTitle, _txtLastBuyDateTitle2, _txtLastBuyDate, _txtLastBuyPrice, _txtLastBuyPriceTitle, _txtLastBuyPriceTitle2;
    private PopupAdapter listAdapter = null;
    private ListView lvEskiNotlar;

    private List<HashMap<String, String>> _list = null;
    private boolean _isBuyHistory = false;
    private String _date = "";
    private String _price = "";

    private void initComponent(View view){
        lvEskiNotlar 			= (ListView) view.findViewById(R.id.lvEskiNotlar);
        _txtLastBuyDate 		= (TextView) view.findViewById(R.id.txtLastBuyDate);
        _txtLastBuyPrice 		= (TextView) view.findViewById(R.id.txtLastBuyPrice);
        _txtLastBuyPriceTitle 	= (TextView) view.findViewById(R.id.txtLastBuyPriceTitle);
        _txtLastBuyDateTitle 	= (TextView) view.findViewById(R.id.txtLastBuyDateTitle);
        _txtLastBuyDateTitle2 	= (TextView) view.findViewById(R.id.txtLastBuyDateTitle2);
        _txtLastBuyPriceTitle2 	= (TextView) view.findViewById(R.id.txtLastBuyPriceTitle2);

        // from and to are parallel arrays: the map key at index i is shown in the view whose id is
        // at index i.
        if(_isBuyHistory){
            from = new String[] { "not" };
            to = new int[] { R.id.txtNote };

            _txtLastBuyDate.setText(_date);
            _txtLastBuyPrice.setText(_price);
        }
        else{
            // All six date and price views are hidden, which leaves only the list visible.
            _txtLastBuyDate.setVisibility(View.GONE);
            _txtLastBuyPrice.setVisibility(View.GONE);
            _txtLastBuyPriceTitle.setVisibility(View.GONE);
            _txtLastBuyDateTitle.setVisibility(View.GONE);
            _txtLastBuyDateTitle2.setVisibility(View.GONE);
            _txtLastBuyPriceTitle2.setVisibility(View.GONE);

            from = new String[] { "tarih", "not" };
            to = new int[] { R.id.txtDate, R.id.txtNote };
        }
    }

    private String[] from;
    private int[] to;

    private void loadList() {
        if(_list != null){
            // The row layout also depends on the mode (timeline_item2 for buy history), and
            // isEnabled returning false for every position keeps the rows from being clicked or
            // highlighted.
            listAdapter = new PopupAdapter(getActivity(), _list, _isBuyHistory ? R.layout.timeline_item2 : R.layout.timeline_item, from, to) {
                @Override
                public boolean isEnabled(int position){
                    return false;
                }
            };
            lvEskiNotlar.setAdapter(listAdapter);
        }
    }
}
