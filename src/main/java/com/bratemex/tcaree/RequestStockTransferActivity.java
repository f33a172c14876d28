/*
 * Edits a stock transfer request (a depoTransferTalepItem master plus detail rows), or, for the
 * SevkIrsaliyesi screen type, lists the stock of a chosen depo without editing before moving on.
 * The screen type read from the launching intent picks the theme, title, displayed columns and
 * which listeners are attached. Detail rows live in memory as HashMaps in _detailList, shown
 * through a PopupAdapter. Barcode scans, the single-add dialog, the fast-add activity and the depo
 * import all reach that list through addStockToList, which merges rows by stok_kodu and
 * birim_sira. Nothing reaches the database until the send button runs saveForm, which writes the
 * master, inserts or updates each row and deletes queued rows, before SummaryActivity is opened.
 */
package com.bratemex.tcaree;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.depoTransferTalepDetayItem;
import com.bratemex.tcaree.DB.depoTransferTalepItem;
import com.bratemex.tcaree.DB.shortStokItem2;
import com.bratemex.tcaree.components.buttons.FloatingActionButton;
import com.bratemex.tcaree.components.dialogs.MaterialDialog;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.components.textviews.BarcodeEditText;
import com.bratemex.tcaree.dialogs.AddStockToTransferListDialog;
import com.bratemex.tcaree.dialogs.RequestStockTransferSearchDialog;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.PopupAdapter;
import com.bratemex.tcaree.utils.PopupRowItem;
import com.bratemex.tcaree.utils.onMyMenuItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RequestStockTransferActivity extends BaseActivity implements AddStockToTransferListDialog.Communicater {

	/**
	 * Set once in onCreate from the intent's "ScrrenType" extra and read by almost every method to
	 * switch between the request screens and the SevkIrsaliyesi screen.
	 */
	private Global.EkranTipleri screenType;
	/**
	 * Derived from screenType in initComponents; stored on new masters and passed to the add
	 * dialog, and Yukleme hides the import-from-depo menu item.
	 */
	private Global.StokTransferTurleri islemTipi;
	private BetterSpinner cmbDepo;
	private EditText txtAciklama;
	private BarcodeEditText txtBarkod;
	private EditText txtSearch;
	private ListView lstStock;
	private SwipeRefreshLayout swipeView;
	private RelativeLayout searchBar;
	private PopupAdapter adapter;
	private FloatingActionButton btnNext;
	/**
	 * The request being edited; replaced by clearForm with a fresh item or by the search dialog
	 * with a stored one, and saved by saveForm.
	 */
	private depoTransferTalepItem _master;
	/**
	 * Rows of the depo combo in the same order as its adapter, so a spinner position indexes
	 * straight into this list to get "depo_kodu".
	 */
	private List<HashMap<String, String>> _depoList;
	/**
	 * Backing list of the adapter; rows are edited in place, so each change must be followed by
	 * notifyDataSetChanged to reach the screen.
	 */
	private List<HashMap<String, Object>> _detailList;

	/**
	 * from and to are parallel arrays: each key in from fills the view id at the same index in to,
	 * so both must keep the same length and order.
	 */
	private String[] from;
	private int[] to;
	private final int ACTIVITY_FAST_ADD = 3;
	/**
	 * UIDs of already saved rows removed from the list; they are deleted only on the next
	 * successful saveForm, and the list stays null until the first such removal.
	 */
	private List<String> _deletedRows = null;

	private void initComponents() {
		cmbDepo = (BetterSpinner) findViewById(R.id.cmbDepo);
		txtAciklama = (EditText) findViewById(R.id.txtAciklama);
		txtBarkod = (BarcodeEditText) findViewById(R.id.txtBarkod);
		txtSearch = (EditText) findViewById(R.id.txtSearch);
		lstStock = (ListView) findViewById(R.id.lstStock);
		swipeView = (SwipeRefreshLayout) findViewById(R.id.swipeView);
		searchBar = (RelativeLayout) findViewById(R.id.search_bar);

		// Puts a close icon on the left and a search icon on the right of the search field.
		txtSearch.setCompoundDrawablesWithIntrinsicBounds(getFaIcon(R.string.fa_times, R.color.whiteTextColor), null,
				getFaIcon(R.string.fa_search, R.color.whiteTextColor), null);
		to = new int[]{R.id.txtStokKodu, R.id.txtBarkod, R.id.txtStokAdi, R.id.txtMiktar, R.id.txtBirim};
		switch (screenType) {
			case DepoYuklemeTalebi:
				setTitle(getString(R.string.urun_yukleme_talebi));
				islemTipi = Global.StokTransferTurleri.Yukleme;
				from = new String[]{"stok_kodu", "barkod", "stok_adi", "miktar", "birim"};
				break;
			case DepoBosaltmaTalebi:
				setTitle(getString(R.string.urun_bosaltma_talebi));
				islemTipi = Global.StokTransferTurleri.Bosaltma;
				from = new String[]{"stok_kodu", "barkod", "stok_adi", "miktar", "birim"};
				break;
			case SevkIrsaliyesi:
				setTitle(getString(R.string.sevk_irsaliyesi));
				islemTipi = Global.StokTransferTurleri.None;
				// This screen shows "stok_durum" in the quantity slot instead of "miktar", because
				// its rows come from the depo stock list rather than from request rows.
				from = new String[]{"stok_kodu", "barkod", "stok_adi", "stok_durum", "birim"};
				txtAciklama.setVisibility(View.GONE);
				txtBarkod.setVisibility(View.GONE);
				break;
		}
		searchBar.setBackgroundColor(getActiveTheme().getPrimaryColor(this));

		btnNext = new FloatingActionButton.Builder(this)
				.withDrawable(this.getResources().getDrawable(R.drawable.android_send_w))
				.withButtonColor(this.getResources().getColor(getActiveTheme().getPrimaryDarkColorRes()))
				.withGravity(Gravity.BOTTOM | Gravity.RIGHT)
				.withMargins(0, 0, 10, 10)
				.withDrawableMargins(5, 0)
				.create();

		// The request screens must save successfully before moving on; the SevkIrsaliyesi screen
		// only needs a depo selected, since nothing is written there.
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean kontrol = false;
				if (screenType != Global.EkranTipleri.SevkIrsaliyesi)
					kontrol = saveForm();
				else
					kontrol = cmbDepo.getSelectedItemPosition() > -1;

				if (kontrol)
					closeAndNextActivity();
			}
		});

		swipeView.setColorSchemeResources(android.R.color.holo_red_dark, android.R.color.holo_red_light
				, android.R.color.holo_red_dark, android.R.color.holo_red_light);
		swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pulling down does not reload anything; it is used as a gesture to reveal the
				// search field and bring up the keyboard once the spinner is stopped.
				swipeView.setRefreshing(true);
				Handler handler = new Handler();
				Runnable refreshing = new Runnable() {
					public void run() {
						swipeView.setRefreshing(false);
						Global.expand(txtSearch);
						OpenKeyBoardWithDelay();
						txtSearch.requestFocus();
					}
				};
				handler.postDelayed(refreshing, 0);
			}
		});

		lstStock.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Pull-to-refresh is allowed only while the search field is hidden and the list is
				// at its very top: first item visible and its top edge not scrolled above 0, so a
				// pull mid-list scrolls instead of opening search.
				if (firstVisibleItem < 1 && txtSearch.getVisibility() == View.GONE) {
					int pos = (lstStock == null || lstStock.getChildCount() == 0) ? 0 : lstStock.getChildAt(0).getTop();
					swipeView.setEnabled(pos < 0 ? false : true);
				} else {
					swipeView.setEnabled(false);
				}
			}
		});


		if (screenType != Global.EkranTipleri.SevkIrsaliyesi) {
			lstStock.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
					openAddStockDialog(position);
				}
			});
			// When the list takes focus, focus is moved back to the barcode field and its text
			// selected, so the next scan replaces the old code instead of appending to it.
			lstStock.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						txtBarkod.clearFocus();
						txtBarkod.requestFocus();
						txtBarkod.selectAll();
					}
				}
			});
			txtBarkod.setOnBarcodeScannedListener(new BarcodeEditText.OnBarcodeScannedListener() {
				@Override
				public void onScanned(View v, String result) {
					// Trimmed so stray whitespace around the scanned code does not make the
					// barcode lookup miss.
					addStockToListByBarcode(result.trim());
				}
			});
		} else {
			// On the SevkIrsaliyesi screen the list depends only on the selected depo, so every
			// selection change reloads it.
			cmbDepo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					loadList();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}

		AddOnTouchCloseKeyboard(lstStock);
	}

	private void fillComboBox() {
		// Builds the spinner from the "depo_adi" values; _depoList keeps the full rows so
		// positions can be mapped back to "depo_kodu".
		_depoList = Collection.depo.getListHashMap(Global.BelgeTurleri.None);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_row,
				CustomerDefinitionActivity.getIsimArray(_depoList, "depo_adi"));
		cmbDepo.setAdapter(adapter);
	}

	/**
	 * Rebuilds the adapter for the current mode: request screens read the saved detail rows of
	 * _master and get a per-row menu with delete; the SevkIrsaliyesi screen reads the stock of the
	 * selected depo and has no row menu (rowActionMenu stays 0).
	 */
	private void loadList() {
		String[] fromColumn = null;
		onMyMenuItemClickListener actionListener = null;
		int rowActionMenu = 0;

		if (screenType != Global.EkranTipleri.SevkIrsaliyesi) {
			_detailList = Collection.depoTransferTalepDetay.getListHashMap(_master.getUID());
			actionListener = new onMyMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					switch (item.getItemId()) {
						case R.id.menuDelete:
							// Deleting a row is gated by a permission; without it only a toast is
							// shown and the event is still reported as handled.
							if (Global.allowAction(Global.ActionCodes.AllowDeleteRequestStockTransfer)) {
								PopupRowItem row = (PopupRowItem) this._view.getTag();
								deleteDetail(row.getPosition());
							} else
								notice.showLongToast(R.string.bu_islemi_yapma_yetkiniz_yoktur);
							return true;
					}
					return false;
				}
			};

			fromColumn = new String[]{"stok_kodu", "barkod", "stok_adi"};
			rowActionMenu = R.menu.count_detail_list_row;
		} else {
			// With no depo selected the list is cleared by giving the ListView a null adapter.
			if (cmbDepo.getSelectedItemPosition() == -1) {
				_detailList = null;
			} else {
				_detailList = Collection.siparisDetay.getDepoStokListForCountHashMap(_depoList.get(cmbDepo.getSelectedItemPosition()).get("depo_kodu"), false);
			}
			fromColumn = new String[]{"stok_kodu", "barkod", "stok_adi"};
		}

		adapter = _detailList == null ? null : new PopupAdapter(this
				, _detailList
				, R.layout.count_detail_list_row
				, from, to, rowActionMenu, actionListener
				, fromColumn);

		lstStock.setAdapter(adapter);
		// Focus on the list is passed on to the barcode field by the focus listener set in
		// initComponents, so scanning can continue right after a reload.
		lstStock.requestFocus();
	}

	private void clearForm() {
		this._master = new depoTransferTalepItem();
		fillForm();
	}

	private void fillForm() {
		// Pending deletions belong to the previous record, so they are discarded whenever another
		// record is loaded or the form is cleared.
		_deletedRows = null;
		// A new master has an empty depo code, so the first depo is preselected; a stored master
		// selects the position of its own depo_kodu.
		if (_master.getDepoKodu().isEmpty()) {
			if (!_depoList.isEmpty())
				cmbDepo.setSelection(0);
		} else {
			cmbDepo.setSelection(Global.getItemPosition(_depoList, "depo_kodu", _master.getDepoKodu(), 0));
		}

		txtAciklama.setText(_master.getAciklama());
		loadList();
	}

	/**
	 * Returns true only when the master and all rows were written; any exception shows a save
	 * error toast and returns false, which keeps the screen open.
	 */
	private boolean saveForm() {
		try {
			if (cmbDepo.getAdapter().getCount() == 0) {
				notice.showLongToast(getString(R.string.depo_kodu_not_null));
				return false;
			}
			_master.setDepoKodu(_depoList.get(cmbDepo.getSelectedItemPosition()).get("depo_kodu"));
			_master.setAciklama(txtAciklama.getText().toString());

			// A new master gets its type and the current plasiyer code; an existing one has
			// islendi reset to 0 so the changed request counts as unprocessed again.
			if (!_master.Exists()) {
				_master.setIslemTipi(islemTipi);
				_master.setPlasiyerKodu(CustomSettings.getPlasiyerKodu());
			} else
				_master.setIslendi(0);
			Collection.depoTransferTalep.save(_master);

			// All detail writes below share one database connection, closed in the finally block
			// on every exit path.
			Collection.depoTransferTalepDetay.OpenSharedDatabase();
			depoTransferTalepDetayItem _detailItem;
			int rowIndex = 0;

			for (HashMap<String, Object> row : _detailList) {
				// An empty uid marks a row added on this screen, so a new item linked to the
				// master's UID is created; otherwise the stored item is loaded and its islendi
				// reset to 0.
				if (Global.IsEmpty((String) row.get("uid"))) {
					_detailItem = new depoTransferTalepDetayItem();
					_detailItem.setTalepUID(_master.getUID());
				} else {
					_detailItem = Collection.depoTransferTalepDetay.getItemWithSharedDatabase((String) row.get("uid"));
					_detailItem.setIslendi(0);
				}
				_detailItem.setBarkod((String) row.get("barkod"));
				_detailItem.setStokKodu((String) row.get("stok_kodu"));
				_detailItem.setMiktar((Double) row.get("miktar"));
				_detailItem.setTemelMiktar((Double) row.get("temel_miktar"));
				_detailItem.setBirim((String) row.get("birim"));
				_detailItem.setBirimSira((Integer) row.get("birim_sira"));

				Collection.depoTransferTalepDetay.saveWithSharedDatabase(_detailItem);
				// Writing the generated UID back into the row makes the next save update that item
				// instead of inserting a duplicate.
				row.put("uid", _detailItem.getUID());
				_detailList.set(rowIndex, row);
				rowIndex++;
			}
			// Deletions run after the inserts and updates, and the queue is cleared so the same
			// UIDs are not deleted again on a later save.
			if (_deletedRows != null) {
				for (String deletedItem : _deletedRows)
					Collection.depoTransferTalepDetay.deleteWithSharedDatabase(deletedItem);
				_deletedRows.clear();
			}
		} catch (Exception ex) {
			notice.showLongToast(getString(R.string.kayit_hatasi)
					+ "\n" + (ex.getLocalizedMessage() != null ? ex.getLocalizedMessage() : ""));

			return false;
		} finally {
			Collection.depoTransferTalepDetay.CloseSharedDatabase();
		}
		return true;
	}

	/**
	 * After confirmation, a stored master is deleted with its detail rows first; an unsaved one is
	 * only cleared, and either way the form starts over with a new empty master.
	 */
	private void deleteForm() {
		try {

			final MaterialDialog dialog = new MaterialDialog(RequestStockTransferActivity.this
					, MaterialDialog.DialogTypes.NORMAL);

			dialog.setMessage(R.string.sil_uyari);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.setPositiveButton(R.string.yes, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (_master != null && _master.Exists()) {
						Collection.depoTransferTalepDetay.deleteByTalep(_master.getUID());
						Collection.depoTransferTalep.delete(_master.getUID());
					}
					clearForm();
					dialog.dismiss();
				}
			});
			dialog.setNegativeButton(R.string.no, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		} catch (Exception ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}
	}

	/**
	 * Adds one unit of the scanned item, or for scale products the weight from the barcode, e.g.
	 * digits "01250" give 1250 / 1000 = 1.25.
	 */
	private void addStockToListByBarcode(String barcode) {
		double miktar = 1;
		double temelMiktar = 1;
		String birim = "";

		shortStokItem2 _stockItem = Collection.stok.getShortItem2ByBarkod(barcode);
		if (_stockItem != null) {
			// Scale products carry the weight in grams at barcode positions 7-12
			if (_stockItem.getTeraziUrunuBool()) {
				try {
					miktar = Double.parseDouble(barcode.substring(7, 12)) / 1000;
				} catch (Exception ex) {
				}
			}
			birim = _stockItem.getBirim();

			// getBarkodIndex tells which unit the barcode belongs to; for units 2 to 6 the base
			// quantity per unit is Birim1_N_Katsayi / BirimN_Katsayi, e.g. 12 / 1 = 12, so one
			// scan adds miktar 1 and temel_miktar 12. The 1D factor keeps the division in double.
			if (_stockItem.getBarkodIndex() == 2) {
				temelMiktar = (1D * _stockItem.getBirim1_2_Katsayi()) / _stockItem.getBirim2_Katsayi();
				birim = _stockItem.getBirim2();
			} else if (_stockItem.getBarkodIndex() == 3) {
				temelMiktar = (1D * _stockItem.getBirim1_3_Katsayi()) / _stockItem.getBirim3_Katsayi();
				birim = _stockItem.getBirim3();
			} else if (_stockItem.getBarkodIndex() == 4) {
				temelMiktar = (1D * _stockItem.getBirim1_4_Katsayi()) / _stockItem.getBirim4_Katsayi();
				birim = _stockItem.getBirim4();
			} else if (_stockItem.getBarkodIndex() == 5) {
				temelMiktar = (1D * _stockItem.getBirim1_5_Katsayi()) / _stockItem.getBirim5_Katsayi();
				birim = _stockItem.getBirim5();
			} else if (_stockItem.getBarkodIndex() == 6) {
				temelMiktar = (1D * _stockItem.getBirim1_6_Katsayi()) / _stockItem.getBirim6_Katsayi();
				birim = _stockItem.getBirim6();
			}

			addStockToList(false, _stockItem.getStokKodu(), _stockItem.getStokAdi(), _stockItem.getBarkod()
					, miktar, miktar * temelMiktar, birim
					, _stockItem.getBarkodIndex());
		} else
			notice.showShortToast(getResources().getString(R.string.barkod_bulunamadi));
	}

	/**
	 * A row matches when both stok_kodu and birim_sira are equal, so the same stock in another
	 * unit gets its own row. On a match, miktarDegistir true replaces the quantities and false
	 * adds to them, e.g. 2 + 1 = 3; with no match a new row with an empty uid is appended, which
	 * saveForm later inserts.
	 */
	private void addStockToList(boolean miktarDegistir
			, String stokKodu, String stokAdi
			, String barkod, double miktar, double temelMiktar
			, String birim, int birimSira) {

		boolean found = false;
		int index = 0;
		for (HashMap<String, Object> row : _detailList) {

			if (row.get("stok_kodu").equals(stokKodu)
					&& row.get("birim_sira").equals(birimSira)) {
				if (miktarDegistir) {
					row.put("miktar", miktar);
					row.put("temel_miktar", temelMiktar);
				} else {
					row.put("miktar", (Double) row.get("miktar") + miktar);
					row.put("temel_miktar", (Double) row.get("temel_miktar") + temelMiktar);
				}

				_detailList.set(index, row);
				found = true;
				break;
			}
			index++;
		}

		if (found == false) {
			HashMap<String, Object> _detailItem = new HashMap<>();
			_detailItem.put("uid", "");
			_detailItem.put("stok_kodu", stokKodu);
			_detailItem.put("stok_adi", stokAdi);
			_detailItem.put("barkod", barkod);
			_detailItem.put("miktar", miktar);
			_detailItem.put("temel_miktar", temelMiktar);
			_detailItem.put("birim", birim);
			_detailItem.put("birim_sira", birimSira);

			_detailList.add(_detailItem);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Opens the add dialog for a new row; -1 means no row to prefill.
	 */
	private void openAddStockDialog() {
		openAddStockDialog(-1);
	}

	/**
	 * A non-negative rowIndex prefills the dialog with that row's stock code, barcode, quantity
	 * and unit order. Without a selected depo only a toast is shown.
	 */
	private void openAddStockDialog(int rowIndex) {
		if (cmbDepo.getSelectedItemPosition() > -1) {
			FragmentManager fm = getFragmentManager();
			AddStockToTransferListDialog dialogData = new AddStockToTransferListDialog();
			if (rowIndex > -1) {
				HashMap<String, Object> row = _detailList.get(rowIndex);
				dialogData.setRecord((String) row.get("stok_kodu")
						, (String) row.get("barkod")
						, (Double) row.get("miktar")
						, (Integer) row.get("birim_sira"));
			}

			if (cmbDepo.getSelectedItemPosition() > -1)
				dialogData.setDepoKodu(getDepoKoduYetkiKontrol());
			else
				dialogData.setDepoKodu("");

			dialogData.setIslemTipi(islemTipi);
			dialogData.setCancelable(false);
			dialogData.show(fm, "AddStockToTransferListDialogData");
		} else
			notice.showLongToast(getString(R.string.depo_kodu_not_null));
	}

	/**
	 * Returns the selected depo_kodu, except an empty string when the current request type has its
	 * ShowCenterWarehouse permission, e.g. a DepoYuklemeTalebi with
	 * ShowCenterWarehouseInStockLoadingRequest allowed gets "".
	 */
	private String getDepoKoduYetkiKontrol() {
		boolean depoGoster = true;

		if (screenType == Global.EkranTipleri.DepoYuklemeTalebi
				&& Global.allowAction(Global.ActionCodes.ShowCenterWarehouseInStockLoadingRequest))
			depoGoster = false;
		else if (screenType == Global.EkranTipleri.DepoBosaltmaTalebi
				&& Global.allowAction(Global.ActionCodes.ShowCenterWarehouseInStockUnLoadingRequest))
			depoGoster = false;

		return depoGoster == true ? _depoList.get(cmbDepo.getSelectedItemPosition()).get("depo_kodu") : "";
	}

	/**
	 * Starts FastAddOrderDetailActivity for a result; the rows it returns are merged in
	 * onActivityResult under ACTIVITY_FAST_ADD.
	 */
	private void openAddFastStock() {

		Bundle b = new Bundle();

		//Master
		b.putString("masterUID", _master.getUID());
		if (cmbDepo.getSelectedItemPosition() > -1)
			b.putString("depoKodu", getDepoKoduYetkiKontrol());
		else
			b.putString("depoKodu", "");

		b.putInt("ScrrenType", screenType.getValue());
		b.putInt("BelgeTuru", Global.BelgeTurleri.None.getValue());

		Intent intent = new Intent(this, FastAddOrderDetailActivity.class);
		intent.putExtras(b);
		startActivityForResult(intent, ACTIVITY_FAST_ADD);
	}

	/**
	 * The removal runs only when the confirmation's yes button runs the Runnable. Rows already
	 * saved have their UID queued for deletion at the next save; unsaved rows are simply dropped.
	 */
	private void deleteDetail(final int position) {
		try {
			Runnable delete = new Runnable() {
				public void run() {
					if (!Global.IsEmpty((String) _detailList.get(position).get("uid"))) {
						if (_deletedRows == null) _deletedRows = new ArrayList<>();
						_deletedRows.add((String) _detailList.get(position).get("uid"));
					}
					_detailList.remove(position);
					((PopupAdapter) lstStock.getAdapter()).notifyDataSetChanged();
				}
			};
			Global.showMessageBox(RequestStockTransferActivity.this, "", getResources().getString(R.string.sil_uyari)
					, getResources().getString(R.string.yes)
					, getResources().getString(R.string.no), 0, delete, null);
		} catch (Exception ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}
	}

	/**
	 * The callback returns false when the chosen request no longer exists, and true after loading
	 * it into the form.
	 */
	private void openSearchForm() {
		RequestStockTransferSearchDialog.CreateNew(screenType)
				.setOnItemSelected(new RequestStockTransferSearchDialog.OnItemSelected() {
					@Override
					public boolean OpenTransferRecord(String talepUID) {
						depoTransferTalepItem _item = Collection.depoTransferTalep.getItem(talepUID);
						if (_item != null) {
							_master = _item;
							fillForm();
						} else {
							notice.showShortToast(getString(R.string.kayit_bulunamadi));
							return false;
						}

						return true;
					}
				}).show(getFragmentManager(), "RequestStockTransferSearchDialog");
	}

	/**
	 * Passes the master UID for request screens, but the selected depo_kodu for the SevkIrsaliyesi
	 * screen, under the same "UID" key.
	 */
	private void closeAndNextActivity() {
		finish();

		Bundle b = new Bundle();
		b.putInt(MainMenuActivity.HAREKET_TIPI, screenType.getValue());
		b.putInt("ScreenType", Global.ScreenStatus.Editable.getValue());
		if (screenType != Global.EkranTipleri.SevkIrsaliyesi)
			b.putString("UID", _master.getUID());
		else
			b.putString("UID", _depoList.get(cmbDepo.getSelectedItemPosition()).get("depo_kodu"));

		Intent intent = new Intent(this, SummaryActivity.class);
		intent.putExtras(b);
		startActivity(intent);
	}

	/**
	 * After confirmation, every stock line of the selected depo is added with its "stok_durum" as
	 * both quantity and base quantity and unit order 1, adding to any row that already has that
	 * stock in unit 1.
	 */
	private void depoyuIceAktar() {
		try {
			final MaterialDialog dialog = new MaterialDialog(RequestStockTransferActivity.this
					, MaterialDialog.DialogTypes.NORMAL);

			dialog.setMessage(R.string.depo_ice_aktar_uyari);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.setPositiveButton(R.string.yes, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<HashMap<String, Object>> _stokList = Collection.siparisDetay
							.getDepoStokListForCountHashMap(_depoList.get(cmbDepo.getSelectedItemPosition()).get("depo_kodu"), false);

					for (HashMap<String, Object> row : _stokList) {
						double miktar = (Double) row.get("stok_durum");
						String stokKodu = (String) row.get("stok_kodu");
						String stokAdi = (String) row.get("stok_adi");
						String barkod = (String) row.get("barkod");
						String birim = (String) row.get("birim");

						addStockToList(false, stokKodu, stokAdi, barkod
								, miktar, miktar, birim, 1);
					}


					dialog.dismiss();
				}
			});
			dialog.setNegativeButton(R.string.no, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		} catch (Exception ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The theme is picked from the screen type before super.onCreate and setContentView.
		screenType = Global.EkranTipleri.ToEnum(getIntent().getExtras().getInt("ScrrenType"));

		if (screenType == Global.EkranTipleri.DepoYuklemeTalebi)
			this.setActiveTheme(Global.Themes.Brown);

		else if (screenType == Global.EkranTipleri.DepoBosaltmaTalebi)
			this.setActiveTheme(Global.Themes.Amber);

		else
			this.setActiveTheme(Global.Themes.LightBlue);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_request_stock_transfer);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// initComponents must run first because it sets islemTipi and from, which loadList uses;
		// fillComboBox must run before clearForm because fillForm reads _depoList.
		initComponents();
		fillComboBox();

		if (screenType != Global.EkranTipleri.SevkIrsaliyesi) {
			clearForm();
		} else {
			loadList();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The SevkIrsaliyesi screen shows no options menu; load requests hide the import-from-depo
		// item.
		if (screenType != Global.EkranTipleri.SevkIrsaliyesi) {
			getMenuInflater().inflate(R.menu.activity_request_stok_transfer, menu);
			if (islemTipi == Global.StokTransferTurleri.Yukleme)
				menu.findItem(R.id.menuAddFromStorage).setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menuAddFast:
				openAddFastStock();
				return true;
			case R.id.menuAddFromStorage:
				depoyuIceAktar();
				return true;
			case R.id.menuAddSingle:
				openAddStockDialog();
				return true;
			case R.id.menuClear:
				clearForm();
				return true;
			case R.id.menuDelete:
				deleteForm();
				return true;
			case R.id.menuSearch:
				openSearchForm();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
			case ACTIVITY_FAST_ADD:
				// Each returned row is merged with miktarDegistir false, so quantities add to
				// matching rows rather than replacing them.
				if (resultCode == Activity.RESULT_OK && intent != null) {
					if (intent.hasExtra("ChangeList")) {
						ArrayList<HashMap<String, Object>> addedList = (ArrayList<HashMap<String, Object>>) intent.getSerializableExtra("ChangeList");
						double miktar, temelmiktar;
						String stokkodu, stokadi, barkod, birim;
						int birimsira;
						for (HashMap<String, Object> item : addedList) {
							stokkodu = (String) item.get("stok_kodu");
							stokadi = (String) item.get("stok_adi");
							barkod = (String) item.get("barkod");
							miktar = (Double) item.get("miktar");
							temelmiktar = (Double) item.get("temel_miktar");
							birim = (String) item.get("birim");
							birimsira = (Integer) item.get("birim_sira");

							addStockToList(false, stokkodu, stokadi, barkod
									, miktar, temelmiktar, birim, birimsira);
						}
					}
				}
				break;
			default:
				// Result of the barcode scanner
				if (requestCode == BarcodeEditText.SCAN_REQUEST_CODE) {
					if (resultCode == Activity.RESULT_OK) {
						Log.i(TAG, "Barcode/QRcode successfuly scanned.");
						String contents = intent.getStringExtra("SCAN_RESULT");
						txtBarkod.setText(contents);

						// The scanned text goes through the same path as a typed barcode, then the
						// field is refocused with its text selected for the next scan.
						addStockToListByBarcode(txtBarkod.getText().toString());
						Global.focusEditTextSelectAll(txtBarkod);
					} else if (resultCode == Activity.RESULT_CANCELED) {
						Log.i(TAG, "Scan was cancelled.");
					}
				}
				break;
		}
	}

	/**
	 * Callback from AddStockToTransferListDialog; its miktarDegistir flag decides whether a
	 * matching row's quantities are replaced or added to.
	 */
	@Override
	public void AddStockToTransferListDialogData(boolean miktarDegistir
			, String stokKodu, String stokAdi
			, String barkod, double miktar, double temelMiktar
			, String birim, int birimSira) {
		addStockToList(miktarDegistir, stokKodu, stokAdi, barkod, miktar, temelMiktar, birim, birimSira);
	}
}
