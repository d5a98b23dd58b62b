/*
 * Launcher screen: it sets up the toolbar, fills a vertical RecyclerView with HomeAdapter,
 * attaches HDrawerToggle to the drawer and the toolbar, and hands taps on the history entry to
 * HStActivityOpenListener.
 */
package com.ixleren.ccna_200_120.dumps.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.InputMethodManager;

import com.ixleren.ccna_200_120.dumps.GlobalApplication;
import com.ixleren.ccna_200_120.dumps.R;
import com.ixleren.ccna_200_120.dumps.adapter.HomeAdapter;

/**
 * Home screen, the launcher: the list of exams, and a navigation drawer with the history entry.
 */
public class HActivity extends BaseActivity {

    Context context;
    DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setupToolbar();
        context = this;
        application = (GlobalApplication) getApplication();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        RecyclerView examList = (RecyclerView) findViewById(R.id.home_list);
        examList.setLayoutManager(new LinearLayoutManager(this));
        examList.setAdapter(new HomeAdapter(this));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // toolbar must already be set by setupToolbar above, or the toggle is built with null.
        ActionBarDrawerToggle drawerToggle = new HDrawerToggle(this, this, drawerLayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state right after creation.
        drawerToggle.syncState();

        findViewById(R.id.tv_history).setOnClickListener(new HStActivityOpenListener(this));
    }
}
