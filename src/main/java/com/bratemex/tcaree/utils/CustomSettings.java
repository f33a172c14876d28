/*
 * Holds the app's user settings as static fields that mirror one private SharedPreferences file.
 * Load reads every cached key into memory; the plain getters then return those fields, so Load
 * must run before them. Each setter updates its field and commits the new value at once, so memory
 * and storage stay in step. A few values, such as the last-visit data and the review-ask time, are
 * never cached and go to storage on every call. Two enums convert between the stored integers and
 * typed values.
 */
package com.bratemex.tcaree.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.components.cashregister.CashRegister;

import java.util.Date;

public class CustomSettings {

    /**
     * Until Load runs, these String fields are null and the booleans false, so getters called
     * earlier return those defaults instead of stored data.
     */
    private static String _plasiyerKodu, _isRegistered, _expirationDate, _DeviceToken, _patternPassword, _wifiPrinterApplicationPackageName,_lastAcceptedAggrementUID;
    private static boolean _iconCreated, _openImageWhenCatalogueItemClicked, _tcareeKeyboardVisible,_tcareeKeyboardVisible_FastAddOrderDetail;
    private static ScreenRotationTypes _summaryScreenRotation;
    private static boolean _onlyAvailableStock_FastAddOrderDetail, _onlyAvailableStock_Catalogue, _detailBarcodeVisible;
    private static boolean _requestNewValue_FastAddOrderDetail, _favoriMenuChanged, _orderDetailQuickAddUnitPriceIncludeVAT;
    private static CashRegister _cashRegister;
    private static String _lastVersion;
    private static long _openAppCount;
    /**
     * Starts at None so it is never null before Load, although Load or setCompanyType can still
     * set it to null through ToEnum.
     */
    private static TcareeCompanyTypes _companyType = TcareeCompanyTypes.None;

    private static final String myCustomSettings = "mysettings";

    private static SharedPreferences getPreferences(Context context)
    {
        return context.getSharedPreferences(myCustomSettings, Context.MODE_PRIVATE);
    }

    /**
     * Each call creates a fresh editor; callers chain a single put with commit(), which writes to
     * disk synchronously on the calling thread.
     */
    private static SharedPreferences.Editor getEditor(Context context)
    {
        return getPreferences(context).edit();
    }

    /**
     * Missing keys fall back to the defaults given here: empty strings, false for most flags, true
     * for the two only-available-stock flags and zero for the open count.
     */
    public static void Load(Context context)
    {
        final SharedPreferences prefs = getPreferences(context);
        _plasiyerKodu = prefs.getString("plasiyerKodu", "");
        _isRegistered = prefs.getString("isRegistered", "");
        _expirationDate = prefs.getString("expirationDate", "");
        _DeviceToken = prefs.getString("DeviceToken", "");

        _patternPassword = prefs.getString("PatternPassword", "");

        _iconCreated = true;

        _openImageWhenCatalogueItemClicked = prefs.getBoolean("OpenImageWhenCatalogueItemClick", false);
        _tcareeKeyboardVisible = prefs.getBoolean("TcareeKeyboardVisible", false);

        _tcareeKeyboardVisible_FastAddOrderDetail = prefs.getBoolean("TcareeKeyboardVisible_FastAddOrderDetail", false);

        // Stored codes 3 and 4, or any other code without a constant, make ToEnum return null
        // here.
        _companyType = TcareeCompanyTypes.ToEnum(prefs.getInt("CompanyType", TcareeCompanyTypes.None.getValue()));

        _wifiPrinterApplicationPackageName = prefs.getString("WiFiApplication","");

        // Kept as a string; a non-numeric stored value makes parseInt throw, and a number outside
        // 0 to 2 yields null.
        _summaryScreenRotation = ScreenRotationTypes.ToEnum(Integer.parseInt(prefs.getString("SummaryScreenRotation", "0")));

        _onlyAvailableStock_FastAddOrderDetail = prefs.getBoolean("OnlyAvailableStock_FastAddOrderDetail", true);

        _onlyAvailableStock_Catalogue = prefs.getBoolean("OnlyAvailableStock_Catalogue", true);

        _requestNewValue_FastAddOrderDetail = prefs.getBoolean("RequestNewValue_FastAddOrderDetail", false);

        _favoriMenuChanged = prefs.getBoolean("FavoriMenuChanged", false);
        _orderDetailQuickAddUnitPriceIncludeVAT = prefs.getBoolean("OrderDetailQuickAddUnitPriceIncludeVAT", false);
        _detailBarcodeVisible = prefs.getBoolean("DetailBarcodeVisible", false);

        _lastVersion = prefs.getString("LastVersion", "");

        _openAppCount = prefs.getLong("ApplicationOpenCount", 0);

        _lastAcceptedAggrementUID = prefs.getString("LastAcceptedAggrementUID", "");

        // An empty string means nothing was saved yet, and a default CashRegister is created;
        // otherwise the JSON written by setCashRegister is parsed back.
        String cashRegisterSettings = prefs.getString("CashRegisterSettings", "");

        if(!cashRegisterSettings.isEmpty())
            _cashRegister = CashRegister.toObject(cashRegisterSettings);
        else
            _cashRegister = new CashRegister();

    }

