/*
 * Wraps one private SharedPreferences file with static getters and setters for sort order, list
 * display, rating prompts, push, the first-installation flag and a launch counter. Every setter
 * takes a fresh editor and ends with apply, so later reads see the value at once while the disk
 * write runs in the background. Defaults live only in the getters, so an absent key reads as
 * whatever default that call passes.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class NewsPrefs {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("news_pref_01", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    /**
     * Returns null until a sort is stored.
     */
    public static String getSort(Context context) {
        return getPrefs(context).getString("sort", null);
    }


    /**
     * This class only ever writes true to accepted_rate_1 and ask_rate_35.
     */
    public static boolean isAcceptedRate(Context context) {
        return getPrefs(context).getBoolean("accepted_rate_1", false);
    }
    
    public static boolean isAskRate(Context context) {
        return getPrefs(context).getBoolean("ask_rate_35", false);
    }

    public static boolean isShowList(Context context) {
        return getPrefs(context).getBoolean("show_list", false);

    }

    /**
     * Defaults to true, so a fresh install counts as new until setNewFirstInstallation stores
     * false.
     */
    public static boolean isNewFirstInstallation(Context context) {
        return getPrefs(context).getBoolean("new_first_installation", true);
    }

    public static int getNewLaunchNumber(Context context) {
        return getPrefs(context).getInt("new_launch_number10", 0);
    }

    
    public static boolean isPushEnabled(Context context) {
        return getPrefs(context).getBoolean("push", true);
    }


    public static void setAcceptedRate(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean("accepted_rate_1", true);
        editor.apply();
    }

    public static void setShowListEnabled(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean("show_list", true);
        editor.apply();
    }
    
    public static void setNewFirstInstallation(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean("new_first_installation", false);
        editor.apply();
    }

    /**
     * Reads the current count and writes it back plus one, so an absent key becomes 1.
     */
    public static void incrementLaunchNumber(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt("new_launch_number10", getPrefs(context).getInt("new_launch_number10", 0) + 1);
        editor.apply();
    }

    
    public static void setPushEnabled(Context context, boolean isEnabled) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean("push", isEnabled);
        editor.apply();
    }


    public static void setShowList(Context context, boolean isEnabled) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean("show_list", isEnabled);
        editor.apply();
    }
    
    /**
     * Passing null removes the sort key, so getSort returns null again.
     */
    public static void setSort(Context context, String sort) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString("sort", sort);
        editor.apply();
    }
    
    
    public static void setAskRate(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean("ask_rate_35", true);
        editor.apply();
    }

    /**
     * Reads the same show_list key as isShowList but defaults to true, so the two disagree only
     * while the key is absent.
     */
    public static boolean isShowListDefault(Context context) {
        return getPrefs(context).getBoolean("show_list", true);

    }


}
