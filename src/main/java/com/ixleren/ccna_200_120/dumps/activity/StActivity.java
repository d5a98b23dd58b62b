/*
 * History screen: showRecords rebuilds the list from ExamStore on every resume and again after the
 * clear button wipes the store, so coming back from another screen shows current data.
 */
package com.ixleren.ccna_200_120.dumps.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixleren.ccna_200_120.dumps.R;
import com.ixleren.ccna_200_120.dumps.adapter.ResultAdapter;
import com.ixleren.ccna_200_120.dumps.storage.ExamStore;
import com.ixleren.ccna_200_120.dumps.storage.sqlite.SqliteExamStore;

import java.util.ArrayList;

/**
 * History: the saved exam records, read from the database each time the screen shows, and a
 * button that clears them. Tapping a record opens its pie chart.
 */
public class StActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The shared SqliteExamStore instance, used only through the ExamStore interface.
     */
    private final ExamStore examStore = SqliteExamStore.getInstance();
    private RecyclerView historyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setupToolbar();
        setTitle(R.string.history);
        historyList = (RecyclerView) findViewById(R.id.history_list);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btn_clear_history).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showRecords();
    }

    @Override
    public void onClick(View view) {
        examStore.clearRecords(this);
        showRecords();
    }

    private void showRecords() {
        // A new adapter over a copy of the loaded records replaces the old one each time; the copy
        // keeps the adapter's list apart from the collection the store returns.
        historyList.setAdapter(new ResultAdapter(this, new ArrayList(examStore.loadRecords(this))));
    }
}