    public static String getPlasiyerKodu() {
        return _plasiyerKodu;
    }

    public static void setPlasiyerKodu(Context context,String value) {
        _plasiyerKodu = value;
        getEditor(context).putString("plasiyerKodu", _plasiyerKodu).commit();
    }

    /**
     * True if the stored flag is "1" or the company code is non-empty; _isRegistered must already
     * be loaded, or equals is called on null.
     */
    public static boolean getIsRegistered() {

        return _isRegistered.equals("1") || !Settings.getCompanyCode().equals("");
    }

    public static boolean getIsRegistered(Context context) {

        // The return value is unused; the check at the end calls the no-argument
        // Settings.getCompanyCode().
        Settings.getCompanyCode(context);

        // Covers callers that run before Load by reading only this one key from storage.
        if (_isRegistered == null) {
            final SharedPreferences prefs = context.getSharedPreferences(myCustomSettings, Context.MODE_PRIVATE);
            _isRegistered = prefs.getString("isRegistered", "");
        }

        return getIsRegistered();
    }

    /**
     * Only ever stores "1"; no method here clears the flag again.
     */
    public static void setIsRegistered(Context context) {
        _isRegistered = "1";
        getEditor(context).putString("isRegistered", _isRegistered).commit();
    }

    public static String getExpirationDate() {
        return _expirationDate;
    }

    public static void setExpirationDate(Context context,String value) {
        _expirationDate = value;
        getEditor(context).putString("expirationDate", _expirationDate).commit();
    }

    public static String getDeviceToken() {
        return _DeviceToken;
    }

    public static void setDeviceToken(Context context,String value) {
        _DeviceToken = value;
        getEditor(context).putString("DeviceToken", value).commit();
    }

    public static String getPatternPassword() {
        return _patternPassword;
    }

    public static void setPatternPassword(Context context,String value) {
        _patternPassword = value;
        getEditor(context).putString("PatternPassword", _patternPassword).commit();
    }

    public static boolean getIsIconCreated()
    {
        return _iconCreated;
    }

    public static void setIconCreated(Context context,boolean value)
    {
        _iconCreated = value;
        getEditor(context).putBoolean("IconCreated", _iconCreated).commit();
    }

    public static boolean getOpenImageWhenCatalogueItemClick()
    {
        return _openImageWhenCatalogueItemClicked;
    }

    public static void setOpenImageWhenCatalogueItemClick(Context context,boolean value)
    {
        _openImageWhenCatalogueItemClicked = value;
        getEditor(context).putBoolean("OpenImageWhenCatalogueItemClick", _openImageWhenCatalogueItemClicked).commit();
    }

    public static boolean getTcareeKeyboardVisible()
    {
        return _tcareeKeyboardVisible;
    }

