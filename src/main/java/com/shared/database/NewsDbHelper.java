/*
 * Builds the SQLite schema that NewsProvider works on, taking table and column names from
 * NewsContract. SQLiteOpenHelper calls onCreate when the database file does not exist yet, and
 * calls onUpgrade when DATABASE_VERSION is above the stored version.
 */
package com.shared.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.shared.database.NewsContract.CategoryEntry;
import com.shared.database.NewsContract.SourceEntry;

/**
 * Creates the database behind NewsProvider.
 */
public class NewsDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "news.db";

    /**
     * Raising this makes onUpgrade run on existing installs, which discards every stored row.
     */
    private static final int DATABASE_VERSION = 1;

    public NewsDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Ids are plain rowids, so the seeder's rows count from 1 again once their table is emptied.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + CategoryEntry.TABLE_NAME + " ("
                + CategoryEntry._ID + " INTEGER PRIMARY KEY, "
                + CategoryEntry.COLUMN_NAME + " TEXT NOT NULL)");

        // Only image may be null, so an insert that omits name, url or categories breaks a NOT
        // NULL rule; favorite is 0 unless a value is given.
        db.execSQL("CREATE TABLE " + SourceEntry.TABLE_NAME + " ("
                + SourceEntry._ID + " INTEGER PRIMARY KEY, "
                + SourceEntry.COLUMN_NAME + " TEXT NOT NULL, "
                + SourceEntry.COLUMN_FAVORITE + " INTEGER NOT NULL DEFAULT 0, "
                + SourceEntry.COLUMN_URL + " TEXT NOT NULL, "
                + SourceEntry.COLUMN_IMAGE + " TEXT, "
                + SourceEntry.COLUMN_CATEGORIES + " INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped first, so onCreate always starts from empty tables.
        db.execSQL("DROP TABLE IF EXISTS " + SourceEntry.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + CategoryEntry.TABLE_NAME);
        onCreate(db);
    }
}
