/*
 * Holds the app's configuration in static fields that the rest of the program reads through
 * getters. Two sources fill them: LoadParameters reads company parameters from the database, and
 * LoadSettings reads user choices from the default SharedPreferences. Load runs the two in that
 * order. Until then most fields are null, false or zero, except the two enum fields that have
 * initializers. Most setters update the cached field and then commit the same key, so the next
 * LoadSettings reads back what they wrote. Nested enums turn stored numbers or strings into
 * constants through their ToEnum methods.
 */
package com.bratemex.tcaree.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.preference.PreferenceManager;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.parameterItem;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;

import java.io.File;
import java.util.Locale;

/**
 * All members are static, so one Load serves every caller in the process and a reload overwrites
 * the fields one by one.
 */
public class Settings {
	/**
	 * Null until LoadSettings gives them fixed values; while null, the Context overloads of their
	 * getters fill them from preferences instead.
	 */
	private static String _remoteLink;
	
	private static String _imageServerURL;
	private static String _imageExtension;
	
	/**
	 * Null before LoadSettings; afterwards it holds the stored company_code or an empty string.
	 */
	private static String _companyCode;
	
	private static String _bluetoothPrinterName;
	private static String _usbPrinterName;
	/**
	 * Both printer type fields are stored in preferences by constant name rather than by number
	 * and are parsed with valueOf.
	 */
	private static PrinterTypes _printerType;
	private static USBPrinterTypes _usbPrinterType;
	
	private static boolean _autoSelectCustomer;
	private static boolean _sendToCloudAfterOperation;
	private static boolean _deleteAfterSend;
	private static boolean _autoRefreshOnLoad;
	/**
	 * Boxed so that null can mean not yet loaded; the two getAutoSendDataToCloud overloads treat
	 * null differently.
	 */
	private static Boolean _autoSendDataToCloud;
	private static boolean _sendReceiveOn;
	private static boolean _sendOnlyChanges;
	/**
	 * Enum fields read from numbered preferences become null when the stored number matches no
	 * constant, because their ToEnum methods return null on a miss.
	 */
	private static CursorPositions _stockCursorPosition;
	private static CursorPositions _customerCursorPosition;
	private static StokSortBy _stokSortBy;
	private static FastStart _fastStart;
	
	private static String _defaultRetailSaleCustomer;
	private static String _defaultRetailSaleWarehouse;
	private static String _defaultRetailSaleFastProductGroupCode;
	private static RetailSaleProductGroups _defaultRetailSaleFastProductGroupNo;
	private static boolean _showPrintPreviewInRetailSale;
	private static boolean _useFastSearch;
	private static String _defaultTemplateForRetailSale;
	private static String _defaultEReceiptTemplateForRetailSale;
	private static String _defaultEdocumentTemplateForRetailSale;
	private static String _defaultBankCode;
	private static int _documentMaxRowCount;
	
	private static String _stockImagePath;
	private static String _kampanyaPath;
	
	/**
	 * These are the only fields with initializers, so they have a value before LoadParameters
	 * runs; a database number unknown to IskontoHesaplamaSekilleri.ToEnum replaces that
	 * initializer with null.
	 */
	private static IntegratedPrograms _integratedProgram = IntegratedPrograms.None;
	private static IskontoHesaplamaSekilleri _iskontoHesaplamaSekilleri = IskontoHesaplamaSekilleri.TekTekYuvarla;
	/**
	 * This field and the rest of the block through _cwbUrl, plus the decimal counts and the
	 * currency fields, come from the company parameter record in LoadParameters, not from
	 * preferences.
	 */
	private static int _perakendeVarsayilanFiyatAlani;
	private static String _companyName;
	private static int _currentDbVersion;
	private static boolean _autoCalcBalance;
	private static boolean _efaturaMukellefi;
	private static String _efisKullanilsin;
	private static String _kullaniciBazliFisnoTakip;
	private static boolean _eirsaliyeMukellefi;
	private static int _fisKesimLimiti;
	private static String _cwbUrl;
	
	private static int _currencyDecimal;
	private static int _discountDecimal;
	private static int _stockDecimal;
	private static String _paraBirimiKodu;
	private static String _paraBirimiAdi;
	private static String _paraBirimiSimgesi;
	
	private static String _reportFontName;
	private static String _defaultPDFTemplate;
	private static String _defaultPDFTemplateForPayment;
	
	private static String _catalogueDisplayFormat;
	private static int _catalogueItemHeight;
	
	private static int _retailSaleDefaultInstalmentCount;
	
	private static NfcTagTypes _nfcTagType;
	private static ImageUploadTypes _imageUploadType;
	private static boolean _overlayPermissionWillAsk;
	private static LoginWith _loginWith;
	private static UnitPriceRoundTypes _unitPriceRoundType;
	private static RetailSaleSortingDirections _retailSaleSortingDirection;
	private static LoggingTypes _loggingType;
	
	/**
	 * The key code fields default to 0 when unset and are parsed with Integer.valueOf, so
	 * non-numeric stored text throws NumberFormatException during LoadSettings.
	 */
	private static boolean _retailSaleListenKeyCode;
	private static boolean _forceToCashSale;
	private static int _retailSalePaymentScreenKeyCode;
	private static int _retailSalePaymentCashKeyCode;
	private static int _retailSalePaymentCardKeyCode;
	private static int _retailSalePaymentDebtKeyCode;
	private static int _retailSalePaymentPrintKeyCode;
	private static int _retailSalePaymentReceiptPrintKeyCode;
	private static int _retailSalePaymentReceiptInfoPrintKeyCode;
	private static int _retailSaleChangeAmountKeyCode;
	private static int _retailSaleAddProductKeyCode;
	private static int _retailSaleRemoveProductKeyCode;
	
	private static boolean _synchWithImages;
	private static String _defaultRetailSaleCash;
	
