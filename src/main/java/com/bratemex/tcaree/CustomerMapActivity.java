/*
 * Shows customer locations as map markers, filters them by distance from the device, and returns
 * the chosen customer to the calling activity. Customer rows are loaded first so that the search
 * adapter exists before the menu is built. Once the map is ready, each row gets a marker keyed by
 * cari_kodu. Location updates then recenter a shaded circle and hide markers outside the seek bar
 * radius. The seek bar sets that radius in whole kilometers, and its last step shows all markers.
 * The search box filters the adapter and jumps to a picked customer. Tapping a marker's info
 * window ends the activity with that customer's code and name as the result.
 */
package com.bratemex.tcaree;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.CustomInfoWindowAdapter;
import com.bratemex.tcaree.utils.GPSTracker;
import com.bratemex.tcaree.utils.MyFilterableAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerMapActivity extends BaseActivity
        implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {

    private final String TAG = getClass().getName();

    private SeekBar seekDistance;
    private TextView txtDistance;

    /**
     * Rows from Collection.cari.getAllLocation(); each is read for cari_kodu, cari_adi, enlem,
     * boylam, adres, yetkili1_adi_soyadi and bakiye, with enlem and boylam cast to Double.
     */
    private List<HashMap<String, Object>> _list;
    private SupportMapFragment mapFragment;
    private MyFilterableAdapter adapter;

    private static final String[] fromAdpt = new String[]{"cari_adi"};
    private static final int[] toView = new int[]{android.R.id.text1};

    /**
     * Both maps are keyed by the String form of cari_kodu and filled together in onMapReady, so
     * rangeCheck can find a location's marker by the same key.
     */
    private HashMap<String, Location> cariLocationList = new HashMap<String, Location>();
    private HashMap<String, Marker> markerList = new HashMap<String, Marker>();
    private GoogleMap map;

    private Circle circle;

    /**
     * Starting radius in meters; initializeComponents replaces range with the seek bar's value
     * right after the views are found.
     */
    private final int rangeValue = 1000;

    private int range = rangeValue;

    private Marker myMarker;
    /**
     * Static, so the one-time zoom to the user's position happens once per process, not once per
     * activity instance.
     */
    private static boolean firstOpen = true;
    /**
     * Last accepted device position; it is replaced only when a new fix is more than 100 meters
     * from it.
     */
    private Location myLocation = new Location("");

    private GPSTracker gps;

    private void initializeComponents(){
        seekDistance = findViewById(R.id.seekDistance);
        txtDistance = findViewById(R.id.txtDistance);

        // Must run before getMapAsync and before the options menu is built, since onMapReady
        // iterates _list and the search box attaches adapter.
        getLocations();

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // Progress counts kilometers; e.g. progress 5 gives range 5000 meters and the label shows
        // 5.
        range = seekDistance.getProgress()*1000;
        txtDistance.setText(getResources().getString(R.string.distance).replace("[distance]", String.valueOf(range/1000)));

        // The tracker's provider callbacks show the seek bar while a location provider is enabled
        // and hide it when one is disabled; the check below sets the starting visibility.
        if (gps == null) {
            gps = new GPSTracker(this, 10, 10000) {
                @Override
                public void onProviderEnabled(String provider) {
                    seekDistance.setVisibility(View.VISIBLE);
                    super.onProviderEnabled(provider);
                }

                @Override
                public void onProviderDisabled(String provider) {
                    seekDistance.setVisibility(View.GONE);
                    super.onProviderDisabled(provider);
                }
            };
        }

        if (gps.canGetLocation()) {
            ((SeekBar) findViewById(R.id.seekDistance)).setVisibility(View.VISIBLE);
        } else {
            ((SeekBar) findViewById(R.id.seekDistance)).setVisibility(View.GONE);
        }
        seekDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every step below the maximum is a radius; e.g. with max 10, progress 3 gives
                // 3000 meters, while progress 10 takes the else branch, shows every marker and
                // shrinks the circle to radius zero.
                if ((progress + 1) <= seekBar.getMax()) {
                    range = progress*1000;
                    if (circle != null) {
                        circle.setRadius(range);
                        circle.setVisible(true);
                    }
                    rangeCheck(range);
                    txtDistance.setText(getResources().getString(R.string.distance).replace("[distance]", String.valueOf(range/1000)));
                } else {
                    rangeCheck(-1); //All visible
                    if (circle != null) {
                        circle.setRadius(0);
                    }
                    // The label's distance placeholder and its unit are swapped for the
                    // all-customers text.
                    txtDistance.setText(getResources().getString(R.string.distance).replace("[distance] KM", getResources().getString(R.string.all_customers)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_map);

        initializeComponents();

        setTitle(R.string.new_outofroute);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_customer_map, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(androidx.appcompat.R.id.search_src_text);

        AutoCompleteTextView searchSrcTextView = new AutoCompleteTextView(this);
        searchAutoComplete.setDropDownBackgroundDrawable(searchSrcTextView.getDropDownBackground());

        searchAutoComplete.setHint(getResources().getString(R.string.search));

        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                return false;
            }

            // Looks up the picked row's cari_kodu, zooms to level 15 on that customer and forces
            // its marker visible even if it lies outside the current radius; returning true marks
            // the click as handled.
            @Override
            public boolean onSuggestionClick(int position) {
                @SuppressWarnings("unchecked")
                Map<String, String> listItem = (Map<String, String>) adapter.getItem(position);

                Location l = cariLocationList.get(listItem.get("cari_kodu"));

                CloseKeyboard();

                if (map != null && l != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(l.getLatitude(), l.getLongitude()), 15.0f));
                    markerList.get(listItem.get("cari_kodu")).setVisible(true);
                }

                return true;
            }
        });

        searchAutoComplete.setThreshold(0);

        searchAutoComplete.setAdapter(adapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each text change refilters adapter, whose rows feed the suggestion drop-down.
                adapter.getFilter().filter(s);
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void getLocations() {
        _list = Collection.cari.getAllLocation();
        adapter = new MyFilterableAdapter(
                this,
                _list,
                android.R.layout.simple_list_item_1,
                fromAdpt,
                toView);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Shows the device position dot and button; setMyLocationEnabled requires location
        // permission to have been granted.
        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(this));
        googleMap.setOnInfoWindowClickListener(this);

        // Starts at a wide zoom-4 view until the first accepted device fix moves the camera.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(38.301118697992756, 33.859931547580516), 4.0f));

        // One marker per row: the snippet joins adres, yetkili1_adi_soyadi and bakiye with '|',
        // and the tag carries cari_kodu for onInfoWindowClick. A repeated cari_kodu replaces the
        // earlier entries in both maps, so only the last marker for that code is filtered by
        // rangeCheck.
        for (int i = 0; i < _list.size(); i ++) {
            Location l = new Location("");
            l.setLatitude((Double) _list.get(i).get("enlem"));
            l.setLongitude((Double) _list.get(i).get("boylam"));

            Marker marker = googleMap.addMarker(new MarkerOptions()
                    .title(String.valueOf(_list.get(i).get("cari_adi")))
                    .snippet(_list.get(i).get("adres") + "|" + _list.get(i).get("yetkili1_adi_soyadi") + "|" + _list.get(i).get("bakiye"))
                    .position(new LatLng(l.getLatitude(), l.getLongitude())));
            marker.setTag(String.valueOf(_list.get(i).get("cari_kodu")));

            cariLocationList.put(String.valueOf(_list.get(i).get("cari_kodu")), l);
            markerList.put(String.valueOf(_list.get(i).get("cari_kodu")), marker);
        }

        map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                try {
                    // Ignores moves of 100 meters or less from the last accepted position, so
                    // small GPS jitter doesn't redraw the circle or refilter markers.
                    if (myLocation.distanceTo(location) > 100) {
                        myLocation = location;
                        refreshMap(myLocation);
                        // On the first accepted fix only, zooms to level 11 around the user and
                        // reveals the distance controls.
                        if (firstOpen) {
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), 11.0f));
                            findViewById(R.id.seekDistance).setVisibility(View.VISIBLE);
                            findViewById(R.id.txtDistance).setVisibility(View.VISIBLE);
                            firstOpen = false;
                        }
                    }
                }catch (Exception e){}
            }
        });
    }


    /**
     * Centers the circle on the new position, creating it on the first call with the current range
     * as radius, then refilters markers. It uses map, which is already set when the location
     * listener calls this.
     */
    private void refreshMap(Location location) {
        final LatLng myPosition = new LatLng(location.getLatitude(), location.getLongitude());

        myLocation = location;

        if (circle != null) {
            circle.setCenter(myPosition);
        } else {
            circle = map.addCircle(new CircleOptions()
                            .center(myPosition)
                            .radius(range)
                            .strokeWidth(0f)
                            .fillColor(getResources().getColor(R.color.transparent_blue))
            );
        }
        rangeCheck(range);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Only a marker whose tag isn't empty by Global.IsEmpty produces a result: the caller
        // receives cari_kodu and cari_adi with RESULT_OK.
        if (!Global.IsEmpty(marker.getTag())) {
            Intent x = new Intent();
            x.putExtra("cari_kodu", marker.getTag().toString());
            x.putExtra("cari_adi", marker.getTitle());

            setResult(Activity.RESULT_OK, x);
            finish();
        }
    }

    /**
     * Radius -1 shows every marker; otherwise a marker is shown only when its customer lies
     * strictly closer than radius meters to myLocation, e.g. radius 3000 shows one 2500 m away and
     * hides one 3200 m away. The i-th key is paired with the i-th value because keySet and values
     * of an unchanged HashMap iterate in the same order.
     */
    private void rangeCheck(int radius) {
        int i = 0;
        for (Location l : cariLocationList.values()) {
            if (radius == -1) {
                markerList.get(cariLocationList.keySet().toArray()[i]).setVisible(true);
            } else {
                if (radius > myLocation.distanceTo(l)) {
                    markerList.get(cariLocationList.keySet().toArray()[i]).setVisible(true);
                } else {
                    markerList.get(cariLocationList.keySet().toArray()[i]).setVisible(false);
                }
            }
            i++;
        }
    }
}
