/*
 * Serves the two NewsDbHelper tables through a ContentProvider. tableFor turns each incoming URI
 * into a table name, and each operation hands its arguments straight to the matching
 * SQLiteDatabase call on that table. The helper is built in onCreate, but the database itself
 * opens only on the first getReadableDatabase or getWritableDatabase call.
 */
package com.shared.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.shared.database.NewsContract.CategoryEntry;
import com.shared.database.NewsContract.SourceEntry;

/**
 * Serves NewsContract's URIs, each over the table of the same name. The base class's bulkInsert
 * calls insert once per row.
 */
public class NewsProvider extends ContentProvider {

    private static final int CATEGORY = 100;

    private static final int SOURCE = 200;

    /**
     * Only the exact table URIs match. A URI with a row id appended, such as the one insert
     * returns, matches nothing and makes tableFor throw.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI(NewsContract.CONTENT_AUTHORITY, NewsContract.PATH_CATEGORY, CATEGORY);
        URI_MATCHER.addURI(NewsContract.CONTENT_AUTHORITY, NewsContract.PATH_SOURCE, SOURCE);
    }

    private NewsDbHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new NewsDbHelper(getContext());
        return true;
    }

    /**
     * Throws UnsupportedOperationException for a URI that names no table.
     */
    private static String tableFor(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case CATEGORY:
                return CategoryEntry.TABLE_NAME;
            case SOURCE:
                return SourceEntry.TABLE_NAME;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Group-by and having are always null, so callers can filter and sort but cannot
        // aggregate.
        return dbHelper.getReadableDatabase().query(tableFor(uri), projection, selection,
                selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Every matched URI reports a directory type, e.g.
        // vnd.android.cursor.dir/com.shared/source for SourceEntry.CONTENT_URI.
        return "vnd.android.cursor.dir/" + NewsContract.CONTENT_AUTHORITY + "/" + tableFor(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = dbHelper.getWritableDatabase().insert(tableFor(uri), null, values);
        // SQLiteDatabase.insert reports a failed row, such as one that breaks a NOT NULL column,
        // as -1 instead of throwing. Turning that into SQLException makes bulkInsert stop at that
        // row, and rows inserted before it stay.
        if (id == -1) {
            throw new SQLException("Failed to insert row into " + uri);
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row of the table.
        return dbHelper.getWritableDatabase().delete(tableFor(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return dbHelper.getWritableDatabase().update(tableFor(uri), values, selection, selectionArgs);
    }
}
