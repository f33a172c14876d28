/*
 * A preference screen that fills its list choices from the local database, enables or disables
 * entries by admin permission, and attaches click handlers that open file, customer, date-range,
 * key-capture, Bluetooth and log dialogs. onCreate does all the wiring after
 * addPreferencesFromResource, so every findPreference lookup depends on that call having run
 * first. Preference edits come back through onSharedPreferenceChanged, which toggles the printer
 * entries and reacts to the login type. Dialog results return through FileDialog_ItemSelected,
 * OnCardSelected and onActivityResult. Handlers share the Bluetooth device lists, the key-capture
 * dialog with its timeout runnable, and a timer that polls the download queue until onDestroy
 * cancels it.
 */
package com.bratemex.tcaree;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.inject.Inject;
import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.components.dialogs.FileDialog;
import com.bratemex.tcaree.components.downloadmanager.DownloadManagerListener;
import com.bratemex.tcaree.components.progress.ACProgressPie;
import com.bratemex.tcaree.dialogs.CashRegisterSettingsDialog;
import com.bratemex.tcaree.dialogs.DateRangeDialog;
import com.bratemex.tcaree.dialogs.PatternSetterDialog;
import com.bratemex.tcaree.utils.BaseWindowObject;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.DbExportImport;
import com.bratemex.tcaree.utils.FingerprintHelper;
import com.bratemex.tcaree.utils.SearchCardDialog;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.SyncTask;
import com.bratemex.tcaree.utils.Version;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own listener for preference changes and for the customer and file picker
 * dialogs, so their callbacks arrive in methods of this class.
 */
public class SettingsActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener, SearchCardDialog.Communicater, FileDialog.Communicater {
	public final String TAG = this.getClass().getName();

	/**
	 * Overwritten by each ACTION_FOUND broadcast, so it holds only the most recently reported
	 * device.
	 */
	private BluetoothDevice mmDevice;

	/**
	 * These tag strings are passed to show() and handed back to FileDialog_ItemSelected, which
	 * uses them to tell which request a picked path answers.
	 */
	private final String IMAGE_PATH_SELECTOR = "IMAGE_PATH_SELECTOR";
	private final String EXPORT_DB = "EXPORT_DB";
	private final String IMPORT_DB = "IMPORT_DB";
	private final String PATTERN_SETTER = "PATTERN_SETTER";
	private final String CHANGE_LOG = "CHANGE_LOG";
	private final String CASH_REGISTER = "CASH_REGISTER";
	private final String DATE_RANGE = "DATE_RANGE";
	/**
	 * Request code for the application chooser. onActivityResult matches it as the literal 1, so
	 * the two must stay equal.
	 */
	private final int APPLICATION_LIST = 1;

	private EventsBluetoothReceiver eventsBTReceiver;
	/**
	 * Row positions in the Bluetooth choice dialog map one to one onto this list, and the click
	 * handler indexes it with the row number.
	 */
	private List<BluetoothDevice> devicesFound = new ArrayList<>();
	/**
	 * Alias names the user has ticked. They are joined with "|" when saved.
	 */
	private List<String> bluetoothDeviceList = new ArrayList<>();
	private List<String> usbDeviceList = new ArrayList<>();
	private UsbDevice selectedUsbDevice;
	private ProgressBar prgDownload = null;
	private BluetoothAdapter mBluetoothAdapter = null;
	private int demoAPKDownloadCounter = 0;
	private ACProgressPie pieProgress = null;
	/**
	 * Timeout runnable that closes the key-capture dialog. It is kept in a field so the key
	 * listener can remove it from the handler once a key arrives.
	 */
	private Runnable pieProgresHandler = null;
	private FingerprintHelper fingerprintHelper = null;
	/**
	 * Created only when pending downloads exist, and cancelled in onDestroy so the one-second
	 * polling stops with the screen.
	 */
	private Timer downloadProgressTimer = null;

