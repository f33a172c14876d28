/*
 * Drives the payment, cash and quick-sale screens end to end, in Robolectric, starting from the
 * main menu that setUp builds. Each test opens screens through the menu keys, fills views, presses
 * the floating button and then checks the saved records read back through Collection. It also
 * checks what the screens show afterwards. The helpers idle the main looper after clicks and
 * before looking up dialogs, so that posted work and fragment transactions have run. The
 * quick-sale test also polls with short sleeps, because the register printer appears, and printing
 * finishes, outside that looper.
 */
package com.bratemex.tcaree;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.odemeItem;
import com.bratemex.tcaree.components.buttons.FloatingActionButton;
import com.bratemex.tcaree.components.cashregister.CashRegister;
import com.bratemex.tcaree.components.textviews.CurrencyEditText;
import com.bratemex.tcaree.utils.CustomSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Payments and collections, the quick retail sale and the cash boxes, from the main menu keys. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * Application context; used for preferences and for the cash-register setting.
     */
    private Context ctx;
    /**
     * Built fully by setUp; every test opens its screens from it, so the user, shift and defaults
     * already exist.
     */
    private MainMenuActivity menu;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // Runs first, so each test starts from an empty store; the search test counting exactly
        // one payment relies on this.
        Fixtures.freshDatabase();
        // every right, except the two that narrow the sale's product list to the user's brands and moved stocks
        Fixtures.user(5, Fixtures.rol('1', Global.ActionCodes.ShowOnlySelectedWarehouseProducts, Global.ActionCodes.ShowOnlyOwnBrandsInSale));
        // Default customer C1, warehouse D1 and cash K1; the quick sale's cash payment is expected
        // to land in K1. The values are committed so they are stored before any screen reads them.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("DefaultRetailSaleCustomer", "C1")
                .putString("DefaultRetailSaleWarehouse", "D1").putString("DefaultRetailSaleCash", "K1").commit();
        Fixtures.signIn();
        Fixtures.openShift();
        Fixtures.customer();
        menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    /**
     * Scans the content view's children from last to first, so the most recently added floating
     * button wins; failing with an AssertionError names the problem instead of a null dereference.
     */
    private static FloatingActionButton fab(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--)
            if (content.getChildAt(i) instanceof FloatingActionButton) return (FloatingActionButton) content.getChildAt(i);
        throw new AssertionError("no button");
    }

    /**
     * Idles the looper first so the dialog's pending fragment transaction is executed before it is
     * looked up by tag.
     */
    private static View dialog(Activity a, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) a.getFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /**
     * Idles after the click so whatever the click posted, such as closing a dialog or showing a
     * toast, has happened before the test asserts.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void collectionIsRefusedWithoutAmountThenSavedAndFoundAgain() throws Exception {
        PaymentActivity payment = Fixtures.open(menu, "tahsilat");
        ((EditText) payment.findViewById(R.id.payment_txtCariKodu)).setText("C1");
        // With no amount entered, saving must only show the toast and start nothing.
        fab(payment).performClick();
        assertEquals(payment.getString(R.string.payment_tutar_girin), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(payment).getNextStartedActivity());

        ((CurrencyEditText) payment.findViewById(R.id.payment_txtTutar)).setValue(150);
        fab(payment).performClick();
        Intent summary = shadowOf(payment).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), summary.getComponent().getClassName());
        // The summary gets the new payment's UID, which is the only handle used to read the record
        // back.
        String uid = summary.getStringExtra(SummaryActivity.UID);
        odemeItem saved = Collection.odeme.getItem(uid);
        assertEquals(150, saved.getTutar(), 0.001);
        assertEquals("C1", saved.getCariKodu());
        assertEquals(Global.OdemeHareketTipi.Tahsilat, saved.getHareketTipi());

        // found again through the search screen and loaded back into a new collection screen
        payment = Fixtures.open(menu, "tahsilat");
        // The search screen is started for a result; the test builds it, picks row 0 and feeds its
        // result back by hand.
        shadowOf(payment).clickMenuItem(R.id.menuPaymentSearch);
        Intent searchIntent = shadowOf(payment).getNextStartedActivityForResult().intent;
        SearchPaymentActivity search = Fixtures.start(searchIntent);
        ListView list = search.findViewById(R.id.order_search_List);
        // One row: the store was emptied in setUp and this test saved one payment.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Intent result = shadowOf(search).getResultIntent();
        assertEquals(uid, result.getStringExtra("SELECTED_UID"));
        // Delivering SELECTED_UID makes the open screen load that payment, shown by the amount 150
        // returning.
        shadowOf(payment).receiveResult(searchIntent, Activity.RESULT_OK, result);
        assertEquals(150, ((CurrencyEditText) payment.findViewById(R.id.payment_txtTutar)).getValue(), 0.001);
    }

    @Test
    public void visitCollectionKeepsItsCustomerAndReopens() throws Exception {
        com.bratemex.tcaree.DB.ziyaretItem visit = new com.bratemex.tcaree.DB.ziyaretItem();
        visit.setCariKodu("C1");
        // The visit field and opener method are private, so reflection sets the visit and calls
        // the opener with Tahsilat and 3.
        Field f = MainMenuActivity.class.getDeclaredField("activeZiyaretItem");
        f.setAccessible(true);
        f.set(menu, visit);
        Method m = MainMenuActivity.class.getDeclaredMethod("openZiyaretOdemeEkranlari", Global.OdemeHareketTipi.class, int.class);
        m.setAccessible(true);
        m.invoke(menu, Global.OdemeHareketTipi.Tahsilat, 3);
        Intent intent = shadowOf(menu).getNextStartedActivityForResult().intent;
        PaymentActivity payment = Fixtures.start(intent);
        // The customer comes from the visit, so its field is locked.
        assertFalse(payment.findViewById(R.id.payment_txtCariKodu).isEnabled());
        ((CurrencyEditText) payment.findViewById(R.id.payment_txtTutar)).setValue(40);
        fab(payment).performClick();
        odemeItem saved = Collection.odeme.getItem(shadowOf(payment).getNextStartedActivity().getStringExtra(SummaryActivity.UID));
        // The saved payment points back to the visit by its UID.
        assertEquals(visit.getUID(), saved.getZiyaretUID());
        assertEquals("C1", saved.getCariKodu());

        // the same visit reopens its collection rather than starting another
        payment = Fixtures.start(intent);
        // Starting the same intent again shows the saved 40, not an empty amount.
        assertEquals(40, ((CurrencyEditText) payment.findViewById(R.id.payment_txtTutar)).getValue(), 0.001);
    }

    @Test
    public void cashIsDefinedAndItsMovementsMakeTheBalance() throws Exception {
        CashDefinitionActivity cashes = Fixtures.open(menu, "kasa");
        fab(cashes).performClick();
        View d = dialog(cashes, "CashDefinitionDialogData");
        ((EditText) d.findViewById(R.id.txtKasaKodu)).setText("K1");
        ((EditText) d.findViewById(R.id.txtKasaAdi)).setText("Merkez Kasa");
        click(d, R.id.btnKaydet);
        // the same code again is refused by the dialog
        fab(cashes).performClick();
        d = dialog(cashes, "CashDefinitionDialogData");
        ((EditText) d.findViewById(R.id.txtKasaKodu)).setText("K1");
        ((EditText) d.findViewById(R.id.txtKasaAdi)).setText("İkinci");
        click(d, R.id.btnKaydet);
        // The duplicate K1 leaves the dialog open with an error on the code field, so the cash
        // list still holds only the first K1.
        assertEquals(cashes.getString(R.string.kod_kullanilmis), ((EditText) d.findViewById(R.id.txtKasaKodu)).getError().toString());

        // a payment of 20 in cash goes out of K1
        PaymentActivity payment = Fixtures.open(menu, "odeme");
        ((EditText) payment.findViewById(R.id.payment_txtCariKodu)).setText("C1");
        // One cash to choose, the K1 saved above.
        assertEquals(1, ((Spinner) payment.findViewById(R.id.payment_cmbKasa)).getCount());
        ((CurrencyEditText) payment.findViewById(R.id.payment_txtTutar)).setValue(20);
        fab(payment).performClick();
        // A payment is stored with BA "B", which the cash balance below counts as money out.
        assertEquals("B", Collection.odeme.getItem(shadowOf(payment).getNextStartedActivity().getStringExtra(SummaryActivity.UID)).getBA());

        // an expense of 30 entered on the cash screen
        ListView list = cashes.findViewById(R.id.lvKasa);
        // The last row is taken as the cash just defined.
        int row = list.getAdapter().getCount() - 1;
        shadowOf(list).performItemClick(row);
        CashActivity cash = Fixtures.start(shadowOf(cashes).getNextStartedActivity());
        fab(cash).performClick();
        d = dialog(cash, "CashItemDialogData");
        ((RadioGroup) d.findViewById(R.id.rgHareketTipi)).check(R.id.rbtnGider);
        ((CurrencyEditText) d.findViewById(R.id.txtTutar)).setValue(30);
        click(d, R.id.btnKaydet);
        // Two movements on K1: the payment of 20 and this expense of 30.
        assertEquals(2, ((ListView) cash.findViewById(R.id.lvKasa)).getAdapter().getCount());
        // Balance traced: 0 − 20 (payment) − 30 (expense) = −50.
        assertEquals(cash.getString(R.string.guncel_kasa) + " : " + Global.CurrencyFormat(-50),
                ((TextView) cash.findViewById(R.id.txtKasa)).getText().toString());
    }

    /** Scans the product into the sale and saves the line on the line screen; gives the sale's UID. */
    private static String addLine(RetailSaleActivity sale) throws Exception {
        EditText barkod = sale.findViewById(R.id.retail_txtBarkod);
        barkod.setText("8690001");
        // The editor action is what starts the lookup; setting the text alone does not open the
        // line screen.
        barkod.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Intent line = shadowOf(sale).getNextStartedActivityForResult().intent;
        Activity detail = Fixtures.start(line);
        fab(detail).performClick();
        // The line screen's own result code is passed back with no data, as the sale expects after
        // the line is saved.
        shadowOf(sale).receiveResult(line, shadowOf(detail).getResultCode(), null);
        // The sale UID travels in the line intent's siparisUID extra.
        return line.getStringExtra("siparisUID");
    }

    /** Pays the whole sale by the given type and prints the receipt; true when the payment dialog closed. */
    private static boolean payAtTheRegister(RetailSaleActivity sale, int typeButton) throws Exception {
        click(sale.findViewById(android.R.id.content), R.id.retail_btnOdeme);
        // The same button id is clicked in both the PAYMENT_TYPE dialog and the PAYMENT dialog.
        click(dialog(sale, "PAYMENT_TYPE"), typeButton);
        View pay = dialog(sale, "PAYMENT");
        click(pay, typeButton);
        click(pay, R.id.btnPrintReceipt);
        // Polls up to 100 × 20 ms, idling each time, because the receipt is printed off the main
        // looper and only then closes the dialog.
        for (int i = 0; i < 100 && sale.getFragmentManager().findFragmentByTag("PAYMENT") != null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // False means the dialog is still open after the wait, as when the register is missing.
        return sale.getFragmentManager().findFragmentByTag("PAYMENT") == null;
    }

    @Test
    public void retailSaleIsPaidInCashOrByCardAtTheFiscalRegister() throws Exception {
        // The expected 41.25 below equals 37.5 raised by 10 percent, the price and the figure
        // passed here.
        Fixtures.stock("S1", "Süt", "8690001", 37.5, 10, 0);
        // Refreshes Global's stock data so the new product is found by its barcode.
        Global.refreshStok();
        Fixtures.warehouse();
        CashRegister register = new CashRegister();
        register.Type = CashRegister.Types.Garveren;
        CustomSettings.setCashRegister(ctx, register);
        // Cleared so the wait below can only succeed once opening the sale has set the printer.
        Global.garverenPrinter = null;

        RetailSaleActivity sale = Fixtures.open(menu, "hizli_satis");
        // Polls without idling the main looper, so the printer must be set on another thread.
        for (int i = 0; i < 100 && Global.garverenPrinter == null; i++) Thread.sleep(20);
        assertNotNull(Global.garverenPrinter);
        TextView toplam = sale.findViewById(R.id.retail_lblToplam);

        String cashSale = addLine(sale);
        assertEquals(Global.CurrencyFormat(41.25), toplam.getText().toString());
        assertTrue(payAtTheRegister(sale, R.id.btnNakit));
        // Read by the sale's UID; exactly one payment is expected for the whole total.
        odemeItem[] paid = Collection.odeme.getListBySiparisUID(cashSale, "A");
        assertEquals(1, paid.length);
        assertEquals(Global.OdemeTipi.Nakit, paid[0].getOdemeTipi());
        assertEquals(41.25, paid[0].getTutar(), 0.001);
        assertEquals("K1", paid[0].getKasaKodu());
        // the printed sale is closed and a new one begins
        assertEquals(Global.CurrencyFormat(0), toplam.getText().toString());

        String cardSale = addLine(sale);
        assertNotEquals(cashSale, cardSale);
        assertTrue(payAtTheRegister(sale, R.id.btnKrediKarti));
        paid = Collection.odeme.getListBySiparisUID(cardSale, "A");
        assertEquals(1, paid.length);
        assertEquals(Global.OdemeTipi.KrediKarti, paid[0].getOdemeTipi());
        assertEquals(41.25, paid[0].getTutar(), 0.001);

        // with the register gone the receipt is refused and the sale stays open
        Global.garverenPrinter = null;
        // With the printer cleared, the third sale's payment cannot print; the toast appears and
        // the total stays 41.25.
        addLine(sale);
        assertFalse(payAtTheRegister(sale, R.id.btnNakit));
        assertEquals(sale.getString(R.string.no_connection_cash), ShadowToast.getTextOfLatestToast());
        assertEquals(Global.CurrencyFormat(41.25), toplam.getText().toString());
    }
}
