package com.shared.activities;

import android.app.Activity;

/**
 * The app's main screen, which NewsSourceSeeder opens once the first launch has seeded the
 * database.
 */
public class MainActivity extends Activity {
}
