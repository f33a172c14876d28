/*
 * Holds process-wide static state and the helpers the screens share. The state is the signed-in
 * userInfo, the active shift, a fixed system date, cached customer and stock lists, and the
 * application context set by LoadAllSettings. Nested enums map stored integer or name codes to
 * typed values. allowAction reads the user's role string by ActionCodes ordinal. Every server and
 * support call in the class goes through http. The number parsers and formatters convert
 * Turkish-format text both ways, and showMessageBoxWait blocks its caller until a dialog closes.
 * LoadAllSettings or loadPreferences must run before helpers that read _context; until then those
 * return empty values or fall back.
 */
package com.bratemex.tcaree;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Pair;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.cariKosulItem;
import com.bratemex.tcaree.DB.shortKosulItem;
import com.bratemex.tcaree.DB.tcaree_DB;
import com.bratemex.tcaree.DB.userInfo;
import com.bratemex.tcaree.components.dialogs.MaterialDialog;
import com.bratemex.tcaree.components.textviews.BarcodeEditText;
import com.bratemex.tcaree.utils.CheckInternetConnectionTask;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.MyFilterableAdapter;
import com.bratemex.tcaree.utils.PermissionItem;
import com.bratemex.tcaree.utils.Security;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.StaticStrings;
import com.bratemex.tcaree.utils.SyncTask;
import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import gmp3.droid.printer.GarverenPrinter;
import androidx.core.content.ContextCompat;

/**
 * Process-wide helpers: the signed-in user, permissions, server calls, number and date formatting,
 * dialogs and the cached customer / stock lists.
 */
public class Global {

    private static final String TAG = "Global";
    /**
     * Turkish symbols, with ',' as decimal separator and '.' for grouping. trFormat uses them, so
     * formatted numbers read as "1.234,50".
     */
    private static final Locale TR = new Locale("tr", "TR");
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /** yetki_kodu of an administrator (a self-registered account gets it, RegistrationActivity). */
    static final int YONETICI_YETKI_KODU = 5;
    /**
     * Message text marking the exception that ends showMessageBoxWait's nested loop. Any runtime
     * exception with another message is passed on.
     */
    private static final String MODAL_EXIT = "Global.modalExit";

    /**
     * Null while nobody is signed in. allowAction and allowAdminAction then deny everything.
     */
    public static userInfo UserInformation = null;
    public static boolean orderFinalize = false;
    public static GarverenPrinter garverenPrinter = null;

    /**
     * Application context, set by LoadAllSettings or loadPreferences. While it is null,
     * getServerPassword returns "", getKeyUserPasssword returns null, and getCurrentAppVersion
     * fails inside its try and returns "".
     */
    private static Context _context = null;
    private static String _androidID = null;
    /**
     * Never null: setActiveShiftUID turns null into an empty string, and Clear resets it to empty.
     */
    private static String _activeShiftUID = "";
    /**
     * A fixed date text when set. Null or empty makes getCurrentSystemDate read the current date.
     */
    private static String _currentSystemDate = null;
    /**
     * Loaded on first use by getCariList and getStokList. Clear resets both to null so the next
     * use reloads them.
     */
    private static List<HashMap<String, String>> _cariList = null;
    private static List<HashMap<String, String>> _stokList = null;

// Nested types of Global. Each int-valued enum gives getValue() and a static ToEnum(int) that
// returns null for a value it does not know (callers such as SyncTask rely on that null).

    /**
     * SatisFaturasi -1, SatisSiparis 0 and AlisFatura 1 equal the old siparis.tip values (v54
     * copies tip into belge_turu).
     */
    public enum BelgeTurleri {
        /**
         * None (-2) is the "no document" type. FastAddOrderDetailActivity uses it for stock
         * transfers, which return rows instead of saving lines.
         */
        None(-2, "", Themes.LightBlue),
        SatisFaturasi(-1, "Satış Faturası", Themes.DarkDeepOrange),
        SatisSiparis(0, "Satış Siparişi", Themes.Orange),
        AlisFatura(1, "Alış Faturası", Themes.DarkTeal),
        AlisSiparisi(2, "Alış Siparişi", Themes.LightTeal),
        SatisTeklifi(3, "Satış Teklifi", Themes.Yellow),
        SatisIade(4, "Satıştan İade", Themes.Lime),
        AlisIrsaliye(5, "Alış İrsaliyesi", Themes.DarkCyan),
        SatisIrsaliye(6, "Satış İrsaliyesi", Themes.DarkOrange),
        AlisIade(7, "Alış İade", Themes.LightAmber),
        AlisTeklifi(8, "Alış Teklifi", Themes.Teal),
        HizmetAlisFaturasi(9, "Hizmet Alış Faturası", Themes.DarkTeal);

        /**
         * value is the stored number, text the display name, and theme the Themes constant that
         * screens set with setActiveTheme.
         */
        private final int value;
        private final String text;
        private final Themes theme;
        BelgeTurleri(int value, String text, Themes theme) { this.value = value; this.text = text; this.theme = theme; }
        public int getValue() { return value; }
        public String getText() { return text; }
        public Themes getTheme() { return theme; }
        public static BelgeTurleri ToEnum(int value) {
            for (BelgeTurleri item : values()) if (item.value == value) return item;
            return null;
        }
    }

    /**
     * Satis -1, Siparis 0 and Alis 1 are the siparis / siparis_detay tip values (stock out, no
     * stock effect, stock in); getStokHareketTipiValue gives that direction for every screen.
     * getIslemDokumText is the islem_dokumleri.ekran value of the screen's print templates.
     */
    public enum EkranTipleri {
        /**
         * The third argument is the stock direction (-1 out, 0 none, 1 in) and the fourth the
         * print screen name. A value of -2 is read back as None.
         */
        None(-2, "", 0, ""),
        Satis(-1, "Satış", -1, "siparis"),
        /**
         * SatisIade is stored as 2 but moves stock in (direction 1), opposite to Satis's -1.
         */
        SatisIade(2, "Satıştan İade", 1, "siparis"),
        SatisIrsaliye(3, "Satış İrsaliyesi", -1, "siparis"),
        Siparis(0, "Sipariş", 0, "siparis"),
        Alis(1, "Alış", 1, "siparis"),
        /**
         * Screens with two template kinds hold both names in one text. Wrapped in single quotes it
         * reads 'siparis','odeme', two quoted names.
         */
        AlisOdeme(4, "Alış Ödeme", 1, "siparis','odeme"),
        Odeme(5, "Ödeme", 0, "odeme"),
        Tahsilat(6, "Tahsilat", 0, "odeme"),
        SatisTahsilat(7, "Satış Tahsilat", -1, "siparis','odeme"),
        SiparisTahsilat(8, "Sipariş Tahsilat", 0, "siparis','odeme"),
        HizliSatis(9, "Hızlı Satış", -1, "siparis','odeme"),
        DepoYuklemeTalebi(10, "Depo Yükleme Talebi", 1, "transfer_talep"),
        DepoBosaltmaTalebi(11, "Depo Boşaltma Talebi", -1, "transfer_talep"),
        SevkIrsaliyesi(12, "Sevk İrsaliyesi", -1, "sevk_irsaliyesi"),
        SevkEmri(13, "Sevk Emri", 0, ""),
        Sayim(14, "Sayım", 0, "sayim"),
        Rapor(15, "Rapor", 0, "rapor"),
        Ziyaret(16, "Ziyaret", 0, "");

        private final int value;
        private final String text;
        private final int stokHareketTipi;
        private final String islemDokumText;
        EkranTipleri(int value, String text, int stokHareketTipi, String islemDokumText) {
            this.value = value; this.text = text; this.stokHareketTipi = stokHareketTipi; this.islemDokumText = islemDokumText;
        }
        public int getValue() { return value; }
        public String getText() { return text; }
        public int getStokHareketTipiValue() { return stokHareketTipi; }
        public String getIslemDokumText() { return islemDokumText; }
        public static EkranTipleri ToEnum(int value) {
            for (EkranTipleri item : values()) if (item.value == value) return item;
            return null;
        }
    }

    /** Odeme -1 and Tahsilat 1 (the day-end template's payment / collection types; odeme.hareket_tipi defaults to 1). */
    public enum OdemeHareketTipi {
        /**
         * Declaration order does not follow the values, so ordinal() and getValue() differ. Store
         * and compare getValue(), never the ordinal.
         */
        Odeme(-1, "Ödeme"),
        SatisFaturasi(0, "Satış Faturası"),
        Tahsilat(1, "Tahsilat"),
        AlisFaturasi(2, "Alış Faturası"),
        SatisIade(3, "Satıştan İade"),
        AlisIade(4, "Alış İade"),
        AcilisBakiyesi(5, "Açılış Bakiyesi"),
        Gider(6, "Gider"),
        Gelir(7, "Gelir");

        private final int value;
        private final String text;
        OdemeHareketTipi(int value, String text) { this.value = value; this.text = text; }
        public int getValue() { return value; }
        public String getText() { return text; }
        public static OdemeHareketTipi ToEnum(int value) {
            for (OdemeHareketTipi item : values()) if (item.value == value) return item;
            return null;
        }
    }

    /** None -1 marks stock movement rows (odeme_tipi > -1 means all payments); the day-end template holds slots for -1 to 4. */
    public enum OdemeTipi {
        None(-1, "Hiçbiri"),
        Nakit(0, "Nakit"),
        Cek(1, "Çek"),
        KrediKarti(2, "Kredi Kartı"),
        Havale(3, "Havale/EFT"),
        Banka(4, "Banka");

        private final int value;
        private final String text;
        OdemeTipi(int value, String text) { this.value = value; this.text = text; }
        public int getValue() { return value; }
        public String getText() { return text; }
        public static OdemeTipi ToEnum(int value) {
            for (OdemeTipi item : values()) if (item.value == value) return item;
            return null;
        }
    }

    /** NONE 0 is the column default (v116). Every sub type listed here is one the mobile side records. */
    public enum OdemeAltTipi {
        /**
         * Every constant passes true for mobil, so mobilOdemeAltTipiMi is true for each value
         * listed.
         */
        NONE(0, true),
        ODEME_ALT_TIPI_NAKIT_TAHSILAT(1, true),
        ODEME_ALT_TIPI_NAKIT_MASRAF(2, true),
        ODEME_ALT_TIPI_BANKA_KK_ILE_TAHSILAT(3, true),
        ODEME_ALT_TIPI_BANKA_KK_ILE_ODEME(4, true),
        ODEME_ALT_TIPI_BANKA_GELEN_HAVALE_EFT(5, true),
        ODEME_ALT_TIPI_BANKA_GONDERILEN_HAVALE_EFT(6, true);