    public static void setTcareeKeyboardVisible(Context context,boolean value)
    {
        _tcareeKeyboardVisible = value;
        getEditor(context).putBoolean("TcareeKeyboardVisible", value).commit();
    }

    public static boolean getTcareeKeyboardVisible_FastAddOrderDetail()
    {
        return _tcareeKeyboardVisible_FastAddOrderDetail;
    }

    public static void setTcareeKeyboardVisible_FastAddOrderDetail(Context context,boolean value)
    {
        _tcareeKeyboardVisible_FastAddOrderDetail = value;
        getEditor(context).putBoolean("TcareeKeyboardVisible_FastAddOrderDetail", value).commit();
    }

    public static TcareeCompanyTypes getCompanyType()
    {
        return _companyType;
    }

    /**
     * With a null context only the in-memory value changes, so the next Load restores whatever
     * code was stored before.
     */
    public static void setCompanyType(Context context,int value)
    {
        _companyType = TcareeCompanyTypes.ToEnum(value);
        if (context!=null)
            getEditor(context).putInt("CompanyType", value).commit();
    }

    public static String getWiFiPrinterApplicationPackageName() {
        return _wifiPrinterApplicationPackageName;
    }

    public static void setWiFiPrinterApplicationPackageName(Context context,String value) {
        _wifiPrinterApplicationPackageName = value;
        getEditor(context).putString("WiFiApplication", value).commit();
    }

    public static ScreenRotationTypes getSummaryScreenRotation()
    {
        return _summaryScreenRotation;
    }

    public static void setSummaryScreenRotation(Context context,ScreenRotationTypes rotationType)
    {
        _summaryScreenRotation = rotationType;

        // Stored as the decimal text of the code, for example Portrait becomes "2", which matches
        // the parseInt in Load.
        getEditor(context).putString("SummaryScreenRotation", String.valueOf(rotationType.getValue())).commit();
    }

    /**
     * The last-visit values have no static field; each getter reads storage directly, so it works
     * without Load and always sees the latest commit.
     */
    public static String getLastVisitUID(Context context) {
        final SharedPreferences prefs = getPreferences(context);
        return prefs.getString("lastVisitUID", "");
    }
    public static void setLastVisitUID(Context context,String UID) {
        getEditor(context).putString("lastVisitUID", UID).commit();
    }

    public static String getLastVisitStartTime(Context context) {
        final SharedPreferences prefs = getPreferences(context);
        return prefs.getString("lastVisitStartDate", "");
    }
    public static void setLastVisitStartTime(Context context,String startTime) {
        getEditor(context).putString("lastVisitStartDate", startTime).commit();
    }

    /**
     * Returns 0 when no value was ever stored.
     */
    public static int getLastVisitMinimumUpTime(Context context) {
        final SharedPreferences prefs = getPreferences(context);
        return prefs.getInt("lastVisitMinimumUpTime", 0);
    }
    public static void setLastVisitMinimumUpTime(Context context,int visitMinimumUpTime) {
        getEditor(context).putInt("lastVisitMinimumUpTime", visitMinimumUpTime).commit();
    }

    public static int getLastVisitOptimumUpTime(Context context) {
        final SharedPreferences prefs = getPreferences(context);
        return prefs.getInt("lastVisitOptimumUpTime", 0);
    }
    public static void setLastVisitOptimumUpTime(Context context,int visitOptimumUpTime) {
        getEditor(context).putInt("lastVisitOptimumUpTime", visitOptimumUpTime).commit();
    }

    public static int getLastVisitMaximumUpTime(Context context) {
        final SharedPreferences prefs = getPreferences(context);
        return prefs.getInt("lastVisitMaximumUpTime", 0);
    }
    public static void setLastVisitMaximumUpTime(Context context,int visitMaximumUpTime) {
        getEditor(context).putInt("lastVisitMaximumUpTime", visitMaximumUpTime).commit();
    }

    /**
     * Stores an opaque string built by the caller; this class does not parse it.
     */
    public static String getLastVisitBubbleLocation(Context context) {
        final SharedPreferences prefs = getPreferences(context);
        return prefs.getString("lastVisitBubbleLocation", "");
    }

