/*
 * Storage contract for exam records: load all, save one, clear all, each given an Android Context.
 */
package com.ixleren.ccna_200_120.dumps.storage;

import android.content.Context;

import com.ixleren.ccna_200_120.dumps.model.ExamRecord;

import java.util.List;

public interface ExamStore {

    List loadRecords(Context context);

    void saveRecord(Context context, ExamRecord record);

    void clearRecords(Context context);
}