	/**
	 * Every read and write goes through the default SharedPreferences file for the given context.
	 */
	private static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	private static SharedPreferences.Editor getEditor(Context context) {
		return getPreferences(context).edit();
	}

	/**
	 * With no arguments, LoadParameters opens the shared database itself and closes it afterwards;
	 * LoadSettings then fills the preference-based fields.
	 */
	public static void Load(Context context)
	{
		LoadParameters();
		LoadSettings(context);
	}
	
	public static void LoadSettings(Context context)
	{
		SharedPreferences preferences = getPreferences(context);

		// Assigned on every load regardless of preferences, so a remote_server_link or
		// image_server_url preference is read only by the Context getters, and only before this
		// method has run.
		_remoteLink = "https://api.appvendor.example/android/new";
		_imageServerURL = "https://web.appvendor.example";
		
		_companyCode = preferences.getString("company_code", "");
		
		_imageExtension = preferences.getString("imageExtension", "jpg");
		
		_bluetoothPrinterName = preferences.getString("BluetoothPrinterName", "");
		_usbPrinterName = preferences.getString("UsbPrinterName", "");
		// valueOf needs the exact constant name, for example "WiFi"; any other stored text throws
		// IllegalArgumentException.
		_printerType = PrinterTypes.valueOf(preferences.getString("PrinterType", "Bluetooth"));
		
		_usbPrinterType = USBPrinterTypes.valueOf(preferences.getString("USBPrinterType", "AClass"));
		
		_reportFontName = preferences.getString("pdfFont", "GARA");
		_defaultPDFTemplate = preferences.getString("defaultPDFTemplate", "");
		_defaultPDFTemplateForPayment = preferences.getString("defaultPDFTemplateForPayment", "");
		
		_autoSelectCustomer = preferences.getBoolean("AutoSelectCustomer", false);
		_sendToCloudAfterOperation = preferences.getBoolean("SendToCloudAfterOperation", true);
		_deleteAfterSend = preferences.getBoolean("DeleteAfterSend", false);
		_autoRefreshOnLoad = preferences.getBoolean("AutoRefreshOnLoad", false);
		_autoSendDataToCloud = preferences.getBoolean("AutoSendDataToCloud", false);
		_sendReceiveOn = preferences.getBoolean("SendReceiveOn", false);
		_sendOnlyChanges = preferences.getBoolean("SendOnlyChanges", true);
		
		// The number is stored as text: "2" becomes 2, and CursorPositions.ToEnum(2) gives Name.
		// Non-numeric text makes Integer.valueOf throw NumberFormatException.
		_stockCursorPosition = CursorPositions.ToEnum(Integer.valueOf(preferences.getString("DefaultStockCursor", "2")));
		_customerCursorPosition = CursorPositions.ToEnum(Integer.valueOf(preferences.getString("DefaultCustomerCursor", "2")));
		
		_catalogueItemHeight = Integer.valueOf(preferences.getString("CatalogueItemHeight", "400"));
		
		// Default 2 maps to AD_AZ; the default 0 on the next read maps FastStart to None.
		_stokSortBy = StokSortBy.ToEnum(Integer.valueOf(preferences.getString("StockSortBy", "2")));
		
		_fastStart = FastStart.ToEnum(Integer.valueOf(preferences.getString("FastStart", "0")));
		
		_defaultRetailSaleCustomer = preferences.getString("DefaultRetailSaleCustomer", "");
		_defaultRetailSaleWarehouse = preferences.getString("DefaultRetailSaleWarehouse", "");

		_defaultRetailSaleFastProductGroupCode = preferences.getString("DefaultRetailSaleFastProductGroupCode", "");
		// The default number 6 selects BarkoduOlmayanlar, the last RetailSaleProductGroups
		// constant.
		_defaultRetailSaleFastProductGroupNo = RetailSaleProductGroups.ToEnum(Global.IntegerParser(preferences.getString("DefaultRetailSaleFastProductGroupNumber", "6"), 6));

		_showPrintPreviewInRetailSale = preferences.getBoolean("ShowPrintPreviewInRetailSale", true);
		_useFastSearch = preferences.getBoolean("UseFastSearch", true);

		_defaultTemplateForRetailSale = preferences.getString("DefaultTemplateForRetailSale", "");

		_defaultEReceiptTemplateForRetailSale = preferences.getString("DefaultEreceiptTemplateForRetailSale", "");		
		_defaultEdocumentTemplateForRetailSale = preferences.getString("DefaultEdocumentTemplateForRetailSale", "");
		_defaultBankCode = preferences.getString("DefaultBankCode", "");
		_overlayPermissionWillAsk = preferences.getBoolean("overlayPermissionWillAsk", true);
		
		_documentMaxRowCount = Global.IntegerParser(preferences.getString("DocumentMaxRowCount", "0"), 0);
		
		_retailSaleListenKeyCode = preferences.getBoolean("RetailSaleListenKeyCode", false);
		_forceToCashSale = preferences.getBoolean("ForceToCashSale", false);
		
		_retailSalePaymentScreenKeyCode = Integer.valueOf(preferences.getString("RetailSalePaymentScreenKeyCode", "0"));
		_retailSalePaymentCashKeyCode = Integer.valueOf(preferences.getString("RetailSalePaymentCashKeyCode", "0"));
		_retailSalePaymentCardKeyCode = Integer.valueOf(preferences.getString("RetailSalePaymentCardKeyCode", "0"));
		_retailSalePaymentDebtKeyCode = Integer.valueOf(preferences.getString("RetailSalePaymentDebtKeyCode", "0"));
		_retailSalePaymentPrintKeyCode = Integer.valueOf(preferences.getString("RetailSalePaymentPrintKeyCode", "0"));
		_retailSalePaymentReceiptPrintKeyCode = Integer.valueOf(preferences.getString("RetailSalePaymentReceiptPrintKeyCode", "0"));
		_retailSalePaymentReceiptInfoPrintKeyCode = Integer.valueOf(preferences.getString("RetailSalePaymentReceiptInfoPrintKeyCode", "0"));
		_retailSaleChangeAmountKeyCode = Integer.valueOf(preferences.getString("RetailSaleChangeAmountKeyCode", "0"));
		_retailSaleAddProductKeyCode = Integer.valueOf(preferences.getString("RetailSaleAddProductKeyCode", "0"));
        _retailSaleRemoveProductKeyCode = Integer.valueOf(preferences.getString("RetailSaleRemoveProductKeyCode", "0"));
		
		// The default format comes from the app's string resources, which is why this read needs
		// the Context.
		_catalogueDisplayFormat = preferences.getString("CatalogueDisplayFormat", context.getString(R.string.catalogue_product_description_formula));
		
		_retailSaleDefaultInstalmentCount = Global.IntegerParser(preferences.getString("DefaultInstalmentCount", "1"), 1);
		
		_stockImagePath = preferences.getString("imagePath", "");
		_kampanyaPath = preferences.getString("KampanyaPath", "");
		
		// 0 maps to ReadOnly for NfcTagTypes and to PromptAtTransaction for ImageUploadTypes;
		// setImageUploadType writes the second key back as numeric text.
		_nfcTagType = NfcTagTypes.ToEnum(Global.IntegerParser(preferences.getString("NfcTagType", "0"), 0));
		_imageUploadType = ImageUploadTypes.ToEnum(Global.IntegerParser(preferences.getString("UploadImagesStatus", "0"), 0));
		
		// Stored as the constant's string value; a missing key gives "passwd", which resolves to
		// Password, and unknown text also falls back to Password.
		_loginWith = LoginWith.ToEnum(preferences.getString("LoginType", LoginWith.Password.getValue()));
		
		// The default text is built from the enum's own number, so a missing key yields NoRound,
		// and an unknown number yields NoRound as well.
		_unitPriceRoundType = UnitPriceRoundTypes.ToEnum(Integer.parseInt(preferences.getString("UnitPriceRoundType", String.valueOf(UnitPriceRoundTypes.NoRound.getValue()))));
		
		// A missing key yields OldToNew through the default text, but a stored number other than 0
		// or 1 yields NewToOld, the ToEnum fallback; for example "5" gives NewToOld.
		_retailSaleSortingDirection = RetailSaleSortingDirections.ToEnum(Integer.parseInt(preferences.getString("RetailSaleSortingDirection", String.valueOf(RetailSaleSortingDirections.OldToNew.getValue()))));
		
		// A missing key and an unknown number both end at OnlyErrors.
		_loggingType = LoggingTypes.ToEnum(Integer.parseInt(preferences.getString("LoggingType", String.valueOf(LoggingTypes.OnlyErrors.getValue()))));

		_synchWithImages = preferences.getBoolean("SynchWithImages", true);

		_defaultRetailSaleCash = preferences.getString("DefaultRetailSaleCash", "");
		
		// On API 29+ image folders outside the global folder are reset and their files moved into it
		if (Build.VERSION.SDK_INT >= 29)
		{
			// Set only when the stored stock path lies outside the global folder; they remember
			// the folders whose files must be moved.
			String oldStockFolder = null;
			String oldKampanyaFolder = null;
			
			if (!_stockImagePath.isEmpty())
			{
				// The test looks at the stock path alone. When that path is outside the global
				// folder, both the stock and kampanya paths are cleared, so both empty-path blocks
				// below recreate their folders under the global folder.
				if (!_stockImagePath.startsWith(Global.getGlobalFolder()))
				{
					oldStockFolder = _stockImagePath;
					oldKampanyaFolder = _kampanyaPath;
					
					_stockImagePath = "";
					_kampanyaPath = "";
				}
			}

			if (_stockImagePath.isEmpty())
			{
				// For a global folder of /x/app this gives /x/app/urunler. mkdir creates only the
				// last level, so the global folder itself must already exist.
				_stockImagePath = Global.getGlobalFolder() + "/urunler";

				File stockFolder = new File(_stockImagePath);
				
				if(!stockFolder.exists())
				{
					stockFolder.mkdir();
				}
				
				// commit writes synchronously, so the new path is saved before the file move
				// starts, and the next LoadSettings sees a path inside the global folder and skips
				// the migration.
				preferences.edit().putString("imagePath", _stockImagePath).commit();
			}

			if (_kampanyaPath.isEmpty())
			{
				_kampanyaPath = Global.getGlobalFolder() + "/kampanyalar";

				File kampanyaFolder = new File(_kampanyaPath);
				
				if(!kampanyaFolder.exists())
				{
					kampanyaFolder.mkdir();
				}
				
				preferences.edit().putString("KampanyaPath", _kampanyaPath).commit();
			}
			
			// The moves start only after both destination folders exist and are saved; each task
			// is created, given its source and destination, then executed.
			if (oldStockFolder != null)
			{
				MoveFilesTask.CreateNewTask(context).setSourceFolder(oldStockFolder).setDestinationFolder(_stockImagePath).executeTask();
				MoveFilesTask.CreateNewTask(context).setSourceFolder(oldKampanyaFolder).setDestinationFolder(_kampanyaPath).executeTask();
			}
		}
		else
		{
			// Below API 29 a non-empty stored path is kept wherever it points; only a missing path
			// is replaced by a folder under the global folder.
			if (_stockImagePath.isEmpty())
			{
				_stockImagePath = Global.getGlobalFolder() + "/urunler";

				File stockFolder = new File(_stockImagePath);
				
				if(!stockFolder.exists())
				{
					stockFolder.mkdir();
				}
				
				preferences.edit().putString("imagePath", _stockImagePath).commit();
			}

			if (_kampanyaPath.isEmpty())
			{
				_kampanyaPath = Global.getGlobalFolder() + "/kampanyalar";

				File kampanyaFolder = new File(_kampanyaPath);
				
				if(!kampanyaFolder.exists())
				{
					kampanyaFolder.mkdir();
				}
				
				preferences.edit().putString("KampanyaPath", _kampanyaPath).commit();
			}
		}
	}

