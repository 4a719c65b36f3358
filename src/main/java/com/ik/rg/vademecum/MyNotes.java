/*
 * Keeps one free-text note in the pref01 preferences file under "notas", the same file that holds
 * the plus flag controlling the banner. onCreate loads any saved note into the EditText. The note
 * is written back only when the save button is pressed, so edits left unsaved when the screen
 * closes are not stored. When plus is "1", a banner sized by getAdSize fills the ad container;
 * otherwise the container is hidden.
 */
package com.ik.rg.vademecum;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MyNotes extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the whole note; its text is what the save button writes to "notas".
     */
    public EditText texto;
    public Button salvar;

    Toolbar mActionBarToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewGroup contentFrameLayout =  findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.notes, contentFrameLayout, true);

        MobileAds.initialize(this, initializationStatus -> {});

        mActionBarToolbar = findViewById(R.id.toolbar);
        mActionBarToolbar.setTitle("");
        setSupportActionBar(mActionBarToolbar);
        mActionBarToolbar.setTitle("Vade Mecum");

        FrameLayout adContainerView = findViewById(R.id.adView);

        texto = findViewById(R.id.textView);
        salvar = findViewById(R.id.button);

        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("pref01", Context.MODE_PRIVATE);
        // With no stored value, plus defaults to "1" and the banner is shown.
        String PRO = sharedPref.getString("plus", "1");

        // Create an ad request.
        if (PRO.equals("1")) {
            AdView adView = new AdView(this);
            adContainerView.addView(adView);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        } else {
            if (adContainerView.getVisibility() == View.VISIBLE) {
                adContainerView.setVisibility(View.GONE);
            }
        }

        String getNota = sharedPref.getString("notas","");
        // A missing or empty note leaves the EditText with whatever text the layout gives it.
        if (!getNota.equals(""))
        {
            texto.setText(getNota);
        }

        // Each press replaces the whole stored note with the current text; apply writes it in the
        // background and then the toast confirms the save.
        salvar.setOnClickListener(view -> {
            SharedPreferences mPreferences = getApplicationContext().getSharedPreferences("pref01", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mPreferences.edit();

            editor.putString("notas", texto.getText().toString());
            editor.apply();
            Toast toast = Toast.makeText(MyNotes.this, "Notas salvas :)", Toast.LENGTH_LONG);
            toast.show();
        });
    }

    /**
     * Converts the display width to density-independent units for an anchored adaptive banner:
     * 1440 px at density 3.5 gives 411.4, truncated to 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
