package com.ixleren.ccna_200_120.dumps.activity;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.InputMethodManager;

import com.ixleren.ccna_200_120.dumps.GlobalApplication;
import com.ixleren.ccna_200_120.dumps.R;

/**
 * Shared base of every screen: the application with the exam's state, the layout's Toolbar as the
 * support action bar, and the keyboard service that the drawer toggle hides the keyboard with.
 */
public class BaseActivity extends AppCompatActivity {
    protected GlobalApplication application;
    protected Toolbar toolbar;
    protected InputMethodManager inputMethodManager;

    /**
     * Needs a layout holding a Toolbar with the id toolbar.
     */
    protected void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Titles the screen with the current exam's name; application must be set first.
     */
    protected void setupBase(Activity activity) {
        activity.setTitle(application.getExamName());
    }
}
