/*
 * Drives the warehouse screens under Robolectric, opening each from its menu key, and checks what
 * they store in the Collection tables and what they pass to the summary screen. The @Before method
 * runs before each test, so every test starts logged in, with warehouse D1 and the stock item SU1
 * whose barcode is BARKOD. Scans go through scan(), which fires the barcode field's scanned event.
 * The floating action button moves a screen forward or saves it. The extras on the started intent
 * (UID, depoKodu, DEPO_KODU) lead back to the stored rows. The shipment-order tests first store an
 * order with shipmentOrder, because the loading screen looks the order up by its UID.
 */
package com.bratemex.tcaree;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.depoTransferTalepItem;
import com.bratemex.tcaree.DB.sevkEmriDetayItem;
import com.bratemex.tcaree.DB.sevkEmriItem;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.components.textviews.BarcodeEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import static com.bratemex.tcaree.StockCustomerTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Counts, load and unload requests, dispatch notes and shipment-order loading, from their menu keys. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseTest {
    /**
     * Barcode of SU1, the one stock item setUp creates; any other code, such as 123, finds no
     * stock.
     */
    private static final String BARKOD = "8690000000011";

    /**
     * Login comes first, then the warehouse and stock fixtures, so each screen a test opens finds
     * the session, warehouse D1 and item SU1.
     */
    @Before
    public void setUp() {
        login();
        Fixtures.warehouse();
        Fixtures.stock("SU1", "Su 0,5 lt", BARKOD, 0, 0, 0);
    }

    /**
     * Sets the code on the screen's txtBarkod field and fires its scanned event, so the screen
     * handles it as it would a device scan; the activity's layout must contain that field.
     */
    private static void scan(Activity activity, String barkod) {
        ((BarcodeEditText) activity.findViewById(R.id.txtBarkod)).setBarcodeAndFireScanned(barkod);
    }

    @Test
    public void countAddsScansOfTheWarehouseAndGoesToItsSummary() throws Exception {
        Activity count = open("sayim");
        assertTrue(count instanceof CountActivity);
        // With no warehouse chosen the fab does not move on; the spinner shows the not_null error
        // instead.
        clickFab(count);
        assertEquals(count.getString(R.string.not_null), String.valueOf(((BetterSpinner) count.findViewById(R.id.cmbDepo)).getError()));
        // a manager may count the center warehouse too, listed first
        ((BetterSpinner) count.findViewById(R.id.cmbDepo)).setSelection(1);
        // Index 1 is warehouse D1, as the detail screen's depoKodu extra shows; on the dispatch
        // screen below, D1 is at index 0.
        clickFab(count);
        Activity detail = next(count);
        assertEquals("D1", detail.getIntent().getStringExtra("depoKodu"));
        // Two scans of one barcode merge into one row of quantity 2, while the unknown code only
        // raises the barkod_bulunamadi toast and adds no row; this is why rows.size() is 1 and
        // miktar is 2.0.
        scan(detail, BARKOD);
        scan(detail, BARKOD);
        scan(detail, "123");
        assertEquals(detail.getString(R.string.barkod_bulunamadi), ShadowToast.getTextOfLatestToast());

        // Count rows are read by the date the detail screen received and by the warehouse code, so
        // another date or warehouse would find none.
        String tarih = detail.getIntent().getStringExtra("tarih");
        List<HashMap<String, Object>> rows = Collection.sayim.getListHashMap(tarih, "D1");
        assertEquals(1, rows.size());
        assertEquals(2.0, (Double) rows.get(0).get("miktar"), 1e-9);
        // Saving the count starts SummaryActivity for the same warehouse through its DEPO_KODU
        // extra.
        clickFab(detail);
        Intent summary = shadowOf(detail).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals("D1", summary.getStringExtra(SummaryActivity.DEPO_KODU));
    }

    @Test
    public void loadAndUnloadRequestsAreSavedWithTheirLinesAndDispatchNamesTheWarehouse() throws Exception {
        // keys and types are paired by index, so the load key must sit beside Yukleme and the
        // unload key beside Bosaltma.
        String[] keys = {"urun_yukleme_talebi", "urun_bosaltma_talebi"};
        Global.StokTransferTurleri[] types = {Global.StokTransferTurleri.Yukleme, Global.StokTransferTurleri.Bosaltma};
        for (int i = 0; i < keys.length; i++) {
            Activity request = open(keys[i]);
            assertTrue(request instanceof RequestStockTransferActivity);
            // Two scans of BARKOD must save one line of quantity 2. The master record, found
            // through the summary intent's UID extra, must carry the paired operation type and
            // warehouse D1.
            scan(request, BARKOD);
            scan(request, BARKOD);
            clickFab(request);
            Intent summary = shadowOf(request).getNextStartedActivity();
            assertEquals(SummaryActivity.class.getName(), summary.getComponent().getClassName());
            depoTransferTalepItem master = Collection.depoTransferTalep.getItem(summary.getStringExtra("UID"));
            assertEquals(types[i], master.getIslemTipi());
            assertEquals("D1", master.getDepoKodu());
            List<HashMap<String, Object>> lines = Collection.depoTransferTalepDetay.getListHashMap(master.getUID());
            assertEquals(1, lines.size());
            assertEquals(2.0, (Double) lines.get(0).get("miktar"), 1e-9);
        }

        // The dispatch note screen saves no record: the summary starts with HareketTipi set to the
        // SevkIrsaliyesi value, and the chosen warehouse code D1 travels in the UID extra.
        Activity dispatch = open("sevk_irsaliyesi");
        ((BetterSpinner) dispatch.findViewById(R.id.cmbDepo)).setSelection(0);
        clickFab(dispatch);
        Intent summary = shadowOf(dispatch).getNextStartedActivity();
        // The default of -1 makes a missing HareketTipi extra fail this comparison instead of
        // matching.
        assertEquals(Global.EkranTipleri.SevkIrsaliyesi.getValue(), summary.getIntExtra("HareketTipi", -1));
        assertEquals("D1", summary.getStringExtra("UID"));
    }

    @Test
    public void aRequestClearedAfterDeletingALineOfAnOpenedOneKeepsThatOnesLines() throws Exception {
        // A second item with its own barcode gives the first request two lines, so a lost line
        // shows up as a count below 2.
        Fixtures.stock("AY1", "Ayran", "8690000000028", 0, 0, 0);
        Activity first = open("urun_yukleme_talebi");
        scan(first, BARKOD);
        scan(first, "8690000000028");
        clickFab(first);
        // UID of the first saved request, read from the summary intent that its save starts.
        String talepUID = shadowOf(first).getNextStartedActivity().getStringExtra("UID");

        // opened again from the search, a line deleted, then cleared for a new request that is saved
        Activity request = open("urun_yukleme_talebi");
        // The search dialog is a fragment, so the main looper is idled before its list is read and
        // again after its first row is clicked, which loads the saved request into the form.
        shadowOf(request).clickMenuItem(R.id.menuSearch);
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) request.getFragmentManager().findFragmentByTag("RequestStockTransferSearchDialog").getView()
                .findViewById(R.id.lstData)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // deleteDetail is private and is called through reflection for row 0. The deletion is
        // confirmed with the yes button of the latest dialog, and the looper is idled before the
        // form is cleared.
        Method deleteDetail = RequestStockTransferActivity.class.getDeclaredMethod("deleteDetail", int.class);
        deleteDetail.setAccessible(true);
        deleteDetail.invoke(request, 0);
        assertTrue(Fixtures.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), request.getString(R.string.yes)));
        shadowOf(Looper.getMainLooper()).idle();
        // After the clear, one scan is saved as a new request. The first request must still have 2
        // stored lines, so neither the confirmed deletion nor the new save changed them.
        shadowOf(request).clickMenuItem(R.id.menuClear);
        scan(request, BARKOD);
        clickFab(request);

        assertEquals(2, Collection.depoTransferTalepDetay.getListHashMap(talepUID).size());
    }


    @Test
    public void shipmentOrderIsLoadedByScanningItsGoodsAndRefusesUnknownOrdersAndExcess() throws Exception {
        // A waiting order with one SU1 line of quantity 2, delivered by own vehicle and listed by
        // stock.
        sevkEmriItem order = shipmentOrder(Global.SevkEmriSevkiyatTurleri.KendiAraci, Global.SevkEmriListelemeTipleri.StogaGore, 2);

        Activity loading = open("sevk_emri_yukleme");
        assertTrue(loading instanceof LoadingOrderActivity);
        // A document number with no order behind it keeps the screen on this page and shows the
        // kayit_bulunamadi toast.
        setText(loading, R.id.txtBelgeNo, "YOK");
        clickFab(loading);
        assertEquals(loading.getString(R.string.kayit_bulunamadi), ShadowToast.getTextOfLatestToast());

        // The fab steps through the pages in order: the order number, then the vehicle page with
        // plate and starting kilometres, then the goods.
        setText(loading, R.id.txtBelgeNo, order.getUID());
        clickFab(loading);
        setText(loading, R.id.txtPlaka, "34 ABC 12");
        setText(loading, R.id.txtBaslangicKM, "1200");
        clickFab(loading);
        // With one of the two ordered units scanned, the fab is refused with the
        // listeyi_temizlemeden_gecemezsiniz toast. The second scan makes 2 of 2, and the next fab
        // saves and finishes the screen.
        scan(loading, BARKOD);
        clickFab(loading);
        assertEquals(loading.getString(R.string.listeyi_temizlemeden_gecemezsiniz), ShadowToast.getTextOfLatestToast());
        scan(loading, BARKOD);
        clickFab(loading);

        assertTrue(loading.isFinishing());
        // The order is read again by UID. It must be Tamamlandi, hold the typed plate and the
        // kilometres parsed to 1200, and have a load user code equal to the code given through
        // setPlasiyerKodu.
        sevkEmriItem saved = Collection.sevkEmri.getItem(order.getUID());
        assertEquals(Global.SevkEmriDurumlari.Tamamlandi, saved.getStatus());
        assertEquals("34 ABC 12", saved.getAracPlakasi());
        assertEquals(1200, saved.getBaslangicKm());
        assertEquals("ali", saved.getLoadUserCode());
    }

    /** A waiting shipment order of "ali" with one line of SU1 for C1, and the scanner's beeps known to the media player. */
    private static sevkEmriItem shipmentOrder(Global.SevkEmriSevkiyatTurleri delivery, Global.SevkEmriListelemeTipleri listing, double quantity) {
        // The order is saved before its line is built, and the line points back to it through the
        // order's UID.
        sevkEmriItem order = new sevkEmriItem();
        order.setTuru(Global.SevkEmriTurleri.Faturadan);
        order.setDeliveryType(delivery);
        order.setListelemeTipi(listing);
        order.setStatus(Global.SevkEmriDurumlari.Bekliyor);
        order.setPlasiyerKodu("ali");
        order.setTarih(Collection.GetCurrentDateToStringYMD());
        Collection.sevkEmri.save(order);
        sevkEmriDetayItem line = new sevkEmriDetayItem();
        line.setSevkEmriUID(order.getUID());
        line.setCariKodu("C1");
        line.setStokKodu("SU1");
        line.setBirim("AD");
        line.setStokMiktar(quantity);
        // Each sound below gets a MediaInfo with a 100 ms duration and no preparation delay;
        // Robolectric's ShadowMediaPlayer fails on a data source that has no media info.
        Collection.sevkEmriDetay.save(line);
        // the scanner's beeps: the device's media player knows the app's two sounds
        for (int raw : new int[]{R.raw.barcode, R.raw.barcode_error})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                    Uri.parse("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + raw)),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        return order;
    }

    @Test
    public void cargoOrderListedByCustomerGoesStraightToTheCustomersGoods() throws Exception {
        // The customer fixture is stored before the order. The order is listed by customer and has
        // one SU1 line of quantity 1, so one scan completes it.
        Fixtures.customer();
        sevkEmriItem order = shipmentOrder(Global.SevkEmriSevkiyatTurleri.Kargo, Global.SevkEmriListelemeTipleri.CariyeGore, 1);

        Activity loading = open("sevk_emri_yukleme");
        setText(loading, R.id.txtBelgeNo, order.getUID());
        // a cargo order skips the vehicle page
        clickFab(loading);
        // After the order page the screen is on the goods. One scan matches the single unit
        // ordered, and the fab then saves the order as Tamamlandi and finishes the screen.
        scan(loading, BARKOD);
        clickFab(loading);

        assertTrue(loading.isFinishing());
        assertEquals(Global.SevkEmriDurumlari.Tamamlandi, Collection.sevkEmri.getItem(order.getUID()).getStatus());
    }
}