	/**
	 * The public overloads differ in database ownership. With no argument the shared database is
	 * opened and closed here. With a SQLiteDatabase argument that database is read and nothing is
	 * opened or closed. With true the shared database is taken as already open and is left open.
	 */
	public static void LoadParameters()
	{
		LoadParameters(false);
	}

	public static void LoadParameters(SQLiteDatabase localDataBase)
	{
		LoadParameters(false, localDataBase);
	}
	
	public static void LoadParameters(boolean sharedDBIsOpen)
	{
		LoadParameters(sharedDBIsOpen, null);
	}

	/**
	 * Fills the company fields from one parameter record. It closes the shared database only when
	 * it opened it itself, that is when no local database was given and the caller did not report
	 * the shared one as open.
	 */
	private static void LoadParameters(boolean sharedDBIsOpen, SQLiteDatabase localDataBase)
	{
		if (Collection.DatabaseIsCreated())
		{
			parameterItem param;
			
			if (localDataBase != null)
			{
				// The caller owns this handle, so it is neither opened nor closed here.
				param = Collection.global.getCompanyParameters(localDataBase);
			}
			else
			{
				// When the shared database was not open it is opened here, and the read then goes
				// through getCompanyParameters rather than the shared-database variant, because
				// the flag still holds false.
				if (!sharedDBIsOpen)
					Collection.global.OpenSharedDataBase();
				
				if (sharedDBIsOpen)
					param = Collection.global.getCompanyParametersSharedDB();
				else
					param = Collection.global.getCompanyParameters();
			}
			
			CustomSettings.setCompanyType(null, param.companyType);
			_integratedProgram = IntegratedPrograms.ToEnum(param.integratedProgram);
			_companyName = param.companyName ;
			_currentDbVersion = param.version;
			// Only exactly 1 counts as true for these integer flags; 0 and 2 both give false.
			_autoCalcBalance = param.autoCalcBalance == 1;
			_currencyDecimal = param.priceDecimal;
			_discountDecimal = param.discountDecimal;
			_stockDecimal = param.stockDecimal;
			_perakendeVarsayilanFiyatAlani = param.perakendeVarsayilanFiyatAlani;
			_iskontoHesaplamaSekilleri = IskontoHesaplamaSekilleri.ToEnum(param.iskontoHesapSekli);
			_paraBirimiKodu = param.paraBirimiKodu;
			_paraBirimiAdi = param.paraBirimiAdi;
			_paraBirimiSimgesi = param.paraBirimiSimgesi;
			_efaturaMukellefi = param.efaturaMukellefi == 1;
			_eirsaliyeMukellefi = param.eirsaliyeMukellefi == 1;
			_cwbUrl = param.cwbUrl;
			_kullaniciBazliFisnoTakip = param.odemedeKullaniciBazliFisnoTakibiYapilsin;
			_efisKullanilsin = param.efisKullanilsin;
			_fisKesimLimiti = param.fisKesimLimiti;
			
			if (!sharedDBIsOpen && localDataBase == null)
			{
				Collection.global.CloseSharedDataBase();
			}
		}
		else
		{
			// Without a database only the name and version are reset; every other parameter field
			// keeps its previous value or its initial default.
			_companyName = "";
			_currentDbVersion = 0;
		}
	}
	
