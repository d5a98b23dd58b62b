/*
 * Keeps each ExamRecord as one serialized string in the EXAM_SCORE column of EXAM_STATISTICS,
 * through the shared ExamDatabaseHelper. Loading reads every row ordered by STATISTICS_ID and
 * rebuilds each record with ExamRecord's parsing constructor; clearing deletes all rows.
 */
package com.ixleren.ccna_200_120.dumps.storage.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixleren.ccna_200_120.dumps.storage.ExamStore;
import com.ixleren.ccna_200_120.dumps.model.ExamRecord;

import java.util.ArrayList;
import java.util.List;

public class SqliteExamStore implements ExamStore {

    private static ExamStore instance;

    private SqliteExamStore() {

    }

    public static ExamStore getInstance() {
        if (instance == null) {
            instance = new SqliteExamStore();
        }
        return instance;
    }

    @Override
    public List loadRecords(Context context) {
        Cursor rs = ExamDatabaseHelper.getInstance(context).getReadableDatabase().query("EXAM_STATISTICS", null, null, null, null, null, "STATISTICS_ID");
        List records = new ArrayList();
        // On an empty table the cursor is already after the last row, so the loop is skipped and
        // an empty list is returned.
        rs.moveToFirst();
        while (!rs.isAfterLast()) {
            // A stored string that does not split into the seven expected fields throws from the
            // ExamRecord constructor.
            records.add(new ExamRecord(rs.getString(rs.getColumnIndex("EXAM_SCORE"))));
            rs.moveToNext();
        }
        rs.close();
        return records;
    }

    @Override
    public void saveRecord(Context context, ExamRecord record) {
        SQLiteDatabase db = ExamDatabaseHelper.getInstance(context).getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Only EXAM_SCORE is written; the other columns stay null.
        cv.put("EXAM_SCORE", record.serialize());
        db.insert("EXAM_STATISTICS", null, cv);
    }

    @Override
    public void clearRecords(Context context) {
        ExamDatabaseHelper.getInstance(context).getWritableDatabase().execSQL("DELETE FROM EXAM_STATISTICS");
    }
}