        private final int value;
        private final boolean mobil;
        OdemeAltTipi(int value, boolean mobil) { this.value = value; this.mobil = mobil; }
        public int getValue() { return value; }
        public boolean mobilOdemeAltTipiMi() { return mobil; }
        public static OdemeAltTipi ToEnum(int value) {
            for (OdemeAltTipi item : values()) if (item.value == value) return item;
            return null;
        }
    }

    /** How a visit was started or ended (ziyaret.baslama_tipi / bitirme_tipi, default 0 = Manuel). */
    public enum SelectionMethod {
        /**
         * Only -1 to 5 are known; ToEnum on any other stored number gives null.
         */
        None(-1), Manuel(0), QRCode(1), NFC(2), NFC_Manuel(3), GPS(4), TimeOut(5);

        private final int value;
        SelectionMethod(int value) { this.value = value; }
        public int getValue() { return value; }
        public static SelectionMethod ToEnum(int value) {
            for (SelectionMethod item : values()) if (item.value == value) return item;
            return null;
        }
    }

    /** kampanya.kosul_stok_tipi: 1 to 6 are the stock group levels and 7 the stock code (kampanyaDAO). */
    public enum KampanyaStokKosulTipleri {
        FaturaBazli(0), Grup(1), Grup1(2), Grup2(3), Grup3(4), Grup4(5), Grup5(6), StokKodu(7), Bundle(8), Sozlesmedeki(9);

        private final int value;
        KampanyaStokKosulTipleri(int value) { this.value = value; }
        public int getValue() { return value; }
        public static KampanyaStokKosulTipleri ToEnum(int value) {
            for (KampanyaStokKosulTipleri item : values()) if (item.value == value) return item;
            return null;
        }
    }

    /** kampanya.kosul_cari_tipi: -1 any customer, 0 the customer code, 1 to 6 the upper group levels (kampanyaDAO). */
    public enum KampanyaCariKosulTipleri {
        Tumu(-1), Cari(0), Grup(1), Grup1(2), Grup2(3), Grup3(4), Grup4(5), Grup5(6);

        private final int value;
        KampanyaCariKosulTipleri(int value) { this.value = value; }
        public int getValue() { return value; }
        public static KampanyaCariKosulTipleri ToEnum(int value) {
            for (KampanyaCariKosulTipleri item : values()) if (item.value == value) return item;
            return null;
        }
    }

    /** kampanya.promosyon_tipi (default 0): a discount, or else a goods promotion. */
    public enum KampanyaPromosyonTipleri {
        Iskonto(0), Promosyon(1);

        private final int value;
        KampanyaPromosyonTipleri(int value) { this.value = value; }
        public int getValue() { return value; }
        public static KampanyaPromosyonTipleri ToEnum(int value) {
            for (KampanyaPromosyonTipleri item : values()) if (item.value == value) return item;
            return null;
        }
    }

    public enum DateComparison { Date1BeforeDate2, Date1EqualDate2, Date1AfterDate2 }

    /** Permission keys checked by allowAction / allowAction2 / allowAnyOfAction. */
    public enum ActionCodes {
        /**
         * Order matters: allowAction reads the role string at each constant's ordinal. Inserting,
         * removing or moving a constant shifts every permission after it.
         */
        ChangePriceInPurchase, ChangePriceInOrder, ChangePriceInSales, ChangePriceInSalesDispatch,
        ChangePriceInPurchaseDispatch, ChangePriceInReturnFromSales, ChangePriceInSalesOffer, ChangePriceInPurchaseOrder,
        ChangePriceInPurchaseRefund, SaleFromCenterWarehouse, OrderFromCenterWarehouse, PurchaseToCenterWarehouse,
        ReturnFromSalesToCenterWarehouse, SalesDispatchFromCenterWarehouse, PurchaseDispatchToCenterWarehouse, ShowOnlySelectedWarehouseProducts,
        AllowSaleMoreThenBalance, AllowOrderMoreThenBalance, ShowOnlyOwnBrandsInSale, ShowOnlyOwnBrandsInOrder,
        ShowOnlyOwnBrandsInSalesDispatch, ShowOnlyOwnBrandsInSalesOffer, ShowOnlyOwnBrandsInReturnFromSales, ApplyDiscountLimitInAddOrderDetail,
        AllowEnterZeroAmountInSales, AllowEnterZeroAmountInOrder, AllowEnterZeroAmountInReturnFromSales, AllowEnterZeroAmountInSalesDispatch,
        AllowEnterZeroAmountInSalesOffer, AllowEnterZeroAmountInPurchaseOrder, AllowSalesDispatchMoreThenBalance, DoNotOrderUnderMinPrice,
        DoNotSaleUnderMinPrice, DoNotReturnFromSalesUnderMinPrice, DoNotSalesDispatchUnderMinPrice, DoNotSalesOfferUnderMinPrice,
        CheckRiskLimitInSales, CheckRiskLimitInOrder, CheckRiskLimitInSalesDispatch, UseSalesPrice1InSales,
        UseSalesPrice2InSales, UseSalesPrice3InSales, UseSalesPrice4InSales, UseSalesPrice5InSales,
        UseSalesPrice6InSales, UseSalesPrice1InSalesDispatch, UseSalesPrice2InSalesDispatch, UseSalesPrice3InSalesDispatch,
        UseSalesPrice4InSalesDispatch, UseSalesPrice5InSalesDispatch, UseSalesPrice6InSalesDispatch, UseSalesPrice1InOrder,
        UseSalesPrice2InOrder, UseSalesPrice3InOrder, UseSalesPrice4InOrder, UseSalesPrice5InOrder,
        UseSalesPrice6InOrder, UseLastSalesPriceInReturnFromSales, UsePurchasePriceInReturnFromSales, UseSalesPrice1InReturnFromSales,
        UseSalesPrice2InReturnFromSales, UseSalesPrice3InReturnFromSales, UseSalesPrice4InReturnFromSales, UseSalesPrice5InReturnFromSales,
        UseSalesPrice6InReturnFromSales, UseSalesPrice1InSalesOffer, UseSalesPrice2InSalesOffer, UseSalesPrice3InSalesOffer,
        UseSalesPrice4InSalesOffer, UseSalesPrice5InSalesOffer, UseSalesPrice6InSalesOffer, CanCalculateTotalPriceFromWATIncludedPriceInOrders,
        CanViewPurchasePricesOnSales, ChangeWarehouseInPurchase, ChangeWarehouseInOrder, ChangeWarehouseInSales,
        ChangeWarehouseInReturnFromSales, ChangeWarehouseInSalesDispatch, ChangeWarehouseInPurchaseDispatch, ChangeWarehouseInPurchaseRefund,
        ChangeWarehouseInPurchaseOrder, ChangeVatInPurchase, ApplyFreeOfChargeInPurchase, ChangeVatInPurchaseRefund,
        ApplyFreeOfChargeInPurchaseRefund, ChangeVatInPurchaseDispatch, ChangeVatInPurchaseOrder, ApplyFreeOfChargeInPurchaseOrder,
        ChangeVatInSales, ApplyFreeOfChargeInSales, ChangeVatInReturnFromSales, ApplyFreeOfChargeInReturnFromSales,
        ChangeVatInSalesDispatch, ApplyFreeOfChargeInSalesDispatch, ChangeVatInOrder, ApplyFreeOfChargeInOrder,
        ChangeVatInSalesOffer, ApplyFreeOfChargeInSalesOffer, ChangeDiscountInAddOrderDetail, ChangeDiscount1InSales,
        ChangeDiscount1InSalesOrder, ChangeDiscount1InSalesDispatch, ChangeDiscount1InSalesOffer, ChangeDiscount1InPurchase,
        ChangeDiscount1InPurchaseRefund, ChangeDiscount1InPurchaseDispatch, ChangeDiscount1InReturnFromSales, ChangeDiscount1InPurchaseOrder,
        ChangeDiscount2InSales, ChangeDiscount2InSalesOrder, ChangeDiscount2InSalesDispatch, ChangeDiscount2InSalesOffer,
        ChangeDiscount2InPurchase, ChangeDiscount2InPurchaseRefund, ChangeDiscount2InPurchaseDispatch, ChangeDiscount2InReturnFromSales,
        ChangeDiscount2InPurchaseOrder, ChangeDiscount3InSales, ChangeDiscount3InSalesOrder, ChangeDiscount3InSalesDispatch,
        ChangeDiscount3InSalesOffer, ChangeDiscount3InPurchase, ChangeDiscount3InPurchaseRefund, ChangeDiscount3InPurchaseDispatch,
        ChangeDiscount3InReturnFromSales, ChangeDiscount3InPurchaseOrder, ChangeDiscount4InSales, ChangeDiscount4InSalesOrder,
        ChangeDiscount4InSalesDispatch, ChangeDiscount4InSalesOffer, ChangeDiscount4InPurchase, ChangeDiscount4InPurchaseRefund,
        ChangeDiscount4InPurchaseDispatch, ChangeDiscount4InReturnFromSales, ChangeDiscount4InPurchaseOrder, ChangeDiscount5InSales,
        ChangeDiscount5InSalesOrder, ChangeDiscount5InSalesDispatch, ChangeDiscount5InSalesOffer, ChangeDiscount5InPurchase,
        ChangeDiscount5InPurchaseRefund, ChangeDiscount5InPurchaseDispatch, ChangeDiscount5InReturnFromSales, ChangeDiscount5InPurchaseOrder,
        ChangeDiscount6InSales, ChangeDiscount6InSalesOrder, ChangeDiscount6InSalesDispatch, ChangeDiscount6InSalesOffer,
        ChangeDiscount6InPurchase, ChangeDiscount6InPurchaseRefund, ChangeDiscount6InPurchaseDispatch, ChangeDiscount6InReturnFromSales,
        ChangeDiscount6InPurchaseOrder, EditOtherSalesmanActions, DeleteOtherSalesmanActions, AddCashItem,
        EditCashItem, DeleteCashItem, AddCash, AllowShowEditCenterCash,
        EditCash, DeleteCash, CountForCenterWarehouse, AllowShowOldVisits,
        ForceClosePreviousActiveShift, EditVisit, StartVisitByHand, StartVisitByQRCode,
        StartVisitByNFC, EditNoteOutOfVisit, OpenVisitWithoutRoute, HideSuppliersInOrder,
        HideSuppliersInSales, HideSuppliersInReturnFromSales, HideSuppliersInSalesOffer, HideSuppliersInSalesDispatch,
        EndVisitByHand, EndVisitByQRCode, EndVisitByNFC, OpenSalesActivityFromVisit,
        OpenSalesDispatchFromVisit, OpenOrderActivityFromVisit, OpenPurchaseOrderActivityFromVisit, OpenBuyingActivityFromVisit,
        OpenCollectingActivityFromVisit, OpenCumulativeStockActionReport, ShowVisitWarning, OpenSalesActivity,
        OpenOrderActivity, OpenReturnFromSale, OpenSalesOffer, OpenSalesDispatch,
        OpenBuyingActivity, OpenPurchaseDispatch, OpenPurchaseRefundActivity, OpenPurchaseOrderActivity,
        OpenPaymentActivity, OpenCollectingActivity, OpenCustomerLocationSetterActivity, OpenStockActivity,
        OpenCustomerActivity, OpenStockGroupActivity, OpenCustomerGroupActivity, OpenCountActivity,
        OpenCash, OpenLoadingOrder, AllowStockLoadingRequest, AllowStockUnLoadingRequest,
        OpenDispatch, OpenRetailSaleActivity, OpenCashActionReport, OpenChequeActionReport,
        OpenStockActionReport, OpenCustomerActionReport, OpenStockDefinitionReport, OpenCustomerDefinitionReport,
        OpenSalesmanEndOfDayReport, OpenEndOfDayReport, CariLokasyonKontrolu, ShowDelayedDebtWarningInSales,
        ShowDelayedDebtWarningInOrders, DoNotSaleIfCustomerHasDelayedDebt, DoNotOrderIfCustomerHasDelayedDebt, DoNotSalePrepayCustomersLowFromInvoice,
        MustSelectEndOfVisitStuation, HideDiscountInFindProduct, HideSalesPrice1InFindProduct, HideSalesPrice2InFindProduct,
        HideSalesPrice3InFindProduct, HideSalesPrice4InFindProduct, HideSalesPrice5InFindProduct, HideSalesPrice6InFindProduct,
        HidePurchasePriceInFindProduct, HideMinSalesPriceInFindProduct, AllowDeleteRequestStockTransfer, ShowCenterWarehouseInStockLoadingRequest,
        ShowCenterWarehouseInStockUnLoadingRequest, DeleteEDocument, AskDigitalSignatureInSale, DeleteBuying,
        DeleteOrder, DeleteSales, DeleteSalesDispatch, DeletePurchaseRefund,
        DeletePurchaseDispatch, DoNotEditPrintedDocument, EditOldSales, EditOldBuying,
        EditOldSalesDispatch, EditOldOrder, EditOldPurchaseRefund, EditOldPurchaseDispatch,
        EditTodaysSales, DeletePayment, DeleteCollecting, EditOldPayment,
        EditOldCollecting, EdilOldPaymentsOnVisit, EdilOldCollectingsOnVisit, PrintSales,
        PrintBuying, PrintOrder, PrintCollecting, PrintPayment,
        PrintCount, ShareSales, ShareBuying, ShareOrder,
        ShareCollecting, SharePayment, ShareCount, ShowOnlyOwnCustomers,
        CanViewSuppliers, ShowCustomersWithoutSalesMan, ShowOtherSalesmanActions, ShowOtherSalesmanActionsToOwnCustomer,
        ShowVisitActionsOnOutOfVisit, ChangeBottomDiscount, ChangeBottomDiscount2, ChangeBottomDiscount3,
        AllowEditStockUnLoadingRequest, AllowEditStockLoadingRequest, AllowDeleteStockUnLoadingRequest, AllowDeleteStockLoadingRequest,
        AllowPrintInfoSlipInRetailSales, AllowPrintInvoiceInRetailSales, AllowSellOnCreditInRetailSales, SmartDocumentNoInOperations,
        MustBePaymentForNewOperationInRetailSales, ForceAskKMInShift, ShowSummaryEndOfShift, OpenSendReceiveActivity
    }

