/*
 * Exercises the card screens reached from the main menu. Before every test, setUp logs a manager
 * in through Fixtures and keeps the main menu's Intent. Each test then opens a screen by its menu
 * key, follows the Activities that screen starts through Robolectric's started-activity queue,
 * fills EditTexts, and presses the floating action button or the save menu item. Saved data is
 * checked through the Collection DAOs or raw SQL. The map test calls onMapReady and
 * onInfoWindowClick directly, with a GoogleMap built over reflective proxies from standIn.
 */
package com.bratemex.tcaree;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.components.buttons.FloatingActionButton;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Stock cards, customer cards, customer location and groups, each opened from its main-menu key. */
@RunWith(RobolectricTestRunner.class)
public class StockCustomerTest {

    /**
     * Set by login() and read by open(), so open() depends on login() having run first.
     */
    private static Intent menuIntent;

    @Before
    public void setUp() {
        login();
    }

    /** A manager logs in with an open shift; the main menu's Intent is kept for open(). */
    static void login() {
        Fixtures.freshDatabase();
        Fixtures.user(5, "");
        Fixtures.openShift();
        menuIntent = Fixtures.logIn();
    }

    /** The screen that the main menu's key opens, taken to resumed. */
    static Activity open(String key) throws Exception {
        // Builds a new MainMenuActivity from the stored Intent on every call, so repeated calls
        // such as the two urun_bul lookups get independent screens.
        return Fixtures.open(Robolectric.buildActivity(MainMenuActivity.class, menuIntent).setup().get(), key);
    }

    /** The screen that activity started last, taken to resumed. */
    static Activity next(Activity activity) throws Exception {
        // Pops one entry from the queue of started Activities, so each call consumes one start; if
        // nothing was started, Fixtures.start is handed null.
        return Fixtures.start(shadowOf(activity).getNextStartedActivity());
    }

