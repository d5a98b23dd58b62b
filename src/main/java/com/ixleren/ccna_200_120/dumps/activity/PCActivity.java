/*
 * Reads an ExamRecord from the intent, titles the screen with its exam name, writes the four
 * counts with their colour names, and draws them as a four-slice pie whose colours line up by
 * index with the entries.
 */
package com.ixleren.ccna_200_120.dumps.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.ixleren.ccna_200_120.dumps.R;
import com.ixleren.ccna_200_120.dumps.model.ExamRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart of one saved exam record, sent as "PIE_CHART_DATA": its correct, wrong, skipped and
 * not attempted counts.
 */
public class PCActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pie_chart);
        setupToolbar();
        // The extra must be present; without it record is null and the next line throws.
        ExamRecord record = (ExamRecord) getIntent().getSerializableExtra("PIE_CHART_DATA");
        setTitle(record.getExamName());

        ((TextView) findViewById(R.id.tv_pie_exam_name)).setText(record.getExamName()
                + ": correct " + record.getCorrect().size() + " (green), wrong " + record.getWrong().size()
                + " (red), skipped " + record.getSkipped().size() + " (blue), not attempted "
                + record.getNotAttempted().size() + " (grey)");

        List entries = new ArrayList();
        // Each Entry is a value and an x index, 0 to 3 in the order correct, wrong, skipped, not
        // attempted; a count of zero still adds its entry.
        entries.add(new Entry(record.getCorrect().size(), 0));
        entries.add(new Entry(record.getWrong().size(), 1));
        entries.add(new Entry(record.getSkipped().size(), 2));
        entries.add(new Entry(record.getNotAttempted().size(), 3));
        PieDataSet dataSet = new PieDataSet(entries, record.getExamName());
        // Colours go by position: green, red, blue, grey, the same words the caption above uses,
        // so reordering the entries means reordering these too.
        dataSet.setColors(new int[]{Color.rgb(76, 175, 80), Color.rgb(244, 67, 54), Color.rgb(33, 150, 243), Color.GRAY});

        PieChart chart = (PieChart) findViewById(R.id.pie_chart);
        chart.setData(new PieData(dataSet));
        chart.setOnChartValueSelectedListener(new PCChartListener(this));
    }
}
