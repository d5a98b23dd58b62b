/*
 * Drawer toggle for a BaseActivity that hides the soft keyboard each time the drawer's state
 * changes; opening and menu item handling pass straight to ActionBarDrawerToggle.
 */
package com.ixleren.ccna_200_120.dumps.activity;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

class HDrawerToggle extends ActionBarDrawerToggle {

    /**
     * Supplies the focused view and the inputMethodManager, which must already be set when the
     * drawer first moves, or the keyboard call fails.
     */
    final BaseActivity baseActivity;

    HDrawerToggle(BaseActivity baseActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.baseActivity = baseActivity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        super.onDrawerStateChanged(newState);
        // Hide the soft keyboard; nothing to do when no view has focus
        View focusedView = baseActivity.getCurrentFocus();
        if (focusedView != null) {
            // Flags 0 asks to hide the keyboard no matter how it was shown.
            baseActivity.inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
