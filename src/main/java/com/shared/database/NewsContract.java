package com.shared.database;

import android.net.Uri;

/**
 * The content URIs of the app's provider: one per table, under a single authority.
 */
public class NewsContract {

    public static final String CONTENT_AUTHORITY = "com.shared";

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static final String PATH_CATEGORY = "category";

    public static final String PATH_SOURCE = "source";

    public static final class CategoryEntry {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_CATEGORY).build();
    }

    public static final class SourceEntry {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_SOURCE).build();
    }
}