    public static void setLastVisitBubbleLocation(Context context,String bubbleLocationString) {
        getEditor(context).putString("lastVisitBubbleLocation", bubbleLocationString).commit();
    }

    public static boolean getOnlyAvailableStock_FastAddOrderDetail()
    {
        return _onlyAvailableStock_FastAddOrderDetail;
    }

    public static void setOnlyAvailableStock_FastAddOrderDetail(Context context,boolean value)
    {
        _onlyAvailableStock_FastAddOrderDetail = value;
        getEditor(context).putBoolean("OnlyAvailableStock_FastAddOrderDetail", value).commit();
    }

    public static boolean getOnlyAvailableStock_Catalogue()
    {
        return _onlyAvailableStock_Catalogue;
    }

    public static void setOnlyAvailableStock_Catalogue(Context context,boolean value)
    {
        _onlyAvailableStock_Catalogue = value;
        getEditor(context).putBoolean("OnlyAvailableStock_Catalogue", value).commit();
    }

    public static boolean getRequestNewValue_FastAddOrderDetail()
    {
        return _requestNewValue_FastAddOrderDetail;
    }

    public static void setRequestNewValue_FastAddOrderDetail(Context context,boolean value)
    {
        _requestNewValue_FastAddOrderDetail = value;
        getEditor(context).putBoolean("RequestNewValue_FastAddOrderDetail", value).commit();
    }

    public static boolean getFavoriMenuChanged()
    {
        return _favoriMenuChanged;
    }

    public static void setFavoriMenuChanged(Context context,boolean value)
    {
        _favoriMenuChanged = value;
        getEditor(context).putBoolean("FavoriMenuChanged", value).commit();
    }

    public static boolean getOrderDetailQuickAddUnitPriceIncludeVAT()
    {
        return _orderDetailQuickAddUnitPriceIncludeVAT;
    }

    public static void setOrderDetailQuickAddUnitPriceIncludeVAT(Context context,boolean value)
    {
        _orderDetailQuickAddUnitPriceIncludeVAT = value;
        getEditor(context).putBoolean("OrderDetailQuickAddUnitPriceIncludeVAT", value).commit();
    }

    public static boolean getDetailBarcodeVisible()
    {
        return _detailBarcodeVisible;
    }

    public static void setDetailBarcodeVisible(Context context,boolean value)
    {
        _detailBarcodeVisible = value;
        getEditor(context).putBoolean("DetailBarcodeVisible", value).commit();
    }

    /**
     * Never null after Load, which falls back to a new instance.
     */
    public static CashRegister getCashRegister()
    {
        return _cashRegister;
    }
    /**
     * cashRegister must be non-null because it is serialized at once with toJsonString.
     */
    public static void setCashRegister(Context context,CashRegister cashRegister)
    {
        _cashRegister = cashRegister;
        getEditor(context).putString("CashRegisterSettings", cashRegister.toJsonString()).commit();

    }



    public static String getLastVersion()
    {
        return _lastVersion;
    }
    public static void setLastVersion(Context context,String lastVersion)
    {
        _lastVersion = lastVersion;
        getEditor(context).putString("LastVersion", _lastVersion).commit();

    }

    /**
     * Reflects storage only after Load; before that it is 0.
     */
    public static long getOpenCount()
    {
        return _openAppCount;
    }
    /**
     * Adds to the in-memory count, so Load must run first; with 4 stored, Load then one call gives
     * 5, while without Load the count starts at 0 and overwrites the stored 4 with 1.
     */
    public static void IncrementOpenCount(Context context)
    {
        _openAppCount += 1;
        getEditor(context).putLong("ApplicationOpenCount", _openAppCount).commit();
    }

    /**
     * Reads storage lazily when the field is still null, so it works before Load.
     */
    public static String getLastAcceeptedAggrementUID(Context context) {
        if (_lastAcceptedAggrementUID==null) {
            final SharedPreferences prefs = getPreferences(context);
            _lastAcceptedAggrementUID = prefs.getString("LastAcceptedAggrementUID", "");;
        }
        return _lastAcceptedAggrementUID ;
    }

