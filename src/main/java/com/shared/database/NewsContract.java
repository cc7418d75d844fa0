package com.shared.database;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The content URIs of the app's provider, one per table under a single authority, and the tables'
 * names and columns. Each table also has BaseColumns._ID.
 */
public class NewsContract {

    /**
     * NewsProvider's matcher and getType both use this authority, so a URI built with any other
     * authority is never served.
     */
    public static final String CONTENT_AUTHORITY = "com.shared";

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Each path is the URI segment NewsProvider matches. The table it maps to is chosen
     * separately, through TABLE_NAME.
     */
    public static final String PATH_CATEGORY = "category";

    public static final String PATH_SOURCE = "source";

    public static final class CategoryEntry implements BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_CATEGORY).build();

        public static final String TABLE_NAME = "category";

        public static final String COLUMN_NAME = "name";
    }

    public static final class SourceEntry implements BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_SOURCE).build();

        public static final String TABLE_NAME = "source";

        public static final String COLUMN_NAME = "name";

        /**
         * Stored as INTEGER and defaults to 0 when an insert leaves it out.
         */
        public static final String COLUMN_FAVORITE = "favorite";

        public static final String COLUMN_URL = "url";

        public static final String COLUMN_IMAGE = "image";

        /**
         * The number of the category the source belongs to.
         */
        public static final String COLUMN_CATEGORIES = "categories";
    }
}