	/**
	 * When injection leaves this null, onCreate builds a Notice directly, so later handlers can
	 * call it without checks.
	 */
	@Inject protected Notice notice;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings);
		if (notice == null) {
			notice = new Notice(this);
		}

		//Settings ayarlamaları...
		if (savedInstanceState != null) //Background'dan dönüldüğünde
			Collection.controlDB(this);
		// Must run before any findPreference call below, because every lookup resolves keys from
		// this XML.
		addPreferencesFromResource(R.xml.preferences);

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// After this, every preference write made on this screen calls onSharedPreferenceChanged,
		// including the writes done by this class's own dialogs.
		sharedPreferences.registerOnSharedPreferenceChangeListener(this);

		// Shows and drives the download progress bar only if queued or running downloads already
		// exist.
		checkDownloadTasksStatus();
		//PDF Template dolduruluyor...
		ListPreference listPDFTemplate = (ListPreference) findPreference("defaultPDFTemplate");
		ListPreference listPDFTemplateForPayment = (ListPreference) findPreference("defaultPDFTemplateForPayment");
		ListPreference listTemplateForRetailSale = (ListPreference) findPreference("DefaultTemplateForRetailSale");
		ListPreference listEreceiptTemplateForRetailSale = (ListPreference) findPreference("DefaultEreceiptTemplateForRetailSale");
		ListPreference listEdocumentTemplateForRetailSale = (ListPreference) findPreference("DefaultEdocumentTemplateForRetailSale");
		// Templates are sorted by screen: "siparis" rows feed the four order and retail lists and
		// "odeme" rows feed the payment list. Rows for any other screen are dropped.
		ArrayList<islemDokumuItem> islemDokumuItems = Collection.islemDokumleri.getAllItems();
		List<String> listPDFDisplayNames = new ArrayList<>();
		List<String> listPDFCodes = new ArrayList<>();
		List<String> listPDFPaymentDisplayNames = new ArrayList<>();
		List<String> listPDFPaymentCodes = new ArrayList<>();
		// Example: rows with ekran "siparis", "odeme" and a third value give one entry to the
		// order lists, one to the payment list and none for the third.
		for (int k = 0; k < islemDokumuItems.size(); k++) {
			islemDokumuItem item = islemDokumuItems.get(k);
			if(item.getEkran().equals("siparis")) {
				listPDFDisplayNames.add(item.getGorunenAd());
				listPDFCodes.add(item.getUID());
			} else if(item.getEkran().equals("odeme")) {
				listPDFPaymentDisplayNames.add(item.getGorunenAd());
				listPDFPaymentCodes.add(item.getUID());
			}
		}
		// Names and codes are built in the same loop step, so index k of the entries always pairs
		// with index k of the stored values.
		listPDFTemplate.setEntries(listPDFDisplayNames.toArray(new CharSequence[listPDFDisplayNames.size()]));
		listPDFTemplate.setEntryValues(listPDFCodes.toArray(new CharSequence[listPDFCodes.size()]));

		listTemplateForRetailSale.setEntries(listPDFDisplayNames.toArray(new CharSequence[listPDFDisplayNames.size()]));
		listTemplateForRetailSale.setEntryValues(listPDFCodes.toArray(new CharSequence[listPDFCodes.size()]));

		listEreceiptTemplateForRetailSale.setEntries(listPDFDisplayNames.toArray(new CharSequence[listPDFDisplayNames.size()]));
		listEreceiptTemplateForRetailSale.setEntryValues(listPDFCodes.toArray(new CharSequence[listPDFCodes.size()]));

		listEdocumentTemplateForRetailSale.setEntries(listPDFDisplayNames.toArray(new CharSequence[listPDFDisplayNames.size()]));
		listEdocumentTemplateForRetailSale.setEntryValues(listPDFCodes.toArray(new CharSequence[listPDFCodes.size()]));

		listPDFTemplateForPayment.setEntries(listPDFPaymentDisplayNames.toArray(new CharSequence[listPDFPaymentDisplayNames.size()]));
		listPDFTemplateForPayment.setEntryValues(listPDFPaymentCodes.toArray(new CharSequence[listPDFPaymentCodes.size()]));

		// Each row is a map with depo_adi and depo_kodu keys, read in the loop below.
		List<HashMap<String, String>> listItems = Collection.depo.getListHashMap(Global.BelgeTurleri.SatisFaturasi);
		// The center warehouse is inserted at index 0 only when the action is allowed, so it
		// appears as the first choice.
		if (Global.allowAction(Global.ActionCodes.SaleFromCenterWarehouse))
			listItems.add(0, Collection.depo.getCenterWarehouseItem(this));

		List<String> listWarehouseName = new ArrayList<>();
		List<String> listWarehouseCode = new ArrayList<>();
		for (HashMap<String, String> item : listItems) {
			listWarehouseName.add(item.get("depo_adi"));
			listWarehouseCode.add(item.get("depo_kodu"));
		}
		ListPreference listDefaultRetailSaleWarehouse = (ListPreference) findPreference("DefaultRetailSaleWarehouse");
		listDefaultRetailSaleWarehouse.setEntries(listWarehouseName.toArray(new CharSequence[listWarehouseName.size()]));
		listDefaultRetailSaleWarehouse.setEntryValues(listWarehouseCode.toArray(new CharSequence[listWarehouseCode.size()]));
		//Kasa bilgileri ayarlanıyor...
		List<HashMap<String, String>> listCashes = Collection.kasa.getCashListHashMapBySalesMan(true);
		// With this permission a main-cash row is put at index 0, carrying an empty code rather
		// than a real cash code from the list.
		if (Global.allowAction(Global.ActionCodes.AllowShowEditCenterCash)) {
			HashMap<String, String> item = new HashMap<>();
			item.put("kasa_kodu", "");
			item.put("kasa_adi", getString(R.string.main_cash));
			listCashes.add(0, item);
		}
		List<String> listCashDisplayNames = new ArrayList<>();
		List<String> listCashCodes = new ArrayList<>();
		for (HashMap<String, String> item : listCashes) {
			listCashDisplayNames.add(item.get("kasa_adi"));
			listCashCodes.add(item.get("kasa_kodu"));
		}
		ListPreference listDefaultRetailSaleCash = (ListPreference) findPreference("DefaultRetailSaleCash");
		listDefaultRetailSaleCash.setEntries(listCashDisplayNames.toArray(new CharSequence[listCashDisplayNames.size()]));
		listDefaultRetailSaleCash.setEntryValues(listCashCodes.toArray(new CharSequence[listCashCodes.size()]));
		//Yetkiler Düzenleniyor.
		findPreference("remote_server_link").setEnabled(Global.allowAdminAction(Global.AdminActionCodes.EditRemoteLink));
		// These entries, along with remote_server_link above, stay visible but are greyed out
		// unless the admin permission allows editing them.
		findPreference("company_code").setEnabled(Global.allowAdminAction(Global.AdminActionCodes.EditCompanyCode));
		findPreference("SendOnlyChanges").setEnabled(Global.allowAdminAction(Global.AdminActionCodes.SendOnlyChanges));
		findPreference("SendReceiveOn").setEnabled(Global.allowAdminAction(Global.AdminActionCodes.SendReceiveOn));
		//Log Atma İşlemini Yapıyor...
		findPreference("sendErrorLog").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				// The negative button sends the log and the positive button shows it in a dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
				builder.setTitle(R.string.seciniz);
				builder.create();

				builder.setNegativeButton(R.string.gonder, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						sendLogFile();
					}
				});
				builder.setPositiveButton(R.string.title_report_viewer, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						showLogFile();
					}
				});
				builder.setMessage(R.string.title_activity_application_list);
				builder.show();
				// Returning false lets the preference's default click handling run after this
				// listener.
				return false;
			}
		});
		//Veritabanı Yedekleri Alınıyor.
		Preference preferenceDbExport = findPreference("exportDatabase");
		// Export needs the ExportDataBase admin right; without it the entry cannot be clicked.
		preferenceDbExport.setEnabled(Global.allowAdminAction(Global.AdminActionCodes.ExportDataBase));
		preferenceDbExport.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference arg0) {
				// Above Q, that is API 30 and up, the picker starts in the public Documents
				// folder. On Q itself and below it starts in the app's global folder.
				String path = (Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q)
						? String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS))
						: Global.getGlobalFolder();
				// Create mode lets the user name a new .db file; the chosen path comes back with
				// the EXPORT_DB tag.
				FileDialog.CreateNew()
					.setCanSelectDir(true)
					.setFormatFilter(new String[] { ".db" })
					.setSelectionMode(FileDialog.SelectionModes.MODE_CREATE)
					.setStartPath(path)
					.show(getFragmentManager(), EXPORT_DB);
				return false;
			}
		});
		//Veritabanı Yedekleri İçeri Aktarılıyor.
		Preference preferenceDbImport = findPreference("importDatabase");
		preferenceDbImport.setEnabled(Global.allowAdminAction(Global.AdminActionCodes.ImportDataBase));
		preferenceDbImport.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference arg0) {
				// Import opens an existing .db file and always starts in the global folder,
				// whatever the API level.
				FileDialog.CreateNew()
					.setSelectionMode(FileDialog.SelectionModes.MODE_OPEN)
					.setStartPath(Global.getGlobalFolder())
					.setFormatFilter(new String[] { ".db" })
					.show(getFragmentManager(), IMPORT_DB);
				return false;
			}
		});
		//Veritabanı Siliniyor.
		findPreference("removeDatabase").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				// When unsent records exist the user is warned first. Yes only starts a send-only
				// sync and does not go on to delete. No goes straight to the two delete
				// confirmations.
				if (Global.getNotSentCount() > 0) {
					Runnable runnableYes = () -> SyncTask.CreateNewTask(SettingsActivity.this)
							.setDialogVisible(true)
							.setSyncType(SyncTask.SyncTypes.SendOnly)
							.executeTask();
					Runnable runnableNo = () -> removeDataBase();

					Global.showMessageBox(SettingsActivity.this,
							getString(R.string.___dikkat___),
							getResources().getString(R.string.there_are_some_not_sent_records_watning),
							getResources().getString(R.string.yes),
							getResources().getString(R.string.no),
							0,
							runnableYes,
							runnableNo);
				} else {
					removeDataBase();
				}
				return false;
			}
		});
		findPreference("deleteAccount").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				// Hands the account deletion flow to Global; nothing else on this screen changes.
				Global.openDeleteAccountActivity(SettingsActivity.this);
				return false;
			}
		});
		//Masaüstünde kısayol oluşturma işlemi..
		findPreference("CreateDesktopIcon").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Global.CreateDesktopIcon(SettingsActivity.this);
				return false;
			}
		});
		//Varsayılan Perakende Satış...
		findPreference("DefaultRetailSaleCustomer").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				// Suppliers are hidden, so only customer cards can be picked. The result lands in
				// OnCardSelected, which stores the chosen customer code.
				SearchCardDialog.CreateNew(Global.DefinitionTypes.Cari)
									.setSelectionMethod(Global.SelectionMethod.Manuel)
									.showSuppliers(false)
									.show(getFragmentManager(), getString(R.string.cariler));
				return false;
			}
		});
		//İmaj depolama yolu belirleniyor.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			// The image folder picker is attached only below Q. On Q and later the entry gets no
			// click listener here.
			findPreference("imagePath").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					FileDialog.CreateNew()
							.setCanSelectDir(true)
							.setListOnlyFolders(true)
							.setSelectionMode(FileDialog.SelectionModes.MODE_CREATE)
							.setStartPath(Settings.getStockImagePath())
							.show(getFragmentManager(), IMAGE_PATH_SELECTOR);
					return false;
				}
			});
		}
		//tüm imajlar indiriliyor.
		findPreference("DownloadAllImages").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Runs a send-receive sync that also downloads every image. The listener only logs
				// start, finish and completion; progress, pause, rebuild and lost-connection
				// events are ignored.
				SyncTask.CreateNewTask(SettingsActivity.this)
						.setDialogVisible(true)
						.setDialogText(getString(R.string.download_image_dialog_text))
						.setSyncType(SyncTask.SyncTypes.SendReceive)
						.setImagesDownloadType(SyncTask.ImagesDownloadTypes.All)
						.setImageDownloadManagerListener(new DownloadManagerListener() {
							@Override
							public void OnDownloadStarted(long taskId) {
								Log.i(TAG, "Download Started Task ID: " + taskId);
							}

							@Override
							public void onDownloadProcess(long taskId, double percent, long downloadedBytes) {

							}

							@Override
							public void OnDownloadPaused(long taskId) {

							}

							@Override
							public void OnDownloadFinished(long taskId) {
								Log.i(TAG, "Download Finished Task ID: " + taskId);
							}

							@Override
							public void OnDownloadCompleted(long taskId) {
								Log.i(TAG, "Download Completed Task ID: " + taskId);
							}

							@Override
							public void OnDownloadRebuildStart(long taskId) {

							}

							@Override
							public void OnDownloadRebuildFinished(long taskId) {

							}

							@Override
							public void connectionLost(long taskId) {

							}
						})
						.setSynchronizationListener(new Global.SynchronizationListener() {
							@Override
							public void onFinished() {
								// Shown once the whole sync finishes, not per image.
								notice.showLongToast(getString(R.string.download_iamge_message));
							}
						})
						.executeTask();
				return false;
			}
		});

		// Runs after the XML is loaded because it reads the current PrinterType value and enables
		// the matching entry.
		initializePrinterMenu();
		findPreference("changeLog").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Version.showViewer(SettingsActivity.this);
				return false;
			}
		});
		//Uygulama sürümü
		findPreference("versionCode").setSummary(Version.getFullVersion());
		//Perakende satış tuş tanımlamaları
		findPreference("RetailSalePaymentScreenKeyCode").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Each retail key entry passes its own preference key, and the captured key code
				// is stored under that key.
				showListenKeyDialog("RetailSalePaymentScreenKeyCode");
				return false;
			}
		});
		findPreference("RetailSalePaymentCashKeyCode").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				showListenKeyDialog("RetailSalePaymentCashKeyCode");
				return false;
			}
		});
		findPreference("RetailSalePaymentCardKeyCode").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				showListenKeyDialog("RetailSalePaymentCardKeyCode");
				return false;
			}
		});
		findPreference("RetailSalePaymentDebtKeyCode").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				showListenKeyDialog("RetailSalePaymentDebtKeyCode");
				return false;
			}
		});
		findPreference("RetailSalePaymentPrintKeyCode").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				showListenKeyDialog("RetailSalePaymentPrintKeyCode");
				return false;
			}
		});
		findPreference("RetailSalePaymentReceiptPrintKeyCode").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				showListenKeyDialog("RetailSalePaymentReceiptPrintKeyCode");
				return false;
			}
		});
		findPreference("RetailSalePaymentReceiptInfoPrintKeyCode").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				showListenKeyDialog("RetailSalePaymentReceiptInfoPrintKeyCode");
				return false;
			}
		});
		findPreference("RetailSaleChangeAmountKeyCode").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				showListenKeyDialog("RetailSaleChangeAmountKeyCode");
				return false;
			}
		});
		findPreference("RetailSaleAddProductKeyCode").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				showListenKeyDialog("RetailSaleAddProductKeyCode");
				return false;
			}
		});
		findPreference("RetailSaleRemoveProductKeyCode").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				showListenKeyDialog("RetailSaleRemoveProductKeyCode");
				return false;
			}
		});

		findPreference("RetailSaleCashRegisterSettings").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// The cash register settings dialog manages its own values; nothing comes back to
				// this activity.
				CashRegisterSettingsDialog.CreateNew().show(getFragmentManager(), CASH_REGISTER);
				return false;
			}
		});

		findPreference("ReSendWithinCertainDateRange").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Apply marks records in the chosen range as not yet processed and then sends them
				// again. It returns true on success and false when any step throws.
				DateRangeDialog.CreateNew()
						.setDateRangeDialogEventHandler(new DateRangeDialog.DateRangeDialogEventHandler() {
							@Override
							public boolean Apply(String startDate, String endDate) {
								try {
									// For each order in the range, islendi is set to 0 on the
									// order, its detail rows and its payments, matched by
									// siparis_uid.
									String[] orderUids = Collection.siparis.getUIDs(startDate, endDate);
									// The shared database is opened before each batch of updates
									// and closed once at the end, or in the catch block on
									// failure.
									Collection.global.OpenSharedDataBase();
									for (String orderUid : orderUids) {
										Collection.global.updateIslendiWithSharedDB("siparis", orderUid, 0);
										Collection.global.updateIslendiWithSharedDB2("siparis_detay", "siparis_uid='" + orderUid + "'", 0);
										Collection.global.updateIslendiWithSharedDB2("odeme", "siparis_uid='" + orderUid + "'", 0);
									}
									// These tables are reset by their own date column. The dates
									// are spliced into the SQL text as they come from the dialog,
									// so they must match the stored text form for BETWEEN to
									// select rows.
									Collection.global.updateIslendiWithSharedDB2("odeme", "tarih BETWEEN '" + startDate + "' AND '" + endDate + "'", 0);
									Collection.global.updateIslendiWithSharedDB2("vardiya", "baslangic BETWEEN '" + startDate + "' AND '" + endDate + "'", 0);
									Collection.global.updateIslendiWithSharedDB2("depo_transfer_talep", "kayit_tarihi BETWEEN '" + startDate + "' AND '" + endDate + "'", 0);
									Collection.global.updateIslendiWithSharedDB2("depo_transfer_talep_detay", "kayit_tarihi BETWEEN '" + startDate + "' AND '" + endDate + "'", 0);
									Collection.global.updateIslendiWithSharedDB2("sayim", "kayit_tarihi BETWEEN '" + startDate + "' AND '" + endDate + "'", 0);
									Collection.global.updateIslendiWithSharedDB2("arac_yukleme", "tarih BETWEEN '" + startDate + "' AND '" + endDate + "'", 0);

									// Visits found by date are reset together with their
									// ziyaret_kontrol rows.
									String[] ziyaretUids = Collection.ziyaret.getUIDs(startDate, endDate);
									Collection.global.OpenSharedDataBase();
									for (String ziyaretUid : ziyaretUids) {
										Collection.global.updateIslendiWithSharedDB2("ziyaret_kontrol", "ziyaret_uid='" + ziyaretUid + "'", 0);
										Collection.global.updateIslendiWithSharedDB2("ziyaret", "uid='" + ziyaretUid + "'", 0);
									}

									// Transfer request details are also reset by talep_uid, which
									// catches detail rows whose own kayit_tarihi falls outside the
									// range.
									String[] talepUids = Collection.depoTransferTalep.getUIDs(startDate, endDate);
									Collection.global.OpenSharedDataBase();
									for (String talepUid : talepUids) {
										Collection.global.updateIslendiWithSharedDB2("depo_transfer_talep_detay", "talep_uid='" + talepUid + "'", 0);
									}
									Collection.global.CloseSharedDataBase();
									// After the reset, a send without a fresh login pushes the
									// reopened records to the cloud.
									Global.SendToCloud(SettingsActivity.this, true, null, SyncTask.SyncTypes.SendWithoutGetLogin);
									return true;
								} catch (Exception e) {
									// Closing here as well keeps the shared database from being
									// left open when an update throws.
									Collection.global.CloseSharedDataBase();
									Log.e(TAG, String.valueOf(e.getLocalizedMessage()), e);
									return false;
								}
							}
						})
						.show(getFragmentManager(), DATE_RANGE);
				return false;
			}
		});
	}

	/**
	 * Copies the given file to tmp.apk in the global folder, deletes the source, and opens the
	 * copy with the package installer's view intent.
	 */
	@SuppressLint("WrongConstant")
	public void installApk(String file){
		String tmp = Global.getGlobalFolder() + "/tmp.apk";
		try {
			File baseFile = new File(file);
			if (baseFile.exists()) {
				try (InputStream in = new FileInputStream(baseFile);
					 FileOutputStream out = new FileOutputStream(new File(tmp))) {
					// Copies in 16 KB chunks until read returns -1 at end of file.
					byte[] buf = new byte[16384];
					int len;
					while((len = in.read(buf)) >= 0)
						out.write(buf, 0, len);
				}
				// The source is deleted only when the copy finished without an IOException,
				// because an exception skips straight to the catch.
				baseFile.delete();
			}
		} catch (IOException e) {
			Log.i("TempFile", "Geçici Dosya Oluşturulamadı", e);
		}

		Uri path = getUriFromFile(new File(tmp));
		// From N on, the content URI needs read grant flags so the installer can open it. Older
		// versions get a plain file URI and only the new-task flag.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
			Intent m = new Intent(Intent.ACTION_VIEW);
			m.setDataAndType(path, "application/vnd.android.package-archive");
			m.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(m);
		} else {
			Intent g = new Intent(Intent.ACTION_VIEW);
			g.setDataAndType(path, "application/vnd.android.package-archive");
			g.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(g);
		}
	}

	private void initializePrinterMenu() {
		// Only the entry for the current type is enabled here and nothing is disabled. Bluetooth,
		// TSC_Alpha3RB and iMin all use BluetoothPrinterName; types such as Sunmi enable none of
		// the three.
		String printerType = ((ListPreference) findPreference("PrinterType")).getValue();
		if (printerType.equals(Settings.PrinterTypes.WiFi.toString())) {
			findPreference("WiFiApplicationDisplay").setEnabled(true);
		} else if (printerType.equals(Settings.PrinterTypes.Bluetooth.toString())) {
			findPreference("BluetoothPrinterName").setEnabled(true);
		} else if (printerType.equals(Settings.PrinterTypes.TSC_Alpha3RB.toString())) {
			findPreference("BluetoothPrinterName").setEnabled(true);
		} else if (printerType.equals(Settings.PrinterTypes.iMin.toString())) {
			findPreference("BluetoothPrinterName").setEnabled(true);
		} else if (printerType.equals(Settings.PrinterTypes.Usb.toString())) {
			findPreference("USBPrinterType").setEnabled(true);
		}

		// Listeners are attached whatever the type; a disabled entry simply cannot be clicked.
		findPreference("BluetoothPrinterName").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference arg0) {
				openBluetoothList();
				return false;
			}
		});

		findPreference("WiFiApplicationDisplay").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference arg0) {
				openWifiPrinterApplicationChooser();
				return false;
			}
		});
	}

	/**
	 * The chosen package returns to onActivityResult under APPLICATION_LIST.
	 */
	private void openWifiPrinterApplicationChooser() {
		Bundle bundle = new Bundle();
		Intent applications = new Intent(this, ApplicationListActivity.class);
		applications.putExtras(bundle);
		startActivityForResult(applications, APPLICATION_LIST);
	}

	@SuppressWarnings("deprecation")
	@Override
	/**
	 * Updates the printer and login options when a preference changes.
	 */
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only PrinterType and LoginType are handled; changes to any other key pass through the
		// switch unchanged.
		switch (key) {
			case "PrinterType":
				// The list preference already holds the new value when this listener runs, so
				// reading it gives the fresh choice.
				String printerType = ((ListPreference) findPreference(key)).getValue();

				// Each branch sets all three entries explicitly, so switching from one type to
				// another leaves only the right entry enabled. WiFi also opens the app chooser at
				// once. A type with no branch leaves the states as they were.
				if(printerType.equals(Settings.PrinterTypes.WiFi.toString())) {
					findPreference("BluetoothPrinterName").setEnabled(false);
					findPreference("WiFiApplicationDisplay").setEnabled(true);
					findPreference("USBPrinterType").setEnabled(false);
					openWifiPrinterApplicationChooser();
				} else if(printerType.equals(Settings.PrinterTypes.Bluetooth.toString())) {
					findPreference("BluetoothPrinterName").setEnabled(true);
					findPreference("WiFiApplicationDisplay").setEnabled(false);
					findPreference("USBPrinterType").setEnabled(false);
				} else if(printerType.equals(Settings.PrinterTypes.Sunmi.toString())) {
					findPreference("BluetoothPrinterName").setEnabled(false);
					findPreference("WiFiApplicationDisplay").setEnabled(false);
					findPreference("USBPrinterType").setEnabled(false);
				} else if(printerType.equals(Settings.PrinterTypes.GarverenNewland_n910.toString())) {
					findPreference("BluetoothPrinterName").setEnabled(false);
					findPreference("WiFiApplicationDisplay").setEnabled(false);
					findPreference("USBPrinterType").setEnabled(false);
				} else if (printerType.equals(Settings.PrinterTypes.TSC_Alpha3RB.toString())) {
					findPreference("BluetoothPrinterName").setEnabled(true);
					findPreference("WiFiApplicationDisplay").setEnabled(false);
					findPreference("USBPrinterType").setEnabled(false);
				} else if (printerType.equals(Settings.PrinterTypes.iMin.toString())) {
					findPreference("BluetoothPrinterName").setEnabled(true);
					findPreference("WiFiApplicationDisplay").setEnabled(false);
					findPreference("USBPrinterType").setEnabled(false);
				} else if (printerType.equals(Settings.PrinterTypes.Usb.toString())) {
					findPreference("USBPrinterType").setEnabled(true);
					findPreference("WiFiApplicationDisplay").setEnabled(false);
					findPreference("BluetoothPrinterName").setEnabled(false);
				} else if (printerType.equals(Settings.PrinterTypes.Uruvo.toString())) {
					findPreference("BluetoothPrinterName").setEnabled(false);
					findPreference("WiFiApplicationDisplay").setEnabled(false);
					findPreference("USBPrinterType").setEnabled(false);
				}
				break;

			case "LoginType":
				String loginType = ((ListPreference) findPreference(key)).getValue();
				// Password needs no setup. Pattern opens the setter. Fingerprint creates the
				// helper once and reuses it.
				if (loginType.equals(Settings.LoginWith.Password.getValue())) {
					//Şifreye tıklanınca Hiçbir Şey Yapmıyoruz...
				} else if (loginType.equals(Settings.LoginWith.Pattern.getValue())) {
					openPatternSetter();
				} else if (loginType.equals(Settings.LoginWith.Fingerprint.getValue())) {
					if (fingerprintHelper == null)
						fingerprintHelper = new FingerprintHelper(SettingsActivity.this, notice);
					// If fingerprint cannot be used, the value is reset to Password. That write
					// calls this method again with Password, which does nothing, so there is no
					// loop.
					if (!fingerprintHelper.checkUsable())
						((ListPreference) findPreference(key)).setValue(Settings.LoginWith.Password.getValue());
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Case 1 is APPLICATION_LIST. On RESULT_OK the chosen package is stored as the WiFi
		// printer application.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				String packageName = data.getStringExtra("SELECTED_PACKAGE_NAME");
				CustomSettings.setWiFiPrinterApplicationPackageName(this, packageName);
			} else if (resultCode == RESULT_CANCELED) {
				Log.i(TAG, "Application selection was cancelled.");
			}
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Reloads preferences into Global so choices made here take effect in the rest of the app.
		// It also stops the download polling timer.
		Global.loadPreferences(this);
		if (downloadProgressTimer != null)
			downloadProgressTimer.cancel();
		super.onDestroy();
	}



	@Override
	public void OnCardSelected(String uid, String cariKodu, String cariAdi, Global.SelectionMethod selectionMethod) {
		// Only the customer code is stored; uid, name and selection method are ignored. commit
		// writes synchronously before returning.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		editor.putString("DefaultRetailSaleCustomer", cariKodu);
		editor.commit();
	}

	@Override
	public void FileDialog_ItemSelected(String filePath, String tag) {
		// Picks the action from the tag. Any unknown tag is ignored.
		if (tag.equals(IMAGE_PATH_SELECTOR)) {
			Settings.setStockImagePath(this, filePath);
		} else if (tag.equals(EXPORT_DB)) {
			DbExportImport.exportDB(filePath);
			Toast.makeText(this,
					getResources().getString(R.string.veritabani_disa_aktarildi) + "\n" + filePath, Toast.LENGTH_SHORT)
					.show();
		} else if (tag.equals(IMPORT_DB)) {
			DbExportImport.importDB(filePath);
			Toast.makeText(this, getResources().getString(R.string.veritabani_ice_aktarildi), Toast.LENGTH_SHORT)
					.show();
		}
	}

	private void openPatternSetter() {
		// An empty stored pattern counts as none, so the setter opens at once. Otherwise the user
		// is asked first, and yes clears the stored pattern.
		if (CustomSettings.getPatternPassword().isEmpty())
			PatternSetterDialog.CreateNew().show(this.getFragmentManager(), PATTERN_SETTER);
		else {
			Runnable yes = new Runnable() {

				@Override
				public void run() {
					CustomSettings.setPatternPassword(SettingsActivity.this, "");
				}
			};

			Global.showMessageBox(this, getString(R.string.warning),
					getString(R.string.desen_mevcut), getString(R.string.yes), getString(R.string.no), 0, yes, null, true, true);
		}
	}

	private void openBluetoothList() {
		// The list is cleared first so repeated opens do not duplicate devices. It is then rebuilt
		// from bonded devices only, with no discovery started here.
		devicesFound.clear();
		if (mBluetoothAdapter == null)
			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		devicesFound.addAll(mBluetoothAdapter.getBondedDevices());
		showFoundDevice();
	}

	/**
	 * Registers a receiver that collects devices from discovery broadcasts and redraws the choice
	 * dialog when discovery finishes.
	 */
	private void registerFilters() {
		eventsBTReceiver = new EventsBluetoothReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
		intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(eventsBTReceiver, intentFilter);
	}

	private class EventsBluetoothReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
				mmDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// A found device that is already bonded only triggers a toast; it is still added
				// to the list below.
				if (mmDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
					Toast.makeText(SettingsActivity.this,
							getString(R.string.yeni_cihaz_eslesmesi_icin_yonlendiriliyor),
							Toast.LENGTH_LONG).show();
				}
				devicesFound.add(mmDevice);
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction()))
				showFoundDevice();
		}
	}

	/**
	 * Builds alias names for devicesFound and pre-ticks the ones in the saved "|"-separated
	 * setting. Example: saved "A|B" with devices [A, C] leaves bluetoothDeviceList [A], ticks
	 * [true, false], and saving gives "A", so names not currently listed are dropped.
	 */
	private void showFoundDevice() {
		List<String> list = new ArrayList<>();

		for(int i = 0; i < devicesFound.size(); i++) {
			list.add(Global.getBluetoothAliasName(devicesFound.get(i)));
		}

		bluetoothDeviceList.clear();
		String str = Settings.getBluetoothPrinterName();
		// The bar is escaped because split takes a regex, where a bare | means alternation.
		String[] printers = str.split("\\|");

		for (String printer : printers) {
			// Empty pieces, names not in the current list and repeats are skipped, so each saved
			// name appears at most once.
			if (!printer.isEmpty() && list.contains(printer) && !bluetoothDeviceList.contains(printer)) {
				bluetoothDeviceList.add(printer);
			}
		}

		// Parallel to list: position i is ticked when that alias is already selected.
		boolean[] booleanarray = new boolean[list.size()];
		for(int i = 0; i < list.size(); i++) {
			booleanarray[i] = false;
			if (bluetoothDeviceList.contains(list.get(i))) {
				booleanarray[i] = true;
			}
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.bulunan_cihazlar));
		builder.setCancelable(false);
		builder.setPositiveButton(getString(R.string.kaydet), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// The saved string is the selected aliases joined with "|", in the order they were
				// added.
				Settings.setBluetoothPrinterName(SettingsActivity.this, TextUtils.join("|", bluetoothDeviceList));
			}
		});
		builder.setNegativeButton(getString(R.string.iptal_et), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Cancelling empties the device list and stops any running discovery; the saved
				// setting stays as it was.
				devicesFound.clear();
				dialog.dismiss();
				mBluetoothAdapter.cancelDiscovery();
			}
		});
		builder.setMultiChoiceItems(list.toArray(new String[list.size()]), booleanarray, new DialogInterface.OnMultiChoiceClickListener(){
			@Override
			public void onClick(DialogInterface dialogInterface, int i, boolean b) {
				// Rows map to devicesFound by index. remove takes out the first matching alias
				// string.
				if (b)
					bluetoothDeviceList.add(Global.getBluetoothAliasName(devicesFound.get(i)));
				else
					bluetoothDeviceList.remove(Global.getBluetoothAliasName(devicesFound.get(i)));
			}
		});
		builder.show();
	}

	/**
	 * Lists USB printer device names in a choice dialog and tracks the picked device in
	 * selectedUsbDevice.
	 */
	private void showUsbFoundDevice() {
		final List<UsbDevice> usbDevices = Global.getUsbPrinterList(this);

		String[] list = new String[usbDevices.size()];
		for(int i = 0; i < usbDevices.size(); i++) {
			list[i] = usbDevices.get(i).getDeviceName();
		}

		selectedUsbDevice = null;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.bulunan_cihazlar));
		builder.setCancelable(false);
		builder.setPositiveButton(getString(R.string.kaydet), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});
		builder.setNegativeButton(getString(R.string.iptal_et), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				usbDevices.clear();
				dialog.dismiss();
			}
		});
		builder.setMultiChoiceItems(list, null, new DialogInterface.OnMultiChoiceClickListener(){
			@Override
			public void onClick(DialogInterface dialogInterface, int i, boolean b) {
				// Ticking a row makes it the selected device and unticking any row clears the
				// field, so with several rows ticked it holds the last one ticked unless one was
				// unticked since.
				if (b)
					selectedUsbDevice = usbDevices.get(i);
				else
					selectedUsbDevice = null;
			}
		});
		builder.show();
	}

	/**
	 * Opens an auto-running pie dialog that waits for a key press. The pressed key code is saved
	 * as text under the given preference key; for example, Enter (KEYCODE_ENTER, 66) is stored as
	 * "66".
	 */
	private void showListenKeyDialog(final String key) {
		pieProgress = new ACProgressPie.Builder(this)
				.sizeRatio(.5f)
				.text(getString(R.string.on_sn_icinde_tusa_bas))
				.ringColor(BaseWindowObject.getProgressDialogTextColor(this))			//DIŞ ÇEMBER
				.pieColor(BaseWindowObject.getProgressDialogTextColor(this))			//DOLUYOR (Eksi olunca çizgi)
				.textColor(BaseWindowObject.getProgressDialogTextColor(this))			//Centerdeki yazı
				.bgColor(BaseWindowObject.getProgressDialogBackColor(this))			//ARKA RENGİ
				.pieces(500)
				.speed(50F)
				.updateType(ACProgressPie.UPDATE_TYPE_AUTO)
				.build();

		// The handler posts to the thread that calls this method, here the UI thread from a click,
		// so the timeout can dismiss the dialog safely.
		final Handler handler = new Handler();

		pieProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this).edit();
				editor.putString(key, String.valueOf(keyCode));
				editor.commit();

				// The null check makes sure only the first key event dismisses the dialog and
				// cancels the timeout; later events only write the preference again.
				if (pieProgress != null) {
					handler.removeCallbacks(pieProgresHandler);
					pieProgress.dismiss();
					pieProgress = null;
					pieProgresHandler = null;
				}
				return false;
			}
		});

		pieProgress.show();

		// The runnable is made once and reused. The key path sets it to null, so the next call
		// builds a new one. The timeout path leaves it in place.
		if (pieProgresHandler == null)
			pieProgresHandler = new Runnable() {
				public void run() {
					if (pieProgress != null) {
						pieProgress.dismiss();
						pieProgress = null;
					}
				}
			};

		// After 10,000 ms the dialog closes without saving anything if no key arrived.
		handler.postDelayed(pieProgresHandler, 10000);
	}

	/**
	 * Calls BluetoothDevice.createBond by reflection and returns its Boolean result. Reflection
	 * failures and exceptions thrown by the call are passed to the caller.
	 */
	public boolean createBond(BluetoothDevice device) throws Exception
	{
		Class<?> class1 = Class.forName("android.bluetooth.BluetoothDevice");
		Method createBondMethod = class1.getMethod("createBond");
		Boolean returnValue = (Boolean) createBondMethod.invoke(device);
		return returnValue.booleanValue();
	}

	/**
	 * Calls removeBond by reflection because it is not part of the public SDK, and returns its
	 * Boolean result.
	 */
	public boolean removeBond(BluetoothDevice device) throws Exception
	{
		Class<?> btDeviceInstance =Class.forName(BluetoothDevice.class.getCanonicalName());
		Method removeBondMethod = btDeviceInstance.getMethod("removeBond");
		Boolean returnValue = (Boolean) removeBondMethod.invoke(device);
		return returnValue.booleanValue();
	}

	/**
	 * The authority is the package name plus ".provider", as declared in the manifest.
	 */
	protected Uri getUriFromFile (File file) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			return FileProvider.getUriForFile(this, getPackageName() + ".provider", file);

		return Uri.fromFile(file);
	}

	private void sendLogFile() {
		// The log is first written to a file. The mail body then adds company, device and user
		// details for support.
		File logFile = Global.extractLogToFileAndWeb(this);
		try {
			String message = "tcaree Hata Raporu\n";
			message  += "Company Code: " + Settings.getCompanyCode() + "\n";
			message += "Company Name: "+ Global.UserInformation.getSirketAdi()+"\n";
			message += "Android ID: "+ Global.getAndroidID()+"\n";
			message += "User Code: "+ CustomSettings.getPlasiyerKodu()+"\n";
			message += "User Name: "+ Global.UserInformation.getAdSoyad()+"\n";

			Uri uri = getUriFromFile(logFile);

			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			// The intent does not have a URI, so declare the "text/plain" MIME type
			emailIntent.setType("text/plain");
			emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "tcaree Android Hata Raporu");
			emailIntent.putExtra(Intent.EXTRA_TEXT, message);
			emailIntent.putExtra(Intent.EXTRA_STREAM, uri);

			// A chooser lets the user pick the sending app. Any failure here is only printed to
			// the stack trace.
			startActivity(Intent.createChooser(emailIntent, getString(R.string.gonderilecek_uygulama)));
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	private void showLogFile() {
		try {
			// The message view exists only after show(), so it is looked up then and made
			// scrollable to handle long logcat output.
			TextView textView = (TextView)new AlertDialog.Builder(this)
					.setTitle("!!! tcaree Android Hata Raporu !!!")
					.setMessage(Global.getLogcatLogs())
					.setPositiveButton(R.string.kapat, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					})
					.setIcon(android.R.drawable.ic_dialog_info)
					.show()
					.findViewById(android.R.id.message);

			textView.setScroller(new Scroller(this));
			textView.setVerticalScrollBarEnabled(true);
			textView.setMovementMethod(new ScrollingMovementMethod());
		} catch (IOException exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Two nested confirmations guard the delete. Only yes on both removes the "tcaree" database
	 * through the application context; no on either stops without changes.
	 */
	final void removeDataBase() {
		Runnable br = new Runnable() {

			@Override
			public void run() {
				Runnable br = new Runnable() {

					@Override
					public void run() {
						SettingsActivity.this.getApplicationContext().deleteDatabase("tcaree");
						Toast.makeText(SettingsActivity.this, "Veritabanı silindi...", Toast.LENGTH_LONG).show();
					}
				};

				Global.showMessageBox(SettingsActivity.this, getString(R.string.___dikkat___), getResources().getString(R.string.sil_uyari2), getResources().getString(R.string.yes), getResources().getString(R.string.no), 0, br, null);
			}
		};

		Global.showMessageBox(this, getString(R.string.___dikkat___), getResources().getString(R.string.sil_uyari), getResources().getString(R.string.yes), getResources().getString(R.string.no), 0, br, null);
	}

	/**
	 * Fetches the download list asynchronously. If it is non-empty, the bar's maximum is set to
	 * the total count and a timer refreshes progress every 1000 ms.
	 */
	private void checkDownloadTasksStatus() {
		if (SyncTask.fDownloadTaskList != null) {
			SyncTask.fDownloadTaskList.getDownloads(new Func<List<Download>>() {
				@Override
				public void call(List<Download> t) {
					if (t.size() > 0) {
						prgDownload = findViewById(R.id.prgDownload);
						prgDownload.setVisibility(View.VISIBLE);
						prgDownload.setMax(t.size());
						downloadProgressTimer = new Timer();
						downloadProgressTimer.scheduleAtFixedRate(new TimerTask() {
							@Override
							public void run() {
								// Only downloads still running or waiting count as remaining;
								// finished, failed or other states count as done for this bar.
								List<Status> statuses = new ArrayList<>();
								statuses.add(Status.DOWNLOADING);
								statuses.add(Status.QUEUED);

								SyncTask.fDownloadTaskList.getDownloadsWithStatus(statuses, new Func<List<Download>>() {
									@Override
									public void call(List<Download> t) {
										// Progress is total minus remaining. Example: max 20 with
										// 5 still downloading or queued sets progress to 15.
										prgDownload.setProgress(prgDownload.getMax() - t.size());
									}
								});
							}
						}, 0, 1000);
					}
				}
			});
		}
	}
}