    public static void setLastAcceeptedAggrementUID(Context context,String lastAcceptedAggrementUID)
    {
        _lastAcceptedAggrementUID = lastAcceptedAggrementUID;
        getEditor(context).putString("LastAcceptedAggrementUID", _lastAcceptedAggrementUID ).commit();
    }

    /**
     * Returns "NEVER", the stored date string, or, on the first call, the current date, which is
     * saved so later calls return the same value.
     */
    public static String getLastReviewAskTime(Context context)
    {
        final SharedPreferences prefs = getPreferences(context);
        String value = prefs.getString("LastReviewAskTime", "");

        // İptal edildi.  "NEVER" alarak hiçbir zaman tekrar sorulmaz. eğer boş ise ilk defa sorulacak tarih oluşturulur.
        if( !value.equals("NEVER") && value.isEmpty() )
        {
            // Formatted by Collection.DateToString so the stored text matches the format other
            // dates use.
            value = Collection.DateToString(new Date());
            setLastReviewAskTime(context, value);
        }

        return value;
    }
    public static void setLastReviewAskTime(Context context,String dateTime)
    {
        getEditor(context).putString("LastReviewAskTime", dateTime).commit();
    }

    /**
     * True only when the account's tax number equals the fixed eleven-digit literal and
     * Settings.getEfaturaMukellefi() is true.
     */
    public static boolean getCariEfisMusterisiMi(String CariKodu) {

        if(Collection.cari.getItemByKod(CariKodu).getVergiNo().equals("11111111111") && Settings.getEfaturaMukellefi())
            return true;
        else
            return false;
    }

    public static boolean getCariEfaturaMusterisiMi(String CariKodu) {

        // Only a flag value of exactly 1 counts; any other number gives false.
        return Collection.cari.getItemByKod(CariKodu).getEFaturaMukellefi() == 1;
    }

    /**
     * The integer codes are what is stored under "CompanyType"; they are not contiguous, as 3 and
     * 4 are unused.
     */
    public enum TcareeCompanyTypes {
        None(0),

        Kaldirildi_Basic(1),
        Kaldirildi_Fast(2),

        Netcaree(5),
        Bireysel(6),
        Kobi(7),
        KobiPlus(8),
        Kurumsal(9);

        private int value;

        private TcareeCompanyTypes(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear scan over the constants; any code with no matching constant returns null, which
         * callers must handle.
         */
        public static TcareeCompanyTypes ToEnum(int value) {
            for (TcareeCompanyTypes companyType : TcareeCompanyTypes.values()) {
                if (companyType.getValue() == value) return companyType;
            }
            return null;
        }

        /**
         * Names follow declaration order, so array positions match values() and not the codes:
         * "Netcaree" is at index 3 but its code is 5.
         */
        public static String[] getTexts(){
            final TcareeCompanyTypes[] items = TcareeCompanyTypes.values();
            final String[] itemsArray = new String[items.length];

            for (int i = 0; i < items.length; i++) {
                itemsArray[i] = items[i].name();
            }

            return itemsArray;
        }
    }

    /**
     * Codes 0 to 2 equal the declaration order, so an index into getTexts matches the stored code.
     */
    public enum ScreenRotationTypes {
        Rotation(0),
        Landscape(1),
        Portrait(2);

        private int value;

        private ScreenRotationTypes(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns null for any code other than 0, 1 or 2.
         */
        public static ScreenRotationTypes ToEnum(int value) {
            for (ScreenRotationTypes rType : ScreenRotationTypes.values()) {
                if (rType.getValue() == value) return rType;
            }
            return null;
        }

        public static String[] getTexts(){
            final ScreenRotationTypes[] items = ScreenRotationTypes.values();
            final String[] itemsArray = new String[items.length];

            for (int i = 0; i < items.length; i++) {
                itemsArray[i] = items[i].name();
            }

            return itemsArray;
        }
    }
}