    /**
     * allowAdminAction grants each of these to an administrator and none to anyone else. Which
     * constant is asked for is not checked.
     */
    public enum AdminActionCodes { EditRemoteLink, EditCompanyCode, SendOnlyChanges, SendReceiveOn, ExportDataBase, ImportDataBase }

    /** The value is also the belge_turu of the report's islem_dokumleri templates. */
    public enum ReportTypes {
        StokTanimlari(0), CariTanimlari(1), StokHareketleri(2), CariHareketleri(3), KasaHareketleri(4),
        CekHareketleri(5), PlasiyerGunSonu(6), GunSonu(7), KumulatifStokHareket(8), KumulatifStokHareketZiyaret(9);

        private final int value;
        ReportTypes(int value) { this.value = value; }
        public int getValue() { return value; }
        public static ReportTypes ToEnum(int value) {
            for (ReportTypes item : values()) if (item.value == value) return item;
            return null;
        }
    }

    public enum DefinitionTypes {
        Stok(0), Cari(1);

        private final int value;
        DefinitionTypes(int value) { this.value = value; }
        public int getValue() { return value; }
        public static DefinitionTypes ToEnum(int value) {
            for (DefinitionTypes item : values()) if (item.value == value) return item;
            return null;
        }
    }

    public enum ScreenStatus {
        ReadOnly(0), Editable(1);

        private final int value;
        ScreenStatus(int value) { this.value = value; }
        public int getValue() { return value; }
        public static ScreenStatus ToEnum(int value) {
            for (ScreenStatus item : values()) if (item.value == value) return item;
            return null;
        }
    }

    /** depo_transfer_talep.islem_tipi. */
    public enum StokTransferTurleri {
        None(0), Yukleme(1), Bosaltma(2);

        private final int value;
        StokTransferTurleri(int value) { this.value = value; }
        public int getValue() { return value; }
        public static StokTransferTurleri ToEnum(int value) {
            for (StokTransferTurleri item : values()) if (item.value == value) return item;
            return null;
        }
    }

    /** siparis.efatura (default 0 = paper invoice); the names match belgeNoItem.BelgeTurleri.fromGlobal. */
    public enum EFaturaTipleri {
        KagitFatura(0), EFatura(1), EArsiv(2), EIrsaliye(3), Efis(4), Odeme(5), Tahsilat(6);

        private final int value;
        EFaturaTipleri(int value) { this.value = value; }
        public int getValue() { return value; }
        public static EFaturaTipleri ToEnum(int value) {
            for (EFaturaTipleri item : values()) if (item.value == value) return item;
            return null;
        }
    }

    /** efatura_senaryosu (default 0 = none). */
    public enum EFaturaSenaryosu {
        Hicbiri(0), TemelFatura(1), TicariFatura(2);

        private final int value;
        EFaturaSenaryosu(int value) { this.value = value; }
        public int getValue() { return value; }
        public static EFaturaSenaryosu ToEnum(int value) {
            for (EFaturaSenaryosu item : values()) if (item.value == value) return item;
            return null;
        }
    }

    /** cari.ebelge_tipi: 0 electronic (default), 1 paper (RetailSalePaymentDialog gives a paper invoice for 1). */
    public enum EBelgeTipi {
        Elektronik(0), Kagit(1);

        private final int value;
        EBelgeTipi(int value) { this.value = value; }
        public int getValue() { return value; }
        public static EBelgeTipi ToEnum(int value) {
            for (EBelgeTipi item : values()) if (item.value == value) return item;
            return null;
        }
    }

    /** cari.fatura_tipi (default 0 = corporate). */
    public enum CariFaturaTipi {
        Kurumsal(0), Bireysel(1);

        private final int value;
        CariFaturaTipi(int value) { this.value = value; }
        public int getValue() { return value; }
        public static CariFaturaTipi ToEnum(int value) {
            for (CariFaturaTipi item : values()) if (item.value == value) return item;
            return null;
        }
    }

    /** cari.calisma_tipi (default 0 = on credit). */
    public enum CalismaTipleri {
        Vadeli(0, "Vadeli"), Pesin(1, "Peşin");

        private final int value;
        private final String text;
        CalismaTipleri(int value, String text) { this.value = value; this.text = text; }
        public int getValue() { return value; }
        public String getText() { return text; }
        public static CalismaTipleri ToEnum(int value) {
            for (CalismaTipleri item : values()) if (item.value == value) return item;
            return null;
        }
    }

    /** sevk_emri.turu (default 1). */
    public enum SevkEmriTurleri {
        /**
         * The only kind. ToEnum gives null for any stored value other than 1.
         */
        Faturadan(1);

        private final int value;
        SevkEmriTurleri(int value) { this.value = value; }
        public int getValue() { return value; }
        public static SevkEmriTurleri ToEnum(int value) {
            for (SevkEmriTurleri item : values()) if (item.value == value) return item;
            return null;
        }
    }

    /** sevk_emri.delivery_type (default 0 = own vehicle). */
    public enum SevkEmriSevkiyatTurleri {
        KendiAraci(0), Kargo(1);

        private final int value;
        SevkEmriSevkiyatTurleri(int value) { this.value = value; }
        public int getValue() { return value; }
        public static SevkEmriSevkiyatTurleri ToEnum(int value) {
            for (SevkEmriSevkiyatTurleri item : values()) if (item.value == value) return item;
            return null;
        }
    }

    /** sevk_emri.status (default 0 = waiting). */
    public enum SevkEmriDurumlari {
        Bekliyor(0), Tamamlandi(1);

        private final int value;
        SevkEmriDurumlari(int value) { this.value = value; }
        public int getValue() { return value; }
        public static SevkEmriDurumlari ToEnum(int value) {
            for (SevkEmriDurumlari item : values()) if (item.value == value) return item;
            return null;
        }
    }

    /** sevk_emri.liste_tipi (default 1 = by stock). */
    public enum SevkEmriListelemeTipleri {
        StogaGore(1), CariyeGore(2);

        private final int value;
        SevkEmriListelemeTipleri(int value) { this.value = value; }
        public int getValue() { return value; }
        public static SevkEmriListelemeTipleri ToEnum(int value) {
            for (SevkEmriListelemeTipleri item : values()) if (item.value == value) return item;
            return null;
        }
    }

    /** siparis_detay.tip as read by the stock movement report: -1 out, 0 order, 1 in. */
    public enum StokHareketTurleri {
        Cikis(-1, "Çıkış"), Siparis(0, "Sipariş"), Giris(1, "Giriş");

        private final int value;
        private final String text;
        StokHareketTurleri(int value, String text) { this.value = value; this.text = text; }
        public int getValue() { return value; }
        public String getText() { return text; }
        public static StokHareketTurleri ToEnum(int value) {
            for (StokHareketTurleri item : values()) if (item.value == value) return item;
            return null;
        }
    }

    /** Visit question answer types (ziyaret_kontrol(_tipleri).veri_tipi, default 0 = CheckBox). */
    public enum InputTypes {
        CheckBox(0), TextBox(1), NumericTextBox(2), ComboBox(3), Date(4), Time(5), Image(6), MultiSelect(7), YesNo(8);

        private final int value;
        InputTypes(int value) { this.value = value; }
        public int getValue() { return value; }
        public static InputTypes ToEnum(int value) {
            for (InputTypes item : values()) if (item.value == value) return item;
            return null;
        }
    }

    /** Stored by name (ozel_alanlar.veri_tipi); unknown or empty text reads as None. */
    public enum OzelAlanVeriTipleri {
        None, Adres, Telefon, Email, Tarih, Saat, TarihSaat;