	public static String getRemoteLink()
	{
		return _remoteLink;
	}

	/**
	 * Reads the preference only while the field is null, which holds only before LoadSettings has
	 * run; the value read is then cached in the field.
	 */
	public static String getRemoteLink(Context context)
	{
		if (_remoteLink == null)
		{
			_remoteLink = getPreferences(context).getString("remote_server_link", "https://api.appvendor.example/android/new");
		}

		return _remoteLink;
	}

	public static String getImageServerURL()
	{
		return _imageServerURL;
	}

	public static String getImageServerURL(Context context)
	{
		if (_imageServerURL == null)
		{
			_imageServerURL = getPreferences(context).getString("image_server_url", "https://web.appvendor.example");
		}

		return _imageServerURL;
	}
	
	public static String getCompanyCode()
	{
		return _companyCode;
	}
	/**
	 * Same lazy fill as getRemoteLink(Context), with an empty string default.
	 */
	public static String getCompanyCode(Context context)
	{
		if (_companyCode == null)
		{
			_companyCode = getPreferences(context).getString("company_code", "");
		}

		return _companyCode;
	}

	/**
	 * The field changes before the commit, so getters return the new code even if the write does
	 * not succeed.
	 */
	public static void setCompanyCode(Context context, String value)
	{
		_companyCode = value;
		
		getEditor(context).putString("company_code", value).commit();
	}

	/**
	 * Unlike most settings this one is not cached, and the getter reads preferences on every call.
	 * A null Boolean throws NullPointerException when it is unboxed for putBoolean.
	 */
	public static void setKdvDahildenHesapla(Context context,Boolean value)
	{
		getEditor(context).putBoolean("kdv_dahilden_hesapla", value).commit();
	}
	public static Boolean getKdvDahildenHesapla(Context context)
	{
		return getPreferences(context).getBoolean("kdv_dahilden_hesapla", false);
	}
	
	public static String getImageExtension()
	{
		return _imageExtension;
	}

	public static String getBluetoothPrinterName()
	{
		return _bluetoothPrinterName;
	}

	public static void setBluetoothPrinterName(Context context, String value)
	{
    	_bluetoothPrinterName = value;
    	
		getEditor(context).putString("BluetoothPrinterName", value).commit();
	}

