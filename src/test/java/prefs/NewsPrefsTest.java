/*
 * Checks NewsPrefs against a fresh Robolectric application: the values read before anything is
 * written, that each setter's value reads back, and that the launch counter counts up from zero.
 */
package prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsPrefsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aFreshInstallReadsTheDefaults() {
        assertNull(NewsPrefs.getSort(context));
        assertFalse(NewsPrefs.isAcceptedRate(context));
        assertFalse(NewsPrefs.isAskRate(context));
        // On a fresh install, isShowList reads false while isShowListDefault reads true.
        assertFalse(NewsPrefs.isShowList(context));
        assertTrue(NewsPrefs.isShowListDefault(context));
        assertTrue(NewsPrefs.isNewFirstInstallation(context));
        assertEquals(0, NewsPrefs.getNewLaunchNumber(context));
        assertTrue(NewsPrefs.isPushEnabled(context));
    }

    @Test
    public void eachSetterIsReadBack() {
        NewsPrefs.setSort(context, "name");
        // These three setters take no value; each one flips its flag away from the default read in
        // the test above.
        NewsPrefs.setAcceptedRate(context);
        NewsPrefs.setAskRate(context);
        NewsPrefs.setNewFirstInstallation(context);
        NewsPrefs.setPushEnabled(context, false);

        assertEquals("name", NewsPrefs.getSort(context));
        assertTrue(NewsPrefs.isAcceptedRate(context));
        assertTrue(NewsPrefs.isAskRate(context));
        assertFalse(NewsPrefs.isNewFirstInstallation(context));
        assertFalse(NewsPrefs.isPushEnabled(context));

        NewsPrefs.setShowListEnabled(context);
        assertTrue(NewsPrefs.isShowList(context));
        // After both show-list setters have run, isShowListDefault reads false as well as
        // isShowList.
        NewsPrefs.setShowList(context, false);
        assertFalse(NewsPrefs.isShowList(context));
        assertFalse(NewsPrefs.isShowListDefault(context));
    }

    @Test
    public void incrementLaunchNumberCountsUpFromZero() {
        NewsPrefs.incrementLaunchNumber(context);
        NewsPrefs.incrementLaunchNumber(context);

        // Two increments from the fresh value 0 give 2.
        assertEquals(2, NewsPrefs.getNewLaunchNumber(context));
    }
}