        /**
         * Case-sensitive match on the constant name. Null never equals a name, so it also gives
         * None.
         */
        public static OzelAlanVeriTipleri ToEnum(String value) {
            for (OzelAlanVeriTipleri item : values()) if (item.name().equals(value)) return item;
            return None;
        }
    }

    /** Screens of evrak_tipleri / ozel_alanlar, stored by name (ekran column); unknown text gives null. */
    public enum tcareeEkranlar {
        Siparis, HizliSatis;

        /**
         * Case-sensitive. Null or unknown text gives null, so callers must check before use.
         */
        public static tcareeEkranlar ToEnum(String value) {
            for (tcareeEkranlar item : values()) if (item.name().equals(value)) return item;
            return null;
        }
    }

    public enum WarningStatus { None, Start, MinimumTimeIsUp, OptimumTimeIsUp, MaximumTimeIsUp }

    /** Screen colour themes; the colours follow the side-menu colours of the same screens. */
    public enum Themes {
        /**
         * The first colour is the primary and the second the dark variant. LightAmber uses
         * amberPrimary as its dark colour.
         */
        LightBlue(R.color.lightBluePrimary, R.color.lightBluePrimaryDark),
        BlueGrey(R.color.blueGreyPrimary, R.color.blueGreyPrimaryDark),
        Brown(R.color.brownPrimary, R.color.brownPrimaryDark),
        Amber(R.color.amberPrimary, R.color.amberPrimaryDark),
        LightAmber(R.color.amberPrimaryLight, R.color.amberPrimary),
        Green(R.color.greenPrimary, R.color.greenPrimaryDark),
        Red(R.color.redPrimary, R.color.redPrimaryDark),
        Purple(R.color.purplePrimary, R.color.purplePrimaryDark),
        Orange(R.color.orangePrimary, R.color.orangePrimaryDark),
        DarkOrange(R.color.darkOrangePrimary, R.color.darkOrangePrimaryDark),
        DarkDeepOrange(R.color.darkDeepOrangePrimary, R.color.darkDeepOrangePrimaryDark),
        Yellow(R.color.yellowPrimary, R.color.yellowPrimaryDark),
        Lime(R.color.limePrimary, R.color.limePrimaryDark),
        Teal(R.color.tealPrimary, R.color.tealPrimaryDark),
        DarkTeal(R.color.darkTealPrimary, R.color.darkTealPrimaryDark),
        LightTeal(R.color.lightTealPrimary, R.color.lightTealPrimaryDark),
        DarkCyan(R.color.darkCyanPrimary, R.color.darkCyanPrimaryDark);

        private final int primaryColorRes;
        private final int primaryDarkColorRes;
        Themes(int primaryColorRes, int primaryDarkColorRes) {
            this.primaryColorRes = primaryColorRes; this.primaryDarkColorRes = primaryDarkColorRes;
        }
        /**
         * Resolves the colour resource through ContextCompat, so it needs a Context.
         * getPrimaryDarkColorRes gives the raw id for callers that resolve it themselves.
         */
        public int getPrimaryColor(Context context) { return ContextCompat.getColor(context, primaryColorRes); }
        public int getPrimaryDarkColor(Context context) { return ContextCompat.getColor(context, primaryDarkColorRes); }
        public int getPrimaryDarkColorRes() { return primaryDarkColorRes; }
    }

    /** islem_tipi of a document's siparis_odeme_ekstra row (the signature record). */
    public enum FiscalTrustIslemTipi {
        Satis(1), Alis(2), Siparis(3), Tahsilat(4), Odeme(5);

        private final int value;
        FiscalTrustIslemTipi(int value) { this.value = value; }
        public int getValue() { return value; }
        /** The type for a screen, by its stock direction: out is a sale, in a purchase, none an order. */
        public static int getValue(EkranTipleri tip) {
            // Tahsilat and Odeme are checked first because their stock direction is 0, which would
            // otherwise yield Siparis.
            if (tip == EkranTipleri.Tahsilat) return Tahsilat.value;
            if (tip == EkranTipleri.Odeme) return Odeme.value;
            int yon = tip.getStokHareketTipiValue();
            // Direction -1 gives Satis (1), 1 gives Alis (2), 0 gives Siparis (3). SatisIade has
            // direction 1, so it yields 2; HizliSatis has -1 and yields 1.
            return (yon < 0 ? Satis : yon > 0 ? Alis : Siparis).value;
        }
    }

    /** Answer of showMessageBoxWait. */
    public static class DialogBoxResult {
        /**
         * Filled by buildMessageBox: the positive click sets the first field, and dismiss copies
         * the check box state.
         */
        public boolean isPositiveButtonClicked = false;
        public boolean isChecked = false;
    }

    public interface SynchronizationListener {
        void onFinished();
    }

    public interface OnDateChangeListener {
        /**
         * Returning false from onBeforeChange cancels the pick in OpenDatePicker: the text is left
         * as it was and onAfterChange is not called.
         */
        boolean onBeforeChange(Date date);
        void onAfterChange(Date date);
    }

    public interface OnTimeChangeListener {
        /**
         * Same contract for OpenTimePicker, with the time as "HH:mm" text.
         */
        boolean onBeforeChange(String time);
        void onAfterChange(String time);
    }

    // ---------------------------------------------------------------- settings