	public static String getUsbPrinterName()
	{
		return _usbPrinterName;
	}

	public static void setUsbPrinterName(Context context, String value)
	{
    	_usbPrinterName = value;
    	
		getEditor(context).putString("UsbPrinterName", value).commit();
	}

	public static PrinterTypes getPrinterType()
	{
		return _printerType;
	}

	public static USBPrinterTypes getUSBPrinterType()
	{
		return _usbPrinterType;
	}
	
	public static String getReportFontName()
	{
		return _reportFontName;
	}

	public static String getCwbUrl()
	{
		// Returns an empty string instead of null, both before LoadParameters has run and when the
		// parameter record holds null.
		return _cwbUrl == null ? "" : _cwbUrl;
	}

	public static String getDefaultPDFTemplate()
	{
		return _defaultPDFTemplate;
	}

	public static String getDefaultPDFTemplateForPayment()
	{
		return _defaultPDFTemplateForPayment;
	}
	
	public static boolean getAutoSelectCustomer()
	{
		return _autoSelectCustomer;
	}
	
	public static boolean getSendToCloudAfterOperation()
	{
		return _sendToCloudAfterOperation;
	}

	public static boolean getDeleteAfterSend()
	{
		return _deleteAfterSend;
	}
	
	public static boolean getAutoRefreshOnLoad()
	{
		return _autoRefreshOnLoad;
	}

	/**
	 * Returns false while the field is still null, without touching preferences.
	 */
	public static boolean getAutoSendDataToCloud()
	{
		return _autoSendDataToCloud == null ? false : _autoSendDataToCloud.booleanValue();
	}
	/**
	 * Reads and caches the preference on first use when LoadSettings has not yet run.
	 */
	public static boolean getAutoSendDataToCloud(Context context)
	{
		if (_autoSendDataToCloud == null)
		{
			_autoSendDataToCloud = getPreferences(context).getBoolean("AutoSendDataToCloud", false);
		}

		return _autoSendDataToCloud;
	}

	public static boolean getSendReceiveOn()
	{
		return _sendReceiveOn;
	}

	public static boolean getSendOnlyChanges()
	{
		return _sendOnlyChanges;
	}

	public static boolean getUseFastSearch()
	{
		return _useFastSearch;
	}

	public static boolean getSynchWithImages()
	{
		return _synchWithImages;
	}
	
	public static boolean getEfaturaMukellefi()
	{
		return _efaturaMukellefi;
	}

	public static String getEfisKullanilsin()
	{
		return _efisKullanilsin;
	}
	
	public static String getKullaniciBazliFisnoTakip()
	{
		return _kullaniciBazliFisnoTakip;
	}

	public static boolean getEirsaliyeMukellefi()
	{
		return _eirsaliyeMukellefi;
	}

	public static CursorPositions getStockCursorPosition()
	{
		return _stockCursorPosition;
	}

	public static CursorPositions getCustomerCursorPosition()
	{
		return _customerCursorPosition;
	}

	public static int getCatalogueItemHeight()
	{
		return _catalogueItemHeight;
	}
	
	public static int getFisKesimLimiti() {
		return _fisKesimLimiti;
	}
	
	public static StokSortBy getStokSortBy()
	{
		return _stokSortBy;
	}

	public static FastStart getFastStart()
	{
		return _fastStart;
	}

	public static String getDefaultRetailSaleCustomer()
	{
		return _defaultRetailSaleCustomer;
	}

	public static String getDefaultRetailSaleWarehouse()
	{
		return _defaultRetailSaleWarehouse;
	}

	public static String getDefaultRetailSaleFastProductGroupCode()
	{
		return _defaultRetailSaleFastProductGroupCode;
	}
	
	public static String getDefaultBankCode()
	{
		return _defaultBankCode;
	}

	public static int getDocumentMaxRowCount()
	{
		return _documentMaxRowCount;
	}

	public static RetailSaleProductGroups getDefaultRetailSaleFastProductGroupNo()
	{
		return _defaultRetailSaleFastProductGroupNo;
	}

	public static boolean getShowPrintPreviewInRetailSale()
	{
		return _showPrintPreviewInRetailSale;
	}

	public static String getDefaultTemplateForRetailSale()
	{
		return _defaultTemplateForRetailSale;
	}

	public static String getDefaultEReceiptTemplateForRetailSale()
	{
		return _defaultEReceiptTemplateForRetailSale;
	}

	public static String getDefaultEDocumentTemplateForRetailSale()
	{
		return _defaultEdocumentTemplateForRetailSale;
	}

	public static String getStockImagePath()
	{
		return _stockImagePath;
	}

	public static void setStockImagePath(Context context, String value)
	{
		_stockImagePath = value;

		getEditor(context).putString("imagePath", value).commit();
	}

	/**
	 * These folder paths are rebuilt from Global.getGlobalFolder() on each call, and the folders
	 * are not created here.
	 */
	public static String getFilesFolderPath()
	{
		return Global.getGlobalFolder() + "/files";
	}

	public static String getSignaturesFolderPath()
	{
		return Global.getGlobalFolder() + "/signature";
	}

	/**
	 * The logo file sits inside the folder returned by getFilesFolderPath.
	 */
	public static String getCompanyLogoFilePath()
	{
		return Global.getGlobalFolder() + "/files/CompanyLogo.jpg";
	}

	public static String getKampanyaPath()
	{
		return _kampanyaPath;
	}
	
	public static IntegratedPrograms getIntegratedProgram()
	{
		return _integratedProgram;
	}

	public static IskontoHesaplamaSekilleri getIskontoHesaplamaSekilleri()
	{
		return _iskontoHesaplamaSekilleri;
	}

	public static int getPerakendeVarsayilanFiyatAlani()
	{
		return _perakendeVarsayilanFiyatAlani;
	}

	public static String getCompanyName()
	{
		return _companyName;
	}

