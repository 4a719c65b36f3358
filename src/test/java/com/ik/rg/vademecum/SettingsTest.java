/*
 * Opens Config, MyNotes, About and MainActivity under Robolectric and checks what each stores or
 * shows. "pref02" holds darkMode as an int and fonte as a string, and "pref01" holds the notes
 * under "notas". The settings tests write a preference and then build a fresh MainActivity, so
 * they read the WebSettings that its start applied. Each screen is opened through open(), which
 * drains the main looper so posted work has finished first.
 */
package com.ik.rg.vademecum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 to 6: Config, MyNotes and About, and how MainActivity applies the settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences pref01 = context.getSharedPreferences("pref01", Context.MODE_PRIVATE);
    private final SharedPreferences pref02 = context.getSharedPreferences("pref02", Context.MODE_PRIVATE);

    /**
     * Drains the main looper after setup, so listeners and posted work triggered by creation have
     * run.
     */
    private static <T extends BaseActivity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Builds a new MainActivity on every call, so it applies whatever "pref02" holds at that
     * moment.
     */
    private static WebSettings mainSettings() {
        return open(MainActivity.class).myWebView.getSettings();
    }

    @Test
    public void configSavesDarkModeAndFontAndShowsThemOnReopen() {
        Config config = open(Config.class);
        // While unpaid, Config adds one banner view.
        assertEquals(1, ((ViewGroup) config.findViewById(R.id.adView)).getChildCount());
        assertFalse(config.darkMode.isChecked());

        // A click toggles the switch and saves it at once: 1 for on, with a "Salvo :)" toast.
        config.darkMode.performClick();
        assertEquals(1, pref02.getInt("darkMode", 0));
        assertEquals("Salvo :)", ShadowToast.getTextOfLatestToast());
        // Position 4 holds "16". The selection listener fires only after the looper idles, which
        // is why it is drained before the check.
        config.dropdown.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("16", pref02.getString("fonte", "Normal"));

        Config reopened = open(Config.class);
        assertTrue(reopened.darkMode.isChecked());
        // A reopened Config reads both values back from "pref02".
        assertEquals("16", reopened.dropdown.getSelectedItem());
        reopened.darkMode.performClick();
        // The default 1 makes a missing key fail this check, so the click must store 0.
        assertEquals(0, pref02.getInt("darkMode", 1));
    }

    @Test
    public void fontSizeReachesTheWebViewAndNormalKeepsItsDefault() {
        // The size of a fresh WebView is the baseline that "Normal" must leave unchanged.
        int standard = new WebView(context).getSettings().getDefaultFontSize();
        assertEquals(standard, mainSettings().getDefaultFontSize());
        pref02.edit().putString("fonte", "24").commit();
        // The stored string "24" becomes a default font size of 24.
        assertEquals(24, mainSettings().getDefaultFontSize());
    }

    @Test
    public void forcedDarkOnlyWithDarkModeInNightMode() {
        int standard = new WebView(context).getSettings().getForceDark();
        // The qualifier applies to activities built afterwards. With darkMode still unset, night
        // mode alone leaves the default.
        RuntimeEnvironment.setQualifiers("+night");
        assertEquals(standard, mainSettings().getForceDark());
        pref02.edit().putInt("darkMode", 1).commit();
        // Only night mode together with darkMode 1 forces dark. Switching to notnight restores the
        // default, even though darkMode stays 1.
        assertEquals(WebSettings.FORCE_DARK_ON, mainSettings().getForceDark());
        RuntimeEnvironment.setQualifiers("+notnight");
        assertEquals(standard, mainSettings().getForceDark());
    }

    @Test
    public void notesAreSavedAndShownOnReopen() {
        MyNotes notes = open(MyNotes.class);
        assertTrue(((ViewGroup) notes.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        // With nothing saved, the notes box starts empty.
        assertEquals("", notes.texto.getText().toString());

        notes.texto.setText("Art. 5º");
        notes.salvar.performClick();
        assertEquals("Art. 5º", pref01.getString("notas", ""));
        assertEquals("Notas salvas :)", ShadowToast.getTextOfLatestToast());
        // A new MyNotes shows the saved text.
        assertEquals("Art. 5º", open(MyNotes.class).texto.getText().toString());
    }

    @Test
    public void aboutOpensUnderToolbarAndDrawer() {
        About about = open(About.class);
        assertEquals("About", ((Toolbar) about.findViewById(R.id.toolbar)).getTitle());
        assertNotNull(about.nDrawerLayout);
        // The About text placed first in content_frame includes the build's version name.
        assertTrue(((TextView) ((ViewGroup) about.findViewById(R.id.content_frame))
                .getChildAt(0)).getText().toString().contains(BuildConfig.VERSION_NAME));
    }
}
