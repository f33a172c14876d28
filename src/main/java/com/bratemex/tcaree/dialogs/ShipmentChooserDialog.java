/*
 * Lets the user pick one shipping option for an invoice total. onCreateView sets up the list and
 * button first, then loadList fetches rows from Collection.shipping for the amount and binds them.
 * Each row whose minimum-to-maximum sales range holds the amount is shown at full opacity; the
 * others are dimmed and have a disabled checkbox. Tapping a row stores its position and redraws
 * the list so only that checkbox is checked, and Select hands the row's uid and price to the
 * handler. setInvoiceAmount must be called before the view is created, because loadList reads the
 * amount at that point.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.utils.BaseDialogFragment;
import com.bratemex.tcaree.utils.PopupAdapter;

import java.util.HashMap;
import java.util.List;

public class ShipmentChooserDialog extends BaseDialogFragment {

    private Button btnSelect;
    private ListView lvList;
    private TextView txtTitle;
    /**
     * Rows from the last loadList. Positions match the list view, so getView and the Select button
     * index it with the same number.
     */
    private List<HashMap<String, Object>> _list;

    /**
     * Zero until setInvoiceAmount is called.
     */
    private double invoiceAmount = 0;
    /**
     * Row map keys and the view IDs they fill. They are set in initComponent, which must run
     * before loadList.
     */
    private String[] from;
    private int[] to;
    /**
     * -1 means nothing is chosen yet; Select ignores clicks until a row is tapped.
     */
    private int selectedItemIndex = -1;

    private ShipmentItemSelectedEventHandler shipmentItemSelectedEventHandler = null;


    private void loadList() {
        _list = Collection.shipping.getListHashMapByInvoice(invoiceAmount);

        PopupAdapter popupAdapter = new PopupAdapter(getActivity(), _list, R.layout.shipment_list_row, from, to) {

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {

                View view = super.getView(position, convertView, parent);

                final HashMap<String, Object> current = _list.get(position);

                CheckBox chkCheck = (CheckBox) view.findViewById(R.id.chkCheck);
                TextView txtAciklama = (TextView) view.findViewById(R.id.txtAciklama);

                // Until a row is chosen, the checkbox keeps whatever state the row view already
                // had.
                if (selectedItemIndex > -1)
                    chkCheck.setChecked(selectedItemIndex == position);

                // The range is min inclusive and max exclusive. With a minimum of 100 and a
                // maximum of 500, amounts from 100 up to just under 500 enable the row, and 500
                // dims it.
                if ((double) current.get("min_sales_amount") <= invoiceAmount && invoiceAmount < (double) current.get("max_sales_amount")) {
                    view.setAlpha(1f);
                    view.setClickable(false);
                    chkCheck.setEnabled(true);
                } else {
                    view.setAlpha(0.5f);
                    // An out-of-range row is made clickable, so it handles the tap itself and the
                    // list's item click listener does not select it. In-range rows pass taps on to
                    // that listener.
                    view.setClickable(true);
                    chkCheck.setEnabled(false);
                }

                // The [min] placeholder in the description gets the row's formatted minimum sales
                // amount.
                txtAciklama.setText(getString(R.string.shipment_item_description).replace("[min]", Global.CurrencyFormat(((double) current.get("min_sales_amount")))) );

                return view;
            }
        };

        lvList.setAdapter(popupAdapter);
    }

    private void initComponent(View view) {
        from = new String[]{"shipping_name", "ship_price"};
        to = new int[]{R.id.txtShipmentName, R.id.txtPrice};

        txtTitle = (TextView) view.findViewById(R.id.title);
        btnSelect = (Button) view.findViewById(R.id.btnSelect);
        lvList = (ListView) view.findViewById(R.id.lstApplications);

        lvList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Redrawing all rows is how the previously chosen row's checkbox gets cleared.
                selectedItemIndex = position;
                ((PopupAdapter) lvList.getAdapter()).notifyDataSetChanged();
            }
        });

        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(R.string.select_shipment);

        btnSelect.setVisibility(View.VISIBLE);
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a handler or a selection the click does nothing, and the dialog is not
                // dismissed here either way.
                if (shipmentItemSelectedEventHandler != null && selectedItemIndex > -1) {
                    HashMap<String, Object> data = _list.get(selectedItemIndex);
                    shipmentItemSelectedEventHandler.ItemSelected(
                            ((String) data.get("uid")),
                            ((double) data.get("ship_price"))
                    );
                }
            }
        });
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_application_list, null);

        initComponent(view);
        // initComponent must run first, since loadList needs lvList, from and to.
        loadList();

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested before the view is created, because window features must be set before content
        // is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public static ShipmentChooserDialog CreateNew() {
        return new ShipmentChooserDialog();
    }

    public ShipmentChooserDialog setInvoiceAmount(double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
        return this;
    }

    public ShipmentChooserDialog setShipmentItemSelectedEvent(ShipmentItemSelectedEventHandler shipmentItemSelectedEventHandler) {
        this.shipmentItemSelectedEventHandler = shipmentItemSelectedEventHandler;
        return this;
    }

    public interface ShipmentItemSelectedEventHandler {
        void ItemSelected(String uid, double ship_price);
    }

}
