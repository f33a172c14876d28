/*
 * Robolectric tests of sale and purchase documents, driving the real screens one after another
 * rather than calling the saving code directly. setUp seeds a wide-permission user, signs in,
 * opens a shift and adds warehouse D1, customer C1 and stocks S1 and S2. The helpers chain
 * screens: one builds the activity a screen last started, and returnTo hands a finished child's
 * result back to its parent. Totals, stock levels and stored lines are then read through
 * Collection or checked with SQL.
 */
package com.bratemex.tcaree;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.kampanyaDetayItem;
import com.bratemex.tcaree.DB.kampanyaItem;
import com.bratemex.tcaree.DB.siparisItem;
import com.bratemex.tcaree.components.buttons.FloatingActionButton;
import com.bratemex.tcaree.components.textviews.NoMenuCurrencyAutoCompleteText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Sale and purchase documents: menu or visit → OrderActivity → line screens → siparis rows → summary. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Before
    public void setUp() {
        Fixtures.freshDatabase();
        // a role with every permission, without the "show only ..." list limits and the
        // customer-location check (no GPS fix in a test)
        Fixtures.user(5, Fixtures.rol('1', java.util.Arrays.stream(Global.ActionCodes.values())
                .filter(c -> c.name().startsWith("ShowOnly") || c == Global.ActionCodes.CariLokasyonKontrolu)
                .toArray(Global.ActionCodes[]::new)));
        Fixtures.signIn(); // as LoginActivity does at start
        // With a shift already open, documents can be opened without first going through the shift
        // dialog.
        Fixtures.openShift();
        Fixtures.warehouse();
        Fixtures.customer();
        // By the totals below, S1 sells at 10 with 18% VAT and is bought at 6; S2 sells at 25 with
        // 8% VAT.
        Fixtures.stock("S1", "Su 1 lt", "", 10, 18, 6);
        Fixtures.stock("S2", "Çay 1 kg", "", 25, 8, 20);
    }

    private static OrderActivity openFromMenu(String key) throws Exception {
        // Each call builds a new MainMenuActivity and lets Fixtures.open choose key on it,
        // returning the OrderActivity that opens.
        return Fixtures.open(Robolectric.buildActivity(MainMenuActivity.class).setup().get(), key);
    }

    private static Activity start(Activity from) throws Exception {
        // Takes the oldest activity intent from's screen started and builds that activity through
        // Fixtures.start.
        return Fixtures.start(shadowOf(from).getNextStartedActivity());
    }

    /** The n-th FloatingActionButton the screen put under its content view. */
    private static FloatingActionButton fab(Activity a, int n) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // Only direct children of the content frame count, in child order; n counts down, so with
        // children [layout, button, button] n = 1 returns the last child.
        for (int i = 0; i < content.getChildCount(); i++)
            if (content.getChildAt(i) instanceof FloatingActionButton && n-- == 0)
                return (FloatingActionButton) content.getChildAt(i);
        throw new AssertionError("no button");
    }

    /** Hands the result a finished child set back to the screen that started it. */
    private static void returnTo(Activity parent, Activity child) {
        ShadowActivity c = shadowOf(child);
        // The child must already be finishing, as a save or a pick finishes it.
        assertTrue(child.isFinishing());
        // Consumes the parent's oldest start-for-result record and delivers the child's result
        // code and intent for it, so calls must follow the order in which the parent started its
        // children.
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
                c.getResultCode(), c.getResultIntent());
    }

    private static AddOrderDetailActivity openLine(OrderActivity order, String stokKodu) throws Exception {
        // The first floating button of the document screen starts the line screen.
        fab(order, 0).performClick();
        AddOrderDetailActivity line = (AddOrderDetailActivity) start(order);
        // Chooses the stock as if it had been picked by hand.
        line.OnCardSelected("", stokKodu, "", Global.SelectionMethod.Manuel);
        return line;
    }

    private static void addLine(OrderActivity order, String stokKodu, String miktar) throws Exception {
        AddOrderDetailActivity line = openLine(order, stokKodu);
        ((EditText) line.findViewById(R.id.order_detail_txtMiktar)).setText(miktar);
        // The first floating button of the line screen saves the line and finishes the screen.
        fab(line, 0).performClick();
        returnTo(order, line);
    }

    private static siparisItem finish(OrderActivity order) {
        // The second floating button finishes the document and starts SummaryActivity for result.
        fab(order, 1).performClick();
        Intent summary = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(SummaryActivity.class.getName(), summary.getComponent().getClassName());
        Robolectric.buildActivity(SummaryActivity.class, summary).setup();
        // The saved document is read back by the UID the summary intent carries.
        return Collection.siparis.getItem(summary.getStringExtra(SummaryActivity.UID));
    }

    @Test
    public void salesInvoiceWithTwoLinesIsSavedAndFoundAgain() throws Exception {
        OrderActivity order = openFromMenu("satis_faturasi");
        order.OnCardSelected("", "C1", "Ayşe Market", Global.SelectionMethod.Manuel);
        addLine(order, "S1", "2");
        addLine(order, "S2", "3");
        siparisItem saved = finish(order);
        assertEquals(Global.BelgeTurleri.SatisFaturasi, saved.getBelgeTuru());
        assertEquals("C1", saved.getCariKodu());
        assertEquals("D1", saved.getDepoKodu());
        // 2 × 10 + 18% and 3 × 25 + 8%
        HashMap<String, Double> t = Collection.siparis.getTutarlar(saved.getUID());
        assertEquals(95, t.get("ara_toplam"), 0.001);
        // Lines of 20 and 75 give ara_toplam 95; VAT of 20 × 18% = 3.6 and 75 × 8% = 6 brings
        // odenecek_tutar to 104.6.
        assertEquals(104.6, t.get("odenecek_tutar"), 0.001);

        OrderActivity again = openFromMenu("satis_faturasi");
        // The search menu lists the one saved document; picking it loads it into the new screen,
        // which shows its total and both lines.
        shadowOf(again).clickMenuItem(R.id.menuOrderSearch);
        SearchOrderActivity search = (SearchOrderActivity) start(again);
        ListView list = search.findViewById(R.id.order_search_List);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        returnTo(again, search);
        assertEquals(Global.CurrencyFormat(104.6), ((TextView) again.findViewById(R.id.order_lblGenelToplam)).getText().toString());
        assertEquals(2, ((ListView) again.findViewById(R.id.order_lvDetay)).getAdapter().getCount());
    }

    @Test
    public void everyDocumentTypeOfTheMenuTakesALineAndReachesTheSummary() throws Exception {
        // keys and turler are parallel arrays: key i must produce document type i, and all nine
        // run one after another against the same database.
        String[] keys = {"satis_faturasi", "satis_siparisi", "satis_irsaliye", "satis_teklif", "satistan_iade",
                "alis_faturasi", "alis_irsaliye", "alis_iade", "alis_siparis"};
        Global.BelgeTurleri[] turler = {Global.BelgeTurleri.SatisFaturasi, Global.BelgeTurleri.SatisSiparis,
                Global.BelgeTurleri.SatisIrsaliye, Global.BelgeTurleri.SatisTeklifi, Global.BelgeTurleri.SatisIade,
                Global.BelgeTurleri.AlisFatura, Global.BelgeTurleri.AlisIrsaliye, Global.BelgeTurleri.AlisIade,
                Global.BelgeTurleri.AlisSiparisi};
        for (int i = 0; i < keys.length; i++) {
            OrderActivity order = openFromMenu(keys[i]);
            order.OnCardSelected("", "C1", "Ayşe Market", Global.SelectionMethod.Manuel);
            addLine(order, "S1", "1");
            siparisItem saved = finish(order);
            // The key is the assertion message, so a failure names the menu entry.
            assertEquals(keys[i], turler[i], saved.getBelgeTuru());
            assertEquals(keys[i], 1, ((ListView) order.findViewById(R.id.order_lvDetay)).getAdapter().getCount());
        }
    }

    @Test
    public void purchaseInvoiceTakesThePurchasePriceAndBringsGoodsIn() throws Exception {
        OrderActivity order = openFromMenu("alis_faturasi");
        order.OnCardSelected("", "C1", "Ayşe Market", Global.SelectionMethod.Manuel);
        addLine(order, "S1", "4");
        siparisItem saved = finish(order);
        // A purchase invoice records the Alis movement type.
        assertEquals(Global.EkranTipleri.Alis, saved.getHareketTipi());
        // 4 × 6 + 18%
        assertEquals(28.32, Collection.siparis.getTutarlar(saved.getUID()).get("odenecek_tutar"), 0.001);
        // After the invoice, D1's stock balance for S1 reads 4, the quantity bought.
        assertEquals(4, Collection.siparisDetay.findItemDepoStokByStokKodu("D1", "S1").getStokDurum(), 0.001);
    }

    @Test
    public void fastAddOnPurchaseReturnAndOrderTakesThePurchasePrice() throws Exception {
        for (String key : new String[]{"alis_iade", "alis_siparis"}) {
            OrderActivity order = openFromMenu(key);
            order.OnCardSelected("", "C1", "Ayşe Market", Global.SelectionMethod.Manuel);
            // Fast add opens from the options menu of the document screen.
            shadowOf(order).clickMenuItem(R.id.menuOrderFastAdd);
            FastAddOrderDetailActivity fast = (FastAddOrderDetailActivity) start(order);
            ListView list = fast.findViewById(R.id.fast_add_lvStok);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Each row is built by getView without being attached; the quantity set on S1's
                // row is expected to reach the adapter.
                android.view.View row = list.getAdapter().getView(i, null, list);
                if ("S1".contentEquals(((TextView) row.findViewById(R.id.txtStokKodu)).getText()))
                    ((EditText) row.findViewById(R.id.txtMiktar)).setText("1");
            }
            fab(fast, 0).performClick();
            returnTo(order, fast);
            // 1 × 6 (the purchase price, not the sale price 10) + 18%
            assertEquals(key, 7.08, Collection.siparis.getTutarlar(finish(order).getUID()).get("odenecek_tutar"), 0.001);
        }
    }

    @Test
    public void stockCampaignOfALineAddsTheCampaignLines() throws Exception {
        // Campaign K1 applies to all customers, to stock S1, in sales, as a discount, over a wide
        // date range; its detail gives S1 at 10 with 18% VAT and a 20% first discount.
        kampanyaItem k = new kampanyaItem();
        k.setKodu("K1");
        k.setAdi("Suda %20");
        k.setPlasiyer(".");
        k.setBaslangic("2000-01-01 00:00:00");
        k.setBitis("2099-12-31 23:59:59");
        k.setKosulCariTipi(Global.KampanyaCariKosulTipleri.Tumu);
        k.setKosulStokTipi(Global.KampanyaStokKosulTipleri.StokKodu);
        k.setKosulStokKodu("S1");
        k.setSatistaKullan(true);
        k.setPromosyonTipi(Global.KampanyaPromosyonTipleri.Iskonto);
        Collection.kampanya.save(k);
        kampanyaDetayItem d = new kampanyaDetayItem();
        d.setKampanyaUID(k.getUID());
        d.setStokKodu("S1");
        d.setBirim("AD");
        d.setMiktar(1);
        d.setTemelMiktar(1);
        d.setBirimFiyat(10);
        d.setKdvOran(18);
        d.setIskonto1(20);
        Collection.kampanyaDetay.save(d);

        OrderActivity order = openFromMenu("satis_faturasi");
        order.OnCardSelected("", "C1", "Ayşe Market", Global.SelectionMethod.Manuel);
        AddOrderDetailActivity line = openLine(order, "S1");
        ((EditText) line.findViewById(R.id.order_detail_txtMiktar)).setText("2");
        fab(line, 0).performClick();
        // Saving a line that matches a campaign starts KampanyaActivity instead of returning to
        // the document.
        KampanyaActivity kampanya = (KampanyaActivity) start(line);
        shadowOf((ListView) kampanya.findViewById(R.id.lvKampanya)).performItemClick(0);
        // Results go back in start order: the campaign pick to the line, then the fast add screen
        // the line started, then the line to the document.
        returnTo(line, kampanya);
        FastAddOrderDetailActivity fast = (FastAddOrderDetailActivity) start(line);
        fab(fast, 0).performClick();
        returnTo(line, fast);
        returnTo(order, line);
        // 2 × 10 = 20, less 20% gives 16, and 18% VAT on that gives 18.88.
        siparisItem saved = finish(order);
        // 2 × 10 − 20% + 18%
        assertEquals(18.88, Collection.siparis.getTutarlar(saved.getUID()).get("odenecek_tutar"), 0.001);
    }

    @Test
    public void editedLineIsCheckedAgainstTheRiskLimitWithEveryOrderDiscount() throws Exception {
        OrderActivity order = openFromMenu("satis_faturasi");
        order.OnCardSelected("", "C1", "Ayşe Market", Global.SelectionMethod.Manuel);
        fab(order, 0).performClick();
        // Peeking leaves the intent queued, so start can still build it; its siparisUID extra is
        // read later.
        Intent lineIntent = shadowOf(order).peekNextStartedActivityForResult().intent;
        AddOrderDetailActivity line = (AddOrderDetailActivity) start(order);
        line.OnCardSelected("", "S1", "", Global.SelectionMethod.Manuel);
        ((EditText) line.findViewById(R.id.order_detail_txtMiktar)).setText("10");
        fab(line, 0).performClick();
        returnTo(order, line);
        String siparisUID = lineIntent.getStringExtra("siparisUID");
        // the order takes a second discount of 50%: the stored line of 10 × 10 + 18% = 118 counts
        // 59 in the balance, and 65 is the limit
        Fixtures.sql("UPDATE siparis SET iskonto2=50");
        Fixtures.sql("UPDATE cari SET risk_limiti=65, bakiye=59");

        // A copy of the line intent with the uid of the stored line reopens that line for editing.
        Intent edit = new Intent(lineIntent).putExtra("uid", Collection.siparisDetay.getList(siparisUID).get(0).getUID());
        line = Robolectric.buildActivity(AddOrderDetailActivity.class, edit).setup().get();
        ((EditText) line.findViewById(R.id.order_detail_txtMiktar)).setText("12");
        fab(line, 0).performClick();
        // 12 × 10 − 50% + 18% = 70.8 is over the remaining 65 − 59 + 59
        assertFalse(line.isFinishing());
        // The refusal toast fills [tutar] with the limit 65; the screen stays open and the stored
        // quantity remains 10.
        assertEquals(line.getString(R.string.cari_risk_limiti_asiliyor).replace("[tutar]", Global.CurrencyFormat(65)),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(10, Collection.siparisDetay.getList(siparisUID).get(0).getMiktar(), 0.001);
    }

    @Test
    public void visitOpensItsCustomersDocument() throws Exception {
        // Built without a login intent; setUp has already signed in and opened a shift.
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.btnZiyaret).performClick();
        // Selecting C1 on the visit panel starts its visit, and the first child of the visit menu
        // opens a document for it.
        menu.OnCardSelected("", "C1", "Ayşe Market", Global.SelectionMethod.Manuel);
        ViewGroup visitMenu = menu.findViewById(R.id.lytVisitMenuHolder);
        visitMenu.getChildAt(0).performClick();
        Intent next = shadowOf(menu).getNextStartedActivityForResult().intent;
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, next).setup().get();
        // The customer field is disabled because the customer comes from the visit.
        assertFalse(order.findViewById(R.id.order_txtCariKodu).isEnabled());
        addLine(order, "S2", "1");
        siparisItem saved = finish(order);
        assertEquals("C1", saved.getCariKodu());
        // The document stores the ZiyaretUID extra it was opened with, and that visit row exists.
        assertEquals(next.getStringExtra("ZiyaretUID"), saved.getZiyaretUID());
        assertNotNull(Collection.ziyaret.getItem(saved.getZiyaretUID()));
    }

    @Test
    public void lastSalesPriceTakesAllSixLineDiscounts() {
        Fixtures.sql("INSERT INTO siparis (uid, cari_kodu, tarih, belge_turu, belge_durumu) VALUES ('p1', 'C1', '2024-03-05 10:00:00', "
                + Global.BelgeTurleri.SatisFaturasi.getValue() + ", 1)");
        // Discounts compound: 100 × 0.9 = 90, and 90 × 0.5 = 45.
        Fixtures.sql("INSERT INTO siparis_detay (uid, siparis_uid, stok_kodu, birim, miktar, temel_fiyat, iskonto1, iskonto4) VALUES ('pd1', 'p1', 'S1', 'AD', 1, 100, 10, 50)");
        // 100 − 10% − 50%
        assertEquals(45, Collection.siparisDetay.getLastPrice("S1", "C1", Global.BelgeTurleri.SatisFaturasi).getPriceWithDiscounts(), 0.001);
    }

    @Test
    public void cancellingAnOrderDeletesEachOfItsDebitPayments() {
        Fixtures.sql("INSERT INTO siparis (uid, cari_kodu, tarih, belge_turu, belge_durumu) VALUES ('c1', 'C1', '2024-03-05 10:00:00', "
                + Global.BelgeTurleri.SatisFaturasi.getValue() + ", 1)");
        // Two debit ('B') payments of 30 and 20 are linked to document c1.
        Fixtures.sql("INSERT INTO odeme (uid, siparis_uid, b_a, tarih, tutar) VALUES ('o1', 'c1', 'B', '2024-03-05 10:00:00', 30)");
        Fixtures.sql("INSERT INTO odeme (uid, siparis_uid, b_a, tarih, tutar) VALUES ('o2', 'c1', 'B', '2024-03-05 10:00:00', 20)");
        // Cancelling the document must remove both linked payment rows.
        Collection.siparis.cancel("c1");
        try (android.database.Cursor c = new com.bratemex.tcaree.DB.tcaree_DB(org.robolectric.RuntimeEnvironment.getApplication())
                .getReadableDatabase().rawQuery("SELECT uid FROM odeme WHERE siparis_uid='c1'", null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void lineWithoutQuantityOrUnderTheMinimumPriceIsRefused() throws Exception {
        OrderActivity order = openFromMenu("satis_faturasi");
        order.OnCardSelected("", "C1", "Ayşe Market", Global.SelectionMethod.Manuel);
        AddOrderDetailActivity line = openLine(order, "S1");
        EditText miktar = line.findViewById(R.id.order_detail_txtMiktar);
        // An empty quantity sets the invalid_value error on the field, and the line screen stays
        // open.
        miktar.setText("");
        fab(line, 0).performClick();
        assertEquals(line.getString(R.string.invalid_value), miktar.getError());
        assertFalse(line.isFinishing());

        miktar.setText("1");
        NoMenuCurrencyAutoCompleteText fiyat = line.findViewById(R.id.order_detail_txtBirimTutar);
        // A price of 4 is below S1's minimum, which the expected message shows as 5.
        fiyat.setValue(4);
        fab(line, 0).performClick();
        assertEquals(line.getString(R.string.min_price_error).replace("[min_price]", Global.CurrencyFormat(5)), fiyat.getError());
        assertFalse(line.isFinishing());
    }
}
