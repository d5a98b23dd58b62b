/*
 * Handles a tap on a home exam card. With a mobile or Wi-Fi connection, it stores the exam name in
 * GlobalApplication and starts ESActivity. Without one, it shows a long, centred toast with the
 * internet-connection string. The name is the title trimmed with all spaces removed, so "CCNA 3"
 * becomes "CCNA3".
 */
package com.ixleren.ccna_200_120.dumps.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ixleren.ccna_200_120.dumps.GlobalApplication;
import com.ixleren.ccna_200_120.dumps.R;
import com.ixleren.ccna_200_120.dumps.activity.ESActivity;

/**
 *
 * The Item Click listener class is used for handling a click
 * on an exam of the home recycler view.
 */

class HomeItemClickListener implements View.OnClickListener {
    final HomeAdapter adapter;
    final int position;

    HomeItemClickListener(HomeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GlobalApplication global = ((GlobalApplication) adapter.activity.getApplication());
        if (GlobalApplication.isNetworkAvailable(adapter.activity)) {
            Intent i = new Intent(adapter.activity, ESActivity.class);
            Log.i("clicked exam", ((String) adapter.examTitles.get(position)).trim().replace(" ", ""));
            // Set before startActivity so the next screen can read the name from the application
            // object.
            global.setExamName(((String) adapter.examTitles.get(position)).trim().replace(" ", ""));
            adapter.activity.startActivity(i);
        } else {
            GlobalApplication.showToast(adapter.activity, adapter.activity.getString(R.string.internet_connection), Toast.LENGTH_LONG);
        }
    }
}
