package com.ikimuhendis.ldrawer;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Stand-in for the ldrawer library (com.ikimuhendis.ldrawer), which no registry serves.
 * Follows the drawer: the arrow drawable's progress is the drawer's slide offset, and the open
 * or close description is announced when the drawer settles.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final DrawerArrowDrawable drawerArrow;
    private final int openDescription;
    private final int closeDescription;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, DrawerArrowDrawable drawerArrow,
                                 int openDescription, int closeDescription) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.drawerArrow = drawerArrow;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        drawerArrow.setProgress(slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        drawerArrow.setProgress(1);
        drawerLayout.announceForAccessibility(activity.getString(openDescription));
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        drawerArrow.setProgress(0);
        drawerLayout.announceForAccessibility(activity.getString(closeDescription));
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
