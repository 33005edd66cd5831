package com.lanvilio.android.ajaypatel455050.Samagra_ID;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app. Robolectric plays the device: it launches Mobile, the manifest's MAIN / LAUNCHER
 * activity, as Android's launcher does, then this prints what the screen shows.
 * Run: mvn -q test -Dtest=LaunchMobile
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchMobile {
    /** Creates, starts and resumes Mobile with the launcher's intent. */
    static ActivityController<Mobile> launch() {
        // Robolectric starts the activity from the launcher's MAIN / LAUNCHER intent rather than a
        // bare one.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(Mobile.class, launcher).setup();
    }

    @Test
    public void start() {
        Mobile screen = launch().get();
        System.out.println("Title: " + screen.getTitle());
        System.out.println("Title bar shown: " + screen.getActionBar().isShowing());
        // CurrentUrl gives an empty string when the view has no page yet.
        System.out.println("Web viewer: " + screen.Web_Viewer1.CurrentUrl());
    }
}
