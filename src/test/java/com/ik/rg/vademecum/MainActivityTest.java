/*
 * Drives MainActivity under Robolectric. Every instance is built through setup, and the main
 * looper is then drained, so work posted during creation has run before anything is checked. The
 * tests cover the launcher start, every drawer item, an unknown law code, the home button's drawer
 * toggle, and the find bar's calls into the WebView. The first start in a test opens Plus. Tests
 * that inspect started activities must therefore pop that intent before reading their own.
 */
package com.ik.rg.vademecum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Jobs 1 to 3: the start, reading a law from the drawer, and finding text in the page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Robolectric gives each test a fresh application, so preferences written in one test do not
     * leak into the next.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Idling the main looper lets posted work, such as the page load, finish before the caller
     * reads the result.
     */
    private MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Null when the WebView was never asked to load anything, which unknownCodeLoadsNothing relies
     * on.
     */
    private static String loaded(MainActivity activity) {
        return shadowOf(activity.myWebView).getLastLoadedUrl();
    }

    @Test
    public void launcherShowsCfWithDrawerAndBannerAndOpensPlusOnFirstStartOnly() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Confirms that the manifest's launcher entry points at MainActivity itself.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = start(launch);
        assertEquals("Vade Mecum", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertEquals("file:///android_asset/cf.html", loaded(activity));
        assertTrue(((NavigationView) activity.findViewById(R.id.navigation)).getMenu().size() > 0);
        FrameLayout adView = activity.findViewById(R.id.adView);
        assertTrue(adView.getChildAt(0) instanceof AdView);
        // A first start with no "plus" stored opens Plus straight away.
        assertEquals(Plus.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A bought plus also rules out the 1-in-200 draw that opens Plus, so only the first run counts.
        context.getSharedPreferences("pref01", Context.MODE_PRIVATE).edit().putString("plus", "0").commit();
        assertNull(shadowOf(start(launch)).getNextStartedActivity());
    }

    @Test
    public void eachDrawerItemOpensItsScreenAndEachLawItsPage() throws Exception {
        // These four items open other screens; every other drawer item is a law shown by
        // MainActivity.
        Map<Integer, Class<?>> screens = Map.of(R.id.nav_notes, MyNotes.class, R.id.nav_banners, Plus.class,
                R.id.nav_about, About.class, R.id.nav_config, Config.class);
        MainActivity activity = start(new Intent(context, MainActivity.class));
        shadowOf(activity).getNextStartedActivity(); // the first run's Plus
        Menu menu = ((NavigationView) activity.findViewById(R.id.navigation)).getMenu();
        // 38 items means 4 screens plus 34 law pages.
        assertEquals(38, menu.size());

        for (int i = 0; i < menu.size(); i++) {
            int id = menu.getItem(i).getItemId();
            // Runs the item's selection handler as a tap would.
            menu.performIdentifierAction(id, 0);
            Intent next = shadowOf(activity).getNextStartedActivity();
            String name = context.getResources().getResourceEntryName(id);
            if (screens.containsKey(id)) {
                assertEquals(name, screens.get(id).getName(), next.getComponent().getClassName());
                continue;
            }
            String codigo = next.getStringExtra("codigo");
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("nav_" + codigo, name);
            // Opening the asset throws when the file is missing, which fails the test before the
            // URL check.
            context.getAssets().open(codigo + ".html").close();
            assertEquals("file:///android_asset/" + codigo + ".html", loaded(start(next)));
        }
    }

    /**
     * An unknown code loads no page, so loaded returns null.
     */
    @Test
    public void unknownCodeLoadsNothing() {
        assertNull(loaded(start(new Intent(context, MainActivity.class).putExtra("codigo", "nenhum"))));
    }

    /** The drawer slides as it is drawn: draw it frame by frame until it settles. */
    private static void slide(MainActivity activity) {
        View decor = activity.getWindow().getDecorView();
        // The canvas matches the window size, so every draw pass covers the whole drawer.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 20 frames of 50 ms each advance the clock by one second, enough for the slide to finish.
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(canvas);
        }
    }

    @Test
    public void homeButtonOpensAndClosesTheDrawer() {
        MainActivity activity = start(new Intent(context, MainActivity.class));
        // A menu item with the home id stands for a press on the toolbar's navigation button.
        MenuItem home = new RoboMenuItem(android.R.id.home);

        // true means the activity handled the item.
        assertTrue(activity.onOptionsItemSelected(home));
        slide(activity);
        assertTrue(activity.nDrawerLayout.isDrawerOpen(GravityCompat.START));

        assertTrue(activity.onOptionsItemSelected(home));
        slide(activity);
        assertFalse(activity.nDrawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /** Records the find calls that the real WebView would run in the page. */
    static class FindingWebView extends WebView {
        /**
         * Kept in call order, so the test can compare the exact sequence.
         */
        final List<String> calls = new ArrayList<>();

        FindingWebView(Context context) {
            super(context);
        }

        /**
         * Records the text instead of searching a page.
         */
        @Override
        public void findAllAsync(String find) {
            calls.add("findAll " + find);
        }

        @Override
        public void findNext(boolean forward) {
            calls.add("findNext " + forward);
        }
    }

    @Test
    public void findBarShowsSearchesAndCloses() {
        MainActivity activity = start(new Intent(context, MainActivity.class));
        FindingWebView webView = new FindingWebView(activity);
        // The field is swapped before the find bar is used, so its actions reach the recorder only
        // if the activity reads myWebView when a button is pressed.
        activity.myWebView = webView;
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        View bar = activity.findViewById(R.id.layoutId);
        EditText findBox = activity.findViewById(R.id.findBox);
        // The find bar starts hidden.
        assertEquals(View.GONE, bar.getVisibility());

        assertTrue(menu.performIdentifierAction(R.id.action_search, 0));
        assertEquals(View.VISIBLE, bar.getVisibility());
        findBox.setText("art");
        activity.findViewById(R.id.nextButton).performClick();
        activity.findViewById(R.id.closeButton).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("", findBox.getText().toString());
        // Typing, next and close together give one search for "art", one forward step, then two
        // searches for the empty string, in that order.
        assertEquals(List.of("findAll art", "findNext true", "findAll ", "findAll "), webView.calls);

        // A second press of the search action hides the bar again, so two presses leave it GONE.
        menu.performIdentifierAction(R.id.action_search, 0);
        menu.performIdentifierAction(R.id.action_search, 0);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
