package com.bratemex.tcaree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.utils.PopupAdapter;
import com.bratemex.tcaree.utils.PopupRowItem;

import java.util.HashMap;
import java.util.List;

/**
 * Lists and searches the customer cards by group and text, on the stock list's screen. A row or
 * the new button opens CustomerDefinitionActivity with CariKodu (empty for a new card), which
 * returns cari_kodu.
 */
public class CustomerListActivity extends ProductListActivity {

    @Override
    protected List<HashMap<String, String>> getGrupList() {
        return Collection.cariGrup.getListHashMap(0, getString(R.string._tumu_));
    }

    @Override
    protected List<HashMap<String, String>> getMarkaList() {
        return null;
    }

    @Override
    protected String getKodKey() {
        return "cari_kodu";
    }

    @Override
    protected int getTitleRes() {
        return R.string.cari_listesi;
    }

    /**
     * Passive (0) becomes active (1); any active status becomes passive.
     */
    @Override
    protected void changeStatus(PopupRowItem row) {
        Collection.cari.updateStatus(row.get("uid"), "0".equals(row.get("aktif")) ? 1 : 0);
    }

    /**
     * cariDAO.delete also removes the customer's orders and payments.
     */
    @Override
    protected void deleteRecord(String uid) {
        Collection.cari.delete(uid);
        Global.refreshCari();
    }

    /**
     * Suppliers are listed only with CanViewSuppliers.
     */
    @Override
    protected void loadList(String selectKod) {
        if (grupList == null)
            return;
        List<HashMap<String, Object>> cariList = Collection.cari.getSearchListHashMap(getSelectedGrupKod(), "-1", "-1", "-1", "-1", "-1",
                txtSearch.getText().toString(), null, Global.allowAction(Global.ActionCodes.CanViewSuppliers));

        adapter = new PopupAdapter(this, cariList, R.layout.card_list_row,
                new String[]{"cari_kodu", "cari_adi", "il"},
                new int[]{R.id.txtKodu, R.id.txtAdi, R.id.txtAciklama},
                R.menu.card_list_row, getRowMenuListener()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                v.setAlpha("0".equals(getItemValue(position, "aktif")) ? 0.5f : 1f);
                // A positive balance is debit (B), zero or negative credit (A), shown unsigned.
                double bakiye = (Double) getItemValue(position, "bakiye");
                TextView txtBakiye = (TextView) v.findViewById(R.id.txtBakiye);
                txtBakiye.setText(getString(bakiye > 0 ? R.string._b_ : R.string._a_) + " " + Global.CurrencyFormat(Math.abs(bakiye)));
                txtBakiye.setTextColor(getResources().getColor(bakiye > 0 ? R.color.myTextColor4 : R.color.myTextColor2));
                return v;
            }
        };
        lstCards.setAdapter(adapter);
        selectRow(selectKod);
    }

    @Override
    protected void openCardDetail(String cariKodu) {
        Bundle b = new Bundle();
        b.putString("CariKodu", cariKodu);
        Intent intent = new Intent(this, CustomerDefinitionActivity.class);
        intent.putExtras(b);
        startActivityForResult(intent, CARD_FORM);
    }
}