	public static int getCurrentDbVersion()
	{
		return _currentDbVersion;
	}

	public static boolean getAutoCalcBalance()
	{
		return _autoCalcBalance;
	}

	public static int getCurrenyDecimal()
	{
		return _currencyDecimal;
	}
	
	public static int getDiscountDecimal()
	{
		return _discountDecimal;
	}

	public static int getStockDecimal()
	{
		return _stockDecimal;
	}
	
	public static String getParaBirimiKodu()
	{
		return _paraBirimiKodu;
	}
	
	public static String getParaBirimiAdi()
	{
		return _paraBirimiAdi;
	}
	
	public static String getParaBirimiSimgesi()
	{
		return _paraBirimiSimgesi;
	}
	
	/**
	 * Reads the default locale on each call and returns its language code, such as "en".
	 */
	public static String getLanguage()
	{
		return Locale.getDefault().getLanguage();
	}

	public static String getCatalogueDisplayFormat()
	{
		return _catalogueDisplayFormat;
	}

	public static int getRetailSaleDefaultInstalmentCount()
	{
		return _retailSaleDefaultInstalmentCount;
	}

	public static NfcTagTypes getNfcTagType()
	{
		return _nfcTagType;
	}

	public static ImageUploadTypes getImageUploadType()
	{
		return _imageUploadType;
	}
	/**
	 * Stored as the number in text form, so Always becomes "2". LoadSettings reads this key with
	 * getString, and SharedPreferences throws ClassCastException when a key holds another type.
	 */
	public static void setImageUploadType(Context context, ImageUploadTypes value)
	{
		_imageUploadType = value;

		getEditor(context).putString("UploadImagesStatus", String.valueOf(value.getValue())).commit();
	}

	public static boolean getOverlayPermissionWillAsk()
	{
		return _overlayPermissionWillAsk;
	}

	public static void setOverlayPermissionWillAsk(Context context, boolean value)
	{
		_overlayPermissionWillAsk = value;

		getEditor(context).putBoolean("overlayPermissionWillAsk", value).commit();
	}

	public static LoginWith getLoginWith()
	{
		return _loginWith;
	}

	/**
	 * Writes the constant's string value, so Pattern is saved as "patern", which LoginWith.ToEnum
	 * maps back on the next load.
	 */
	public static void setLoginWith(Context context, LoginWith value)
	{
		_loginWith = value;

		getEditor(context).putString("LoginType", value.getValue()).commit();
	}
	
	/**
	 * Returns an empty string while Global.UserInformation is null; otherwise the value comes from
	 * that user record.
	 */
	public static String getDefaultCustomerCode()
	{
		if (Global.UserInformation != null)
			return Global.UserInformation.getCariKoduBaslangic();
		else
			return "";
	}
	
	public static String getDefaultProductCode()
	{
		if (Global.UserInformation != null)
			return Global.UserInformation.getStokKoduBaslangic();
		else
			return "";
	}

	public static UnitPriceRoundTypes getUnitPriceRoundType()
	{
		return _unitPriceRoundType;
	}

	public static RetailSaleSortingDirections getRetailSaleSortingDirections()
	{
		return _retailSaleSortingDirection;
	}

	public static LoggingTypes getLoggingType()
	{
		return _loggingType;
	}

	public static boolean getRetailSaleListenKeyCode()
	{
		return _retailSaleListenKeyCode;
	}

	public static boolean getForceToCashSale()
	{
		return _forceToCashSale;
	}

	public static int getRetailSalePaymentScreenKeyCode()
	{
		return _retailSalePaymentScreenKeyCode;
	}
	
	public static int getRetailSalePaymentCashKeyCode()
	{
		return _retailSalePaymentCashKeyCode;
	}
	
	public static int getRetailSalePaymentCardKeyCode()
	{
		return _retailSalePaymentCardKeyCode;
	}
	
	public static int getRetailSalePaymentDebtKeyCode()
	{
		return _retailSalePaymentDebtKeyCode;
	}
	
	public static int getRetailSalePaymentPrintKeyCode()
	{
		return _retailSalePaymentPrintKeyCode;
	}

	public static int getRetailSalePaymentReceiptPrintKeyCode()
	{
		return _retailSalePaymentReceiptPrintKeyCode;
	}
	
	public static int getRetailSalePaymentReceiptInfoPrintKeyCode()
	{
		return _retailSalePaymentReceiptInfoPrintKeyCode;
	}
	
	public static int getRetailSaleChangeAmountKeyCode()
	{
		return _retailSaleChangeAmountKeyCode;
	}
	
	public static int getRetailSaleAddProductKeyCode()
	{
		return _retailSaleAddProductKeyCode;
	}

	public static int getRetailSaleRemoveProductKeyCode()
	{
		return _retailSaleRemoveProductKeyCode;
	}

	/**
	 * Both extre paths sit under the app's private files directory, with jsons nested inside
	 * extre; neither method creates the directories.
	 */
	public static File getCariExtreLocalFolderPath(Context context)
	{
		return new File(context.getFilesDir(), "extre");
	}

	public static File getCariExtreJsonLocalFolderPath(Context context)
	{
		return new File(context.getFilesDir(), "extre/jsons");
	}

	public static String getDefaultRetailSaleCash() {
		return _defaultRetailSaleCash;
	}

	/**
	 * Returns the same fixed value that LoadSettings assigns to the image server field, without
	 * reading that field.
	 */
	public static String getCariExtreCodeFilesServerURL()
	{
		return "https://web.appvendor.example";
	}

	/**
	 * Each enum here carries its own stored value and a ToEnum that scans values() in order. What
	 * a miss returns differs from enum to enum, so check the specific ToEnum before relying on a
	 * non-null result.
	 */
	public enum CursorPositions {
		Code(1),
		Name(2),
		Barcode(3);

		private int value;