    static void clickFab(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Walks the content children from last to first, so when there are several floating
        // buttons the one added last is clicked. The search goes only two levels deep: direct
        // children and their own direct children.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View v = content.getChildAt(i);
            if (v instanceof FloatingActionButton) {
                v.performClick();
                return;
            }
            if (v instanceof ViewGroup)
                for (int j = ((ViewGroup) v).getChildCount() - 1; j >= 0; j--)
                    if (((ViewGroup) v).getChildAt(j) instanceof FloatingActionButton) {
                        ((ViewGroup) v).getChildAt(j).performClick();
                        return;
                    }
        }
        // Reached only when neither level holds a FloatingActionButton, so a layout that nests it
        // deeper fails here instead of silently clicking nothing.
        fail("no FloatingActionButton on " + activity);
    }

    static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the error set by the screen's validation, or null when there is none. Callers wrap
     * it in String.valueOf, so a missing error compares as the text "null" and the assertion fails
     * with a readable message.
     */
    static CharSequence errorOf(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /** A new stock card from the list; its code is returned to the list. */
    static Activity newStockCard(Activity list, String kod, String ad) throws Exception {
        clickFab(list);
        Activity card = next(list);
        setText(card, R.id.product_definition_txtStokKodu, kod);
        setText(card, R.id.product_definition_txtStokAdi, ad);
        setText(card, R.id.product_definition_txtBirim1, "AD");
        // Every card made here gets the same barcode, and the urun_bul lookup by barcode relies on
        // it.
        setText(card, R.id.product_definition_txtBarcode, "8690000000011");
        // The card's FAB saves it. Whether the card then finishes is left to the caller, because a
        // refused save keeps the card open.
        clickFab(card);
        return card;
    }

    @Test
    public void stockCardIsSavedFromTheListAndFoundByCodeAndBarcode() throws Exception {
        Activity list = open("stok_tanim");
        assertTrue(list instanceof ProductListActivity);
        Activity card = newStockCard(list, "SU1", "Su 0,5 lt");
        assertTrue(card.isFinishing());
        assertTrue(Collection.stok.isKodExist("SU1"));
        Intent result = shadowOf(card).getResultIntent();
        assertEquals("SU1", result.getStringExtra("stok_kodu"));
        // The list started the card for a result, so its onActivityResult runs only when the test
        // feeds the card's result back. The request Intent names ProductDefinitionActivity so
        // Robolectric can match it to the pending request and its request code.
        shadowOf(list).receiveResult(new Intent(list, ProductDefinitionActivity.class), Activity.RESULT_OK, result);
        assertEquals(1, ((ListView) list.findViewById(R.id.lstCards)).getAdapter().getCount());

        // urun_bul: the read-only card finds the stock by code, and by barcode
        Activity find = open("urun_bul");
        // Typing in the code field triggers the lookup by itself, with no button pressed, so the
        // screen must react to text changes.
        setText(find, R.id.product_definition_txtStokKodu, "SU1");
        assertEquals("Su 0,5 lt", ((EditText) find.findViewById(R.id.product_definition_txtStokAdi)).getText().toString());
        // A new screen is opened so that the values filled by the first lookup do not carry over
        // into the barcode check.
        find = open("urun_bul");
        setText(find, R.id.product_definition_txtBarcode, "8690000000011");
        assertEquals("SU1", ((EditText) find.findViewById(R.id.product_definition_txtStokKodu)).getText().toString());
    }

    @Test
    public void stockCardRefusesAnEmptyNameAndAUsedCode() throws Exception {
        Activity list = open("stok_tanim");
        newStockCard(list, "SU1", "Su");
        // The second card has the same code SU1 and an empty name. The name error is expected
        // first, so the empty-name check must run before the code-in-use check. The code error
        // shows only after the name is fixed.
        Activity card = newStockCard(list, "SU1", "");
        assertEquals(card.getString(R.string.not_null), String.valueOf(errorOf(card, R.id.product_definition_txtStokAdi)));
        setText(card, R.id.product_definition_txtStokAdi, "Su");
        clickFab(card);
        assertEquals(card.getString(R.string.kod_kullanilmis), String.valueOf(errorOf(card, R.id.product_definition_txtStokKodu)));
        // A refused save must leave the card open so the user can change the code.
        assertFalse(card.isFinishing());
    }

    /**
     * Follows the same flow as newStockCard for customer cards. Only the code and name are filled;
     * every other field keeps the form's defaults.
     */
    private static Activity newCustomer(Activity list, String kod, String ad) throws Exception {
        clickFab(list);
        Activity card = next(list);
        setText(card, R.id.txtCariKodu, kod);
        setText(card, R.id.txtCariAdi, ad);
        clickFab(card);
        return card;
    }

    @Test
    public void customerCardIsSavedAndItsLocationSetFromGps() throws Exception {
        Activity list = open("cari_tanim");
        assertTrue(list instanceof CustomerListActivity);
        Activity card = newCustomer(list, "C1", "Yildiz Bakkal");
        assertEquals("C1", shadowOf(card).getResultIntent().getStringExtra("cari_kodu"));
        assertEquals("Yildiz Bakkal", Collection.cari.getItemByKod("C1").getCariAdi());

        // The location permission is granted before the setter opens, so it can listen for GPS
        // during setup. The first click comes before any customer is chosen and must be refused
        // with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CustomerLocationSetterActivity setter = (CustomerLocationSetterActivity) open("cari_lokasyon");
        setter.findViewById(R.id.btnKaydet).performClick();
        assertEquals(setter.getString(R.string.lutfen_bir_musteri_secin), ShadowToast.getTextOfLatestToast());

        // The customer is chosen by calling the screen's card-selection callback directly instead
        // of going through a picker screen.
        setter.OnCardSelected("", "C1", "Yildiz Bakkal", Global.SelectionMethod.Manuel);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(41.015);
        here.setLongitude(28.979);
        here.setTime(System.currentTimeMillis());
        // The simulated fix goes to listeners on the shadow LocationManager. Idling the main
        // looper then runs any posted callbacks before the save click reads the position.
        shadowOf((LocationManager) setter.getSystemService(LocationManager.class)).simulateLocation(here);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        setter.findViewById(R.id.btnKaydet).performClick();
        // A tolerance of 1e-6 degrees of latitude is about 0.11 m, far below the gap any other
        // position would show.
        assertEquals(41.015, Collection.cari.getLocation("C1").getLatitude(), 1e-6);
        assertEquals(28.979, Collection.cari.getLocation("C1").getLongitude(), 1e-6);
    }

    @Test
    public void customerCardRefusesAnEmptyNameAndAUsedCode() throws Exception {
        Activity list = open("cari_tanim");
        newCustomer(list, "C1", "Bakkal");
        // A single space must count as empty, so the name check has to trim before testing.
        Activity card = newCustomer(list, "C1", " ");
        assertEquals(card.getString(R.string.not_null), String.valueOf(errorOf(card, R.id.txtCariAdi)));
        setText(card, R.id.txtCariAdi, "Market");
        clickFab(card);
        assertEquals(card.getString(R.string.kod_kullanilmis), String.valueOf(errorOf(card, R.id.txtCariKodu)));
    }

    @Test
    public void stockAndCustomerGroupsAreSavedAndAUsedCodeIsRefused() throws Exception {
        // Both group kinds open GroupListActivity with the same form ids, so one loop runs the
        // same steps for each. Rows persist between iterations because the database is reset only
        // in setUp.
        for (String key : new String[]{"stok_grup", "cari_grup"}) {
            Activity list = open(key);
            assertTrue(list instanceof GroupListActivity);
            clickFab(list);
            Activity form = next(list);
            setText(form, R.id.group_definition_txtKodu, "G1");
            setText(form, R.id.group_definition_txtAdi, "");
            // Group forms save from the options menu instead of a FAB; the shadow's clickMenuItem
            // drives the form's menu handling.
            shadowOf(form).clickMenuItem(R.id.menuSave);
            assertEquals(form.getString(R.string.not_null), String.valueOf(errorOf(form, R.id.group_definition_txtAdi)));
            setText(form, R.id.group_definition_txtAdi, "Icecek");
            shadowOf(form).clickMenuItem(R.id.menuSave);
            assertEquals("G1", shadowOf(form).getResultIntent().getStringExtra("kod"));

            // A second form from the same list reuses G1 and must be refused even though its name
            // is valid.
            clickFab(list);
            form = next(list);
            setText(form, R.id.group_definition_txtKodu, "G1");
            setText(form, R.id.group_definition_txtAdi, "Gida");
            shadowOf(form).clickMenuItem(R.id.menuSave);
            assertEquals(form.getString(R.string.kod_kullanilmis), String.valueOf(errorOf(form, R.id.group_definition_txtKodu)));
        }
        assertTrue(Collection.stokGrup.isKodExist("G1", 0));
        assertTrue(Collection.cariGrup.isKodExist("G1", 0));
    }

    @Test
    public void allGroupsCountTheirCardsByTheirOwnGroupColumn() {
        for (String t : new String[]{"stok", "cari"}) {
            // Each table gets two groups on different levels, grup_no 0 and 1, plus one card that
            // belongs to A through grup_kod and to B through grup_kod1.
            Fixtures.sql("INSERT INTO " + t + "_grup (uid, kod, isim, grup_no) VALUES ('g0', 'A', 'Icecek', 0), ('g1', 'B', 'Gida', 1)");
            Fixtures.sql("INSERT INTO " + t + " (uid, " + t + "_kodu, grup_kod, grup_kod1) VALUES ('k1', 'K1', 'A', 'B')");
        }
        // Passing -1 returns groups of every level, as the four rows counted below show. Each
        // group must count the card exactly once, through the column for its own level; a count of
        // 0 or 2 would mean the wrong column was read.
        java.util.List<java.util.HashMap<String, String>> all = Collection.stokGrup.getSearchListHashMap(-1, null);
        all.addAll(Collection.cariGrup.getSearchListHashMap(-1, null));
        assertEquals(4, all.size());
        for (java.util.Map<String, String> g : all)
            assertEquals("1", g.get("sayi"));
    }

    /**
     * No Google Play services here, so the map never calls onMapReady: the test hands the screen a
     * GoogleMap over a plain stand-in delegate that keeps marker tags and snippets.
     */
    @Test
    public void customerMapMarksLocatedCustomersAndReturnsTheTappedOne() throws Exception {
        Activity list = open("cari_tanim");
        newCustomer(list, "C1", "Yildiz Bakkal");
        Location here = new Location("");
        here.setLatitude(41.015);
        here.setLongitude(28.979);
        Collection.cari.updateLocationByKod("C1", here);

        CustomerMapActivity map = Robolectric.buildActivity(CustomerMapActivity.class).setup().get();
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) standIn(ICameraUpdateFactoryDelegate.class, null));
        // Both top-level proxies get null MarkerOptions, so their own String getters return null;
        // only the objects created for added markers carry options.
        map.onMapReady(new GoogleMap((IGoogleMapDelegate) standIn(IGoogleMapDelegate.class, null)));
        // markerList is private, so it is read through reflection. It maps each customer code to
        // the Marker placed for that customer.
        java.lang.reflect.Field markers = CustomerMapActivity.class.getDeclaredField("markerList");
        markers.setAccessible(true);
        Marker marker = ((java.util.Map<String, Marker>) markers.get(map)).get("C1");
        // The snippet is the customer's address followed by a bar. The marker proxy returns it
        // from the MarkerOptions the screen passed when it added the marker.
        assertTrue(marker.getSnippet().startsWith(Collection.cari.getItemByKod("C1").getAdres() + "|"));

        // Tapping the info window picks that customer: the screen finishes and returns the
        // customer's code and name as its result.
        map.onInfoWindowClick(marker);
        assertTrue(map.isFinishing());
        assertEquals("C1", shadowOf(map).getResultIntent().getStringExtra("cari_kodu"));
        assertEquals("Yildiz Bakkal", shadowOf(map).getResultIntent().getStringExtra("cari_adi"));
    }

    @Test
    public void customerMapTakesADistanceBeforeTheFirstLocationFix() throws Exception {
        CustomerMapActivity map = Robolectric.buildActivity(CustomerMapActivity.class).setup().get();
        SeekBar seek = map.findViewById(R.id.seekDistance);
        // The seek bar is moved to 5 and then to its maximum before any location fix has arrived.
        // The screen must still be running afterwards.
        seek.setProgress(5);
        seek.setProgress(seek.getMax());
        assertFalse(map.isFinishing());
    }

    @Test
    public void customerListShowsACustomerWithoutDistrict() throws Exception {
        Fixtures.customer();
        // Clearing ilce with raw SQL makes the list handle a null district while still showing il.
        Fixtures.sql("UPDATE cari SET ilce=NULL, il='Izmir'");
        Activity list = open("cari_tanim");
        ListView cards = list.findViewById(R.id.lstCards);
        assertEquals(1, cards.getAdapter().getCount());
        // The adapter's items are maps keyed by column name, as the cast shows.
        assertEquals("Izmir", ((java.util.Map<?, ?>) cards.getAdapter().getItem(0)).get("il"));
    }

    /** The delegate method behind Marker.getTitle, asked of a stand-in that answers with its own name. */
    private static final String TITLE = new Marker((com.google.android.gms.internal.maps.zzah) java.lang.reflect.Proxy.newProxyInstance(
            Marker.class.getClassLoader(), new Class<?>[]{com.google.android.gms.internal.maps.zzah.class},
            (proxy, m, args) -> m.getName())).getTitle();

    /**
     * Builds a java.lang.reflect.Proxy of the given interface that answers each call by its return
     * type. Wrapper calls get a wrapper, String calls read from the options, primitives get zero
     * or false, and any other interface gets a further proxy. This lets a whole chain of map
     * delegate calls resolve.
     */
    private static Object standIn(Class<?> type, MarkerOptions options) {
        // A one-element array lets the lambda replace the wrapper it returns. Later calls that
        // return a wrapper echo the last IObjectWrapper passed in, starting from a wrapper around
        // a new Object.
        final Object[] wrapper = {ObjectWrapper.wrap(new Object())};
        return java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            MarkerOptions child = null;
            if (args != null)
                for (Object a : args) {
                    if (a instanceof IObjectWrapper) wrapper[0] = a;
                    if (a instanceof MarkerOptions) child = (MarkerOptions) a;
                }
            Class<?> r = m.getReturnType();
            // equals and hashCode use identity, so markers behave correctly as map keys. equals
            // always takes one argument, so args[0] exists.
            if (m.getName().equals("equals")) return proxy == args[0];
            if (m.getName().equals("hashCode")) return System.identityHashCode(proxy);
            if (r == IObjectWrapper.class) return wrapper[0];
            // TITLE holds the delegate method name behind Marker.getTitle. That call gets the
            // options' title and every other String call gets the snippet; with null options every
            // String is null.
            if (r == String.class) return options == null ? null : m.getName().equals(TITLE) ? options.getTitle() : options.getSnippet();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == float.class) return 0f;
            if (r == double.class) return 0d;
            // IBinder is excluded, so asBinder falls through to null. A nested interface result
            // carries the MarkerOptions seen in this call, so the object returned for an added
            // marker knows its own title and snippet.
            if (r.isInterface() && r != android.os.IBinder.class) return standIn(r, child);
            // Covers every other return type, including void and classes.
            return null;
        });
    }
}
