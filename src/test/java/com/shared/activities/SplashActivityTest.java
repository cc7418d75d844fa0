/*
 * Runs SplashActivity under Robolectric and checks, through the app's ContentResolver, what the
 * first launch writes to the category and source tables. It also checks that a second launch adds
 * nothing and that every launch opens MainActivity and finishes. Each test drives seeding to
 * completion through launch before it reads tables, preferences or the started Intent. Robolectric
 * gives every test a fresh application, so each test begins with no data.
 */
package com.shared.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;

import com.shared.database.NewsContract.CategoryEntry;
import com.shared.database.NewsContract.SourceEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import prefs.NewsPrefs;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Starts the launcher, waits for its seeder's background work on AsyncTask's serial executor,
     * then runs onPostExecute on the main looper.
     */
    private SplashActivity launch() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A no-op task queued on the serial executor runs only after the tasks queued before it,
        // so get returning means the seeder's background work is done. The 60-second limit makes a
        // stalled seeder fail with TimeoutException instead of hanging the test.
        FutureTask<Void> afterSeeder = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(afterSeeder);
        afterSeeder.get(60, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void assertOpenedMainActivity(SplashActivity activity) {
        // getNextStartedActivity yields null when nothing was started, so a launch that opened no
        // activity fails here with NullPointerException.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private List<String> categoryNames() {
        List<String> names = new ArrayList<>();
        // Ordering by _ID returns the names in insertion order.
        try (Cursor cursor = resolver.query(CategoryEntry.CONTENT_URI, new String[] {CategoryEntry.COLUMN_NAME},
                null, null, CategoryEntry._ID)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }

    /** Counts the source rows per categories number. */
    private TreeMap<Integer, Integer> sourcesPerCategory() {
        TreeMap<Integer, Integer> counts = new TreeMap<>();
        try (Cursor cursor = resolver.query(SourceEntry.CONTENT_URI, new String[] {SourceEntry.COLUMN_CATEGORIES},
                null, null, null)) {
            while (cursor.moveToNext()) {
                // Adds 1 per row under its categories number; the TreeMap keeps keys ascending, so
                // toString gives a fixed text.
                counts.merge(cursor.getInt(0), 1, Integer::sum);
            }
        }
        return counts;
    }

    @Test
    public void firstLaunchSeedsTheDatabaseAndOpensMainActivity() throws Exception {
        SplashActivity activity = launch();

        assertEquals(List.of("Main", "World news", "Entertainment", "Sport"), categoryNames());
        // That is 39 + 3 + 14 + 21 = 77 source rows, using only the categories numbers 1 to 4.
        assertEquals("{1=39, 2=3, 3=14, 4=21}", sourcesPerCategory().toString());
        try (Cursor bbc = resolver.query(SourceEntry.CONTENT_URI,
                new String[] {SourceEntry.COLUMN_URL, SourceEntry.COLUMN_IMAGE, SourceEntry.COLUMN_FAVORITE,
                        SourceEntry.COLUMN_CATEGORIES},
                SourceEntry.COLUMN_NAME + " = ?", new String[] {"BBC"}, null)) {
            assertEquals(1, bbc.getCount());
            bbc.moveToFirst();
            assertEquals("http://www.bbc.com/", bbc.getString(0));
            assertEquals("bbc", bbc.getString(1));
            assertEquals(0, bbc.getInt(2));
            assertEquals(4, bbc.getInt(3));
        }
        // Seeding also clears the first-installation flag that NewsPrefs reports.
        assertFalse(NewsPrefs.isNewFirstInstallation(activity));
        assertOpenedMainActivity(activity);
    }

    @Test
    public void laterLaunchInsertsNothingAndOpensMainActivity() throws Exception {
        launch();
        // Both launches share one application, so the second sees the first's rows. The unchanged
        // counts show it inserted nothing, yet it still opens MainActivity.
        SplashActivity second = launch();

        assertEquals(4, categoryNames().size());
        assertEquals("{1=39, 2=3, 3=14, 4=21}", sourcesPerCategory().toString());
        assertOpenedMainActivity(second);
    }
}
