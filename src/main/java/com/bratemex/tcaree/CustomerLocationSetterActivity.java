/*
 * Lets the user pick a customer through a SearchCardDialog, follows the device position through a
 * GPSTracker, and on the save button writes the last position received against the picked code
 * with Collection.cari.updateLocationByKod. saveLocation needs two pieces of state: the code set
 * in OnCardSelected and the position kept by showLocation. Without either it only shows a toast.
 * After a save the stored position is read back, so the screen shows what the database now holds.
 */
package com.bratemex.tcaree;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.GPSTracker;
import com.bratemex.tcaree.utils.SearchCardDialog;
import com.bratemex.tcaree.utils.SyncService;

/**
 * Writes the device's current GPS position as the chosen customer's location (cari enlem and
 * boylam, sent again with the next sync).
 */
public class CustomerLocationSetterActivity extends BaseActivity implements SearchCardDialog.Communicater {

    private EditText txtCari;
    private TextView txtKayitliKonum, txtKonum;
    private GPSTracker gps;
    /**
     * Last non-null position, from the tracker or from SyncService. It stays null until one
     * arrives, and saveLocation will not save while it is null.
     */
    private Location lastLocation;
    /**
     * Empty means no customer has been picked yet. OnCardSelected never sets it to null, because
     * IfNull turns a null code into an empty string.
     */
    private String cariKodu = "";

    private void initComponent() {
        txtCari = (EditText) findViewById(R.id.txtCari);
        txtKayitliKonum = (TextView) findViewById(R.id.txtKayitliKonum);
        txtKonum = (TextView) findViewById(R.id.txtKonum);
        Button btnKaydet = (Button) findViewById(R.id.btnKaydet);

        txtCari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchCardDialog.CreateNew(Global.DefinitionTypes.Cari)
                        .setSelectionMethod(Global.SelectionMethod.Manuel)
                        .show(getFragmentManager(), getString(R.string.cariler));
            }
        });
        btnKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLocation();
            }
        });

        // Each position the tracker reports goes through showLocation, so lastLocation follows the
        // latest fix for as long as the screen is open.
        gps = new GPSTracker(this, 0, 1000) {
            @Override
            public void onLocationChanged(Location location) {
                showLocation(location);
            }
        };
        if (!gps.canGetLocation())
            notice.showLongToast(R.string.konum_servisi_kapali);
        // Seeds the screen with the last position SyncService knows, so a save can work before the
        // tracker's first update. A null here just shows the waiting text.
        showLocation(SyncService.getLastKnownLocation());
    }

    private void showLocation(Location location) {
        // A null position leaves lastLocation as it was, so an earlier fix can still be saved.
        if (location == null) {
            txtKonum.setText(R.string.konum_bekleniyor);
            return;
        }
        lastLocation = location;
        // Accuracy is rounded to whole metres, so 12.6 shows as ±13 m. The part is left out when
        // the fix carries no accuracy.
        txtKonum.setText(getString(R.string.mevcut_konum) + ": " + location.getLatitude() + ", " + location.getLongitude()
                + (location.hasAccuracy() ? " (±" + Math.round(location.getAccuracy()) + " m)" : ""));
    }

    private void showStoredLocation() {
        // getLocation gives 0, 0 for a customer without a location.
        Location stored = Collection.cari.getLocation(cariKodu);
        if (stored == null || (stored.getLatitude() == 0 && stored.getLongitude() == 0))
            txtKayitliKonum.setText(R.string.cari_lokasyon_bilgileri_bulunamadi);
        else
            txtKayitliKonum.setText(getString(R.string.kayitli_konum) + ": " + stored.getLatitude() + ", " + stored.getLongitude());
    }

    private void saveLocation() {
        if (cariKodu.isEmpty()) {
            notice.showShortToast(R.string.lutfen_bir_musteri_secin);
            return;
        }
        if (lastLocation == null) {
            notice.showShortToast(R.string.konum_bekleniyor);
            return;
        }
        // Saves the cached fix, not a fresh reading, so the saved point is only as recent as the
        // last update received.
        Collection.cari.updateLocationByKod(cariKodu, lastLocation);
        showStoredLocation();
        notice.showShortToast(R.string.kaydedildi);
    }

    @Override
    public void OnCardSelected(String key, String code, String name, Global.SelectionMethod method) {
        cariKodu = Global.IfNull(code);
        // An empty code clears the box. Otherwise it shows the code and the name joined by " - ".
        txtCari.setText(cariKodu.isEmpty() ? "" : code + " - " + name);
        showStoredLocation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_location_setter);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.cari_lokasyon);
        initComponent();
    }

    @Override
    protected void onDestroy() {
        // Stops the tracker's updates, so the location manager no longer calls into this activity
        // after it is destroyed.
        if (gps != null)
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gps);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
