/*
 * Opens the "Exam.db" database at schema version 2 and creates its EXAM_STATISTICS table; any
 * version change, up or down, drops and recreates that table, so stored records are lost.
 */
package com.ixleren.ccna_200_120.dumps.storage.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ExamDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Lazily created shared helper; getInstance keeps the context from its first call.
     */
    private static ExamDatabaseHelper instance;

    private ExamDatabaseHelper(Context context) {
        super(context, "Exam.db", null, 2);
    }

    public static ExamDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ExamDatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE EXAM_STATISTICS (" +
                "STATISTICS_ID INTEGER PRIMARY_KEY," +
                "EXAM_NAME TEXT," +
                "USER_NAME TEXT," +
                "EXAM_DATE TEXT," +
                "TIME_TAKEN TEXT," +
                "CORRECT_COUNT INTEGER," +
                "WRONG_COUNT INTEGER," +
                "SKIP_COUNT INTEGER," +
                "NOT_ATTEMPTED_COUNT INTEGER," +
                "EXAM_SCORE TEXT)");
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Routed to onUpgrade because SQLiteOpenHelper's default onDowngrade throws; opening with
        // a lower version therefore also rebuilds the table.
        onUpgrade(database, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Dropped first, since CREATE TABLE without IF NOT EXISTS fails on an existing table.
        database.execSQL("DROP TABLE IF EXISTS EXAM_STATISTICS");
        onCreate(database);
    }
}