		private CursorPositions(int value) { this.value = value; }

		public int getValue() {
			return this.value;
		}

		/**
		 * Turns the number into display text; the switch covers all three numbers, so the empty
		 * default is never returned.
		 */
		public String getText() {
			String retVal = "";
			
			switch (this.value)
			{
			case 1: retVal = "Code";break;
			case 2: retVal = "Name";break;
			case 3: retVal = "Barcode";break;
			}
			
			return retVal;
		}
		
		/**
		 * Returns null for a number with no constant, such as 0 or 4.
		 */
		public static CursorPositions ToEnum(int value)
		{
			CursorPositions retVal = null;
			
			for (CursorPositions item : CursorPositions.values()) {
				if (item.getValue() == value)
				{
					retVal = item;
					break;
				}
			}
			
			return retVal;
		}
	}
	
	public enum PrinterTypes {
		Bluetooth(0),
		WiFi(1),
		Sunmi(2),
		GarverenNewland_n910(3),
		TSC_Alpha3RB(4),
		iMin(5),
		Usb(6),
		Uruvo(7);

		private int value;

		private PrinterTypes(int value) { this.value = value; }

		public int getValue() {
			return this.value;
		}

		/**
		 * For some constants this text differs from name(); getTexts below returns names, not
		 * these texts.
		 */
		public String getText() {
			String retVal = "";
			
			switch (this.value)
			{
			case 0: retVal = "Bluetooth";break;
			case 1: retVal = "WiFi";break;
			case 2: retVal = "Sunmi El Terminali";break;
			case 3: retVal = "Garveren Newland n910 El Terminali";break;
			case 4: retVal = "TSC Alpha 3RB";break;
			case 5: retVal = "iMin";break;
			case 6: retVal = "Usb";break;
			case 7: retVal = "Uruvo";break;
			}
			
			return retVal;
		}

		public static PrinterTypes ToEnum(int value)
		{
			PrinterTypes retVal = null;
			
			for (PrinterTypes item : PrinterTypes.values()) {
				if (item.getValue() == value)
				{
					retVal = item;
					break;
				}
			}
			
			return retVal;
		}

		/**
		 * Names come in declaration order. Because the values run from 0 to 7 with no gaps,
		 * position i also equals that constant's getValue().
		 */
		public static String[] getTexts()
		{
			PrinterTypes[] l = PrinterTypes.values();
			String[] retVal = new String[l.length];
			
			for (int i = 0; i < l.length; i++)
			{
				retVal[i] = l[i].name();
			}
			
			return retVal;
		}
	}
	
	public enum USBPrinterTypes {
		AClass(0),
		Afanda(1),
		XPrinter(2);

		private int value;

		private USBPrinterTypes(int value) { this.value = value; }

		public int getValue() {
			return this.value;
		}

		public String getText() {
			String retVal = "";
			
			switch (this.value)
			{
				case 0: retVal = "AClass";break;
				case 1: retVal = "Afanda";break;
				case 2: retVal = "XPrinter";break;
			}
			
			return retVal;
		}

		/**
		 * Returns null on a miss; LoadSettings does not use this method and reads the USB type by
		 * name with valueOf.
		 */
		public static USBPrinterTypes ToEnum(int value)
		{
			USBPrinterTypes retVal = null;
			
			for (USBPrinterTypes item : USBPrinterTypes.values()) {
				if (item.getValue() == value)
				{
					retVal = item;
					break;
				}
			}
			
			return retVal;
		}

		public static String[] getTexts()
		{
			USBPrinterTypes[] l = USBPrinterTypes.values();
			String[] retVal = new String[l.length];
			
			for (int i = 0; i < l.length; i++)
			{
				retVal[i] = l[i].name();
			}
			
			return retVal;
		}
	}
	
	
	public enum StokSortBy {
		KOD_AZ(0),
		KOD_ZA(1),
		AD_AZ(2),
		AD_ZA(3),
		BAKIYE_AR(4),
		BAKIYE_AZ(5),
		SIRA_GRUP(6);

		private int value;

		private StokSortBy(int value) { this.value = value; }

		public int getValue() {
			return this.value;
		}

		/**
		 * Returns null for an unknown number; for example 7 has no constant.
		 */
		public static StokSortBy ToEnum(int value)
		{
			StokSortBy retVal = null;
			
			for (StokSortBy item : StokSortBy.values()) {
				if (item.getValue() == value)
				{
					retVal = item;
					break;
				}
			}
			
			return retVal;
		}
	}
	
	public enum FastStart {
		None(0),
		UrunEkle(1),
		HizliUrunEkle(2),
		Katalog(3);

		private int value;

		private FastStart(int value) { this.value = value; }

		public int getValue() {
			return this.value;
		}

		/**
		 * Returns null on a miss, so a stored 4 leaves _fastStart null.
		 */
		public static FastStart ToEnum(int value)
		{
			FastStart retVal = null;
			
			for (FastStart item : FastStart.values()) {
				if (item.getValue() == value)
				{
					retVal = item;
					break;
				}
			}
			
			return retVal;
		}
	}
	
	public enum RetailSaleProductGroups {
		Grup(0),
		Grup1(1),
		Grup2(2),
		Grup3(3),
		Grup4(4),
		Grup5(5),
		BarkoduOlmayanlar(6);

		private int value;

		private RetailSaleProductGroups(int value) { this.value = value; }

		public int getValue() {
			return this.value;
		}

		/**
		 * Values run from 0 to 6; LoadSettings' default 6 selects the last constant.
		 */
		public static RetailSaleProductGroups ToEnum(int value)
		{
			RetailSaleProductGroups retVal = null;
			
			for (RetailSaleProductGroups item : RetailSaleProductGroups.values()) {
				if (item.getValue() == value)
				{
					retVal = item;
					break;
				}
			}
			
			return retVal;
		}
	}
	
