/*
 * Robolectric tests that drive the app's real screens against a local StubServer and check what
 * arrives in its folder. The checks cover account-deletion tickets, review records, uploaded visit
 * and stock images, the referral share link, a downloaded customer statement and the
 * delete-and-resend of saved counts. Before each test the server is started empty, and a new
 * install is registered and logged in with the registration password. The Intent that login starts
 * is kept for building the main menu, and the server is stopped after each test. Background work
 * is awaited with waitFor, which idles the main looper until a condition holds.
 */
package com.bratemex.tcaree;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.cariItem;
import com.bratemex.tcaree.DB.odemeItem;
import com.bratemex.tcaree.DB.sayimItem;
import com.bratemex.tcaree.DB.ziyaretKontrolItem;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.MCrypt;
import com.bratemex.tcaree.utils.PopupAdapter;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.SyncTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Date;
import java.util.UUID;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static com.bratemex.tcaree.Fixtures.register;
import static com.bratemex.tcaree.Fixtures.sync;
import static com.bratemex.tcaree.Fixtures.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Account, referral, review, image uploads, customer statement and count re-sending against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    /**
     * This is the folder the StubServer works from. read() and the file checks look here for the
     * tickets, reviews and uploaded images the server writes.
     */
    private final File dir = Fixtures.SERVER_DIR;
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private Intent menuIntent;

    @Before
    public void registerAndLogin() throws Exception {
        server = Fixtures.emptyServer();   // each test starts with an empty server
        // Registers as a free user with an empty company code. The returned code is ignored, and
        // only the registered flag is asserted.
        register(R.id.radioUcretsiz, "", "ali");
        assertTrue(CustomSettings.getIsRegistered());
        // Logs in with the password registration set. The returned Intent is what MainMenuActivity
        // is built from in menu() and the review test.
        menuIntent = Fixtures.logIn("Abc123");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void deleteAccountSendsTheTicketWithTheChosenReason() throws Exception {
        sync(R.id.btnReceive);   // the login table gets the user's e-mail from the server
        DeleteAccountActivity a = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        ((RadioGroup) a.findViewById(R.id.deleteAccountRg)).check(R.id.deleteAccountRb5);
        // Putting the company code into the message ties the ticket found in tickets.jsonl to this
        // test's registration.
        setText(a, R.id.messageEditText, "Artik kullanmiyorum " + Settings.getCompanyCode());
        a.findViewById(R.id.btnSend).performClick();
        // Waits, idling the main looper, until the screen is finishing, and only then checks the
        // toast and the tickets file.
        waitFor(a::isFinishing);
        assertEquals(a.getString(R.string.ticket_send_success), ShadowToast.getTextOfLatestToast());
        String tickets = read("tickets.jsonl");
        assertTrue(tickets.contains("Artik kullanmiyorum " + Settings.getCompanyCode()));
        assertTrue(tickets.contains("Hesap silme talebi"));
    }

    @Test
    public void referralQrAndShareCarryTheEncryptedCode() throws Exception {
        Activity a = menu("davet_et");
        assertTrue(a instanceof DavetEtActivity);
        assertNotNull(((ImageView) a.findViewById(R.id.img_ref_qr_code)).getDrawable());
        a.findViewById(R.id.btn_qr_share).performClick();
        // The share button starts a chooser, and the actual share Intent carrying the link text is
        // the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        String prefix = "https://web.referral.example/index/ref/";
        assertTrue(link.startsWith(prefix));
        // The text after the prefix decrypts to the company code, the user code and the full name,
        // joined by "|". trim drops any trailing characters at or below space from the decrypted
        // bytes before comparing.
        assertEquals(Settings.getCompanyCode() + "|ali|Ali Veli",
                new String(new MCrypt().decrypt(link.substring(prefix.length()))).trim());
    }

    @Test
    public void dissatisfiedReviewReachesTheServer() throws Exception {
        // Sets the last review question to 20 days ago (20 × 86 400 000 ms back). Opening the main
        // menu is then expected to show the review fragment, which is looked up by tag "a".
        CustomSettings.setLastReviewAskTime(app, Collection.DateToString(new Date(System.currentTimeMillis() - 20L * 86400000L)));
        MainMenuActivity m = Robolectric.buildActivity(MainMenuActivity.class, menuIntent).setup().get();
        // Waits until no SyncTask is running before looking up the fragment's view.
        waitFor(() -> !SyncTask.RunningTaskExist());
        View review = m.getFragmentManager().findFragmentByTag("a").getView();
        // Answering No first leads to the free-text box, whose text Yes then sends.
        review.findViewById(R.id.btnNo).performClick();
        ((EditText) review.findViewById(R.id.txtReview)).setText("Rapor ekrani yavas");
        review.findViewById(R.id.btnYes).performClick();
        waitFor(() -> "Değerlendirmeniz için teşekkür ederiz.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(read("reviews.jsonl").contains("Company Code: " + Settings.getCompanyCode()));
        // After sending, the stored ask time must no longer read NEVER.
        assertNotEquals("NEVER", CustomSettings.getLastReviewAskTime(app));
    }

    @Test
    public void visitImageIsQueuedBySendAndUploaded() throws Exception {
        // A random name keeps an image file left from an earlier run from satisfying the wait
        // below, since only state.json is cleared between runs.
        String name = UUID.randomUUID() + "_1.jpg";
        File image = new File(MainMenuActivity.getVisitImageFolder(), name);
        writeImage(image);
        // The image is reachable only through a visit-check answer of Image type whose value is
        // the file name. Send must find it from that answer.
        ziyaretKontrolItem answer = new ziyaretKontrolItem();
        answer.setZiyaretUID(Global.getUniqueID());
        answer.setVeriTipi(Global.InputTypes.Image);
        answer.setDeger(name);
        Collection.ziyaretKontrol.save(answer);
        sync(R.id.btnSend);
        // The upload counts as done when a non-empty file with the same name appears under the
        // server's files/visit folder.
        waitFor(() -> new File(dir, "files/visit/" + name).length() > 0);
    }

    @Test
    public void stockImageFromGalleryIsUploaded() throws Exception {
        // Sets the image upload mode to Always before the product card is opened.
        Settings.setImageUploadType(app, Settings.ImageUploadTypes.Always);
        Activity list = menu("stok_tanim");
        StockCustomerTest.clickFab(list);
        Activity card = StockCustomerTest.next(list);
        // The uploaded file is named after the stock code, so a nanoTime-based code makes sure the
        // checked file comes from this run.
        String kod = "R" + System.nanoTime();
        setText(card, R.id.product_definition_txtStokKodu, kod);
        card.findViewById(R.id.miniPhotoViewer).performClick();
        // Idles the main looper so the image viewer fragment is added before it is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        card.getFragmentManager().findFragmentByTag("IMAGE_VIEWER").getView().findViewById(R.id.btnFromGallery).performClick();
        Intent pick = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = new File(app.getCacheDir(), "secilen.jpg");
        writeImage(image);
        // Answers the gallery request with a file URI for the JPEG just written, as a picker
        // would.
        shadowOf(card).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitFor(() -> card.getString(R.string.tamamlandi).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(dir, "files/" + Settings.getCompanyCode() + "/stok/" + kod + ".jpg").length() > 0);
    }

    @Test
    public void customerStatementIsDownloadedAndShown() throws Exception {
        // A cash collection of 150 for customer C001 gives the server a movement with document
        // number T-1 to put in the statement.
        cariItem cari = new cariItem();
        cari.setCariKodu("C001");
        cari.setCariAdi("Deneme Market");
        Collection.cari.save(cari);
        odemeItem odeme = new odemeItem();
        odeme.setOdemeTipi(Global.OdemeTipi.Nakit);
        odeme.setOdemeAltTipi(Global.OdemeAltTipi.ODEME_ALT_TIPI_NAKIT_TAHSILAT);
        odeme.setHareketTipi(Global.OdemeHareketTipi.Odeme);
        odeme.setCariKodu("C001");
        odeme.setPlasiyerKodu("ali");
        odeme.setTarih(Collection.GetCurrentDateToStringYMDHMS());
        odeme.setBelgeNo("T-1");
        odeme.setTutar(150);
        Collection.odeme.save(odeme);
        // Send first puts the payment on the server. Receive then brings the statement back as
        // C001.json in the local statement folder.
        sync(R.id.btnSend);
        sync(R.id.btnReceive);
        File statement = new File(Settings.getCariExtreJsonLocalFolderPath(app), "C001.json");
        waitFor(() -> statement.length() > 0);
        org.json.JSONObject json = new org.json.JSONObject(new String(Files.readAllBytes(statement.toPath()), "UTF-8"));
        // The first movement's belge_no must be T-1, the payment sent above.
        assertEquals("T-1", json.getJSONArray("hareketler").getJSONObject(0).getString("belge_no"));

        // The screen is opened with the code and name read from the downloaded JSON, and it must
        // show them unchanged.
        Intent show = new Intent(app, CustomerAccountStatementActivity.class)
                .putExtra(CustomerAccountStatementActivity.CUSTOMER_CODE, json.getString("cari_kodu"))
                .putExtra(CustomerAccountStatementActivity.CUSTOMER_NAME, json.getString("cari_adi"));
        Activity a = Robolectric.buildActivity(CustomerAccountStatementActivity.class, show).setup().get();
        assertEquals("C001", ((TextView) a.findViewById(R.id.txtCariKodu)).getText().toString());
        assertEquals("Deneme Market", ((TextView) a.findViewById(R.id.txtCariAdi)).getText().toString());
    }

    @Test
    public void savedCountIsFoundDeletedAndResent() throws Exception {
        // Two counts of the same stock, one per warehouse D1 and D2, each with quantity 3.
        for (String depo : new String[]{"D1", "D2"}) {
            sayimItem s = new sayimItem();
            s.setPlasiyerKodu("ali");
            s.setDepoKodu(depo);
            s.setStokKodu("SU1");
            s.setTarih(Collection.GetCurrentDateToStringYMD());
            s.setKayitTarihi(Collection.GetCurrentDateToStringYMDHMS());
            s.setMiktar(3);
            Collection.sayim.save(s);
        }
        sync(R.id.btnSend);
        assertEquals(0, Global.getNotSentCount());

        SearchCountActivity search = Robolectric.buildActivity(SearchCountActivity.class).setup().get();
        ListView list = search.findViewById(R.id.count_searchList);
        PopupAdapter adapter = (PopupAdapter) list.getAdapter();
        assertEquals(2, adapter.getCount());
        // Deletes the first row through its popup menu, then confirms by pressing the yes button
        // found in the latest dialog.
        popup(adapter, list, 0).getMenu().performIdentifierAction(R.id.menuDelete, 0);
        assertTrue(Fixtures.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), search.getString(R.string.yes)));
        // Lets the main thread handle the delete so the adapter count reflects it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getCount());
        PopupMenu menu = popup(adapter, list, 0);
        // The remaining row must offer re-send. Using it marks the row unsent again, so the unsent
        // count rises from 0 to 1.
        assertTrue(menu.getMenu().findItem(R.id.menuReSend).isVisible());
        menu.getMenu().performIdentifierAction(R.id.menuReSend, 0);
        assertEquals(1, Global.getNotSentCount());
        Thread.sleep(1100);   // a row changed in the second the sync starts stays unsent (sayim_aftupdtrg)
        sync(R.id.btnSend);
        assertEquals(0, Global.getNotSentCount());
        // After the delete and the resend, exactly one count row remains for the user.
        assertEquals(1, Collection.sayim.getListHashMap("ali").size());
    }


    /**
     * Builds the row view for the position and opens the popup from that row's right-hand menu
     * button.
     */
    private static PopupMenu popup(PopupAdapter adapter, ListView list, int position) {
        View row = adapter.getView(position, null, list);
        return adapter.showPopupMenu(row.findViewById(R.id.rightPopupMenuButtons));
    }

    /** The screen the main menu's key opens. */
    private Activity menu(String key) throws Exception {
        MainMenuActivity m = Robolectric.buildActivity(MainMenuActivity.class, menuIntent).setup().get();
        // menuItemClicked is private, so it is called through reflection, running the same handler
        // as a tap on the key.
        java.lang.reflect.Method click = MainMenuActivity.class.getDeclaredMethod("menuItemClicked", String.class);
        click.setAccessible(true);
        click.invoke(m, key);
        Intent next = shadowOf(m).getNextStartedActivity();
        // Builds whichever activity the menu started, from the Intent's component class name, and
        // takes it to resumed with that Intent.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private String read(String file) throws Exception {
        return new String(Files.readAllBytes(new File(dir, file).toPath()), "UTF-8");
    }

    /**
     * Writes a 40 × 30 solid-colour JPEG at quality 90, creating parent folders first, so upload
     * checks have a real non-empty image.
     */
    private static void writeImage(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static void setText(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
