/*
 * Holds a cari code with its enlem and boylam. Each coordinate setter also writes to an
 * android.location.Location, so getLocation always reflects the latest values. The Location object
 * is built once in the constructor with a fixed provider string and then only updated in place.
 */
package com.bratemex.tcaree.DB;

import android.location.Location;

public class cariLocationItem extends baseItem {

    private String _cari_kodu;
    private double _enlem, _boylam;
    private Location _location;

    public cariLocationItem() {
        _cari_kodu = "";
        _enlem = 0;
        _boylam = 0;
        // The Location is created here and reused, so callers of getLocation keep a reference that
        // later setEnlem and setBoylam calls change.
        _location = new Location("Cari Konum");
    }

    public String getCariKodu() {
        return _cari_kodu;
    }

    public void setCariKodu(String cariKodu) {
        _cari_kodu = clearText(cariKodu);
    }

    public double getEnlem() {
        return _enlem;
    }

    public void setEnlem(double enlem) {
        // Keeps the plain field and the Location latitude in step; a change to only one would make
        // getEnlem and getLocation disagree.
        _enlem = enlem;
        _location.setLatitude(enlem);
    }

    public double getBoylam() {
        return _boylam;
    }

    public void setBoylam(double boylam) {
        _boylam = boylam;
        _location.setLongitude(boylam);
    }

    public Location getLocation() {
        return _location;
    }

    public String ToString() {
        return _cari_kodu;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
