/*
 * Settings screen that stores two display choices in the "pref02" preferences file, which
 * MainActivity reads when it sets up its WebView. A dark-mode switch writes the integer "darkMode"
 * (1 or 0). A spinner writes the chosen font size as the string "fonte". onCreate restores both
 * widgets from the stored values before the user can change them, and the switch uses a tag so
 * that restoring its value does not write it back. A banner ad sized by getAdSize is added to the
 * ad container when the "plus" entry in "pref01" is "1"; otherwise the container is hidden.
 */
package com.ik.rg.vademecum;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Config extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Bound to the darkMode integer in pref02; this activity is its own change listener, so both
     * user taps and programmatic setChecked calls reach onCheckedChanged.
     */
    public Switch darkMode;
    Spinner dropdown;
    Toolbar mActionBarToolbar;
    public TextView texto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewGroup contentFrameLayout =  findViewById(R.id.content_frame);

        getLayoutInflater().inflate(R.layout.config, contentFrameLayout, true);

        MobileAds.initialize(this, initializationStatus -> {});

        mActionBarToolbar = findViewById(R.id.toolbar);
        mActionBarToolbar.setTitle("");
        setSupportActionBar(mActionBarToolbar);
        mActionBarToolbar.setTitle("Configurações");

        FrameLayout adContainerView = findViewById(R.id.adView);
        texto = findViewById(R.id.textView3);
        dropdown = findViewById(R.id.spinner1);

        darkMode = findViewById(R.id.switch1);
        if (darkMode != null) {
            darkMode.setOnCheckedChangeListener(this);
        }

        SharedPreferences sharedPref2 = getApplicationContext().getSharedPreferences("pref02", Context.MODE_PRIVATE);
        // 1 means on and anything else off; a missing key reads as 0, so the switch starts
        // unchecked.
        int estado_darkMode = sharedPref2.getInt("darkMode", 0);

        // The tag makes onCheckedChanged skip saving while the stored state is applied
        if (estado_darkMode == 1) {
            darkMode.setTag("ignore");
            darkMode.setChecked(true);
            darkMode.setTag(null);
        } else {
            darkMode.setTag("ignore");
            darkMode.setChecked(false);
            darkMode.setTag(null);
        }

        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("pref01", Context.MODE_PRIVATE);
        // A missing plus entry defaults to "1", so the banner branch below runs unless a different
        // string has been stored.
        String PRO = sharedPref.getString("plus", "1");

        // Create an ad request.
        if (PRO.equals("1")) {
            // The AdView is built in code and placed inside the FrameLayout from the layout; its
            // size must be set before loadAd is called.
            AdView adView = new AdView(this);
            adContainerView.addView(adView);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        } else {
            if (adContainerView.getVisibility() == View.VISIBLE) {
                // Collapsing the container instead of leaving it empty means it takes no space in
                // the layout.
                adContainerView.setVisibility(View.GONE);
            }
        }

        String fonte = sharedPref2.getString("fonte","Normal");

        // Each entry is "Normal" or a string of digits; MainActivity passes any non-Normal value
        // to Integer.parseInt, so new entries must stay numeric.
        String[] items = new String[] {"Normal","10","12","14","16","18","20","24","28","30"};

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, items);
        dropdown.setAdapter(adapter);

        // getPosition matches the saved string against the items with equals, e.g. "16" maps to
        // index 4.
        int pos = adapter.getPosition(fonte);

        dropdown.setSelection(pos,false);

        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                SharedPreferences mPreferences = getApplicationContext().getSharedPreferences("pref02", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mPreferences.edit();

                // The item text is stored as-is, so choosing 16 saves the string "16", which
                // MainActivity later turns into the WebView's default font size.
                editor.putString("fonte", dropdown.getSelectedItem().toString());
                editor.apply();
                Toast toast = Toast.makeText(Config.this, "Fonte salva :)", Toast.LENGTH_LONG);
                toast.show();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        // Any non-null tag, not only "ignore", skips both the write and the toast.
        if (compoundButton.getTag() != null) {
            return;
        }

        SharedPreferences mPreferences = getApplicationContext().getSharedPreferences("pref02", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPreferences.edit();

        if (b) {
            // MainActivity compares this value with 1 to decide whether it may force a dark
            // WebView.
            editor.putInt("darkMode", 1);
        } else {
            editor.putInt("darkMode", 0);
        }

        editor.apply();
        Toast toast = Toast.makeText(Config.this, "Salvo :)", Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Converts the default display's width from pixels to density-independent units and asks the
     * ads library for an anchored adaptive banner of that width in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates: 1080 px at density 2.75 gives 392.7, so a 392 dp wide banner is
        // requested.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
