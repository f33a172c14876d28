/*
 * Drives a product card screen that either looks up an existing stock item for viewing or creates
 * and edits one, depending on the ScreenType extra read in onCreate. initializeComponent binds the
 * form fields and fillComboBoxes fills the group spinners from Collection.stokGrup. findForm and
 * fillForm copy a stokItem from Collection.stok into the views, and fillItem copies the views back
 * before saveForm stores it. TextWatchers keep each price pair in step through vatIncludeConverter
 * and vatExcludeConverter, reveal further unit and price rows as values are entered, and in
 * read-only mode re-run the lookup whenever the code or first barcode changes. The shared flags
 * running, cleared and calculating stop those watchers from recursing when code sets text, and
 * barcode results come back through onActivityResult.
 */
package com.bratemex.tcaree;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.stokItem;
import com.bratemex.tcaree.components.buttons.FloatingActionButton;
import com.bratemex.tcaree.components.dialogs.MaterialDialog;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.components.textviews.CurrencyEditText;
import com.bratemex.tcaree.dialogs.ImageViewerDialog;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.KArrayAdapter;
import com.bratemex.tcaree.utils.SearchCardDialog;
import com.bratemex.tcaree.utils.SendJsonToWebTask;
import com.bratemex.tcaree.utils.Settings;
import com.octo.android.robodemo.RoboDemo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDefinitionActivity extends BaseActivity implements SearchCardDialog.Communicater
{
    /**
     * Holds the simple class name. It is the log tag in deleteForm and, joined with the screen
     * type value in onCreate, forms the help id, so each mode gets its own help key.
     */
    private final String TAG = getClass().getSimpleName().toString();

    //region Private Variables
    private EditText txtBarkod_1,txtBarkod_2, txtBarkod_3,txtBarkod_4,txtBarkod_5, txtBarkod_6;
    /**
     * Bound to the ...KDVDahil views. Each is paired with the matching ...H field declared below
     * and derived from it with the rate in txtKDV, or in txtKDVA for the purchase price.
     */
    private CurrencyEditText txtFiyatD1, txtFiyatD2, txtFiyatD3, txtFiyatD4, txtFiyatD5, txtFiyatD6, txtMinSatisFiyati, txtAlisFiyati;
    /**
     * Bound to the ...KDVHaric views. These are the values fillForm loads and fillItem stores;
     * their ...KDVDahil partners are only recomputed from them on screen.
     */
    private CurrencyEditText txtFiyat1H, txtFiyat2H, txtFiyat3H, txtFiyat4H, txtFiyat5H, txtFiyat6H, txtMinSatisFiyatiH, txtAlisFiyatiH;
    private AutoCompleteTextView txtStokAdi;
    private AutoCompleteTextView txtStokDurum;
    private EditText txtStokKodu,txtBirim1,txtBirim2,txtBirim3,txtBirim4,txtBirim5,txtBirim6;
    private EditText txtIskonto1,txtIskonto2,txtIskonto3,txtIskonto4,txtIskonto5,txtIskonto6;
    private EditText txtISK1,txtISK2,txtISK3,txtISK4,txtISK5,txtISK6;
    private EditText txtKDV,txtKDVA,txtBirim12Katsayi,txtBirim2Katsayi,txtBirim13Katsayi,txtBirim3Katsayi,txtBirim14Katsayi,txtBirim4Katsayi,txtBirim15Katsayi,txtBirim5Katsayi,txtBirim16Katsayi,txtBirim6Katsayi;
    private BetterSpinner cmbMarkaAdi;
    /**
     * Rows for cmbStokGrup, loaded for level 0 in fillComboBoxes. The spinner's positions index
     * straight into this list, which is how getGrupKod turns a selection back into a "kod" value.
     */
    private List<HashMap<String, String>> stokGrup_2;
    private BetterSpinner cmbStokGrup,cmbStokGrup1,cmbStokGrup2,cmbStokGrup3,cmbStokGrup4,cmbStokGrup5;
    /**
     * Rows for cmbStokGrup1 to cmbStokGrup5, levels 1 to 5 of Collection.stokGrup. Each list must
     * stay in the same order as its spinner's adapter, or the position lookups in fillForm and
     * fillItem would point at the wrong group.
     */
    private List<HashMap<String, String>> stokGrup1;
    private List<HashMap<String, String>> stokGrup2;
    private List<HashMap<String, String>> stokGrup3;
    private List<HashMap<String, String>> stokGrup4;
    private List<HashMap<String, String>> stokGrup5;
    private EditText txtAciklama;
    private ImageView imvMiniPhoto;
    private CheckBox chkTartiUrunu;
    /**
     * Conversion rows revealed one after another by the unit watchers: a non-empty txtBirim1 shows
     * row 12, txtBirim2 shows row 13, and so on up to txtBirim5 showing row 16.
     */
    private RelativeLayout lntCeviri12,lntCeviri13,lntCeviri14,lntCeviri15,lntCeviri16;
    /**
     * Labels inside those rows. The ...Birim1 label of every row echoes txtBirim1; the other label
     * shows its own unit followed by " = ", or only " = " when that unit is empty.
     */
    private TextView lblCeviri12Birim1,lblCeviri12Birim2,lblCeviri13Birim1,lblCeviri13Birim3,lblCeviri14Birim1,lblCeviri14Birim4;
    private TextView lblCeviri15Birim1,lblCeviri15Birim5,lblCeviri16Birim1,lblCeviri16Birim6;
    /**
     * Price rows 2 to 6. Each is shown by the afterTextChanged of the previous price field once
     * that field's value is above zero, and no watcher here hides them again.
     */
    private LinearLayout lytSatisFiyati2,lytSatisFiyati3,lytSatisFiyati4,lytSatisFiyati5,lytSatisFiyati6;


    /**
     * Created only outside read-only mode; in read-only mode it stays null.
     */
    private FloatingActionButton btnNext;
    /**
     * Request codes passed to Global.scanBarcodeFromCamera by the right-edge tap of each barcode
     * field. onActivityResult maps each code back to the same-numbered field, so the six values
     * must stay distinct.
     */
    private static final int RC_BARCODE1 = 101;
    private static final int RC_BARCODE2 = 102;
    private static final int RC_BARCODE3 = 103;
    private static final int RC_BARCODE4 = 104;
    private static final int RC_BARCODE5 = 105;
    private static final int RC_BARCODE6 = 106;


    /**
     * Per-warehouse rows for the current item, reloaded in fillForm. The "depo_miktar" text of
     * each row becomes one entry in the txtStokDurum dropdown.
     */
    private List<HashMap<String,Object>> stokDepo = new ArrayList<>();

    /**
     * Item shown on the form. findForm sets it (to null when the code is not found), onCreate
     * restores it from saved state, and fillItem creates it when still null, so saveForm always
     * has an object to store.
     */
    private stokItem activeItem = null;
    /**
     * Re-entry guard for the read-only lookup. While it is set, selectStokByKod,
     * selectStokByBarkod and the name dropdown ignore calls, so the setText calls made during a
     * lookup do not start another lookup through the watchers.
     */
    private boolean running = false;
    /**
     * True once an empty or unmatched lookup has blanked the form. It stops the form from being
     * cleared again on every keystroke until a match resets it to false.
     */
    private boolean cleared = false;
    /**
     * True while the code belongs to a new item. findForm in editable mode sets it false, which
     * skips the duplicate-code check and makes the returned stok_kodu extra empty; clearForm sets
     * it back to true.
     */
    private boolean kodEditable = true;
    /**
     * Mode read once from the intent in onCreate. initializeComponent, fillForm and the menu all
     * branch on it, so it must be set before initializeComponent runs.
     */
    private Global.ScreenStatus _screenType;
    /**
     * Shared guard for both converters. While one converter writes a field, a nested converter
     * call from that field's watcher returns at once, so a pair of fields cannot keep recomputing
     * each other.
     */
    private boolean calculating = false;
    /**
     * Built on the first tap of the photo and reused afterwards, keeping its listeners between
     * taps.
     */
    private ImageViewerDialog imageViewerDialog = null;
    /**
     * Created once, on the first photo tap outside read-only mode. It receives the bitmap chosen
     * from the camera or gallery.
     */
    private BaseActivity.SetImageListener setImageListener = null;

    //endregion

    //region addImageResourceMiniPhoto
    public void addImageResourceMiniPhoto()
    {
        // Shows the photo stored for the current code. The file name is the code text plus "."
        // plus the configured extension inside the stock image folder, so for code X1 and
        // extension jpg it looks for X1.jpg. A missing file or an exception while decoding falls
        // back to the noimage_b drawable.
        File imageFile = new File(Settings.getStockImagePath(),txtStokKodu.getText().toString() + "." + Settings.getImageExtension());

        if(imageFile.exists())
        {
            try
            {
                Bitmap bmImg;

                bmImg = BitmapFactory.decodeFile(imageFile.getPath());
                imvMiniPhoto.setImageBitmap(bmImg);

                // Padding is set only when a photo file is decoded; the placeholder branches leave
                // the padding as it was.
                imvMiniPhoto.setPadding(20, 20, 20, 20);
            }
            catch(Exception ee)
            {
                ee.printStackTrace();
                imvMiniPhoto.setImageResource(R.drawable.noimage_b);
            }

        }
        else
            imvMiniPhoto.setImageResource(R.drawable.noimage_b);
    }
    //endregion

    //region initializeComponent
    private void initializeComponent()
    {
        // Binds every view by id. This must run after setContentView and before fillComboBoxes or
        // any fill method, because all later code uses these fields without null checks.
        txtBarkod_1 = (EditText) findViewById(R.id.product_definition_txtBarcode);
        txtBarkod_2 = (EditText) findViewById(R.id.product_definition_txtBarcode2);
        txtBarkod_3 = (EditText) findViewById(R.id.product_definition_txtBarcode3);
        txtBarkod_4 = (EditText) findViewById(R.id.product_definition_txtBarcode4);
        txtBarkod_5 = (EditText) findViewById(R.id.product_definition_txtBarcode5);
        txtBarkod_6 = (EditText) findViewById(R.id.product_definition_txtBarcode6);
        txtStokAdi = (AutoCompleteTextView) findViewById(R.id.product_definition_txtStokAdi);
        txtStokKodu = (EditText) findViewById(R.id.product_definition_txtStokKodu);
        txtBirim1 = (EditText) findViewById(R.id.product_definition_txtBirim1);
        txtBirim2 = (EditText) findViewById(R.id.product_definition_txtBirim2);
        txtBirim3 = (EditText) findViewById(R.id.product_definition_txtBirim3);
        txtBirim4 = (EditText) findViewById(R.id.product_definition_txtBirim4);
        txtBirim5 = (EditText) findViewById(R.id.product_definition_txtBirim5);
        txtBirim6 = (EditText) findViewById(R.id.product_definition_txtBirim6);
        txtIskonto1 = (EditText) findViewById(R.id.txtIskonto1);
        txtIskonto2 = (EditText) findViewById(R.id.txtIskonto2);
        txtIskonto3 = (EditText) findViewById(R.id.txtIskonto3);
        txtIskonto4 = (EditText) findViewById(R.id.txtIskonto4);
        txtIskonto5 = (EditText) findViewById(R.id.txtIskonto5);
        txtIskonto6 = (EditText) findViewById(R.id.txtIskonto6);
        txtISK1 = (EditText) findViewById(R.id.txtAlisIskonto1);
        txtISK2 = (EditText) findViewById(R.id.txtAlisIskonto2);
        txtISK3 = (EditText) findViewById(R.id.txtAlisIskonto3);
        txtISK4 = (EditText) findViewById(R.id.txtAlisIskonto4);
        txtISK5 = (EditText) findViewById(R.id.txtAlisIskonto5);
        txtISK6 = (EditText) findViewById(R.id.txtAlisIskonto6);

        txtFiyat1H = (CurrencyEditText) findViewById(R.id.txtSatisFiyat1KDVHaric);
        txtFiyat2H = (CurrencyEditText) findViewById(R.id.txtSatisFiyat2KDVHaric);
        txtFiyat3H = (CurrencyEditText) findViewById(R.id.txtSatisFiyat3KDVHaric);
        txtFiyat4H = (CurrencyEditText) findViewById(R.id.txtSatisFiyat4KDVHaric);
        txtFiyat5H = (CurrencyEditText) findViewById(R.id.txtSatisFiyat5KDVHaric);
        txtFiyat6H = (CurrencyEditText) findViewById(R.id.txtSatisFiyat6KDVHaric);
        txtAlisFiyatiH = (CurrencyEditText) findViewById(R.id.txtAlisFiyatiKDVHaric);
        txtMinSatisFiyatiH = (CurrencyEditText) findViewById(R.id.txtMinSatisFiyatiKDVHaric);

        txtFiyatD1 = (CurrencyEditText) findViewById(R.id.txtSatisFiyat1KDVDahil);
        txtFiyatD2 = (CurrencyEditText) findViewById(R.id.txtSatisFiyat2KDVDahil);
        txtFiyatD3 = (CurrencyEditText) findViewById(R.id.txtSatisFiyat3KDVDahil);
        txtFiyatD4 = (CurrencyEditText) findViewById(R.id.txtSatisFiyat4KDVDahil);
        txtFiyatD5 = (CurrencyEditText) findViewById(R.id.txtSatisFiyat5KDVDahil);
        txtFiyatD6 = (CurrencyEditText) findViewById(R.id.txtSatisFiyat6KDVDahil);
        txtAlisFiyati = (CurrencyEditText) findViewById(R.id.txtAlisFiyatiKDVDahil);
        txtMinSatisFiyati = (CurrencyEditText) findViewById(R.id.txtMinSatisFiyatiKDVDahil);

        txtStokDurum = (AutoCompleteTextView) findViewById(R.id.product_definition_txtStokDurum);


        txtKDV = (EditText) findViewById(R.id.txtKDVOran);
        txtKDVA = (EditText) findViewById(R.id.txtAlisKDVOran);

        txtAciklama = (EditText) findViewById(R.id.product_definition_txtAciklama);

        cmbStokGrup = (BetterSpinner) findViewById(R.id.cmbGrup);
        cmbStokGrup1 = (BetterSpinner) findViewById(R.id.cmbGrup1);
        cmbStokGrup2 = (BetterSpinner) findViewById(R.id.cmbGrup2);
        cmbStokGrup3 = (BetterSpinner) findViewById(R.id.cmbGrup3);
        cmbStokGrup4 = (BetterSpinner) findViewById(R.id.cmbGrup4);
        cmbStokGrup5 = (BetterSpinner) findViewById(R.id.cmbGrup5);
        imvMiniPhoto = (ImageView) findViewById(R.id.miniPhotoViewer);
        lntCeviri12 = (RelativeLayout) findViewById(R.id.product_definition_birimCeviri12);
        lntCeviri13 = (RelativeLayout) findViewById(R.id.product_definition_birimCeviri13);
        lntCeviri14 = (RelativeLayout) findViewById(R.id.product_definition_birimCeviri14);
        lntCeviri15 = (RelativeLayout) findViewById(R.id.product_definition_birimCeviri15);
        lntCeviri16 = (RelativeLayout) findViewById(R.id.product_definition_birimCeviri16);



        lblCeviri12Birim1 = (TextView) findViewById(R.id.product_definition_birimCeviri12Birim1);
        lblCeviri12Birim2 = (TextView) findViewById(R.id.product_definition_birimCeviriEsittir2);
        lblCeviri13Birim1 = (TextView) findViewById(R.id.product_definition_birimCeviri13Birim1);
        lblCeviri13Birim3 = (TextView) findViewById(R.id.product_definition_birimCeviriEsittir3);
        lblCeviri14Birim1 = (TextView) findViewById(R.id.product_definition_birimCeviri14Birim1);
        lblCeviri14Birim4 = (TextView) findViewById(R.id.product_definition_birimCeviriEsittir4);
        lblCeviri15Birim1 = (TextView) findViewById(R.id.product_definition_birimCeviri15Birim1);
        lblCeviri15Birim5 = (TextView) findViewById(R.id.product_definition_birimCeviriEsittir5);
        lblCeviri16Birim1 = (TextView) findViewById(R.id.product_definition_birimCeviri16Birim1);
        lblCeviri16Birim6 = (TextView) findViewById(R.id.product_definition_birimCeviriEsittir6);
        txtBirim12Katsayi = (EditText) findViewById(R.id.product_definition_txtBirim12Katsayi);
        txtBirim2Katsayi = (EditText) findViewById(R.id.product_definition_txtBirim2Katsayi);
        txtBirim13Katsayi = (EditText) findViewById(R.id.product_definition_txtBirim13Katsayi);
        txtBirim3Katsayi = (EditText) findViewById(R.id.product_definition_txtBirim3Katsayi);
        txtBirim14Katsayi = (EditText) findViewById(R.id.product_definition_txtBirim14Katsayi);
        txtBirim4Katsayi = (EditText) findViewById(R.id.product_definition_txtBirim4Katsayi);
        txtBirim15Katsayi = (EditText) findViewById(R.id.product_definition_txtBirim15Katsayi);
        txtBirim5Katsayi = (EditText) findViewById(R.id.product_definition_txtBirim5Katsayi);
        txtBirim16Katsayi = (EditText) findViewById(R.id.product_definition_txtBirim16Katsayi);
        txtBirim6Katsayi = (EditText) findViewById(R.id.product_definition_txtBirim6Katsayi);
        chkTartiUrunu = (CheckBox) findViewById(R.id.chkTartiUrunu);

        lytSatisFiyati2 = (LinearLayout) findViewById(R.id.lytSatisFiyati2);
        lytSatisFiyati3 = (LinearLayout) findViewById(R.id.lytSatisFiyati3);
        lytSatisFiyati4 = (LinearLayout) findViewById(R.id.lytSatisFiyati4);
        lytSatisFiyati5 = (LinearLayout) findViewById(R.id.lytSatisFiyati5);
        lytSatisFiyati6 = (LinearLayout) findViewById(R.id.lytSatisFiyati6);

        cmbMarkaAdi = (BetterSpinner) findViewById(R.id.cmbMarkaAdi);

        // One camera icon drawable is shared by all six barcode fields and drawn at their right
        // edge. setViewEdgeClickedEvent below turns a tap on that edge into a barcode scan.
        Drawable drawable = getFaIcon(R.string.fa_camera,R.color.blackTextColor);
        txtBarkod_1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        txtBarkod_2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        txtBarkod_3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        txtBarkod_4.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        txtBarkod_5.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        txtBarkod_6.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        // Read-only mode turns the screen into a lookup: typing a code or the first barcode, or
        // picking a name, loads the matching item, and most editing fields are disabled. Any other
        // mode gets the save button and price converters that are also driven from the
        // rate-included fields.
        if(_screenType == Global.ScreenStatus.ReadOnly)
        {
            setTitle(R.string.urun_bul);

            txtStokAdi.setAdapter(Global.getStokAdapt(ProductDefinitionActivity.this));

            // Each code change looks the item up by its exact code. setText calls made by the
            // lookup itself come back here but are dropped by the running flag.
            txtStokKodu.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override
                public void afterTextChanged(Editable s)
                {
                    if(_screenType == Global.ScreenStatus.ReadOnly)
                        selectStokByKod(s.toString());
                }
            });

            // Tapping the right edge of the code field opens the search dialog listing all stocks.
            // The chosen card comes back through OnCardSelected, which writes the code and so
            // triggers the watcher above.
            setViewEdgeClickedEvent(txtStokKodu, new ViewEdgeClickListener() {
                @Override
                public boolean RigthClicked(View view)
                {
                    SearchCardDialog.CreateNew(Global.DefinitionTypes.Stok)
                            .showAllStocks()
                            .show(getFragmentManager(),"Stoklar");
                    return false;
                }

                @Override
                public boolean LeftClicked(View view) {
                    return false;
                }
            });

            // Only the first barcode field drives a lookup, and it matches against the "barkod"
            // key of each stock row.
            txtBarkod_1.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override
                public void afterTextChanged(Editable s)
                {
                    if(_screenType == Global.ScreenStatus.ReadOnly)
                        selectStokByBarkod(s.toString());
                }
            });

            // Picking a name from the dropdown copies its "kodu" into the code field and loads
            // that item. running is set first so that the code watcher fired by setText returns
            // without running a second lookup, and it is cleared again afterwards.
            txtStokAdi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id)
                {
                    if(running || _screenType == Global.ScreenStatus.Editable)
                        return;

                    running = true;
                    Map<String,String> item = (Map<String, String>) parent.getItemAtPosition(position);
                    txtStokKodu.setText(item.get("kodu"));
                    findForm(item.get("kodu"));

                    running = false;
                }
            });

            activateAutoCompleteTextViewDropDownButton(txtStokAdi);

            // The stock balance field works as a toggle: the keyboard is closed first, then an
            // even click count opens the dropdown and an odd count closes it. The count lives in
            // this listener instance.
            txtStokDurum.setOnClickListener(new View.OnClickListener()
            {
                int clickCount = 0;
                @Override
                public void onClick(View v)
                {
                    CloseKeyboard();

                    if (clickCount % 2 == 0)
                        txtStokDurum.showDropDown();
                    else
                        txtStokDurum.dismissDropDown();

                    clickCount++;
                }
            });

            // With no keyboard input and no focus, a tap on this field reaches the click listener
            // above instead of starting text entry.
            txtStokDurum.setInputType(InputType.TYPE_NULL);
            txtStokDurum.setFocusable(false);

            // Locks most of the form so the lookup cannot change it. The code, name and first
            // barcode fields are not in this list; they are the fields whose watchers run the
            // lookup.
            chkTartiUrunu.setEnabled(false);
            txtBirim1.setEnabled(false);
            txtBirim2.setEnabled(false);
            txtBarkod_2.setEnabled(false);
            txtBirim2Katsayi.setEnabled(false);
            txtBirim12Katsayi.setEnabled(false);
            txtBirim3.setEnabled(false);
            txtBarkod_3.setEnabled(false);
            txtBirim3Katsayi.setEnabled(false);
            txtBirim13Katsayi.setEnabled(false);
            txtBirim4.setEnabled(false);
            txtBarkod_4.setEnabled(false);
            txtBirim4Katsayi.setEnabled(false);
            txtBirim14Katsayi.setEnabled(false);
            txtBirim5.setEnabled(false);
            txtBarkod_5.setEnabled(false);
            txtBirim5Katsayi.setEnabled(false);
            txtBirim15Katsayi.setEnabled(false);
            txtBirim6.setEnabled(false);
            txtBarkod_6.setEnabled(false);
            txtBirim6Katsayi.setEnabled(false);
            txtBirim16Katsayi.setEnabled(false);

            txtFiyatD1.setEnabled(false);
            txtFiyat1H.setEnabled(false);
            txtFiyatD2.setEnabled(false);
            txtFiyat2H.setEnabled(false);
            txtFiyatD3.setEnabled(false);
            txtFiyat3H.setEnabled(false);
            txtMinSatisFiyati.setEnabled(false);
            txtMinSatisFiyatiH.setEnabled(false);
            txtAlisFiyati.setEnabled(false);
            txtAlisFiyatiH.setEnabled(false);

            txtKDV.setEnabled(false);
            txtKDVA.setEnabled(false);

            txtIskonto1.setEnabled(false);
            txtIskonto2.setEnabled(false);
            txtIskonto3.setEnabled(false);
            txtIskonto4.setEnabled(false);
            txtIskonto5.setEnabled(false);
            txtIskonto6.setEnabled(false);
            txtISK1.setEnabled(false);
            txtISK2.setEnabled(false);
            txtISK3.setEnabled(false);
            txtISK4.setEnabled(false);
            txtISK5.setEnabled(false);
            txtISK6.setEnabled(false);

            cmbStokGrup.setEnabled(false);
            cmbStokGrup1.setEnabled(false);
            cmbStokGrup2.setEnabled(false);
            cmbStokGrup3.setEnabled(false);
            cmbStokGrup4.setEnabled(false);
            cmbStokGrup5.setEnabled(false);

            txtAciklama.setEnabled(false);
        }
        else
        {
            // The save button exists only outside read-only mode. When saveForm succeeds, the
            // screen returns RESULT_OK and closes; stok_kodu holds the code for a new item, or an
            // empty string when an existing item was edited. When saveForm fails, the screen stays
            // open.
            btnNext = new FloatingActionButton.Builder(this).withDrawable(getResources().getDrawable(R.drawable.ic_action_accept))
                    .withButtonColor(getResources().getColor(getActiveTheme().getPrimaryDarkColorRes()))
                    .withGravity(Gravity.BOTTOM | Gravity.RIGHT)
                    .withMargins(0, 0, 10, 10)
                    .create();

            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (saveForm()) {
                        Intent data = new Intent();
                        data.putExtra("stok_kodu", kodEditable ? txtStokKodu.getText().toString() : "");
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
            });

            // Removes the drawables from the code and name fields, so no edge icon is drawn on
            // them in this mode.
            txtStokKodu.setCompoundDrawables(null,null,null,null);
            txtStokAdi.setCompoundDrawables(null,null,null,null);

            // A change of the sale rate keeps each rate-excluded price fixed and recomputes its
            // rate-included partner. For example, an excluded price of 100 with the rate changed
            // to 8 gives 108 after Global.CurrencyRound.
            txtKDV.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    vatIncludeConverter(txtFiyatD1, txtFiyat1H, txtKDV);
                    vatIncludeConverter(txtFiyatD2,txtFiyat2H,txtKDV);
                    vatIncludeConverter(txtFiyatD3,txtFiyat3H,txtKDV);
                    vatIncludeConverter((txtFiyatD4), (txtFiyat4H), (txtKDV));
                    vatIncludeConverter((txtFiyatD5), (txtFiyat5H), (txtKDV));
                    vatIncludeConverter((txtFiyatD6), (txtFiyat6H), (txtKDV));
                    vatIncludeConverter((txtMinSatisFiyati),(txtMinSatisFiyatiH),(txtKDV));
                }

                @Override
                public void afterTextChanged(Editable s)
                {

                }
            });

            // The purchase rate in txtKDVA affects only the purchase price pair.
            txtKDVA.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    vatIncludeConverter((txtAlisFiyati), (txtAlisFiyatiH), (txtKDVA));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Editing a rate-included sale price derives the excluded price by dividing; for
            // example, 118 at rate 18 gives 118 / 1.18 = 100. If writing into txtFiyat1H fires its
            // own watcher, the calculating flag turns that call into a no-op.
            txtFiyatD1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    vatExcludeConverter(txtFiyatD1, txtFiyat1H, txtKDV);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            txtFiyatD2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    vatExcludeConverter(txtFiyatD2, txtFiyat2H, txtKDV);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            txtFiyatD3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    vatExcludeConverter(txtFiyatD3, txtFiyat3H, txtKDV);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            txtFiyatD4.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    vatExcludeConverter(txtFiyatD4, txtFiyat4H, txtKDV);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            txtFiyatD5.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    vatExcludeConverter(txtFiyatD5, txtFiyat5H, txtKDV);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            txtFiyatD6.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    vatExcludeConverter(txtFiyatD6, txtFiyat6H, txtKDV);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            txtMinSatisFiyati.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    vatExcludeConverter(txtMinSatisFiyati, txtMinSatisFiyatiH, txtKDV);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The purchase price pair uses txtKDVA rather than txtKDV.
            txtAlisFiyati.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    vatExcludeConverter(txtAlisFiyati, txtAlisFiyatiH, txtKDVA);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // These watchers are attached in every mode, so values written by fillForm also fill the
        // rate-included fields, read-only mode included.
        txtFiyat1H.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                vatIncludeConverter(txtFiyatD1, txtFiyat1H, txtKDV);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A positive price reveals the next price row; zero or a negative value leaves the
                // row's visibility unchanged.
                if(txtFiyat1H.getValue() > 0)
                    lytSatisFiyati2.setVisibility(View.VISIBLE);
            }
        });

        txtFiyat2H.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                vatIncludeConverter(txtFiyatD2, txtFiyat2H, txtKDV);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(txtFiyat2H.getValue() > 0)
                    lytSatisFiyati3.setVisibility(View.VISIBLE);
            }
        });

        txtFiyat3H.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                vatIncludeConverter(txtFiyatD3, txtFiyat3H, txtKDV);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(txtFiyat3H.getValue() > 0)
                    lytSatisFiyati4.setVisibility(View.VISIBLE);
            }
        });

        txtFiyat4H.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                vatIncludeConverter(txtFiyatD4, txtFiyat4H, txtKDV);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(txtFiyat4H.getValue() > 0)
                    lytSatisFiyati5.setVisibility(View.VISIBLE);
            }
        });

        txtFiyat5H.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                vatIncludeConverter(txtFiyatD5, txtFiyat5H, txtKDV);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(txtFiyat5H.getValue() > 0)
                    lytSatisFiyati6.setVisibility(View.VISIBLE);
            }
        });

        txtFiyat6H.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                vatIncludeConverter(txtFiyatD6, txtFiyat6H, txtKDV);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtMinSatisFiyatiH.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                vatIncludeConverter(txtMinSatisFiyati, txtMinSatisFiyatiH, txtKDV);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtAlisFiyatiH.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                vatIncludeConverter(txtAlisFiyati, txtAlisFiyatiH, txtKDVA);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opens the image viewer for the current code. Outside read-only mode it also enables
        // changing the photo: the chosen bitmap is written to the code's file, offered for upload,
        // and then reloaded from that file.
        imvMiniPhoto.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The file is resolved on every tap from the code field as it is at that moment,
                // so a changed code shows a different photo.
                final File imageFile = new File(Settings.getStockImagePath(),txtStokKodu.getText().toString() + "." + Settings.getImageExtension());

                if(imageViewerDialog == null)
                    imageViewerDialog = ImageViewerDialog.CreateNew();

                if(_screenType != Global.ScreenStatus.ReadOnly)
                {
                    imageViewerDialog.setChangeImageBarVisible(true);

                    // The listener is made only once, but it resolves the file again inside
                    // ImageSet, so a new image is saved under the code present when the image
                    // arrives.
                    if(setImageListener == null)
                        setImageListener = new SetImageListener() {
                            @Override
                            public void ImageSet(Bitmap bitmap)
                            {
                                File imageFile = new File(Settings.getStockImagePath(),txtStokKodu.getText().toString() + "." + Settings.getImageExtension());
                                // Order matters here. The file must be written before
                                // sendImageToInternet, which recycles the bitmap;
                                // addImageResourceMiniPhoto then shows a fresh bitmap decoded from
                                // that file rather than the recycled one.
                                saveImageToFile(bitmap,imageFile.getAbsolutePath(),100);
                                sendImageToInternet(bitmap, 100);
                                addImageResourceMiniPhoto();

                                // The viewer is then given the bitmap now held by the mini photo,
                                // so both show the same stored image.
                                imageViewerDialog.setImage(((BitmapDrawable)imvMiniPhoto.getDrawable()).getBitmap());
                            }
                        };

                    imageViewerDialog.setChangeImageListener(new ImageViewerDialog.ChangeImageListener()
                    {
                        @Override
                        public void FromCamera()
                        {
                            // Creates the stock image folder if it is missing; mkdir makes only
                            // the last directory level. An empty code stops the capture and marks
                            // the code field with an error.
                            File sureDir = new File(Settings.getStockImagePath());
                            if(!sureDir.exists())
                                sureDir.mkdir();
                            if (validationFormForPhoto())
                                GetImageFromCamera(setImageListener);
                        }

                        @Override
                        public void FromGallery()
                        {
                            File sureDir = new File(Settings.getStockImagePath());
                            if(!sureDir.exists())
                                sureDir.mkdir();

                            // On the gallery path, a failed validationFormForPhoto also shows a
                            // long toast.
                            if (validationFormForPhoto()){
                                GetImageFromGallery(setImageListener);
                            }
                            else
                                notice.showLongToast(Settings.getStockImagePath() + getString(R.string.klasoru_olusturulamadi) + " " + getString(R.string.select_image_path_warning));
                        }
                    });
                }

                // The dialog is given a file only when one exists for the current code. Otherwise
                // it is given the placeholder image.
                if(imageFile.exists())
                {
                    imageViewerDialog.setImageFile(imageFile.getAbsolutePath());
                }
                else
                    imageViewerDialog.setImage(BitmapFactory.decodeResource(getResources(), R.drawable.noimage_b));

                imageViewerDialog.show(getFragmentManager(),"IMAGE_VIEWER");
            }
        });

        //region setViewEdgeClickedEvent
        setViewEdgeClickedEvent(txtBarkod_1, new ViewEdgeClickListener()
        {
            @Override
            public boolean RigthClicked(View view)
            {
                // Starts a camera scan tagged RC_BARCODE1, and onActivityResult writes the result
                // into txtBarkod_1. The other five barcode fields do the same with their own
                // request codes.
                Global.scanBarcodeFromCamera(ProductDefinitionActivity.this,RC_BARCODE1);
                return false;
            }

            @Override
            public boolean LeftClicked(View view) {
                return false;
            }
        });

        setViewEdgeClickedEvent(txtBarkod_2, new ViewEdgeClickListener()
        {
            @Override
            public boolean RigthClicked(View view)
            {
                Global.scanBarcodeFromCamera(ProductDefinitionActivity.this,RC_BARCODE2);
                return false;
            }

            @Override
            public boolean LeftClicked(View view) {
                return false;
            }
        });

        setViewEdgeClickedEvent(txtBarkod_3, new ViewEdgeClickListener()
        {
            @Override
            public boolean RigthClicked(View view)
            {
                Global.scanBarcodeFromCamera(ProductDefinitionActivity.this,RC_BARCODE3);
                return false;
            }

            @Override
            public boolean LeftClicked(View view) {
                return false;
            }
        });

        setViewEdgeClickedEvent(txtBarkod_4, new ViewEdgeClickListener()
        {
            @Override
            public boolean RigthClicked(View view)
            {
                Global.scanBarcodeFromCamera(ProductDefinitionActivity.this,RC_BARCODE4);
                return false;
            }

            @Override
            public boolean LeftClicked(View view) {
                return false;
            }
        });

        setViewEdgeClickedEvent(txtBarkod_5, new ViewEdgeClickListener()
        {
            @Override
            public boolean RigthClicked(View view)
            {
                Global.scanBarcodeFromCamera(ProductDefinitionActivity.this,RC_BARCODE5);
                return false;
            }

            @Override
            public boolean LeftClicked(View view) {
                return false;
            }
        });

        setViewEdgeClickedEvent(txtBarkod_6, new ViewEdgeClickListener()
        {
            @Override
            public boolean RigthClicked(View view)
            {
                Global.scanBarcodeFromCamera(ProductDefinitionActivity.this,RC_BARCODE6);
                return false;
            }

            @Override
            public boolean LeftClicked(View view) {
                return false;
            }
        });
        //endregion

        //region Birimler
        txtBirim1.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s)
            {
                // An empty first unit empties units 2 to 6 and the first-unit labels, and hides
                // all five conversion rows. Each setText on a later unit also fires that unit's
                // own watcher, which hides its later rows in turn.
                if(s.toString().equals(""))
                {
                    txtBirim2.setText("");
                    txtBirim3.setText("");
                    txtBirim4.setText("");
                    txtBirim5.setText("");
                    txtBirim6.setText("");
                    lblCeviri12Birim1.setText("");
                    lblCeviri13Birim1.setText("");
                    lblCeviri14Birim1.setText("");
                    lblCeviri15Birim1.setText("");
                    lblCeviri16Birim1.setText("");
                    lntCeviri12.setVisibility(View.GONE);
                    lntCeviri13.setVisibility(View.GONE);
                    lntCeviri14.setVisibility(View.GONE);
                    lntCeviri15.setVisibility(View.GONE);
                    lntCeviri16.setVisibility(View.GONE);

                    txtBirim2.setText("");
                    txtBirim3.setText("");
                    txtBirim4.setText("");
                    txtBirim5.setText("");
                    txtBirim6.setText("");

                }
                else
                {
                    // A non-empty first unit is copied into the first-unit label of every row, but
                    // only row 12 is shown; later rows appear as units 2 to 5 are filled. For
                    // example, unit1 "A" puts A into all five labels and shows only the first
                    // conversion row.
                    lblCeviri12Birim1.setText(s.toString());
                    lblCeviri13Birim1.setText(s.toString());
                    lblCeviri14Birim1.setText(s.toString());
                    lblCeviri15Birim1.setText(s.toString());
                    lblCeviri16Birim1.setText(s.toString());
                    lntCeviri12.setVisibility(View.VISIBLE);
                }

            }
        });

        txtBirim2.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s)
            {
                // Clearing unit 2 resets its label to " = ", hides rows 13 to 16 and clears units
                // 3 to 6. Row 12 stays as unit 1 set it.
                if(s.toString().isEmpty())
                {
                    lblCeviri12Birim2.setText(" = ");
                    lntCeviri13.setVisibility(View.GONE);
                    lntCeviri14.setVisibility(View.GONE);
                    lntCeviri15.setVisibility(View.GONE);
                    lntCeviri16.setVisibility(View.GONE);

                    txtBirim3.setText("");
                    txtBirim4.setText("");
                    txtBirim5.setText("");
                    txtBirim6.setText("");
                }
                else
                {
                    // With unit 2 set to "B", the label reads "B = " and row 13 becomes visible.
                    lblCeviri12Birim2.setText(s.toString() + " = ");
                    lntCeviri13.setVisibility(View.VISIBLE);
                }
            }
        });

        txtBirim3.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s)
            {
                // Same cascade one level down: an empty unit 3 hides rows 14 to 16 and clears
                // units 4 to 6, and a filled one reveals row 14.
                if(s.toString().isEmpty())
                {
                    lblCeviri13Birim3.setText(" = ");
                    lntCeviri14.setVisibility(View.GONE);
                    lntCeviri15.setVisibility(View.GONE);
                    lntCeviri16.setVisibility(View.GONE);
                    txtBirim4.setText("");
                    txtBirim5.setText("");
                    txtBirim6.setText("");
                }
                else
                {
                    lblCeviri13Birim3.setText(s.toString() + " = ");
                    lntCeviri14.setVisibility(View.VISIBLE);
                }
            }


        });

        txtBirim4.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s)
            {
                if(s.toString().isEmpty())
                {
                    lblCeviri14Birim4.setText(" = ");
                    lntCeviri15.setVisibility(View.GONE);
                    lntCeviri16.setVisibility(View.GONE);
                    txtBirim5.setText("");
                    txtBirim6.setText("");
                }
                else
                {
                    lblCeviri14Birim4.setText(s.toString() + " = ");
                    lntCeviri15.setVisibility(View.VISIBLE);
                }
            }


        });

        txtBirim5.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s)
            {
                if(s.toString().isEmpty())
                {
                    lblCeviri15Birim5.setText(" = ");
                    lntCeviri16.setVisibility(View.GONE);
                    txtBirim6.setText("");
                }
                else
                {
                    lblCeviri15Birim5.setText(s.toString() + " = ");
                    lntCeviri16.setVisibility(View.VISIBLE);
                }
            }


        });
        txtBirim6.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s)
            {
                // Unit 6 is the last unit, so its watcher only updates its label and reveals no
                // row.
                if(s.toString().isEmpty())
                    lblCeviri16Birim6.setText(" = ");
                else
                    lblCeviri16Birim6.setText(s.toString() + " = ");
            }
        });
        //endregion
    }
    //endregion

    //region Combolari doldurma
    private void fillComboBoxes() {
        // Loads the six group levels 0 to 5 from Collection.stokGrup, passing the localized
        // seciniz text. Each spinner gets an adapter built from the same list through
        // getGrupIsimArray. Keeping each list in a field lets fillForm and fillItem translate
        // between spinner positions and group codes later.
        stokGrup_2 = Collection.stokGrup.getListHashMap(0, getString(R.string.seciniz));
        ArrayAdapter<String> adapt = new ArrayAdapter<>(this,
                R.layout.simple_spinner_row, getGrupIsimArray(stokGrup_2));
        adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cmbStokGrup.setAdapter(adapt);

        stokGrup1 = Collection.stokGrup.getListHashMap(1, getString(R.string.seciniz));
        ArrayAdapter<String> adapt1 = new ArrayAdapter<>(this,
                R.layout.simple_spinner_row, getGrupIsimArray(stokGrup1));
        adapt1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cmbStokGrup1.setAdapter(adapt1);

        stokGrup2 = Collection.stokGrup.getListHashMap(2, getString(R.string.seciniz));
        ArrayAdapter<String> adapt2 = new ArrayAdapter<>(this,
                R.layout.simple_spinner_row, getGrupIsimArray(stokGrup2));
        adapt2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cmbStokGrup2.setAdapter(adapt2);

        stokGrup3 = Collection.stokGrup.getListHashMap(3, getString(R.string.seciniz));
        ArrayAdapter<String> adapt3 = new ArrayAdapter<>(this,
                R.layout.simple_spinner_row, getGrupIsimArray(stokGrup3));
        adapt3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cmbStokGrup3.setAdapter(adapt3);

        stokGrup4 = Collection.stokGrup.getListHashMap(4, getString(R.string.seciniz));
        ArrayAdapter<String> adapt4 = new ArrayAdapter<>(this,
                R.layout.simple_spinner_row, getGrupIsimArray(stokGrup4));
        adapt4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cmbStokGrup4.setAdapter(adapt4);

        stokGrup5 = Collection.stokGrup.getListHashMap(5, getString(R.string.seciniz));
        ArrayAdapter<String> adapt5 = new ArrayAdapter<>(this,
                R.layout.simple_spinner_row, getGrupIsimArray(stokGrup5));
        adapt5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cmbStokGrup5.setAdapter(adapt5);
    }
    //endregion

    //region getGrupIsimArray
    private String[] getGrupIsimArray(List<HashMap<String,String>> sourceArray)
    {
        // Copies the "isim" value of each row into an array of the same length and order, so array
        // index i and list index i name the same group. A row without "isim" yields a null entry.
        String[] result = new String[sourceArray.size()];

        for(int i = 0; i < sourceArray.size(); i++)
            result[i] = sourceArray.get(i).get("isim");

        return result;
    }
    //endregion

    //region findForm - stok bilgilerini formda gosterir
    private void findForm(String kodu)
    {
        // Loads the item for the code. The brand lookup below runs whether or not an item is
        // found; a missing item leaves activeItem null and the other fields untouched.
        activeItem = Collection.stok.getItem(kodu);

        String markaKodu_ = Collection.stokMarkaTanim.getMarkaByStokKodu(kodu);
        // The brand text is written only when the lookup returns a non-empty string, so an empty
        // result keeps whatever brand is already shown.
        if(!markaKodu_.isEmpty())
            cmbMarkaAdi.setText(markaKodu_);

        if(activeItem != null)
        {
            txtStokKodu.setText(kodu);
            // In editable mode a found item locks its code and stock balance fields and sets
            // kodEditable false. As a result, validationForm skips the duplicate check for the
            // item's own code, and the save button returns an empty stok_kodu.
            if(_screenType == Global.ScreenStatus.Editable)
            {
                kodEditable = false;
                txtStokKodu.setEnabled(false);
                txtStokDurum.setEnabled(false);
            }
            // fillForm uses the group lists, so fillComboBoxes must have run first.
            fillForm();
        }
    }
    //endregion

    //region fillForm - stokItem'i forma basar
    private void fillForm()
    {
        // Copies activeItem into the views and does nothing when it is null. Setting the unit
        // fields fires their watchers, so the conversion rows update as a side effect; if setValue
        // changes the price text, the price watchers also recompute the rate-included prices and
        // reveal price rows.
        if(activeItem == null)
            return;

        txtBarkod_1.setText(activeItem.getBarkod());
        txtBarkod_2.setText(activeItem.getBarkod2());
        txtBarkod_3.setText(activeItem.getBarkod3());
        txtBarkod_4.setText(activeItem.getBarkod4());
        txtBarkod_5.setText(activeItem.getBarkod5());
        txtBarkod_6.setText(activeItem.getBarkod6());
        txtStokAdi.setText(activeItem.getStokAdi());
        txtBirim1.setText(activeItem.getBirim());
        txtBirim2.setText(activeItem.getBirim2());
        txtBirim3.setText(activeItem.getBirim3());
        txtBirim4.setText(activeItem.getBirim4());
        txtBirim5.setText(activeItem.getBirim5());
        txtBirim6.setText(activeItem.getBirim6());

        txtBirim12Katsayi.setText(String.valueOf(activeItem.getBirim12Katsayi()));
        txtBirim2Katsayi.setText(String.valueOf(activeItem.getBirim2Katsayi()));
        txtBirim13Katsayi.setText(String.valueOf(activeItem.getBirim13Katsayi()));
        txtBirim3Katsayi.setText(String.valueOf(activeItem.getBirim3Katsayi()));
        txtBirim14Katsayi.setText(String.valueOf(activeItem.getBirim14Katsayi()));
        txtBirim4Katsayi.setText(String.valueOf(activeItem.getBirim4Katsayi()));
        txtBirim15Katsayi.setText(String.valueOf(activeItem.getBirim15Katsayi()));
        txtBirim5Katsayi.setText(String.valueOf(activeItem.getBirim5Katsayi()));
        txtBirim16Katsayi.setText(String.valueOf(activeItem.getBirim16Katsayi()));
        txtBirim6Katsayi.setText(String.valueOf(activeItem.getBirim6Katsayi()));

        // In editable mode the discounts are always shown. In read-only mode they are shown only
        // when Global.allowAction for HideDiscountInFindProduct returns false. Hidden fields keep
        // what they held before, for instance the values left by clearDetails.
        if(_screenType != Global.ScreenStatus.ReadOnly || !Global.allowAction(Global.ActionCodes.HideDiscountInFindProduct))
        {
            txtIskonto1.setText(String.valueOf(activeItem.getIskonto1()));
            txtIskonto2.setText(String.valueOf(activeItem.getIskonto2()));
            txtIskonto3.setText(String.valueOf(activeItem.getIskonto3()));
            txtIskonto4.setText(String.valueOf(activeItem.getIskonto4()));
            txtIskonto5.setText(String.valueOf(activeItem.getIskonto5()));
            txtIskonto6.setText(String.valueOf(activeItem.getIskonto6()));

            txtISK1.setText(String.valueOf(activeItem.getAlisIskonto1()));
            txtISK2.setText(String.valueOf(activeItem.getAlisIskonto2()));
            txtISK3.setText(String.valueOf(activeItem.getAlisIskonto3()));
            txtISK4.setText(String.valueOf(activeItem.getAlisIskonto4()));
            txtISK5.setText(String.valueOf(activeItem.getAlisIskonto5()));
            txtISK6.setText(String.valueOf(activeItem.getAlisIskonto6()));
        }
        txtKDV.setText(String.valueOf(activeItem.getKdvOran()));
        txtKDVA.setText(String.valueOf(activeItem.getAlisKdvOran()));

        // Each price follows the same rule with its own action code: it is always loaded when
        // editing, and skipped in read-only mode when its hide action is allowed.
        if(_screenType != Global.ScreenStatus.ReadOnly || !Global.allowAction(Global.ActionCodes.HideSalesPrice1InFindProduct))
            txtFiyat1H.setValue(activeItem.getBirimFiyat());

        if(_screenType != Global.ScreenStatus.ReadOnly || !Global.allowAction(Global.ActionCodes.HideSalesPrice2InFindProduct))
            txtFiyat2H.setValue(activeItem.getBirimFiyat2());

        if(_screenType != Global.ScreenStatus.ReadOnly || !Global.allowAction(Global.ActionCodes.HideSalesPrice3InFindProduct))
            txtFiyat3H.setValue(activeItem.getBirimFiyat3());

        if(_screenType != Global.ScreenStatus.ReadOnly || !Global.allowAction(Global.ActionCodes.HideSalesPrice4InFindProduct))
            txtFiyat4H.setValue(activeItem.getBirimFiyat4());

        if(_screenType != Global.ScreenStatus.ReadOnly || !Global.allowAction(Global.ActionCodes.HideSalesPrice5InFindProduct))
            txtFiyat5H.setValue(activeItem.getBirimFiyat5());

        if(_screenType != Global.ScreenStatus.ReadOnly || !Global.allowAction(Global.ActionCodes.HideSalesPrice6InFindProduct))
            txtFiyat6H.setValue(activeItem.getBirimFiyat6());

        if(_screenType != Global.ScreenStatus.ReadOnly || !Global.allowAction(Global.ActionCodes.HidePurchasePriceInFindProduct))
            txtAlisFiyatiH.setValue(activeItem.getAlisFiyati());

        if(_screenType != Global.ScreenStatus.ReadOnly || !Global.allowAction(Global.ActionCodes.HideMinSalesPriceInFindProduct))
            txtMinSatisFiyatiH.setValue(activeItem.getMinSatisFiyati());

        // The balance field shows the item's own stock figure as text, while the dropdown set
        // below lists the per-warehouse balances.
        txtStokDurum.setText(String.valueOf(activeItem.getStokDurum()));
        txtAciklama.setText(activeItem.getMerkezAciklama());

        // Each group spinner moves to the row whose "kod" matches the item's group code, found
        // through Global.getItemPosition in the list that backs that spinner.
        cmbStokGrup.setSelection(Global.getItemPosition(stokGrup_2, "kod", Global.IfNull(activeItem.getGrupKod(), "", "-1"), 0));
        cmbStokGrup1.setSelection(Global.getItemPosition(stokGrup1, "kod", Global.IfNull(activeItem.getGrupKod1(), "", "-1"), 0));
        cmbStokGrup2.setSelection(Global.getItemPosition(stokGrup2, "kod", Global.IfNull(activeItem.getGrupKod2(), "", "-1"), 0));
        cmbStokGrup3.setSelection(Global.getItemPosition(stokGrup3, "kod", Global.IfNull(activeItem.getGrupKod3(), "", "-1"), 0));
        cmbStokGrup4.setSelection(Global.getItemPosition(stokGrup4, "kod", Global.IfNull(activeItem.getGrupKod4(), "", "-1"), 0));
        cmbStokGrup5.setSelection(Global.getItemPosition(stokGrup5, "kod", Global.IfNull(activeItem.getGrupKod5(), "", "-1"), 0));

        chkTartiUrunu.setChecked(activeItem.getTeraziUrunuBool());

        // Warehouse balances are queried by the code now in the field, which findForm has just
        // set. Each row's "depo_miktar" becomes a string with the placeholder token replaced by
        // the localized main_stockhouse text, and the resulting array backs the txtStokDurum
        // dropdown.
        stokDepo = Collection.siparis.getStokBakiyeFromDepoByStokKoduListHashMap(txtStokKodu.getText().toString());

        String[] depoArray = new String[stokDepo.size()];
        for (int i = 0; i < stokDepo.size(); i++)
            depoArray[i] = String.valueOf(stokDepo.get(i).get("depo_miktar")).replace("[MERKEZ_DEPO]",getResources().getString(R.string.main_stockhouse));

        txtStokDurum.setAdapter(new KArrayAdapter<String>(ProductDefinitionActivity.this, android.R.layout.simple_spinner_item, depoArray, false));

        // The photo is reloaded last, once the code field holds the loaded item's code.
        addImageResourceMiniPhoto();
    }
    //endregion

    //region fillItem - formu stokItem'a basar
    private void fillItem()
    {
        // Reverse of fillForm: creates activeItem if needed and copies every field into it,
        // parsing numeric text with Global.DoubleParser. Only the code is trimmed; name, units and
        // barcodes are stored as typed.
        if(activeItem == null)
            activeItem = new stokItem();

        activeItem.setBarkod(txtBarkod_1.getText().toString());
        activeItem.setBarkod2(txtBarkod_2.getText().toString());
        activeItem.setBarkod3(txtBarkod_3.getText().toString());
        activeItem.setBarkod4(txtBarkod_4.getText().toString());
        activeItem.setBarkod5(txtBarkod_5.getText().toString());
        activeItem.setBarkod6(txtBarkod_6.getText().toString());
        activeItem.setStokKodu(txtStokKodu.getText().toString().trim());
        activeItem.setStokAdi(txtStokAdi.getText().toString());
        activeItem.setBirim(txtBirim1.getText().toString());
        activeItem.setBirim2(txtBirim2.getText().toString());
        activeItem.setBirim3(txtBirim3.getText().toString());
        activeItem.setBirim4(txtBirim4.getText().toString());
        activeItem.setBirim5(txtBirim5.getText().toString());
        activeItem.setBirim6(txtBirim6.getText().toString());

        activeItem.setBirim12Katsayi(Global.DoubleParser(txtBirim12Katsayi.getText().toString()));
        activeItem.setBirim2Katsayi(Global.DoubleParser(txtBirim2Katsayi.getText().toString()));
        activeItem.setBirim13Katsayi(Global.DoubleParser(txtBirim13Katsayi.getText().toString()));
        activeItem.setBirim3Katsayi(Global.DoubleParser(txtBirim3Katsayi.getText().toString()));
        activeItem.setBirim14Katsayi(Global.DoubleParser(txtBirim14Katsayi.getText().toString()));
        activeItem.setBirim4Katsayi(Global.DoubleParser(txtBirim4Katsayi.getText().toString()));
        activeItem.setBirim15Katsayi(Global.DoubleParser(txtBirim15Katsayi.getText().toString()));
        activeItem.setBirim5Katsayi(Global.DoubleParser(txtBirim5Katsayi.getText().toString()));
        activeItem.setBirim16Katsayi(Global.DoubleParser(txtBirim16Katsayi.getText().toString()));
        activeItem.setBirim6Katsayi(Global.DoubleParser(txtBirim6Katsayi.getText().toString()));


        // Only the rate-excluded price fields are stored. The rate-included ones are derived on
        // screen and are never saved directly.
        activeItem.setBirimFiyat(txtFiyat1H.getValue());
        activeItem.setBirimFiyat2(txtFiyat2H.getValue());
        activeItem.setBirimFiyat3(txtFiyat3H.getValue());
        activeItem.setBirimFiyat4(txtFiyat4H.getValue());
        activeItem.setBirimFiyat5(txtFiyat5H.getValue());
        activeItem.setBirimFiyat6(txtFiyat6H.getValue());
        activeItem.setAlisFiyati(txtAlisFiyatiH.getValue());
        activeItem.setMinSatisFiyati(txtMinSatisFiyatiH.getValue());
        activeItem.setIskonto1(Global.DoubleParser(txtIskonto1.getText().toString()));
        activeItem.setIskonto2(Global.DoubleParser(txtIskonto2.getText().toString()));
        activeItem.setIskonto3(Global.DoubleParser(txtIskonto3.getText().toString()));
        activeItem.setIskonto4(Global.DoubleParser(txtIskonto4.getText().toString()));
        activeItem.setIskonto5(Global.DoubleParser(txtIskonto5.getText().toString()));
        activeItem.setIskonto6(Global.DoubleParser(txtIskonto6.getText().toString()));
        activeItem.setAlisIskonto1(Global.DoubleParser(txtISK1.getText().toString()));
        activeItem.setAlisIskonto2(Global.DoubleParser(txtISK2.getText().toString()));
        activeItem.setAlisIskonto3(Global.DoubleParser(txtISK3.getText().toString()));
        activeItem.setAlisIskonto4(Global.DoubleParser(txtISK4.getText().toString()));
        activeItem.setAlisIskonto5(Global.DoubleParser(txtISK5.getText().toString()));
        activeItem.setAlisIskonto6(Global.DoubleParser(txtISK6.getText().toString()));
        activeItem.setStokDurum(Global.DoubleParser(txtStokDurum.getText().toString()));
        activeItem.setKdvOran(Global.DoubleParser(txtKDV.getText().toString()));
        activeItem.setAlisKdvOran(Global.DoubleParser(txtKDVA.getText().toString()));
        activeItem.setMerkezAciklama(txtAciklama.getText().toString());


        // Spinner positions are turned back into group codes through the same lists used to fill
        // the spinners; a position of -1 becomes an empty code in getGrupKod.
        activeItem.setGrupKod(getGrupKod(stokGrup_2, cmbStokGrup.getSelectedItemPosition(), "kod"));
        activeItem.setGrupKod1(getGrupKod(stokGrup1, cmbStokGrup1.getSelectedItemPosition(), "kod"));
        activeItem.setGrupKod2(getGrupKod(stokGrup2, cmbStokGrup2.getSelectedItemPosition(), "kod"));
        activeItem.setGrupKod3(getGrupKod(stokGrup3, cmbStokGrup3.getSelectedItemPosition(), "kod"));
        activeItem.setGrupKod4(getGrupKod(stokGrup4, cmbStokGrup4.getSelectedItemPosition(), "kod"));
        activeItem.setGrupKod5(getGrupKod(stokGrup5, cmbStokGrup5.getSelectedItemPosition(), "kod"));

        activeItem.setTeraziUrunuBool(chkTartiUrunu.isChecked());

        // setIslendi(0) is applied on every fill, so each save and each saved instance state
        // carries 0 there.
        activeItem.setIslendi(0);

    }
    //endregion

    //region clearForm - formu temizler
    private void clearForm()
    {
        // Resets the whole form for a new item: barcodes and name are emptied, and clearDetails
        // resets the rest.
        txtBarkod_1.setText("");
        txtBarkod_2.setText("");
        txtBarkod_3.setText("");
        txtBarkod_4.setText("");
        txtBarkod_5.setText("");
        txtBarkod_6.setText("");
        // Clearing offers a fresh next code and unlocks the code field. kodEditable is reset
        // here too.
        txtStokKodu.setText(Global.GenerateNextString(Collection.stok.getLastCode(),Settings.getDefaultProductCode()));
        txtStokKodu.setEnabled(true);
        kodEditable = true;
        txtStokAdi.setText("");

        clearDetails();
    }
    //endregion

    //region clearDetails - formu temizler
    private void clearDetails()
    {
        // Resets units, prices, discounts, rates, balance, note, groups and the scale checkbox,
        // and leaves code, name, barcodes and conversion factors to the caller. Emptying txtBirim1
        // hides the conversion rows through its watcher. Writing "0.0" into the excluded prices
        // recomputes the included ones through their watchers.
        txtBirim1.setText("");
        txtBirim2.setText("");
        txtBirim3.setText("");
        txtBirim4.setText("");
        txtBirim5.setText("");
        txtBirim6.setText("");

        txtFiyat1H.setText("0.0");
        txtFiyat2H.setText("0.0");
        txtFiyat3H.setText("0.0");
        txtFiyat4H.setText("0.0");
        txtFiyat5H.setText("0.0");
        txtFiyat6H.setText("0.0");
        txtAlisFiyatiH.setText("0.0");
        txtMinSatisFiyatiH.setText("0.0");

        txtIskonto1.setText("0.0");
        txtIskonto2.setText("0.0");
        txtIskonto3.setText("0.0");
        txtIskonto4.setText("0.0");
        txtIskonto5.setText("0.0");
        txtIskonto6.setText("0.0");
        txtISK1.setText("0.0");
        txtISK2.setText("0.0");
        txtISK3.setText("0.0");
        txtISK4.setText("0.0");
        txtISK5.setText("0.0");
        txtISK6.setText("0.0");

        txtStokDurum.setText("0.0");
        txtKDV.setText("0.0");
        txtKDVA.setText("0.0");
        txtAciklama.setText("");


        cmbStokGrup.setSelection(0);
        cmbStokGrup1.setSelection(0);
        cmbStokGrup2.setSelection(0);
        cmbStokGrup3.setSelection(0);
        cmbStokGrup4.setSelection(0);
        cmbStokGrup5.setSelection(0);

        chkTartiUrunu.setChecked(false);

        // The item object is kept, and its clear method is called instead of setting it to null.
        if(activeItem != null)
            activeItem.clear();
    }
    //endregion

    //region validationForm
    private boolean validationForm()
    {
        // Checks run in order and stop at the first failure, which puts an error on the failing
        // field: empty code, a code with an inner space after trimming, empty name, empty first
        // unit, then a code already present in Collection.stok. For example, " AB 1 " trims to "AB
        // 1" and fails the space check.
        if(txtStokKodu.getText().toString().trim().equals(""))
        {
            txtStokKodu.setError(getResources().getString(R.string.not_null));
            return false;
        }
        if(txtStokKodu.getText().toString().trim().contains(" "))
        {
            txtStokKodu.setError(getResources().getString(R.string.not_space));
            return false;
        }
        if(txtStokAdi.getText().toString().equals(""))
        {
            txtStokAdi.setError(getResources().getString(R.string.not_null));
            return false;
        }
        if(txtBirim1.getText().toString().equals(""))
        {
            txtBirim1.setError(getResources().getString(R.string.not_null));
            return false;
        }
        // The duplicate check applies only to new items; an item loaded for editing has
        // kodEditable false and would otherwise match its own code.
        if(kodEditable && Collection.stok.isKodExist(txtStokKodu.getText().toString().trim()))
        {
            txtStokKodu.setError(getResources().getString(R.string.kod_kullanilmis));
            return false;
        }

        return true;
    }
    //endregion

    //region saveForm - formu kaydeder
    private boolean saveForm()
    {
        // Returns true only when validation passes, the store reports a good status and nothing
        // throws. Any exception is shown as a toast and yields false.
        boolean isOk = false;
        try
        {
            if(validationForm())
            {
                // fillItem must run before save so the stored object matches the form.
                fillItem();
                Collection.stok.save(activeItem);
                isOk = activeItem.getResult().getStatus();

                if(isOk)
                    notice.showLongToast(getResources().getString(R.string.kaydedildi));
                else
                    notice.showLongToast(activeItem.getResult().getMessage());

                // Global.refreshStok runs after every validated save attempt, whatever its status.
                Global.refreshStok();
            }
        }
        catch(Exception ex)
        {
            notice.showLongToast(ex.getMessage());
        }

        return isOk;
    }
    //endregion

    //region deleteForm
    private void deleteForm()
    {
        try
        {
            // The delete and the clearForm after it are wrapped in a Runnable given to the
            // confirmation box as its action. With no loaded item, only the form is cleared.
            // Exceptions while showing the box are logged, not shown.
            Runnable action = new Runnable()
            {
                @Override
                public void run()
                {
                    if(activeItem != null)
                        Collection.stok.delete(activeItem.getUID());

                    clearForm();
                }
            };

            Global.showMessageBox(ProductDefinitionActivity.this,"",
                    getResources().getString(R.string.sil_uyari),
                    getResources().getString(R.string.yes),
                    getResources().getString(R.string.no),
                    0,
                    action,
                    null);

        }
        catch (Exception ex)
        {
            Log.e(TAG,ex.getLocalizedMessage());
        }
    }
    //endregion

    //region selectStokByKod
    private void selectStokByKod(String text)
    {
        // Exact, case-sensitive match of the text against the "kodu" of each row in
        // Global.getStokList; the first match loads the item. Empty or unmatched text blanks the
        // name, first barcode and details once, and cleared stops further clears until a match.
        if(running)
            return;

        // running is set before any setText below, so the code and barcode watchers fired by those
        // writes return at once. Both return paths reset it.
        running = true;
        if(text.equals(""))
        {
            if(!cleared)
            {
                txtStokAdi.setText("");
                txtBarkod_1.setText("");
                clearDetails();
                cleared = true;
            }
        }
        else
        {
            for(int i=0;i<Global.getStokList().size();i++)
            {
                if(Global.getStokList().get(i).get("kodu").equals(text))
                {
                    findForm(text);
                    running = false;
                    cleared = false;
                    return;
                }
            }
            if(!cleared)
            {
                txtStokAdi.setText("");
                txtBarkod_1.setText("");
                clearDetails();
                cleared = true;
            }
        }
        running = false;

    }
    //endregion

    //region selectStokByBarkod
    private void selectStokByBarkod(String text)
    {
        // Mirror of selectStokByKod keyed on "barkod". A match writes the row's "kodu" into the
        // code field and loads that item; no match blanks the name, code and details once. Because
        // running is already set, the code watcher fired by that setText does not start its own
        // lookup.
        if(running)
            return;

        running = true;
        if(text.equals(""))
        {
            if(!cleared)
            {
                txtStokAdi.setText("");
                txtStokKodu.setText("");
                clearDetails();
                cleared = true;
            }
        }
        else
        {
            for(int i=0;i<Global.getStokList().size();i++)
            {
                if(Global.getStokList().get(i).get("barkod").equals(text))
                {
                    txtStokKodu.setText(Global.getStokList().get(i).get("kodu"));
                    findForm(Global.getStokList().get(i).get("kodu"));
                    running = false;
                    cleared = false;
                    return;
                }
            }
            if(!cleared)
            {
                txtStokAdi.setText("");
                txtStokKodu.setText("");
                clearDetails();
                cleared = true;
            }
        }
        running = false;
    }
    //endregion



    //region onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme is chosen before super.onCreate and setContentView, ahead of any view
        // inflation.
        setActiveTheme(Global.Themes.BlueGrey);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_definition);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Defaults to empty, so in editable mode a missing StokKodu extra means a new item.
        String stokKodu = "";
        // getExtras must not be null, so callers have to pass at least the ScreenType extra.
        // StokKodu is optional and, in editable mode, selects an existing item to edit.
        if(getIntent().getExtras().containsKey("StokKodu")) {
            stokKodu = getIntent().getExtras().getString("StokKodu");
        }

        // A missing ScreenType reads as 0 from the Bundle before ToEnum converts it.
        _screenType = Global.ScreenStatus.ToEnum(getIntent().getExtras().getInt("ScreenType"));
        HELP_ACTIVITY_ID = TAG + _screenType.getValue();

        // initializeComponent needs _screenType already set. fillComboBoxes must come before any
        // fill, because fillForm resolves group positions through the lists it creates.
        initializeComponent();
        fillComboBoxes();

        // On recreation the saved item is shown again, and the code field takes the intent's
        // StokKodu value and the saved enabled state. The fresh-start branches below are skipped.
        if(savedInstanceState != null)
        {
            activeItem = (stokItem) savedInstanceState.getSerializable("ACTIVE_ITEM");
            fillForm();
            txtStokKodu.setText(stokKodu);
            txtStokKodu.setEnabled(savedInstanceState.getBoolean("StokKoduEnabled"));
        }
        else if(_screenType == Global.ScreenStatus.Editable)
        {
            // A new item gets a code generated from Collection.stok's last code and the default
            // product code. An existing code switches the title and loads that item, which also
            // locks the code field.
            if(stokKodu == null || stokKodu.isEmpty()) {
                txtStokKodu.setText(Global.GenerateNextString(Collection.stok.getLastCode(), Settings.getDefaultProductCode()));
            } else {
                setTitle(R.string.urun_guncelle);
                findForm(stokKodu);
            }


        }
    }
    //endregion

    //region onCreateOptionsMenu
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.activity_product_definition, menu);
        // Delete is hidden in read-only lookup mode; clear stays available in both modes.
        if(_screenType == Global.ScreenStatus.ReadOnly)
            menu.findItem(R.id.menuDelete).setVisible(false);

        return true;
    }
    //endregion

    //region onOptionsItemSelected
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Clear and delete are handled here. Every other item, including the home button enabled
        // in onCreate, goes to the base class.
        switch (item.getItemId())
        {
            case R.id.menuClear:
                clearForm();
                break;
            case R.id.menuDelete:
                deleteForm();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }
    //endregion

    //region onSaveInstanceState
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // fillItem runs first so the serialized item holds the current form, creating an item if
        // none was loaded. The code field's text and enabled state are saved alongside it.
        fillItem();
        outState.putSerializable("ACTIVE_ITEM",activeItem);
        outState.putString("StokKodu",txtStokKodu.getText().toString());
        outState.putBoolean("StokKoduEnabled",txtStokKodu.isEnabled());
        outState.putInt("ScreenType",_screenType.getValue());
    }
    //endregion

    //region onActivityResult
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Each barcode request code writes the scanned text into its own field, and only on
        // RESULT_OK; other request codes pass only through the base class. In read-only mode,
        // writing into txtBarkod_1 also starts a barcode lookup through its watcher.
        switch (requestCode)
        {
            case RC_BARCODE1:
                if (resultCode == RESULT_OK)
                    txtBarkod_1.setText(Global.scanBarcodeFromCamera_GetBarcode(data));
                break;
            case RC_BARCODE2:
                if (resultCode == RESULT_OK)
                    txtBarkod_2.setText(Global.scanBarcodeFromCamera_GetBarcode(data));
                break;
            case RC_BARCODE3:
                if (resultCode == RESULT_OK)
                    txtBarkod_3.setText(Global.scanBarcodeFromCamera_GetBarcode(data));
                break;
            case RC_BARCODE4:
                if (resultCode == RESULT_OK)
                    txtBarkod_4.setText(Global.scanBarcodeFromCamera_GetBarcode(data));
                break;
            case RC_BARCODE5:
                if (resultCode == RESULT_OK)
                    txtBarkod_5.setText(Global.scanBarcodeFromCamera_GetBarcode(data));
                break;
            case RC_BARCODE6:
                if (resultCode == RESULT_OK)
                    txtBarkod_6.setText(Global.scanBarcodeFromCamera_GetBarcode(data));
                break;

        }

    }
    //endregion

    @Override
    protected void displayHelpIfNeeded() {
        RoboDemo.isNeverShowAgain(this,HELP_ACTIVITY_ID);
    }

    //region sendImageToInternet
    private void sendImageToInternet(Bitmap bitmap, int quality)
    {
        try
        {
            // Decides whether to upload from Settings.getImageUploadType: Never skips, Always
            // uploads, and PromptAtTransaction asks in a blocking dialog. If the dialog's checkbox
            // is ticked, the answer is saved as Always or Never so later images skip the question.
            // Any other type leaves upload false.
            boolean upload = false;
            if(Settings.getImageUploadType() != Settings.ImageUploadTypes.Never)
            {
                if(Settings.getImageUploadType() == Settings.ImageUploadTypes.Always)
                {
                    upload = true;
                }
                else if(Settings.getImageUploadType() == Settings.ImageUploadTypes.PromptAtTransaction)
                {
                    Global.DialogBoxResult resultDialog = Global.showMessageBoxWait(ProductDefinitionActivity.this,
                            getString(R.string.warning),
                            getString(R.string.do_you_want_use_same_image_for_cloud),
                            getString(R.string.yes),
                            getString(R.string.no),
                            0,
                            null,
                            null,
                            false,
                            MaterialDialog.DialogTypes.WITH_CHECKBOX,
                            R.string.always_remember);

                    upload = resultDialog.isPositiveButtonClicked;

                    if(resultDialog.isChecked)
                        Settings.setImageUploadType(this,resultDialog.isPositiveButtonClicked ?
                                Settings.ImageUploadTypes.Always : Settings.ImageUploadTypes.Never);
                }

                if(upload)
                {
                    // The payload carries the code, the company code and the bitmap compressed to
                    // JPEG at the given quality and Base64-encoded. A failure while building it is
                    // only printed, and the task is still sent with whatever was put so far.
                    JSONObject jsonObject = new JSONObject();

                    try
                    {
                        jsonObject.put("stok_kodu",txtStokKodu.getText().toString());
                        jsonObject.put("company_code",Settings.getCompanyCode());
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                        jsonObject.put("image_base64",Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));

                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }

                    // Posted to the setProductImage path of the configured image server, with a
                    // progress dialog shown.
                    SendJsonToWebTask.CreateNewTask(this)
                            .setDialogVisible(true)
                            .setURL(Settings.getImageServerURL() + "/mobile_api/setProductImage")
                            .setStokKodu(txtStokKodu.getText().toString())
                            .setJSON(jsonObject)
                            .executeTask();
                }
            }

            // The bitmap is recycled at the end of every path that does not throw, whether or not
            // it was uploaded, so callers must not draw it afterwards.
            if(!bitmap.isRecycled())
                bitmap.recycle();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    //endregion

    //region vatExcludeConverter - KDVli alan degistiginde KDVsiz tarafi otomatik hesaplar
    private void vatExcludeConverter(CurrencyEditText txtKDVdahil, CurrencyEditText txtKDVsiz, EditText txtKDVOran)
    {
        // Derives the rate-excluded value as included / (1 + rate / 100), rounded by
        // Global.CurrencyRound; for example, 59 at rate 18 gives 50. If parsing or the calculation
        // throws, the included value is copied across unchanged.
        if(calculating)
            return;

        try
        {
            // The flag is set before writing and reset in finally, so even a failed conversion
            // cannot leave both converters blocked.
            calculating = true;
            double kdv = Global.DoubleParser(txtKDVOran.getText().toString());
            txtKDVsiz.setValue(Global.CurrencyRound(txtKDVdahil.getValue() / ((kdv/ 100.0) + 1.0)));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            txtKDVsiz.setValue(txtKDVdahil.getValue());
        }
        finally {
            calculating = false;
        }

    }
    //endregion

    //region vatIncludeConverter - KDVsiz alan degistiginde KDVli tarafi otomatik hesaplar
    private void vatIncludeConverter(CurrencyEditText txtKDVdahil, CurrencyEditText txtKDVsiz, EditText txtKDVOran)
    {
        // Inverse of vatExcludeConverter: included = excluded × (1 + rate / 100), rounded by
        // Global.CurrencyRound. For example, 50 at rate 18 gives 59, and rate 0 copies the value.
        // On an exception the excluded value is copied unchanged.
        if(calculating)
            return;

        try
        {
            calculating = true;
            double kdv = Global.DoubleParser(txtKDVOran.getText().toString());
            txtKDVdahil.setValue(Global.CurrencyRound(txtKDVsiz.getValue() * ((kdv / 100.0) + 1.0)));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            txtKDVdahil.setValue(txtKDVsiz.getValue());
        }
        finally {
            calculating = false;
        }


    }
    //endregion

    public static String getGrupKod(List<HashMap<String,String>> sourceList, int selectedItem, String mapName)
    {
        // Returns the mapName value of the selected row, and -1 gives an empty string. Any other
        // position must be a valid index into sourceList, which holds as long as sourceList is the
        // list backing the spinner.
        if(selectedItem == -1)
            return "";

        return sourceList.get(selectedItem).get(mapName);
    }

    private boolean validationFormForPhoto()
    {
        // Requires only a non-empty code, since the photo file is named after it. Unlike
        // validationForm it does not trim, so a code made of spaces passes.
        if(txtStokKodu.getText().toString().equals(""))
        {
            txtStokKodu.setError(getResources().getString(R.string.not_null));
            return false;
        }

        return true;
    }

    @Override
    public void OnCardSelected(String id, String kodu, String barkod, Global.SelectionMethod method)
    {
        // Called with the card picked in SearchCardDialog, and only the code is used. Writing the
        // code fires the code watcher, which in read-only mode loads the item.
        txtStokKodu.setText(kodu);
    }
}
