/*
 * Finds the launcher activity through the package manager's launch intent rather than naming a
 * class. It builds that activity with the same intent, then prints the toolbar title, the loaded
 * page, whether a banner view was added, and which activity was started next. Nothing is asserted,
 * so the run passes whatever the screen shows.
 */
package com.ik.rg.vademecum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as Android does, from the manifest's launcher entry, and prints
 * what its first screen shows. A launcher, not a test: run it with mvn test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With no launcher entry in the manifest this is null, and the next line throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, as a real launch
        // would.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        WebView webView = activity.findViewById(R.id.webView1);
        ViewGroup adView = activity.findViewById(R.id.adView);
        // Removes and returns the first intent the activity started, or null when it started none.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("Activity: " + launcher.getSimpleName());
        System.out.println("Toolbar title: " + toolbar.getTitle());
        System.out.println("Page loaded: " + shadowOf(webView).getLastLoadedUrl());
        // The banner frame counts as filled once it holds any child view.
        System.out.println("Banner added: " + (adView.getChildCount() > 0));
        System.out.println("Started next: " + (next == null ? "nothing" : next.getComponent().getClassName()));
    }
}
