/*
 * Lets the user pick one stock item by hardware barcode scan, camera scan, stock code, name
 * autocomplete or a search dialog, then choose a unit and quantity and hand the line back to the
 * host activity. The host must implement Communicater. The setters must be called before the
 * dialog is shown, because onCreateView runs initComponent, fillComboBox and fillForm, which read
 * them. Each lookup fills the other fields and calls setBirimCombo, which reloads shortItem and
 * the unit list. On save, checkValidation converts the quantity to the base unit, the callback
 * fires and the dialog dismisses. The shared running flag stops text watchers from undoing fields
 * that a lookup is filling.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.inject.Inject;
import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.shortStokItem2;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.Notice;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.components.textviews.BarcodeEditText;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.BaseDialogFragment;
import com.bratemex.tcaree.utils.KArrayAdapter;
import com.bratemex.tcaree.utils.SearchCardDialog;
import com.bratemex.tcaree.utils.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements SearchCardDialog.Communicater so that the search dialog opened from the stock code
 * field can report the chosen card back through OnCardSelected.
 */
public class AddStockToTransferListDialog extends BaseDialogFragment implements
		SearchCardDialog.Communicater {

	public final String TAG = getClass().getName();
	public static final String HEADER = "Header";

	/**
	 * The host activity set in onAttach; it is also cast to Activity for adapters, image viewing
	 * and camera scanning.
	 */
	private Communicater communicater;
	private InputMethodManager imm;
	@Inject
	private Notice notice;

	private EditText txtBarkod;
	private EditText txtStokKodu;
	private AutoCompleteTextView txtStokAdi;
	private ImageView imvMiniPhoto;
	private EditText txtMiktar;
	private BetterSpinner spinnerBirim;
	private Button btnSave;

	/**
	 * The item found by the last lookup; setBirimCombo replaces it by code, and checkValidation
	 * refuses to save while it is null.
	 */
	private shortStokItem2 shortItem;
	private Global.StokTransferTurleri islemTipi;
	private final int CARD_FORM = 1;
	/**
	 * Re-entrancy guard: while it is true the text watchers skip their clearing and the lookup
	 * methods return false at once.
	 */
	private boolean running = false;
	/**
	 * Set only by setRecord; it makes fillForm prefill and lock the fields, and it is passed back
	 * unchanged in the callback.
	 */
	private boolean _exist = false;
	private boolean _forceOnlyGreaterThanZero = true;
	private String _depoKodu;
	private String _stokKodu;
	private String _barkod;
	/**
	 * 1-based unit position, matching the birimSira sent in the callback (spinner position + 1).
	 */
	private int _birimSira;
	/**
	 * Collects the display labels of key-up events in the barcode field until Enter arrives.
	 */
	private String barcode = "";
	private double miktar = 0d;
	private double temelMiktar = 0d;

	public AddStockToTransferListDialog() {
	}

	public interface Communicater {
		void AddStockToTransferListDialogData(boolean exist, String stokKodu,
				String stokAdi, String barkod, double miktar,
				double temelMiktar, String birimAdi, int birimSira);
	}

	public AddStockToTransferListDialog setDepoKodu(String depoKodu) {
		this._depoKodu = depoKodu;
		return this;
	}

	public AddStockToTransferListDialog setIslemTipi(
			Global.StokTransferTurleri islemTipi) {
		this.islemTipi = islemTipi;
		return this;
	}

	/**
	 * Passes an empty depot code, so this overload replaces any value given earlier through
	 * setDepoKodu.
	 */
	public AddStockToTransferListDialog setRecord(String stokKodu,
			String barkod, double miktar, int birimSira) {
		return setRecord("", stokKodu, barkod, miktar, birimSira);
	}

	public AddStockToTransferListDialog setRecord(String depoKodu,
			String stokKodu, String barkod, double miktar, int birimSira) {
		this._stokKodu = stokKodu;
		this._barkod = barkod;
		this.miktar = miktar;
		this._birimSira = birimSira;
		this._exist = true;
		this._depoKodu = depoKodu;
		return this;
	}

	public AddStockToTransferListDialog setForceOnlyGreaterThanZero(
			boolean value) {
		this._forceOnlyGreaterThanZero = value;
		return this;
	}

	private void initComponent(View v) {
		txtBarkod = (EditText) v.findViewById(R.id.add_count_detail_txtBarkod);
		txtStokKodu = (EditText) v.findViewById(R.id.add_count_detail_txtStokKodu);
		txtMiktar = (EditText) v.findViewById(R.id.add_count_detail_txtMiktar);
		imvMiniPhoto = (ImageView) v.findViewById(R.id.miniPhotoViewer);
		txtStokAdi = (AutoCompleteTextView) v.findViewById(R.id.add_count_detail_txtStokAdi);
		spinnerBirim = (BetterSpinner) v.findViewById(R.id.add_count_detail_spinnerBirim);
		btnSave = (Button) v.findViewById(R.id.btnSave);

		// Opens the full image only when a file named <stock code>.<image extension> exists in the
		// stock image folder.
		imvMiniPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				File file = new File(Settings.getStockImagePath(), txtStokKodu.getText().toString()
						+ "."
						+ Settings.getImageExtension());
				if (file.exists()) {
					Global.openFullImage(((Activity) communicater),
							file.getAbsolutePath());
				}
			}
		});

		// Non-Enter key-ups append to the barcode buffer. On Enter the trimmed buffer is looked
		// up, written into the field and then cleared, and true consumes the key. An empty buffer
		// only shows a toast and leaves the field unchanged.
		txtBarkod.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_UP)
						&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
					if (!barcode.trim().isEmpty()) {
						selectStokByBarkod(barcode.trim());
						txtBarkod.setText(barcode);
						txtBarkod.selectAll();
						barcode = "";
						CloseKeyboard();
						return true;
					} else {
						notice.showShortToast(getResources().getString(
								R.string.barkod_bulunamadi));
					}
				} else if (event.getAction() == KeyEvent.ACTION_UP) {
					barcode += String.valueOf(event.getDisplayLabel());
				}
				return false;
			}
		});

		// Tapping the right edge of the barcode field starts a camera scan.
		setViewEdgeClickedEvent(txtBarkod, new BaseActivity.ViewEdgeClickListener() {
			@Override
			public boolean RigthClicked(View v) {
				Global.scanBarcodeFromCamera(((Activity) communicater));
				return true;
			}

			@Override
			public boolean LeftClicked(View v) {
				return false;
			}
		});

		setViewEdgeClickedEvent(txtStokAdi, new BaseActivity.ViewEdgeClickListener() {
			@Override
			public boolean RigthClicked(View v) {
				txtStokAdi.showDropDown();
				CloseKeyboardWithDelay(100);
				return false;
			}

			@Override
			public boolean LeftClicked(View v) {
				return false;
			}
		});

		// Autocomplete rows are maps with the keys adi, kodu and barkod. Setting running keeps the
		// watchers below from clearing fields while they are filled, and setBirimCombo(1) selects
		// the first unit.
		txtStokAdi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (running)
					return;
				running = true;

				Map data = (Map) parent.getItemAtPosition(position);
				txtStokAdi.setText((CharSequence) data.get("adi"));
				txtStokKodu.setText((CharSequence) data.get("kodu"));
				txtBarkod.setText((CharSequence) data.get("barkod"));
				setBirimCombo(1);

				running = false;
			}
		});

		txtStokAdi.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// Clearing the name clears code and barcode. The flag stops the code watcher from
			// clearing the name again.
			@Override
			public void afterTextChanged(Editable s) {
				if (running)
					return;

				if (txtStokAdi.getText().toString().isEmpty()) {
					running = true;
					txtStokKodu.setText("");
					txtBarkod.setText("");
					running = false;
				}
			}
		});

		// Fires on ACTION_DOWN of Enter. A found code moves focus to the quantity field and opens
		// the keyboard; an empty or unknown code shows a toast.
		txtStokKodu.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
					if (txtStokKodu.getText().length() > 0) {
						if (selectStokByKod(txtStokKodu.getText().toString())) {
							Global.focusEditText(txtMiktar);
							OpenKeyBoardWithDelay(100);
						} else {
							notice.showShortToast(getResources().getString(
									R.string.stok_kodu_bulunamadi));
						}
					} else {
						notice.showShortToast(getResources().getString(
								R.string.stok_kodu_bulunamadi));
						Global.focusEditTextSelectAll(txtStokKodu);
					}
				}
				return false;
			}
		});

		txtStokKodu.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (running)
					return;

				if (txtStokKodu.getText().toString().isEmpty()) {
					running = true;
					txtStokAdi.setText("");
					txtBarkod.setText("");
					running = false;
				}
			}
		});

		setViewEdgeClickedEvent(txtStokKodu, new BaseActivity.ViewEdgeClickListener() {
			@Override
			public boolean RigthClicked(View v) {
				// All stocks are shown only for Yukleme. The choice comes back through
				// OnCardSelected, with this fragment as target and request code CARD_FORM.
				SearchCardDialog
						.CreateNew(Global.DefinitionTypes.Stok)
						.setDepoKodu(_depoKodu)
						.showAllStocks(
								islemTipi == Global.StokTransferTurleri.Yukleme)
						.setDialogTargetFragment(AddStockToTransferListDialog.this, CARD_FORM)
				.show(getFragmentManager(), "Stoklar");
				return false;
			}

			@Override
			public boolean LeftClicked(View v) {
				return false;
			}
		});

		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkValidation()) {
					// Sends the miktar and temelMiktar that checkValidation has just computed,
					// along with the 1-based unit position.
					communicater.AddStockToTransferListDialogData(_exist,
							txtStokKodu.getText().toString(), txtStokAdi
									.getText().toString(), txtBarkod.getText()
									.toString(), miktar, temelMiktar,
							spinnerBirim.getSelectedItem().toString(),
							spinnerBirim.getSelectedItemPosition() + 1);
					dismiss();
				}
			}
		});
	}

	/**
	 * The two branches differ only in the fourth argument, which is true for Yukleme.
	 */
	private void fillComboBox() {
		if (islemTipi == Global.StokTransferTurleri.Yukleme) {
			txtStokAdi.setAdapter(Global.getStokAdapt((Activity) communicater,
					false, _depoKodu, true, false, false));
		} else {
			txtStokAdi.setAdapter(Global.getStokAdapt((Activity) communicater,
					false, _depoKodu, false, false, false));
		}
	}

	/**
	 * Must run after fillComboBox. selectStokByKod fills name, barcode and units and selects the
	 * first unit. The record's barcode and unit then overwrite those, so _birimSira 3 selects
	 * position 2. Only quantity and unit stay editable.
	 */
	private void fillForm() {
		if (_exist) {
			txtStokKodu.setText(_stokKodu);
			selectStokByKod(_stokKodu);
			txtBarkod.setText(_barkod);
			txtMiktar.setText(String.valueOf(miktar));
			spinnerBirim.setSelection(_birimSira - 1);

			this.txtStokKodu.setEnabled(false);
			this.txtBarkod.setEnabled(false);
			this.txtStokAdi.setEnabled(false);
		}
	}

	/**
	 * Scans Global.getStokList linearly for a map whose kodu equals the code; the first match
	 * wins. An empty code clears name and barcode without touching shortItem, while an unknown
	 * code also sets shortItem to null. Both return false.
	 */
	private boolean selectStokByKod(String stokKodu) {
		if (running)
			return false;
		running = true;

		if (stokKodu.equals("")) {
			txtStokAdi.setText("");
			txtBarkod.setText("");
		} else {
			for (int i = 0; i < Global.getStokList().size(); i++) {
				if (((String) ((HashMap) Global.getStokList().get(i)).get("kodu")).equals(stokKodu)) {
					txtBarkod.setText((CharSequence) ((HashMap) Global.getStokList().get(i))
							.get("barkod"));
					txtStokAdi.setText((CharSequence) ((HashMap) Global.getStokList().get(i)).get("adi"));
					setBirimCombo(1);
					running = false;
					return true;
				}
			}

			txtStokAdi.setText("");
			txtBarkod.setText("");
			shortItem = null;
		}

		running = false;
		return false;
	}

	private boolean selectStokByBarkod(String barkod) {
		if (running)
			return false;
		running = true;

		if (barkod.equals("")) {
			txtStokAdi.setText("");
			txtStokKodu.setText("");
		} else {
			// The returned item's barcode index picks the unit passed to setBirimCombo below.
			shortItem = Collection.stok.findShort2ByBarkod2(barkod);
			if (shortItem != null) {
				txtStokKodu.setText(shortItem.getStokKodu());
				txtStokAdi.setText(shortItem.getStokAdi());
				// Scale barcodes carry the weight in grams at positions 7-11
				if (shortItem.getTeraziUrunuBool()) {
					try {
						txtMiktar.setText(String.valueOf(Double
								.parseDouble(barkod.substring(7, 12)) / 1000));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				setBirimCombo(shortItem.getBarkodIndex());
				running = false;
				return true;
			}
			txtStokAdi.setText("");
			txtStokKodu.setText("");
		}

		running = false;
		return false;
	}

	/**
	 * Reloads shortItem from the code currently in txtStokKodu, so callers set that text first. It
	 * fills the spinner from the six unit names plus an empty string via
	 * Collection.CollapseString. birimSira is 1-based, and a value of 0 or less leaves the
	 * spinner's default selection.
	 */
	private void setBirimCombo(int birimSira) {

		shortItem = Collection.stok.getShortItem2ByKod(txtStokKodu.getText()
				.toString());
		if (shortItem != null) {
			spinnerBirim.setAdapter(new KArrayAdapter<String>(
					(Activity) communicater, R.layout.simple_spinner_row,
					Collection.CollapseString(shortItem.getBirim(),
							shortItem.getBirim2(), shortItem.getBirim3(),
							shortItem.getBirim4(), shortItem.getBirim5(),
							shortItem.getBirim6(), "")));

			setStokImage();
			txtMiktar.requestFocus();
		} else {
			// With no item the unit list is emptied, so no unit can be selected.
			spinnerBirim.setAdapter(null);
		}
		if (spinnerBirim.getAdapter() != null && spinnerBirim.getAdapter().getCount() > 0) {
			if (birimSira > 0) {
				spinnerBirim.setSelection(birimSira - 1);
			}
		}
	}

	/**
	 * Decodes the stock's image file, shows a copy resized with size 100 and recycles the decoded
	 * original. A missing file or any Throwable, out-of-memory included, shows the placeholder
	 * with wider padding.
	 */
	private void setStokImage() {
		try {
			File file = new File(Settings.getStockImagePath(), shortItem
					.getStokKodu() + "." + Settings.getImageExtension());

			if (file.exists()) {
				FileInputStream inputStream = new FileInputStream(file);
				Bitmap bitmap;
				try {
					bitmap = BitmapFactory.decodeStream(inputStream);
				} finally {
					inputStream.close();
				}
				imvMiniPhoto.setImageBitmap(Global.ResizeImage(bitmap, 100f,
						true));
				imvMiniPhoto.setPadding(3, 3, 3, 3);
				bitmap.recycle();
			} else {
				imvMiniPhoto.setImageResource(R.drawable.noimage_b);
				imvMiniPhoto.setPadding(20, 20, 20, 20);
			}
		} catch (Throwable t) {
			t.printStackTrace();
			imvMiniPhoto.setImageResource(R.drawable.noimage_b);
			imvMiniPhoto.setPadding(20, 20, 20, 20);
		}
	}

	/**
	 * Checks run in a fixed order: item, code, quantity text, unit, and then a positive quantity
	 * when _forceOnlyGreaterThanZero is set. The first failure marks its field and stops.
	 */
	private boolean checkValidation() {

		if (shortItem == null) {
			txtStokKodu.setError(getResources().getString(R.string.not_null));
			return false;
		}

		if (txtStokKodu.getText().toString().equals("")) {
			txtStokKodu.setError(getResources().getString(R.string.not_null));
			return false;
		}

		if (txtMiktar.getText().toString().equals("")) {
			txtMiktar.setError(getResources().getString(R.string.not_null));
			return false;
		}

		if (spinnerBirim.getSelectedItem() == null) {
			spinnerBirim.setError(getResources().getString(R.string.not_null));
			return false;
		}

		if (_forceOnlyGreaterThanZero) {
			if (Global.DoubleParser(txtMiktar.getText().toString()) <= 0) {
				txtMiktar.setError(getResources().getString(
						R.string.greater_then_zero));
				return false;
			}
		}

		try {
			miktar = Global.DoubleParser(txtMiktar.getText().toString());
			// Convert the entered quantity to the base unit
			if (spinnerBirim.getSelectedItemPosition() == 0) {
				temelMiktar = miktar;
			} else if (spinnerBirim.getSelectedItemPosition() == 1) {
				temelMiktar = (miktar * shortItem.getBirim1_2_Katsayi()) / shortItem.getBirim2_Katsayi();
			} else if (spinnerBirim.getSelectedItemPosition() == 2) {
				temelMiktar = (miktar * shortItem.getBirim1_3_Katsayi()) / shortItem.getBirim3_Katsayi();
			} else if (spinnerBirim.getSelectedItemPosition() == 3) {
				temelMiktar = (miktar * shortItem.getBirim1_4_Katsayi()) / shortItem.getBirim4_Katsayi();
			} else if (spinnerBirim.getSelectedItemPosition() == 4) {
				temelMiktar = (miktar * shortItem.getBirim1_5_Katsayi()) / shortItem.getBirim5_Katsayi();
			} else if (spinnerBirim.getSelectedItemPosition() == 5) {
				temelMiktar = (miktar * shortItem.getBirim1_6_Katsayi()) / shortItem.getBirim6_Katsayi();
			}
		} catch (Exception ex) {
			txtMiktar.setError(getResources().getString(R.string.greater_then_zero));
			return false;
		}

		return true;
	}

	/**
	 * The host activity must implement Communicater, or the cast throws. A Notice is built by hand
	 * when injection has not supplied one.
	 */
	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		communicater = (Communicater) act;
		// "input_method" is the value of Context.INPUT_METHOD_SERVICE.
		imm = (InputMethodManager) act.getSystemService("input_method");

		if (notice == null)
			notice = new Notice(act);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_add_count_detail, null);

		// The title is set on the dialog that onCreateDialog built.
		getDialog().setTitle(getString(R.string.urun_ekle));

		initComponent(view);
		fillComboBox();
		fillForm();

		return view;
	}

	/**
	 * Handles only the camera scan request code. A successful scan fills the barcode, looks it up
	 * and selects the quantity; a cancelled scan is only logged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		if (requestCode == BarcodeEditText.SCAN_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				Log.i(TAG, "Barcode/QRcode successfuly scanned.");
				txtBarkod.setText(Global
						.scanBarcodeFromCamera_GetBarcode(intent));
				selectStokByBarkod(txtBarkod.getText().toString());
				Global.focusEditTextSelectAll(txtMiktar);
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Log.i(TAG, "Scan was cancelled.");
			}
		}
	}

	/**
	 * Back press always dismisses without returning data.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new Dialog(getActivity(), getTheme()) {
			@Override
			public void onBackPressed() {
				dismiss();
			}
		};
	}

	/**
	 * Setting an empty code makes the code watcher clear name and barcode before the toast
	 * appears. A non-empty code goes through the same lookup as pressing Enter in the code field.
	 */
	@Override
	public void OnCardSelected(String key, String code, String name,
			Global.SelectionMethod method) {
		txtStokKodu.setText(code);
		if (code.length() > 0) {
			if (selectStokByKod(code)) {
				Global.focusEditTextSelectAll(txtMiktar);
			} else {
				notice.showShortToast(getResources().getString(
						R.string.stok_kodu_bulunamadi));
			}
		} else {
			notice.showShortToast(getResources().getString(
					R.string.stok_kodu_bulunamadi));
			Global.focusEditTextSelectAll(txtStokKodu);
		}
	}
}
