package com.shared.activities;

import android.app.Activity;
import android.os.Bundle;

import seed.NewsSourceSeeder;

/**
 * The launcher: seeds the database on the first launch, then NewsSourceSeeder opens MainActivity
 * and finishes this Activity.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing follows this call. The seeder opens MainActivity and finishes this Activity once
        // its work is done.
        new NewsSourceSeeder(this).execute();
    }
}
