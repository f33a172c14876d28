/*
 * Shows a read-only detail card for one cariItem and closes it with a single button. setCariItem,
 * setHeaderText and setButtonText store values before the dialog is shown. onCreateView then calls
 * AddCariItem, which adds one TextView row after another to lytGrupPanel, all with the shared
 * layout params prm. Rows for a phone or email that has a value get an icon, a colour and a click
 * listener that opens the dialer or a mail app chooser.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratemex.tcaree.DB.cariItem;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.dialogs.MaterialDialog;
import com.bratemex.tcaree.utils.BaseDialogFragment;

public class CardInfoDialog extends BaseDialogFragment {
    Button btnOK;
    LinearLayout lytGrupPanel;
    /**
     * Shared full-width params with 10 px top and bottom margins, reused for every row. They are
     * created in onCreateView before AddCariItem runs, which depends on them.
     */
    LinearLayout.LayoutParams prm;
    TextView title;
    cariItem cItem = null;

    String _headerText = "";
    String _buttonText = "";

    public CardInfoDialog() {
        // Empty constructor required for DialogFragment
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    private void openDialer(String phoneNumber) {

        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * Puts the address into EXTRA_EMAIL as a one-element array and wraps the intent in a chooser
     * titled with the mail_gonder string, so the user picks the mail app.
     */
    private void openMailClient(String mail) {

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{mail});
        startActivity(Intent.createChooser(emailIntent, getString(R.string.mail_gonder)));
    }

    /**
     * Adds rows in a fixed order: contact name, one multi-line summary, contact phone, contact
     * email, main phone, main email, then the e-invoice badge. The contact name row and the main
     * phone row are always added, even when their values are missing.
     */
    private void AddCariItem(final cariItem cItem) {
        TextView _yetkiliAdiSoyadi;
        TextView _calismaTipi;
        TextView _tel;
        TextView _mail;

        if (cItem != null) {
            _yetkiliAdiSoyadi = new TextView(getActivity());
            String text = getString(R.string.yetkili1_adi) + " : " + Global.IfNull(cItem.getYetkili1AdiSoyadi(), "");
            _yetkiliAdiSoyadi.setText(text);
            _yetkiliAdiSoyadi.setGravity(Gravity.CENTER_VERTICAL);
            lytGrupPanel.addView(_yetkiliAdiSoyadi, prm);

            // Working type, balance, risk limit, address, district/province, country, tax data and
            // note are joined with line breaks into a single TextView instead of separate rows.
            text = getString(R.string.calisma_tipi) + " : " + cItem.getCalismaTipi().getText();
            text += "\n" + getString(R.string.bakiye) + " : " + cItem.getBakiyeText();
            // A risk limit of 0 or below adds no line; for example, an item with a limit of 0
            // shows no risk limit line.
            if (cItem.getRiskLimiti() > 0)
                text += "\n" + getString(R.string.risk_limiti) + " : " + Global.CurrencyFormat(cItem.getRiskLimiti());
            text += "\n" + getString(R.string.adres) + " : " + Global.IfNull(cItem.getAdres(), "");
            text += "\n" + getString(R.string.ilce_il) + " : " + Global.IfNull(cItem.getIlce(), "") + " / " + Global.IfNull(cItem.getIl(), "");

            // Country, tax office, tax number and note each add a line only when they are non-null
            // and non-empty.
            if (cItem.getUlke() != null && !cItem.getUlke().isEmpty())
                text += "\n" + getString(R.string.ulke) + " : " + Global.IfNull(cItem.getUlke(), "");
            if (cItem.getVergiDaire() != null && !cItem.getVergiDaire().isEmpty())
                text += "\n" + getString(R.string.vergi_daire) + " : " + cItem.getVergiDaire();
            if (cItem.getVergiNo() != null && !cItem.getVergiNo().isEmpty())
                text += "\n" + getString(R.string.vergi_no) + " : " + cItem.getVergiNo();

            if (cItem.getAciklama() != null && !cItem.getAciklama().isEmpty())
                text += "\n" + getString(R.string.aciklama) + " : " + cItem.getAciklama();


            _calismaTipi = new TextView(getActivity());
            _calismaTipi.setText(text);
            _calismaTipi.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

            lytGrupPanel.addView(_calismaTipi, prm);

            // This row is added only when the contact phone is non-empty, so the link styling
            // inside always applies to it.
            if (!Global.IfNull(cItem.getYetkili1Telefon(), "").toString().isEmpty()) {
                _tel = new TextView(getActivity());
                text = getString(R.string.yetkili1_tel) + " : " + Global.IfNull(cItem.getYetkili1Telefon(), "");
                _tel.setText(text);
                _tel.setGravity(Gravity.CENTER_VERTICAL);

                if (!Global.IfNull(cItem.getYetkili1Telefon(), "").toString().isEmpty()) {
                    _tel.setCompoundDrawablesWithIntrinsicBounds(null, null, getFaIcon(R.string.fa_phone, R.color.lightBluePrimary), null);
                    _tel.setTextColor(getResources().getColor(R.color.lightBluePrimary));
                    _tel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The number is read from cItem at click time, not when the row is
                            // built.
                            openDialer(cItem.getYetkili1Telefon());
                        }
                    });
                }
                lytGrupPanel.addView(_tel, prm);
            }

            // The contact email row follows the same rule as the contact phone: added only when
            // present, and then always clickable.
            if (!Global.IfNull(cItem.getYetkili1Email(), "").toString().isEmpty()) {
                _mail = new TextView(getActivity());
                text = getString(R.string.yetkili1_email) + " : " + Global.IfNull(cItem.getYetkili1Email(), "");
                _mail.setText(text);
                _mail.setGravity(Gravity.CENTER_VERTICAL);
                if (!Global.IfNull(cItem.getYetkili1Email(), "").toString().isEmpty()) {
                    _mail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pink_mail, 0);
                    _mail.setTextColor(getResources().getColor(R.color.pinkPrimary));
                    _mail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openMailClient(cItem.getYetkili1Email());
                        }
                    });
                }
                lytGrupPanel.addView(_mail, prm);
            }

            // The main phone row is always added and shows the label with an empty value when no
            // number exists. It only gets the icon, colour and dialer click when the number is
            // non-empty.
            _tel = new TextView(getActivity());
            text = getString(R.string.telefon) + " : " + Global.IfNull(cItem.getTelefon(), "");
            _tel.setText(text);
            _tel.setGravity(Gravity.CENTER_VERTICAL);
            if (!Global.IfNull(cItem.getTelefon(), "").toString().isEmpty()) {
                _tel.setCompoundDrawablesWithIntrinsicBounds(null, null, getFaIcon(R.string.fa_phone, R.color.lightBluePrimary), null);
                _tel.setTextColor(getResources().getColor(R.color.lightBluePrimary));
                _tel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openDialer(cItem.getTelefon());
                    }
                });
            }
            lytGrupPanel.addView(_tel, prm);


            // The main email row is added only when the email is non-empty.
            if (!Global.IfNull(cItem.getEmail(), "").toString().isEmpty()) {
                _mail = new TextView(getActivity());
                text = getString(R.string.email) + " : " + Global.IfNull(cItem.getEmail(), "");
                _mail.setText(text);
                _mail.setGravity(Gravity.CENTER_VERTICAL);
                if (!Global.IfNull(cItem.getEmail(), "").toString().isEmpty()) {
                    _mail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pink_mail, 0);
                    _mail.setTextColor(getResources().getColor(R.color.pinkPrimary));
                    _mail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openMailClient(cItem.getEmail());
                        }
                    });
                }
                lytGrupPanel.addView(_mail, prm);
            }


            // Only the value 1 shows the badge, with a green 20-size icon on the left and 10 px
            // padding to the text.
            if (cItem.getEFaturaMukellefi() == 1) {
                TextView temp = new TextView(getActivity());
                temp.setText(getString(R.string.efatura_mukellefi));
                temp.setGravity(Gravity.CENTER_VERTICAL);

                temp.setCompoundDrawablesWithIntrinsicBounds(getFaIcon(R.string.fa_edge, 20, R.color.greenPrimary), null, null, null);
                temp.setCompoundDrawablePadding(10);
                lytGrupPanel.addView(temp, prm);
            }


        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_card_info, null);
        btnOK = (Button) v.findViewById(R.id.btnOK);
        lytGrupPanel = (LinearLayout) v.findViewById(R.id.lytGrupPanel);
        title = (TextView) v.findViewById(R.id.title);

        prm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        prm.setMargins(0, 10, 0, 10);

        // This must run after lytGrupPanel and prm are set above. With no item, the panel keeps
        // only what the layout defines.
        if (cItem != null)
            AddCariItem(cItem);

        title.setText(_headerText);
        // An empty button text keeps the label defined in the layout.
        if (!_buttonText.isEmpty())
            btnOK.setText(_buttonText);


        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        if (MaterialDialog.isLollipop())
            btnOK.setBackgroundResource(android.R.color.transparent);
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Drops the window title so only the layout's own title shows. requestFeature has to run
        // before content is set, which is why it sits here and not in onCreateView.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public static CardInfoDialog CreateNew() {
        return new CardInfoDialog();
    }

    public CardInfoDialog setCariItem(cariItem item) {
        cItem = item;
        return this;
    }

    public CardInfoDialog setHeaderText(String headerText) {
        _headerText = headerText;
        return this;
    }

    public CardInfoDialog setButtonText(String buttonText) {
        _buttonText = buttonText;
        return this;
    }
}