    /** Loads preferences, company parameters and fixed strings, and the device id. db may be null. */
    public static void LoadAllSettings(Context context, SQLiteDatabase db) {
        // Keeps the application context when there is one, so the static field does not hold an
        // activity. It is replaced on every call.
        _context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Collection gets the stored context before any settings or parameters are read.
        Collection.controlDB(_context);
        CustomSettings.Load(context);
        Settings.LoadSettings(context);
        // db may be null; the parameter load then uses the overload without a database.
        if (db != null)
            Settings.LoadParameters(db);
        else
            Settings.LoadParameters();
        StaticStrings.Load(context);
        com.bratemex.tcaree.utils.Version.Load(context);
        // ANDROID_ID from the secure settings. Clear sets it back to null, and it stays null until
        // LoadAllSettings runs again.
        _androidID = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    public static void loadPreferences(Context context) {
        // Sets the context only when none is stored, unlike LoadAllSettings, which always replaces
        // it.
        if (_context == null)
            _context = context.getApplicationContext();
        Settings.LoadSettings(context);
        CustomSettings.Load(context);
    }

    public static void loadParameters() {
        Settings.LoadParameters();
    }

    /** Forgets the session: user, cached lists, shift and device id (so the next sync reloads all). */
    public static void Clear() {
        // _context and _currentSystemDate are kept, so helpers that need the context still work
        // after Clear.
        UserInformation = null;
        orderFinalize = false;
        _cariList = null;
        _stokList = null;
        _activeShiftUID = "";
        _androidID = null;
    }

    public static String getAndroidID() {
        // Null before LoadAllSettings and after Clear.
        return _androidID;
    }

    public static String getCurrentAppVersion() {
        try {
            // Any failure, including a null _context, gives an empty string.
            return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getGSMOperatorName() {
        try {
            TelephonyManager tm = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null operator name becomes empty. Any exception, for example with no context
            // stored, also gives empty.
            return tm == null ? "" : IfNull(tm.getNetworkOperatorName());
        } catch (Exception e) {
            return "";
        }
    }

    /** The password of the server API comes from the "server_password" preference of the run. */
    public static String getServerPassword() {
        if (_context == null)
            return "";
        // Empty when the preference is missing or no context is stored.
        return PreferenceManager.getDefaultSharedPreferences(_context).getString("server_password", "");
    }

    /**
     * The key user is the root login (no parent). Its stored password is decrypted; null when
     * there is none, so an entered text never matches.
     */
    public static String getKeyUserPasssword() {
        if (_context == null)
            return null;
        String sifre = null;
        try {
            SQLiteDatabase db = new tcaree_DB(_context).getReadableDatabase();
            // Only one row is read: the root login with the highest yetki_kodu.
            Cursor c = db.rawQuery("SELECT sifre FROM login WHERE IFNULL(parent_uid, '')='' ORDER BY yetki_kodu DESC LIMIT 1", new String[]{});
            // The stored text is decrypted. An exception is logged and leaves sifre null.
            if (c.moveToFirst())
                sifre = Security.decrypt(c.getString(0));
            c.close();
            db.close();
        } catch (Exception e) {
            Log.e(TAG, "getKeyUserPasssword: " + e.getMessage());
        }
        // An empty decrypted password is treated as none.
        return IsEmpty(sifre) ? null : sifre;
    }

    public static String getCurrentSystemDate() {
        // Null or empty falls back to the live date text from Collection, so
        // setCurrentSystemDate(null) returns to the clock.
        if (IsEmpty(_currentSystemDate))
            return Collection.GetCurrentDateToStringDMYHM();
        return _currentSystemDate;
    }

    public static void setCurrentSystemDate(String value) {
        _currentSystemDate = value;
    }

    public static String getActiveShiftUID() {
        return _activeShiftUID;
    }

    public static void setActiveShiftUID(String uid) {
        _activeShiftUID = uid == null ? "" : uid;
    }

    /** Balances are kept by the app itself when the company parameter says so. */
    public static boolean getChangeBalance() {
        // Reads the company parameter loaded by LoadAllSettings or loadParameters.
        return Settings.getAutoCalcBalance();
    }

    public static boolean merkeziProgramKullaniliyor() {
        Settings.IntegratedPrograms p = Settings.getIntegratedProgram();
        // True for any integrated program other than None; a null setting counts as none.
        return p != null && p != Settings.IntegratedPrograms.None;
    }

    /** Rows not yet acknowledged by the server, over every table the sync sends. */
    public static int getNotSentCount() {
        // Every listed table must have an islendi column, or the whole query fails.
        String[] tables = {"stok_grup", "cari_grup", "stok", "cari", "siparis", "siparis_detay", "odeme", "ziyaret",
                "ziyaret_kontrol", "sevk_emri", "sayim", "depo_transfer_talep", "depo_transfer_talep_detay", "vardiya",
                "belge_no_takip", "siparis_detay_extra", "kasa_tanim", "plasiyer_kasa", "siparis_odeme_ekstra"};
        // Builds one statement, "SELECT 0 + (SELECT COUNT(1) FROM stok_grup WHERE islendi=0) +
        // ...", so the database adds up all counts in a single query.
        StringBuilder sql = new StringBuilder("SELECT 0");
        for (String t : tables)
            sql.append(" + (SELECT COUNT(1) FROM ").append(t).append(" WHERE islendi=0)");
        // The shared database is closed in finally, even when the query throws.
        try {
            Collection.global.OpenSharedDataBase();
            // A missing or non-numeric result reads as 0.
            return IntegerParser(Collection.global.getValueWithSharedDB(sql.toString()), 0);
        } finally {
            Collection.global.CloseSharedDataBase();
        }
    }

    // ---------------------------------------------------------------- permissions

    /**
     * rol_kodu is a string of '1' / '0', one place per ActionCodes constant (its ordinal). An empty
     * rol_kodu gives the administrator (yetki_kodu 5) every action and anyone else none.
     */
    public static boolean allowAction(ActionCodes code) {
        // A null code also denies.
        if (UserInformation == null || code == null)
            return false;
        String rol = UserInformation.getRolKodu();
        if (IsEmpty(rol))
            return UserInformation.getYetkiKodu() == YONETICI_YETKI_KODU;
        // Positions past the end of the string deny, so a short role string grants none of the
        // later codes. Example: ChangePriceInSales has ordinal 2 and needs rol.charAt(2) == '1'.
        int i = code.ordinal();
        return i < rol.length() && rol.charAt(i) == '1';
    }

    public static PermissionItem allowAction2(ActionCodes code) {
        boolean allow = allowAction(code);
        // Carries an empty message when allowed and the no-permission text otherwise.
        return new PermissionItem(allow, allow ? "" : getYetkiMessage2());
    }

    public static boolean allowAnyOfAction(ActionCodes... codes) {
        // Stops at the first allowed code. Passing no codes gives false.
        for (ActionCodes code : codes)
            if (allowAction(code))
                return true;
        return false;
    }

    public static boolean allowAdminAction(AdminActionCodes code) {
        // Only yetki_kodu counts here; the role string is not read.
        return code != null && UserInformation != null && UserInformation.getYetkiKodu() == YONETICI_YETKI_KODU;
    }

    public static String getYetkiMessage2() {
        return _context == null ? "" : _context.getString(R.string.bu_islemi_yapma_yetkiniz_yoktur);
    }

    // ---------------------------------------------------------------- server

    public static boolean CheckInternetConnection(Context context, boolean showDialog) {
        return new CheckInternetConnectionTask(context).setShowDialog(showDialog).executeTask();
    }

    public static void SendToCloud(Context context, boolean dialogVisible, SynchronizationListener listener, SyncTask.SyncTypes syncType) {
        // With no remote link nothing is sent, but the listener is still told it finished, so code
        // waiting on it goes on.
        if (IsEmpty(Settings.getRemoteLink())) {
            if (listener != null)
                listener.onFinished();
            return;
        }
        SyncTask.CreateNewTask(context)
                .setDialogVisible(dialogVisible)
                .setSyncType(syncType)
                .setSynchronizationListener(listener)
                .executeTask();
    }

    private static String serverURL(String endpoint) {
        // Joins the link and the endpoint with a single '/' between them.
        return Settings.getRemoteLink() + "/" + endpoint;
    }

    /**
     * Returns the body as text for status codes below 400. From 400 up it throws an IOException
     * whose message carries the code and the error body.
     */
    private static String http(String url, String method, String contentType, byte[] body, String authorization) throws IOException {
        // Only spaces are escaped, as %20. Every other character of the URL is passed as given.
        HttpURLConnection con = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
        try {
            // Waits 30 s to connect and up to 180 s for data while reading the reply.
            con.setConnectTimeout(30000);
            con.setReadTimeout(180000);
            con.setRequestMethod(method);
            con.setRequestProperty("Accept-Charset", "UTF-8");
            // A null authorization sends no header.
            if (authorization != null)
                con.setRequestProperty("Authorization", authorization);
            if (body != null) {
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", contentType);
                // Fixed-length streaming sends a known Content-Length and writes the body directly
                // instead of buffering it.
                con.setFixedLengthStreamingMode(body.length);
                OutputStream out = con.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = con.getResponseCode();
            // On an error status the body comes from the error stream, which may be null; it then
            // reads as empty text.
            InputStream in = code >= 400 ? con.getErrorStream() : con.getInputStream();
            String text = in == null ? "" : readAll(in);
            if (code >= 400)
                throw new IOException("HTTP " + code + " " + text);
            return text;
        } finally {
            // Disconnects in every path, including after a thrown error.
            con.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Reads 16 KB at a time until end of stream, then decodes the whole as UTF-8, so
        // multi-byte characters split between reads stay intact.
        byte[] b = new byte[16384];
        int n;
        while ((n = in.read(b)) != -1)
            buf.write(b, 0, n);
        in.close();
        return new String(buf.toByteArray(), UTF8);
    }

    private static byte[] formBody(List<NameValuePair> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair p : params) {
            if (sb.length() > 0)
                sb.append('&');
            // Names and values are URL-encoded as UTF-8, and a null value becomes empty. Pairs a=1
            // and b=null give "a=1&b=".
            sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=').append(URLEncoder.encode(IfNull(p.getValue()), "UTF-8"));
        }
        return sb.toString().getBytes(UTF8);
    }

    /** Posts the JSON to the remote link's endpoint; the reply text, or the error's text on failure. */
    public static String send2server(JSONObject data, String endpoint) {
        return send2serverFullURL(data, serverURL(endpoint));
    }

    /**
     * Exceptions are caught. A failure is logged, and its message takes the place of the reply
     * text.
     */
    public static String send2serverFullURL(JSONObject data, String url) {
        try {
            return http(url, "POST", "application/json; charset=utf-8", data.toString().getBytes(UTF8), null);
        } catch (Exception e) {
            Log.e(TAG, "send2server " + url + ": " + e);
            return e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString();
        }
    }

    public static String getDataFromServer2(String endpoint) throws IOException, JSONException {
        return http(serverURL(endpoint), "GET", null, null, null);
    }

    public static JSONObject getJSONFromServer(String endpoint) throws IOException, JSONException {
        // The reply is trimmed before parsing. A reply that is not a JSON object throws
        // JSONException.
        return new JSONObject(getDataFromServer2(endpoint).trim());
    }

    public static <T> T getGSONFromServer(Context context, String endpoint, Class<T> cls) throws IOException, JSONException {
        // context is not used. Gson maps the reply text onto cls.
        return new Gson().fromJson(getDataFromServer2(endpoint), cls);
    }

    /** Support (ticket) service of the web server: login with form fields, answers result and data.token. */
    public static JSONObject loginForTicketRequest(List<NameValuePair> params) throws IOException, JSONException {
        // Posts form fields to the image server URL, not to the remote link used by the other
        // server calls.
        return new JSONObject(http(Settings.getImageServerURL() + "/mobile_api/ticketLogin", "POST",
                "application/x-www-form-urlencoded; charset=utf-8", formBody(params), null).trim());
    }

    public static JSONObject newTicketRequest(List<NameValuePair> params, String authorization) throws IOException, JSONException {
        // authorization is sent as the Authorization header exactly as given.
        return new JSONObject(http(Settings.getImageServerURL() + "/mobile_api/newTicket", "POST",
                "application/x-www-form-urlencoded; charset=utf-8", formBody(params), authorization).trim());
    }

    // ---------------------------------------------------------------- numbers and text

    public static String IfNull(Object value) {
        // Null gives "", anything else its toString().
        return value == null ? "" : value.toString();
    }

    public static <T> T IfNull(T value, T valueIfNull) {
        return value == null ? valueIfNull : value;
    }

    /** valueIfMatch when value is null or equals match. */
    public static <T> T IfNull(T value, T match, T valueIfMatch) {
        // Uses equals, so IfNull(0, 0, 1) gives 1 and IfNull(5, 0, 1) gives 5.
        return (value == null || value.equals(match)) ? valueIfMatch : value;
    }

    /** valueIfZero when value is null, a zero number, or text that reads as zero. */
    public static Object IfZero(Object value, Object valueIfZero) {
        if (value == null)
            return valueIfZero;
        // Any Number type is compared through its double value, so 0L and 0.0 both count as zero.
        if (value instanceof Number)
            return ((Number) value).doubleValue() == 0 ? valueIfZero : value;
        String s = value.toString().trim();
        if (s.isEmpty())
            return valueIfZero;
        try {
            // Text is read with DoubleParser using default 1, so unreadable text is not taken as
            // zero and is returned as given. "0,00" gives valueIfZero.
            return DoubleParser(s, 1) == 0 ? valueIfZero : value;
        } catch (Exception e) {
            return value;
        }
    }

    public static boolean IsEmpty(Object value) {
        // Whitespace-only text also counts as empty.
        return value == null || value.toString().trim().isEmpty();
    }

    public static boolean IsNull(Object value) {
        return IsEmpty(value);
    }

    public static boolean IsNull(Object value, Object nullValue) {
        // Compares through toString, so IsNull(0, "0") is true. A null nullValue matches only a
        // null value.
        return value == null || (nullValue != null && value.toString().equals(nullValue.toString()));
    }

    public static boolean isInteger(String text) {
        try {
            // Leading and trailing spaces are allowed. Null text throws inside the try and gives
            // false.
            Integer.parseInt(text.trim());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean EmailValidator(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.toString().trim()).matches();
    }

    /** "1.234,56" (Turkish) or "1234.56" both read as 1234.56. */
    public static double DoubleParser(Object value, double defaultValue) {
        if (value == null)
            return defaultValue;
        // Numbers pass through as their double value.
        if (value instanceof Number)
            return ((Number) value).doubleValue();
        // Spaces inside the text are removed too, so "1 234,5" reads as 1234.5.
        String s = value.toString().trim().replace(" ", "");
        // A comma marks Turkish format: dots are grouping and dropped, and the comma becomes the
        // decimal point. Without a comma, dots stay decimal points, so "1.234" reads as 1.234.
        if (s.contains(","))
            s = s.replace(".", "").replace(",", ".");
        try {
            return s.isEmpty() ? defaultValue : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            // Unreadable text gives the default.
            return defaultValue;
        }
    }

    public static double DoubleParser(Object value) {
        return DoubleParser(value, 0);
    }

    public static int IntegerParser(Object value, int defaultValue) {
        if (value == null)
            return defaultValue;
        if (value instanceof Number)
            return ((Number) value).intValue();
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int IntegerParser(Object value) {
        return IntegerParser(value, 0);
    }

    /** A discount rate, 0 to 100, rounded to the discount decimals. */
    public static Double DiscountRateParser(String text) {
        // Clamped before rounding: "120" gives 100, "-5" gives 0, and "12,345" with 2 discount
        // decimals gives 12.35.
        double rate = Math.max(0, Math.min(100, DoubleParser(text, 0)));
        return Round(rate, discountDecimals());
    }

    private static int currencyDecimals() {
        // A setting of 0 or less falls back to 2 decimals, so this never returns less than 1.
        return Settings.getCurrenyDecimal() > 0 ? Settings.getCurrenyDecimal() : 2;
    }

    private static int discountDecimals() {
        return Settings.getDiscountDecimal() > 0 ? Settings.getDiscountDecimal() : 2;
    }

    public static double Round(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value))
            return value;
        // BigDecimal.valueOf works on the double's shortest decimal text, so 2.675 rounds to 2.68
        // at 2 decimals. NaN and infinities are returned as they are, because BigDecimal cannot
        // hold them. Negative decimals count as 0.
        return BigDecimal.valueOf(value).setScale(Math.max(0, decimals), RoundingMode.HALF_UP).doubleValue();
    }

    public static double CurrencyRound(double value) {
        return Round(value, currencyDecimals());
    }

    public static double CurrencyRound(double value, int decimals) {
        return Round(value, decimals);
    }

    /** Rounds up (away from zero) to the currency decimals. */
    public static double CurrencyRoundTop(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value))
            return value;
        // UP moves away from zero at any remainder: 1.231 gives 1.24 and -1.231 gives -1.24 at 2
        // decimals.
        return BigDecimal.valueOf(value).setScale(currencyDecimals(), RoundingMode.UP).doubleValue();
    }

    /** To the nearest 0.05 (5 kuruş). */
    public static double RoundToMultiplesOf5(double value) {
        // Multiplies by 20, rounds to a whole number, then divides by 20. 1.12 becomes 22.4, then
        // 22, then 1.10; 1.13 becomes 22.6, then 23, then 1.15.
        return BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(20)).setScale(0, RoundingMode.HALF_UP)
                .divide(BigDecimal.valueOf(20), 2, RoundingMode.HALF_UP).doubleValue();
    }

    private static DecimalFormat trFormat(boolean grouping, int decimals) {
        // Builds "#,##0.00" with grouping and 2 decimals, or "0.00" without grouping. The Turkish
        // symbols then print ',' for the decimal point and '.' between thousands.
        StringBuilder p = new StringBuilder(grouping ? "#,##0" : "0");
        if (decimals > 0) {
            p.append('.');
            for (int i = 0; i < decimals; i++)
                p.append('0');
        }
        DecimalFormat df = new DecimalFormat(p.toString(), DecimalFormatSymbols.getInstance(TR));
        // DecimalFormat rounds HALF_EVEN by default. HALF_UP makes 0.125 print as "0,13" at 2
        // decimals, in line with Round.
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df;
    }

    /** 1234.5 gives "1.234,50". */
    public static String CurrencyFormat(double value) {
        return trFormat(true, currencyDecimals()).format(value);
    }

    /** For edit boxes: 1234.5 gives "1234,50". */
    public static String EditCurrencyFormat(double value) {
        return trFormat(false, currencyDecimals()).format(value);
    }

    public static String EditPercentFormat(double value) {
        return trFormat(false, discountDecimals()).format(value);
    }

    /** Reads CurrencyFormat's text back ("1.234,50" gives 1234.5). */
    public static double CurrencyToNumeric(String text) {
        if (text == null)
            return 0;
        // Keeps only digits, ',', '.' and '-', drops every dot as grouping, then turns the comma
        // into the decimal point. "1.234,50 TL" gives 1234.5. It expects Turkish text, so "12.5"
        // reads as 125.
        String s = text.replaceAll("[^0-9,.\\-]", "").replace(".", "").replace(",", ".");
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A DecimalFormat pattern without grouping, with the currency decimals. */
    public static String getCurrencyDecimalFormat() {
        StringBuilder p = new StringBuilder("0");
        int d = currencyDecimals();
        // currencyDecimals is at least 1, so the pattern always has a point; 2 decimals give
        // "0.00".
        if (d > 0)
            p.append('.');
        for (int i = 0; i < d; i++)
            p.append('0');
        return p.toString();
    }

    /** Turkish letters to ASCII, for printers without a Turkish code page. */
    public static String TurkceKarakterDonustur(String text) {
        if (text == null)
            return null;
        // Each letter of from maps to the character at the same index in to, and anything else
        // passes unchanged. "Güneş" gives "Gunes".
        String from = "çÇğĞıİöÖşŞüÜ";
        String to = "cCgGiIoOsSuU";
        StringBuilder sb = new StringBuilder(text.length());
        for (char ch : text.toCharArray()) {
            int i = from.indexOf(ch);
            sb.append(i < 0 ? ch : to.charAt(i));
        }
        return sb.toString();
    }

    public static String padLeft(String text, int length, char padChar) {
        StringBuilder sb = new StringBuilder();
        // Text already at or past length is returned whole, not cut, and null counts as empty.
        // padLeft("7", 3, '0') gives "007".
        for (int i = IfNull(text).length(); i < length; i++)
            sb.append(padChar);
        return sb.append(IfNull(text)).toString();
    }

    public static String[] splitByNumber(String text, int size) {
        List<String> parts = new ArrayList<>();
        String s = IfNull(text);
        // Cuts chunks of size characters, the last one possibly shorter: "ABCDE" by 2 gives "AB",
        // "CD", "E". Empty or null text gives a single empty part.
        for (int i = 0; i < s.length(); i += size)
            parts.add(s.substring(i, Math.min(s.length(), i + size)));
        if (parts.isEmpty())
            parts.add("");
        return parts.toArray(new String[0]);
    }

    /** Counts the trailing digits up, keeping their width ("A0099" gives "A0100"); empty gives prefix + "1". */
    public static String GenerateNextString(String lastCode, String prefix) {
        if (IsEmpty(lastCode))
            return IfNull(prefix) + "1";
        return changeTrailingNumber(lastCode.trim(), 1);
    }

    /** The reverse of GenerateNextString ("A0100" gives "A0099"). */
    public static String GenerateBackString(String code, String prefix) {
        if (IsEmpty(code))
            return IfNull(prefix);
        return changeTrailingNumber(code.trim(), -1);
    }

    private static String changeTrailingNumber(String code, int step) {
        int i = code.length();
        // Walks back over the trailing digits; i ends at the first digit of that run.
        while (i > 0 && Character.isDigit(code.charAt(i - 1)))
            i--;
        // With no trailing digits, a step forward appends "1" ("AB" gives "AB1") and a step back
        // returns the code unchanged.
        if (i == code.length())
            return step > 0 ? code + "1" : code;
        String digits = code.substring(i);
        // BigDecimal keeps digit runs of any length exact, beyond the range of int or long.
        BigDecimal n = new BigDecimal(digits).add(BigDecimal.valueOf(step));
        // Going back from zero stays at zero, so "A000" gives "A000".
        if (n.signum() < 0)
            n = BigDecimal.ZERO;
        // padLeft keeps the old width, but a carry past it widens the number: "A99" gives "A100".
        return code.substring(0, i) + padLeft(n.toPlainString(), digits.length(), '0');
    }

    public static String getUniqueID() {
        return UUID.randomUUID().toString();
    }

    public static String getShortUniqueID(int length) {
        // The alphabet leaves out I, O, 0 and 1, giving 32 symbols, so 5 characters allow 32^5 =
        // 33,554,432 values.
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        SecureRandom r = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++)
            sb.append(chars.charAt(r.nextInt(chars.length())));
        return sb.toString();
    }

    // ---------------------------------------------------------------- dates

    /** Whole days from now to date (future positive); absolute gives the distance. */
    public static long daysDiffFromNow(Date date, boolean absolute) {
        // Integer division truncates toward zero, so 36 hours ahead gives 1 and 36 hours back
        // gives -1. It counts 24-hour spans, not calendar days.
        long days = (date.getTime() - System.currentTimeMillis()) / 86400000L;
        return absolute ? Math.abs(days) : days;
    }

    public static long daysDiffFromNow(Date date) {
        return daysDiffFromNow(date, false);
    }

    /** Seconds from now to date; negative for a date in the past. */
    public static long daysDiffFromNowBySecond(Date date) {
        return (date.getTime() - System.currentTimeMillis()) / 1000L;
    }

    public static long daysDiffBySecond(Date start, Date end) {
        return (end.getTime() - start.getTime()) / 1000L;
    }

    private static Calendar parseCalendar(TextView txt, String format) {
        // Starts from the current time; a text that parses with the format replaces it.
        Calendar cal = Calendar.getInstance();
        try {
            String text = txt.getText().toString();
            if (!text.isEmpty())
                cal.setTime(new SimpleDateFormat(format).parse(text));
        } catch (ParseException e) {
            // an empty or foreign text starts the picker at now
        }
        return cal;
    }

    public static void OpenDatePicker(FragmentManager fm, TextView txt) {
        OpenDatePicker(fm, txt, "dd.MM.yyyy", null);
    }

    public static void OpenDatePicker(FragmentManager fm, TextView txt, String format) {
        OpenDatePicker(fm, txt, format, null);
    }

    public static void OpenDatePicker(FragmentManager fm, final TextView txt, final String format, final OnDateChangeListener listener) {
        final Calendar cal = parseCalendar(txt, format);
        new DatePickerDialog(txt.getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
                // Only year, month and day change, so the time fields of the parsed or current
                // calendar stay as they were. fm is not used; the dialog is shown directly.
                cal.set(year, month, day);
                Date date = cal.getTime();
                if (listener != null && !listener.onBeforeChange(date))
                    return;
                txt.setText(new SimpleDateFormat(format).format(date));
                if (listener != null)
                    listener.onAfterChange(date);
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static void OpenDateTimePicker(FragmentManager fm, final TextView txt) {
        final String format = "dd.MM.yyyy HH:mm";
        final Calendar cal = parseCalendar(txt, format);
        new DatePickerDialog(txt.getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
                cal.set(year, month, day);
                // The time picker opens only after a date is chosen. Cancelling it leaves the text
                // unchanged, though cal already holds the new date.
                new TimePickerDialog(txt.getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(android.widget.TimePicker v, int hour, int minute) {
                        cal.set(Calendar.HOUR_OF_DAY, hour);
                        cal.set(Calendar.MINUTE, minute);
                        txt.setText(new SimpleDateFormat(format).format(cal.getTime()));
                    }
                }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true).show();
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static void OpenTimePicker(FragmentManager fm, final TextView txt, final OnTimeChangeListener listener) {
        Calendar cal = parseCalendar(txt, "HH:mm");
        new TimePickerDialog(txt.getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(android.widget.TimePicker v, int hour, int minute) {
                // Pads both parts to two digits, so hour 9 and minute 5 give "09:05".
                String time = padLeft(String.valueOf(hour), 2, '0') + ":" + padLeft(String.valueOf(minute), 2, '0');
                if (listener != null && !listener.onBeforeChange(time))
                    return;
                txt.setText(time);
                if (listener != null)
                    listener.onAfterChange(time);
            }
        }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true).show();
    }

    // ---------------------------------------------------------------- message boxes

    /**
     * buttonColor / textColor 0 keep the theme's; buttonOrientation 1 stacks the buttons.
     * result, when given, records which button closed the box and the check box.
     */
    private static AlertDialog buildMessageBox(Context context, String title, String message, String positiveText, String negativeText,
                                               int icon, final Runnable positive, final Runnable negative, boolean cancelable,
                                               boolean canceledOnTouchOutside, final int buttonColor, final int textColor,
                                               final int buttonOrientation, MaterialDialog.DialogTypes type, int checkBoxText,
                                               final DialogBoxResult result, final Runnable onClose) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        if (!IsEmpty(title))
            b.setTitle(title);
        b.setMessage(message);
        if (icon != 0)
            b.setIcon(icon);
        // The check box exists only for WITH_CHECKBOX. It is wrapped in a layout with side padding
        // so it lines up with the message.
        final CheckBox chk = type == MaterialDialog.DialogTypes.WITH_CHECKBOX ? new CheckBox(context) : null;
        if (chk != null) {
            if (checkBoxText != 0)
                chk.setText(checkBoxText);
            LinearLayout box = new LinearLayout(context);
            // 20 dp converted to pixels by the screen density, for example 40 px at density 2.
            int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
            box.setPadding(pad, 0, pad, 0);
            box.addView(chk);
            b.setView(box);
        }
        // The positive button is always added; the negative one only when its text is not empty.
        b.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Recorded at click time, before the dialog dismisses and runs onClose, so a
                // waiting caller sees it.
                if (result != null)
                    result.isPositiveButtonClicked = true;
                if (positive != null)
                    positive.run();
            }
        });
        if (!IsEmpty(negativeText))
            b.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (negative != null)
                        negative.run();
                }
            });
        b.setCancelable(cancelable);
        final AlertDialog dialog = b.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Dismiss follows every way out (either button, back, outside touch), so the check box
        // state and onClose run however the box closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (result != null && chk != null)
                    result.isChecked = chk.isChecked();
                if (onClose != null)
                    onClose.run();
            }
        });
        // Button and message views only exist once the dialog is shown, so colours and button
        // orientation are set here.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                Button pos = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button neg = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (buttonColor != 0) {
                    if (pos != null) pos.setTextColor(buttonColor);
                    if (neg != null) neg.setTextColor(buttonColor);
                }
                TextView msg = dialog.findViewById(android.R.id.message);
                if (textColor != 0 && msg != null)
                    msg.setTextColor(textColor);
                // Stacking changes the orientation of the buttons' parent layout. It is skipped
                // when that parent is not a LinearLayout.
                if (buttonOrientation == 1 && pos != null && pos.getParent() instanceof LinearLayout)
                    ((LinearLayout) pos.getParent()).setOrientation(LinearLayout.VERTICAL);
            }
        });
        return dialog;
    }

    public static void showMessageBox(Context context, String title, String message, String positiveText, String negativeText,
                                      int icon, Runnable positive, Runnable negative) {
        // Cancelable by back and by outside touch.
        showMessageBox(context, title, message, positiveText, negativeText, icon, positive, negative, true, true);
    }

    public static void showMessageBox(Context context, String title, String message, String positiveText, String negativeText,
                                      int icon, Runnable positive, Runnable negative, boolean cancelable, boolean canceledOnTouchOutside) {
        // Zero colours and orientation keep the theme's look.
        showMessageBox(context, title, message, positiveText, negativeText, icon, positive, negative, cancelable, canceledOnTouchOutside, 0, 0, 0);
    }

    public static void showMessageBox(Context context, String title, String message, String positiveText, String negativeText,
                                      int icon, Runnable positive, Runnable negative, boolean cancelable, boolean canceledOnTouchOutside,
                                      int buttonColor, int textColor, int buttonOrientation) {
        buildMessageBox(context, title, message, positiveText, negativeText, icon, positive, negative, cancelable, canceledOnTouchOutside,
                buttonColor, textColor, buttonOrientation, MaterialDialog.DialogTypes.NORMAL, 0, null, null).show();
    }

    public static void showWarningMessageBox(Context context, String title, String message) {
        // A single OK button: the empty negative text adds no second button.
        showMessageBox(context, title, message, context.getString(R.string.tamam), "", android.R.drawable.ic_dialog_alert, null, null);
    }

    /** Blocks until the box is closed; true when the positive button closed it. */
    public static boolean showMessageBoxWait(Context context, String title, String message, String positiveText, String negativeText,
                                             int icon, Runnable positive, Runnable negative) {
        // Waiting boxes are built with canceledOnTouchOutside false, so an outside touch never
        // closes them.
        return showMessageBoxWait(context, title, message, positiveText, negativeText, icon, positive, negative, true,
                MaterialDialog.DialogTypes.NORMAL, 0).isPositiveButtonClicked;
    }

    public static DialogBoxResult showMessageBoxWait(final Context context, final String title, final String message, final String positiveText,
                                                     final String negativeText, final int icon, final Runnable positive, final Runnable negative,
                                                     final boolean cancelable, final MaterialDialog.DialogTypes type, final int checkBoxText) {
        final DialogBoxResult result = new DialogBoxResult();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // A nested message loop keeps the screen alive until the box closes, then leaves by a
            // marked exception thrown from a message of its own.
            final Handler exit = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(android.os.Message msg) {
                    throw new RuntimeException(MODAL_EXIT);
                }
            };
            buildMessageBox(context, title, message, positiveText, negativeText, icon, positive, negative, cancelable, false, 0, 0, 0,
                    type, checkBoxText, result, new Runnable() {
                        @Override
                        public void run() {
                            // Sent from onDismiss, so the nested loop ends only after the box has
                            // closed and result is filled.
                            exit.sendMessage(exit.obtainMessage());
                        }
                    }).show();
            try {
                Looper.loop();
            } catch (RuntimeException e) {
                // Any other runtime exception raised while the nested loop runs is passed on to
                // the caller.
                if (!MODAL_EXIT.equals(e.getMessage()))
                    throw e;
            }
        } else {
            // Off the main thread, the box is built and shown on the main looper while this thread
            // waits on the latch until dismiss.
            final CountDownLatch latch = new CountDownLatch(1);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    buildMessageBox(context, title, message, positiveText, negativeText, icon, positive, negative, cancelable, false, 0, 0, 0,
                            type, checkBoxText, result, new Runnable() {
                                @Override
                                public void run() {
                                    latch.countDown();
                                }
                            }).show();
                }
            });
            try {
                latch.await();
            } catch (InterruptedException e) {
                // An interrupt ends the wait early with the result as it stands, and the interrupt
                // flag is restored for the caller.
                Thread.currentThread().interrupt();
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- customer and stock lists

    public static void refreshCari() {
        _cariList = Collection.cari.getListHashMap();
    }

    public static void refreshCari(SQLiteDatabase db, boolean closeDB) {
        _cariList = Collection.cari.getListHashMap(db, closeDB);
    }

    public static void refreshStok() {
        _stokList = Collection.stok.getListHashMap();
    }

    public static void refreshStok(SQLiteDatabase db, boolean closeDB) {
        _stokList = Collection.stok.getListHashMap(db, closeDB);
    }

    /** Active customers ("kodu", "adi", ...), loaded on first use. */
    public static List<HashMap<String, String>> getCariList() {
        // Loaded once and reused; refreshCari or Clear is needed before later changes show up.
        if (_cariList == null)
            refreshCari();
        return _cariList;
    }

    /** Active stocks ("kodu", "adi", "barkod", ...), loaded on first use. */
    public static List<HashMap<String, String>> getStokList() {
        if (_stokList == null)
            refreshStok();
        return _stokList;
    }

    public static MyFilterableAdapter getCariAdapt(Context context) {
        return new MyFilterableAdapter(context, getCariList(), R.layout.simple_row, SearchOrderActivity.fromAdpt, SearchOrderActivity.toView);
    }

    public static MyFilterableAdapter getStokAdapt(Context context) {
        return getStokAdapt(context, true, "", true, false, false);
    }

    /**
     * allStocks lists the stock cards; otherwise the stocks of the warehouse, with zero or negative
     * balance only when notZero, only those moved there when onlyWarehouse, only the user's brands
     * when ownBrands.
     */
    public static MyFilterableAdapter getStokAdapt(Context context, boolean allStocks, String depoKodu, boolean notZero,
                                                   boolean onlyWarehouse, boolean ownBrands) {
        // allStocks uses the session cache. Otherwise the warehouse list is queried on each call,
        // with a null depoKodu read as empty.
        List<HashMap<String, String>> list = allStocks ? getStokList()
                : Collection.siparisDetay.getDepoStokListHashMap(IfNull(depoKodu, ""), notZero, onlyWarehouse, ownBrands);
        return new MyFilterableAdapter(context, list, R.layout.simple_row, SearchOrderActivity.fromAdpt_Stok, SearchOrderActivity.toView);
    }

    public static ArrayAdapter<String> getSpinnerAdapter(Context context, String[] items, int layout) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, layout, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    public static int getItemPosition(List<? extends Map<String, ?>> list, String key, Object value, int defaultPosition) {
        // Matches through toString, so 5 and "5" are equal. A null list or value gives the
        // default.
        if (list != null && value != null)
            for (int i = 0; i < list.size(); i++) {
                Object v = list.get(i).get(key);
                if (v != null && v.toString().equals(value.toString()))
                    return i;
            }
        return defaultPosition;
    }

    public static int getItemPosition(List<Pair<String, Double>> list, String key, int defaultPosition) {
        // Compares only each pair's first element; a null first element never matches.
        for (int i = 0; i < list.size(); i++)
            if (list.get(i).first != null && list.get(i).first.equals(key))
                return i;
        return defaultPosition;
    }

    /**
     * The customer's own conditions come first, then its condition code, then its price list; in
     * each, the most specific row matching the stock (stock code over groups) wins.
     */
    public static shortKosulItem getKosul(String cariKodu, String grup5, String grup4, String grup3, String grup2, String grup1,
                                          String grup, String stokKodu, double miktar) {
        // Sources are tried in this order, and the first one with any matching row wins, even when
        // a later source holds a more specific row.
        List<List<cariKosulItem>> sources = new ArrayList<>();
        sources.add(Collection.cariKosul.find(cariKodu, miktar));
        sources.add(Collection.cariKosul.findByKosulKodu(cariKodu, miktar));
        sources.add(Collection.cariKosul.findByFiyatListesi(cariKodu, miktar));
        // Reorders the group parameters so that index i pairs the row's getStokGrupKod of level i
        // with grup of level i.
        String[] stokGruplar = {grup, grup1, grup2, grup3, grup4, grup5};
        for (List<cariKosulItem> list : sources) {
            cariKosulItem best = null;
            int bestScore = -1;
            for (cariKosulItem k : list) {
                String[] kGruplar = {k.getStokGrupKod(), k.getStokGrupKod1(), k.getStokGrupKod2(), k.getStokGrupKod3(),
                        k.getStokGrupKod4(), k.getStokGrupKod5()};
                // A row naming another stock code is skipped. A row without a stock code applies
                // to any stock.
                if (!IsEmpty(k.getStokKodu()) && !k.getStokKodu().equals(stokKodu))
                    continue;
                // A stock code match is worth 100, more than all six group levels together.
                int score = IsEmpty(k.getStokKodu()) ? 0 : 100;
                boolean match = true;
                // Empty group fields on the row act as wildcards. Each filled one must equal the
                // stock's group at the same level and adds 1. A row with a stock code and grup1
                // scores 101; a row with grup and grup2 scores 2.
                for (int i = 0; i < kGruplar.length && match; i++) {
                    if (IsEmpty(kGruplar[i]))
                        continue;
                    match = kGruplar[i].equals(stokGruplar[i]);
                    score++;
                }
                // Strictly greater, so among equally specific rows the first in the list is kept.
                if (match && score > bestScore) {
                    best = k;
                    bestScore = score;
                }
            }
            // Copies only the chosen row's discounts, price, VAT rate and update time.
            if (best != null) {
                shortKosulItem item = new shortKosulItem();
                item.setIskonto(best.getIskonto());
                item.setIskonto2(best.getIskonto2());
                item.setIskonto3(best.getIskonto3());
                item.setIskonto4(best.getIskonto4());
                item.setIskonto5(best.getIskonto5());
                item.setIskonto6(best.getIskonto6());
                item.setFiyat(best.getFiyat());
                item.setKdvOran(best.getKdvOran());
                item.setUpdateTime(IfNull(best.getUpdateTime()));
                return item;
            }
        }
        // Null when no source has a matching row.
        return null;
    }

    // ---------------------------------------------------------------- files and images

    /** The app's folder for images, templates and exports. */
    public static String getGlobalFolder() {
        File base = null;
        // From API 29 the app-specific external folder is used. Before that, or when it is
        // unavailable or _context is null, the shared external storage root is used.
        if (Build.VERSION.SDK_INT >= 29 && _context != null)
            base = _context.getExternalFilesDir(null);
        if (base == null)
            base = Environment.getExternalStorageDirectory();
        return base.getAbsolutePath() + "/tcaree";
    }

    public static boolean controlGlobalFolder() {
        File f = new File(getGlobalFolder());
        // True when the folder already exists or was created now.
        return f.isDirectory() || f.mkdirs();
    }

    public static boolean controlGlobalFolder(String subFolder) {
        File f = new File(getGlobalFolder(), subFolder);
        return f.isDirectory() || f.mkdirs();
    }

    public static boolean IsExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        // A read-only mount also counts as available.
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static boolean IsExternalStorageReadOnly() {
        return Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState());
    }

    /** Scales so that the longer side is maxSize. */
    public static Bitmap ResizeImage(Bitmap bitmap, float maxSize, boolean filter) {
        // The smaller ratio makes both sides fit: 4000×3000 with maxSize 1000 gives ratio 0.25 and
        // 1000×750. A smaller image is scaled up the same way.
        float ratio = Math.min(maxSize / bitmap.getWidth(), maxSize / bitmap.getHeight());
        // Each side is kept at 1 pixel or more.
        int w = Math.max(1, Math.round(ratio * bitmap.getWidth()));
        int h = Math.max(1, Math.round(ratio * bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, w, h, filter);
    }

    /** Re-encodes a downloaded image file in place in the given format. */
    public static boolean convertDownloadedFile(String filePath, String fileName, Bitmap.CompressFormat format) {
        // The whole image is decoded into memory before the file is opened for writing, so it can
        // be overwritten in place.
        Bitmap bm = BitmapFactory.decodeFile(filePath);
        if (bm == null) {
            Log.w(TAG, "convertDownloadedFile: not an image " + fileName);
            return false;
        }
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            // Quality 100; the PNG format ignores the quality value.
            bm.compress(format, 100, out);
            out.close();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "convertDownloadedFile " + fileName + ": " + e.getMessage());
            return false;
        } finally {
            // Recycled on every path, once written or after a failed write.
            bm.recycle();
        }
    }

    public static void openFullImage(Activity activity, String path) {
        Bitmap bm = BitmapFactory.decodeFile(path);
        // A file that does not decode opens nothing.
        if (bm == null)
            return;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView img = new ImageView(activity);
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        img.setImageBitmap(bm);
        // Tapping the image closes the fullscreen dialog.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(img);
        dialog.show();
    }

    public static String getLogcatLogs() throws IOException {
        // -d dumps the current log and exits, so the read loop below reaches end of stream; -v
        // time adds timestamps.
        Process p = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "time"});
        BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), UTF8));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = r.readLine()) != null)
            sb.append(line).append('\n');
        r.close();
        return sb.toString();
    }

    /** Writes the logcat output to a file in the global folder for sending. */
    public static File extractLogToFileAndWeb(Context context) {
        controlGlobalFolder("files");
        // The name carries the current date and time, so each call writes a new file.
        File file = new File(getGlobalFolder() + "/files", "tcaree_log_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".txt");
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(getLogcatLogs().getBytes(UTF8));
            out.close();
        } catch (IOException e) {
            Log.e(TAG, "extractLogToFileAndWeb: " + e.getMessage());
        }
        // The File is returned even when writing failed, so callers may get a missing or partial
        // file.
        return file;
    }

    // ---------------------------------------------------------------- views and devices

    public static void expand(View v) {
        // Measures at the parent's width with unbounded height to find the target height before
        // animating from 0.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        expand(v, 300L, v.getMeasuredHeight(), null);
    }

    public static void expand(final View v, long duration, final int targetHeight, final Runnable callback) {
        // The height is set to 0 before the view turns visible, so it does not appear at full size
        // for a frame.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        animateHeight(v, 0, targetHeight, duration, new Runnable() {
            @Override
            public void run() {
                // Goes back to WRAP_CONTENT when the animation ends, so later content changes
                // resize the view.
                v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                v.requestLayout();
                if (callback != null)
                    callback.run();
            }
        });
    }

    public static void collapse(View v) {
        collapse(v, 300L, null);
    }

    public static void collapse(final View v, long duration, final Runnable callback) {
        // Animates from the last measured height to 0, then hides the view and restores
        // WRAP_CONTENT for the next expand.
        animateHeight(v, v.getMeasuredHeight(), 0, duration, new Runnable() {
            @Override
            public void run() {
                v.setVisibility(View.GONE);
                v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (callback != null)
                    callback.run();
            }
        });
    }

    private static void animateHeight(final View v, int from, int to, long duration, final Runnable end) {
        ValueAnimator a = ValueAnimator.ofInt(from, to);
        a.setDuration(duration);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame sets the height and asks for a new layout.
                v.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                v.requestLayout();
            }
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // end is run without a null check; each caller in this class passes one.
                end.run();
            }
        });
        a.start();
    }

    public static void focusEditText(EditText txt) {
        txt.requestFocus();
        InputMethodManager imm = (InputMethodManager) txt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(txt, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void focusEditTextSelectAll(EditText txt) {
        focusEditText(txt);
        // Focus first, then select the whole text, so typing replaces it.
        txt.selectAll();
    }

    /** Starts a ZXing-style scanner; the code comes back in the result's "SCAN_RESULT". */
    public static void scanBarcodeFromCamera(Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), requestCode);
        } catch (ActivityNotFoundException e) {
            // With no app handling the scan intent, a toast is shown instead.
            Toast.makeText(activity, R.string.barkod_okuyucu_bulunamadi, Toast.LENGTH_LONG).show();
        }
    }

    public static void scanBarcodeFromCamera(Activity activity) {
        scanBarcodeFromCamera(activity, BarcodeEditText.SCAN_REQUEST_CODE);
    }

    public static String scanBarcodeFromCamera_GetBarcode(Intent data) {
        // No data or no SCAN_RESULT gives empty.
        return data == null ? "" : IfNull(data.getStringExtra("SCAN_RESULT"));
    }

    public static String getBluetoothAliasName(BluetoothDevice device) {
        String name = null;
        try {
            // Alias on API 30 and up, else the name. A SecurityException is logged, and the device
            // address is the last fallback.
            if (Build.VERSION.SDK_INT >= 30)
                name = device.getAlias();
            if (IsEmpty(name))
                name = device.getName();
        } catch (SecurityException e) {
            Log.w(TAG, "getBluetoothAliasName: " + e.getMessage());
        }
        return IsEmpty(name) ? device.getAddress() : name;
    }

    /** Attached USB devices with a printer interface. */
    public static List<UsbDevice> getUsbPrinterList(Context context) {
        List<UsbDevice> printers = new ArrayList<>();
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null)
            return printers;
        // A device is added once, at its first interface of the printer class.
        for (UsbDevice device : manager.getDeviceList().values())
            for (int i = 0; i < device.getInterfaceCount(); i++)
                if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                    printers.add(device);
                    break;
                }
        return printers;
    }

    /** Asks the launcher to pin a shortcut to the app. */
    public static void CreateDesktopIcon(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Nothing happens below API 26 or when there is no launch intent.
        if (launch == null || Build.VERSION.SDK_INT < 26)
            return;
        ShortcutManager sm = context.getSystemService(ShortcutManager.class);
        if (sm == null || !sm.isRequestPinShortcutSupported())
            return;
        // The fixed id "tcaree_desktop" identifies the shortcut across requests.
        ShortcutInfo info = new ShortcutInfo.Builder(context, "tcaree_desktop")
                .setShortLabel(context.getString(R.string.app_name))
                .setIcon(Icon.createWithResource(context, context.getApplicationInfo().icon))
                .setIntent(launch.setAction(Intent.ACTION_MAIN))
                .build();
        sm.requestPinShortcut(info, null);
        // Marked as created as soon as the request is sent; the user may still refuse the pin.
        CustomSettings.setIconCreated(context, true);
    }

    // ---------------------------------------------------------------- screens

    public static void openSettingsActivity(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    public static void openRegistrationActivity(Context context) {
        context.startActivity(new Intent(context, RegistrationActivity.class));
    }

    public static void openDeleteAccountActivity(Context context) {
        context.startActivity(new Intent(context, DeleteAccountActivity.class));
    }

    public static void openSendReceiveActivity(Context context) {
        context.startActivity(new Intent(context, SendReceiveActivity.class));
    }

    /** Support: the help / online support page of the web server. */
    public static void openTicketActivity(Context context) {
        Intent intent = new Intent(context, WebBrowserActivity.class);
        intent.putExtra("PURPOSE", WebBrowserActivity.Purpose.Help.getValue());
        context.startActivity(intent);
    }

    /** There is no about screen in the tree: a box with the version, device and company. */
    public static void openAboutActivity(Context context) {
        String message = context.getString(R.string.app_name) + " " + getCurrentAppVersion()
                + "\n\nAndroid ID: " + IfNull(getAndroidID())
                + "\n" + IfNull(Settings.getCompanyName())
                + (IsEmpty(Settings.getCompanyCode()) ? "" : " [" + Settings.getCompanyCode() + "]");
        showMessageBox(context, context.getString(R.string.menu_about), message, context.getString(R.string.tamam), "",
                android.R.drawable.ic_dialog_info, null, null);
    }
}
