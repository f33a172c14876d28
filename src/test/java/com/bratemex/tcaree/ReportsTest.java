/*
 * Robolectric tests that build a small dataset and read back the PDFs the app produces from it as
 * text. The dataset is one customer, one stock item, a sale with one line, a cash collection and a
 * cheque collection. setUp rebuilds the database and settings before each test, so no test sees
 * another's rows. open calls the main menu's private click handler and returns the intent it
 * starts; assertReport runs that intent in ReportViewerActivity and searches the shown PDF. The
 * template test skips the screens and feeds rows straight to CreateSummaryPDF, and the summary
 * test previews saved documents in SummaryActivity and shares them.
 */
package com.bratemex.tcaree;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.cariItem;
import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.loginItem;
import com.bratemex.tcaree.DB.odemeItem;
import com.bratemex.tcaree.DB.parameterItem;
import com.bratemex.tcaree.DB.sablonItemDetayForPrint;
import com.bratemex.tcaree.DB.sablonItemForPrint;
import com.bratemex.tcaree.DB.siparisDetayItem;
import com.bratemex.tcaree.DB.siparisItem;
import com.bratemex.tcaree.DB.stokItem;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.pdf.CreateSummaryPDF;
import com.bratemex.tcaree.pdf.DataSourceItem;
import com.bratemex.tcaree.pdf.DataSourceList;
import com.bratemex.tcaree.pdf.KumulatifStokHareketleriTemplate1;
import com.bratemex.tcaree.pdf.StokTanimlariTemplate1;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.Security;
import com.bratemex.tcaree.utils.Settings;
import com.github.barteksc.pdfviewer.PDFView;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportsTest {
    /**
     * UIDs of the sale and the first cash collection saved in setUp, kept so the summary test can
     * open those exact documents.
     */
    String siparisUID, odemeUID;

    @Before
    public void setUp() throws Exception {
        // AsyncTasks now run inline on the calling thread, so a report started by a click has
        // finished, and its PDF is in the view, by the time performClick returns.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // the file provider caches its roots, which lie in each test's own temporary folders
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it is reached by reflection; clearing it drops
        // roots resolved against an earlier test's temporary folders.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Under Robolectric external storage is not mounted by default; marking it mounted lets
        // the code that writes report files there take its normal path.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // each test gets a fresh database in its own application
        if (Collection.DatabaseIsCreated()) Collection.recreateDB(RuntimeEnvironment.getApplication());
        else Collection.controlDB(RuntimeEnvironment.getApplication());
        // Company parameters with two price decimals, so amounts in the PDFs appear with two
        // digits after the comma, as in "50,00".
        parameterItem firma = new parameterItem();
        firma.companyName = "Deneme A.S.";
        firma.paraBirimiKodu = "TL";
        firma.paraBirimiAdi = "Türk Lirası";
        firma.paraBirimiSimgesi = "₺";
        firma.priceDecimal = 2;
        // The shared database is open only for this update and closed right after it.
        Collection.OpenSharedDataBase();
        Collection.global.updateCompanyInfoWithSharedDB(firma);
        Collection.CloseSharedDataBase();
        CustomSettings.Load(RuntimeEnvironment.getApplication());
        Settings.Load(RuntimeEnvironment.getApplication());
        // A user with authority level 5 and an empty role code, whose password is stored through
        // Security.encrypt; lines below register the device, set the salesperson code and log in,
        // filling Global.UserInformation.
        loginItem login = new loginItem(Global.getUniqueID());
        login.setAdiSoyadi("Ali Veli");
        login.setPlasiyerKodu("ali");
        login.setSifre(Security.encrypt("1234"));
        login.setYetkiKodu(5);
        login.setRolKodu("");
        Collection.login.save(login);
        CustomSettings.setIsRegistered(RuntimeEnvironment.getApplication());
        CustomSettings.setPlasiyerKodu(RuntimeEnvironment.getApplication(), "ali");
        Global.UserInformation = Collection.login.login("ali");

        // Customer C1 belongs to salesperson "ali", the logged-in user, so reports limited to the
        // user's customers include it.
        cariItem cari = new cariItem();
        cari.setCariKodu("C1");
        cari.setCariAdi("Deneme Market");
        cari.setAktif(1);
        cari.setPlasiyerKodu("ali");
        Collection.cari.save(cari);
        // Stock S1 priced 10 with 18 percent VAT; the sale line below reuses the same price and
        // rate.
        stokItem stok = new stokItem();
        stok.setStokKodu("S1");
        stok.setStokAdi("Su 1 lt");
        stok.setBirim("AD");
        stok.setBirimFiyat(10);
        stok.setKdvOran(18);
        stok.setAktif(1);
        Collection.stok.save(stok);
        // A sales invoice numbered FT0001 dated now, so date-limited reports such as the day-end
        // report pick it up.
        siparisItem siparis = new siparisItem();
        siparis.setCariKodu("C1");
        siparis.setPlasiyerKodu("ali");
        siparis.setBelgeNo("FT0001");
        siparis.setTarih(Collection.GetCurrentDateToStringYMDHMS());
        siparis.setHareketTipi(Global.EkranTipleri.Satis);
        siparis.setBelgeTuru(Global.BelgeTurleri.SatisFaturasi);
        Collection.siparis.save(siparis);
        siparisUID = siparis.getUID();
        // One line of 2 units at 10 with 18 percent VAT: net 2 × 10 = 20, gross 20 × 1.18 = 23.60,
        // the figures the report and summary tests look for.
        siparisDetayItem d = new siparisDetayItem();
        d.setSiparisUID(siparis.getUID());
        d.setStokKodu("S1");
        d.setBirim("AD");
        d.setMiktar(2);
        d.setTemelMiktar(2);
        d.setBirimFiyat(10);
        d.setKdvOran(18);
        d.setHareketTipi(Global.EkranTipleri.Satis);
        Collection.siparisDetay.save(d, true);
        // Cash collection of 50 from C1; with the 75 cheque below, the till's total is 50 + 75 =
        // 125.
        odemeUID = cashCollection("ali", 50).getUID();
        // A cheque collection numbered CK-77 for 75, on the same side "A" as the cash collection,
        // so the cheque report and the till both list it.
        odemeItem cek = new odemeItem();
        cek.setCariKodu("C1");
        cek.setPlasiyerKodu("ali");
        cek.setTarih(Collection.GetCurrentDateToStringYMDHMS());
        cek.setHareketTipi(Global.OdemeHareketTipi.Tahsilat);
        cek.setOdemeTipi(Global.OdemeTipi.Cek);
        cek.setOdemeAltTipi(Global.OdemeAltTipi.NONE);
        cek.setBA("A");
        cek.setBelgeNo("CK-77");
        cek.setTutar(75);
        Collection.odeme.save(cek);
    }

    /** Every report key of the main menu opens the viewer, runs the report and shows its PDF with the saved data. */
    @Test
    public void everyReportKeyShowsItsPdfWithTheData() throws Exception {
        // Each call gives a menu key, then strings the PDF text must contain; the first one is the
        // report title.
        assertReport("stok_listesi", "Stok Listesi", "S1", "Su 1 lt");
        assertReport("cari_listesi", "Cari Listesi", "C1", "Deneme Market");
        assertReport("cari_hareketleri", "Cari Hareketleri", "Deneme Market", "50,00");
        assertReport("stok_hareketleri", "Stok Hareketleri", "FT0001", "Su 1 lt");
        // One row of the cumulative report: code, name, quantity 2.0, unit and the net amount 2 ×
        // 10 = 20,00.
        assertReport("kumulatif_stok_hareketleri", "Kümülatif Stok Hareketleri", "S1 Su 1 lt 2.0 AD 20,00");
        assertReport("gun_sone", "Gün Sonu Raporu", "FT0001", "Toplam Satış 23,60", "Deneme Market Nakit 50,00");
        assertReport("plasiyer_gun_sonu", "Gün Sonu Raporu", "Ali Veli", "FT0001", "Deneme Market Nakit 50,00");
        assertReport("cek_hareketleri", "Alınan Çekler", "CK-77", "75,00");
        // The last expected string spans two lines, so the cash row of the detail must be directly
        // followed by the detail's total of 50,00.
        assertReport("kasa_hareketleri", "Kasa Hareketleri", "Nakit 50,00 0,00", "Çek 75,00 0,00", "Toplam 125,00 0,00", "Nakit 50,00 0,00\nToplam 50,00");
    }

    /** The return-differences view of the cumulative stock report ends with its total row. */
    @Test
    public void cumulativeReturnDifferencesShowTheirTotals() throws Exception {
        // Built here rather than through assertReport so the action type can be changed before the
        // report runs.
        ReportViewerActivity a = Robolectric.buildActivity(ReportViewerActivity.class, open("kumulatif_stok_hareketleri")).setup().get();
        ((BetterSpinner) a.findViewById(R.id.cmbActionType)).setSelection(7);
        a.findViewById(R.id.runReport).performClick();
        String text = text(((PDFView) a.findViewById(R.id.pdfview)).getFile());
        // The line shows the quantity as 2.0, while the total row formats it with two decimals as
        // 2,00.
        assertTrue(text, text.contains("2.0 AD 20,00\nToplam 2,00 20,00"));
    }

    /** The till's detail lists the rows its grouped totals count: another salesperson's collection from the user's customer. */
    @Test
    public void tillDetailListsTheRowsOfItsGroupedTotals() throws Exception {
        // A second cash collection of 20 from C1 by another salesperson; C1 is the user's
        // customer, so the till counts it: cash 50 + 20 = 70, total 70 + 75 = 145.
        cashCollection("veli", 20);
        assertReport("kasa_hareketleri", "Nakit 70,00 0,00", "Toplam 145,00 0,00");
    }

    /** The report templates print each row's stock and amount as stored, and total what they list. */
    @Test
    public void reportTemplatesPrintTheRowsAsStored() throws Exception {
        // Stock levels −3 and 5 are printed as stored, negative included, and totalled as −3 + 5 =
        // 2,00.
        String text = sablon(StokTanimlariTemplate1.getPDFPrintItem(), row("S1", -3, 0), row("S2", 5, 0));
        assertTrue(text, text.contains("-3,00AD") && text.contains("5,00AD") && text.contains("Toplam Stok: 2,00"));
        // A large amount checks the thousands grouping with dots and the decimal comma, in the row
        // and in the total.
        text = sablon(KumulatifStokHareketleriTemplate1.getPDFPrintItem(), row("S1", 0, 1234567.89));
        assertTrue(text, text.contains("1.234.567,89") && text.contains("Toplam Tutar: 1.234.567,89"));
    }

    /** Saves a cash collection from customer C1 by the given salesperson. */
    private static odemeItem cashCollection(String plasiyerKodu, double tutar) {
        // A cash collection (Tahsilat, Nakit) dated now on side "A", matching the one saved in
        // setUp apart from salesperson and amount.
        odemeItem odeme = new odemeItem();
        odeme.setCariKodu("C1");
        odeme.setPlasiyerKodu(plasiyerKodu);
        odeme.setTarih(Collection.GetCurrentDateToStringYMDHMS());
        odeme.setHareketTipi(Global.OdemeHareketTipi.Tahsilat);
        odeme.setOdemeTipi(Global.OdemeTipi.Nakit);
        odeme.setOdemeAltTipi(Global.OdemeAltTipi.NONE);
        odeme.setBA("A");
        odeme.setTutar(tutar);
        Collection.odeme.save(odeme);
        return odeme;
    }

    /**
     * Builds one template detail row around an unsaved stock item; only code, stock level and
     * amount vary, while name, barcode and unit are fixed.
     */
    private static sablonItemDetayForPrint row(String kod, double stok, double tutar) {
        stokItem s = new stokItem();
        s.setStokKodu(kod);
        s.setStokAdi("Su 1 lt");
        s.setBarkod("869");
        s.setBirim("AD");
        s.setStokDurum(stok);
        sablonItemDetayForPrint row = new sablonItemDetayForPrint();
        row.setStokItem(s);
        row.setBirim("AD");
        row.setTutar(tutar);
        return row;
    }

    /**
     * Wraps the rows in one template print item, registers it under the name "SABLON" with its
     * class name, generates "sablon.pdf" with the given format and returns the generated file's
     * text.
     */
    private static String sablon(islemDokumuItem format, sablonItemDetayForPrint... rows) throws Exception {
        sablonItemForPrint sablon = new sablonItemForPrint();
        sablon.setSablonItemDetayList(Arrays.asList(rows));
        DataSourceList<Object> data = new DataSourceList<>();
        data.DataSourceList.add(new DataSourceItem<>(sablon, "SABLON", "com.bratemex.tcaree.DB.sablonItemForPrint"));
        CreateSummaryPDF.Generate(format, "sablon.pdf", data);
        return text(CreateSummaryPDF.getLastGeneratedPDFFile());
    }

    /**
     * Runs one report end to end; a failure message carries the key, the missing string and the
     * whole extracted text.
     */
    private void assertReport(String key, String... expected) throws Exception {
        Intent next = open(key);
        // The menu entry must route to the report viewer before anything is checked in the PDF.
        assertEquals(key, ReportViewerActivity.class.getName(), next.getComponent().getClassName());
        ReportViewerActivity a = Robolectric.buildActivity(ReportViewerActivity.class, next).setup().get();
        // The customer-movements report is run for customer C1, so its code is typed in first.
        if (key.equals("cari_hareketleri"))
            ((EditText) a.findViewById(R.id.txtCariKodu)).setText("C1");
        // The stock list is run with the out-of-stock box ticked.
        if (key.equals("stok_listesi"))
            ((CheckBox) a.findViewById(R.id.chkOutOfStock)).setChecked(true);
        a.findViewById(R.id.runReport).performClick();
        // The PDFView holds the file it displays; null means the run showed no PDF.
        File shown = ((PDFView) a.findViewById(R.id.pdfview)).getFile();
        assertNotNull(key, shown);
        String text = text(shown);
        for (String e : expected)
            assertTrue(key + " lacks " + e + ":\n" + text, text.contains(e));
    }

    /** A saved sale and a saved collection are previewed by the summary with the built-in order and payment templates, and shared. */
    @Test
    public void orderAndPaymentTemplatesPreviewTheSavedDocument() throws Exception {
        // The sale preview must show the customer as "code - name", the stock name and the gross
        // total 23,60 with the template's spacing.
        summary(siparisUID, Global.EkranTipleri.Satis);
        String pdf = text(CreateSummaryPDF.getLastGeneratedPDFFile());
        assertTrue(pdf, pdf.contains("C1 - Deneme Market") && pdf.contains("Su 1 lt") && pdf.contains("Genel Toplam:      23,60"));
        SummaryActivity a = summary(odemeUID, Global.EkranTipleri.Tahsilat);
        pdf = text(CreateSummaryPDF.getLastGeneratedPDFFile());
        // The collection preview states the 50 in words, the customer and the payment type.
        assertTrue(pdf, pdf.contains("Yukarıda yazılı Elli TL") && pdf.contains("Sayın Deneme Market firmasından") && pdf.contains("Nakit olarak"));
        // sharing hands the previewed PDF to the chooser
        shadowOf(a).clickMenuItem(R.id.tool_bar_share);
        // Sharing starts a chooser whose EXTRA_INTENT holds the actual send intent.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        // The stream URI ends with the last generated file's name, so the shared file is the one
        // just previewed.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(CreateSummaryPDF.getLastGeneratedPDFFile().getName()));
    }

    /**
     * Opens a saved document by UID with its movement type and editable status; setup runs the
     * whole lifecycle, and the callers read the last generated PDF right after it returns.
     */
    static SummaryActivity summary(String uid, Global.EkranTipleri tip) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SummaryActivity.class);
        i.putExtra(SummaryActivity.UID, uid);
        i.putExtra("HareketTipi", tip.getValue());
        i.putExtra(SummaryActivity.SCREEN_TYPE, Global.ScreenStatus.Editable.getValue());
        return Robolectric.buildActivity(SummaryActivity.class, i).setup().get();
    }

    /**
     * iText numbers pages from 1, so the loop runs up to getNumberOfPages inclusive, with a
     * newline after each page's text.
     */
    static String text(File pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= reader.getNumberOfPages(); i++)
            sb.append(PdfTextExtractor.getTextFromPage(reader, i)).append('\n');
        reader.close();
        return sb.toString();
    }

    /**
     * A fresh main menu whose private menuItemClicked is called by reflection, as a tap on that
     * entry would; returns the started intent, or null when the entry started none.
     */
    static Intent open(String key) throws Exception {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        Method m = MainMenuActivity.class.getDeclaredMethod("menuItemClicked", String.class);
        m.setAccessible(true);
        m.invoke(menu, key);
        return shadowOf(menu).getNextStartedActivity();
    }
}