	public enum IntegratedPrograms {
		None(0),
		Netsis(1),
		ProTel(2),
		Mikro(3),
		Logo(4),
		Sysmond(5),
		Bilnex(6),
		OzelProgram(7),
		Atiker(8),
		/**
		 * The last constant's number is 10 while it sits at position 9, so its position and number
		 * differ.
		 */
		SkyPos(10);

		private int value;

		private IntegratedPrograms(int value) { this.value = value; }

		public int getValue() {
			return this.value;
		}
		
		/**
		 * Unlike most ToEnum methods here, a miss returns None, so LoadParameters never sets
		 * _integratedProgram to null.
		 */
		public static IntegratedPrograms ToEnum(int value)
		{
			IntegratedPrograms retVal = None;
			
			for (IntegratedPrograms item : IntegratedPrograms.values()) {
				if (item.getValue() == value)
				{
					retVal = item;
					break;
				}
			}
			
			return retVal;
		}
		
		/**
		 * Names come in declaration order; position 9 holds the constant numbered 10, so a
		 * position from this array cannot be passed to ToEnum as a value for that entry.
		 */
		public static String[] getTexts()
		{
			IntegratedPrograms[] l = IntegratedPrograms.values();
			String[] retVal = new String[l.length];
			
			for (int i = 0; i < l.length; i++)
			{
				retVal[i] = l[i].name();
			}
			
			return retVal;
		}
	}
	
	public enum IskontoHesaplamaSekilleri {
		TekTekYuvarla(0),
		EnSonYuvarla(1),
		AnaParadanDuserekHesapla(2);

		private int value;

		private IskontoHesaplamaSekilleri(int value) { this.value = value; }

		public int getValue() {
			return this.value;
		}

		/**
		 * Returns null on a miss, which in LoadParameters replaces the field's initializer.
		 */
		public static IskontoHesaplamaSekilleri ToEnum(int value)
		{
			IskontoHesaplamaSekilleri retVal = null;
			
			for (IskontoHesaplamaSekilleri item : IskontoHesaplamaSekilleri.values()) {
				if (item.getValue() == value)
				{
					retVal = item;
					break;
				}
			}
			
			return retVal;
		}
		
		public static String[] getTexts()
		{
			IskontoHesaplamaSekilleri[] l = IskontoHesaplamaSekilleri.values();
			String[] retVal = new String[l.length];
			
			for (int i = 0; i < l.length; i++)
			{
				retVal[i] = l[i].name();
			}
			
			return retVal;
		}
	}
	
	public enum NfcTagTypes {
		ReadOnly(0),
		Writable(1);

		private int value;

		private NfcTagTypes(int value) { this.value = value; }

		public int getValue() {
			return this.value;
		}

		/**
		 * Only 0 and 1 match; anything else returns null.
		 */
		public static NfcTagTypes ToEnum(int pValue)
		{
			for	(NfcTagTypes value : NfcTagTypes.values())
				if (value.getValue() == pValue)
					return value;

			return null;
		}
	}

	public enum ImageUploadTypes {
		// Sor
		PromptAtTransaction(0),
		// Sorma, ama gönderme.
		Never(1),
		Always(2);

		private int value;

		private ImageUploadTypes(int value) { this.value = value; }

		public int getValue() {
			return this.value;
		}

		/**
		 * Returns null on a miss, so an unknown stored number leaves _imageUploadType null.
		 */
		public static ImageUploadTypes ToEnum(int pValue)
		{
			for	(ImageUploadTypes value : ImageUploadTypes.values())
				if (value.getValue() == pValue)
					return value;

			return null;
		}
	}

	public enum LoginWith {
		Password("passwd"),
		Pattern("patern"),
		Fingerprint("finger");

		private String value;

		private LoginWith(String value) { this.value = value; }

		public String getValue() {
			return this.value;
		}

		/**
		 * Compares the stored text with equals, so null or unknown input returns Password rather
		 * than null.
		 */
		public static LoginWith ToEnum(String pValue)
		{
			for	(LoginWith value : LoginWith.values())
				if (value.getValue().equals(pValue))
					return value;

			return Password;
		}
	}
	
	public enum UnitPriceRoundTypes {
		NoRound(0),
		RountToMultiplesOf5(1);

		private int value;

		private UnitPriceRoundTypes(int value) { this.value = value; }

		public int getValue() {
			return this.value;
		}

		/**
		 * Falls back to NoRound for any number other than 0 or 1.
		 */
		public static UnitPriceRoundTypes ToEnum(int pValue)
		{
			for	(UnitPriceRoundTypes value : UnitPriceRoundTypes.values())
				if (value.getValue() == pValue)
					return value;

			return NoRound;
		}
	}
	
	public enum RetailSaleSortingDirections {
		OldToNew(0),
		NewToOld(1);

		private int value;

		private RetailSaleSortingDirections(int value) { this.value = value; }

		public int getValue() {
			return this.value;
		}

		/**
		 * Only 0 and 1 match; anything else returns NewToOld, a different constant from the
		 * LoadSettings default OldToNew.
		 */
		public static RetailSaleSortingDirections ToEnum(int pValue)
		{
			for	(RetailSaleSortingDirections value : RetailSaleSortingDirections.values())
				if (value.getValue() == pValue)
					return value;

			return NewToOld;
		}
	}
	
	public enum LoggingTypes {
		None(0),
		OnlyErrors(1),
		All(2);

		private int value;

		private LoggingTypes(int value) { this.value = value; }

		public int getValue() {
			return this.value;
		}

		/**
		 * A miss returns OnlyErrors, the same constant LoadSettings uses when the key is absent.
		 */
		public static LoggingTypes ToEnum(int pValue)
		{
			for	(LoggingTypes value : LoggingTypes.values())
				if (value.getValue() == pValue)
					return value;

			return OnlyErrors;
		}
	}
}
