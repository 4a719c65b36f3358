/*
 * Shows one bundled HTML text in a WebView; the page is chosen by the "codigo" intent extra and
 * falls back to cf. Before the page is loaded, onCreate applies the font size and dark-mode values
 * that Config saves in pref02. A toolbar search item shows or hides a find bar. Typing in the bar
 * highlights matches, the next button steps through them, and the close button hides the bar and
 * clears the highlights. When the plus entry in pref01 is "1", a banner is shown and the Plus
 * activity may open by chance. checkFirstRun also opens Plus once on the first launch.
 */
package com.ik.rg.vademecum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class MainActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Shows the chosen asset page; its settings are configured in onCreate before any URL is
     * loaded, so they apply to that page.
     */
    WebView myWebView;

    /**
     * Find bar layout; it is looked up in search() each time the toolbar item is pressed, not in
     * onCreate.
     */
    private RelativeLayout container;
    private EditText findBox;
    private Button nextButton, closeButton;
    /**
     * Preferences file "first", holding the firstrun flag that checkFirstRun reads; it is assigned
     * in onCreate before that call.
     */
    SharedPreferences first = null;

    Toolbar mActionBarToolbar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewGroup contentFrameLayout =  findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_main, contentFrameLayout, true);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, initializationStatus -> {});

        mActionBarToolbar = findViewById(R.id.toolbar);
        mActionBarToolbar.setTitle("");
        setSupportActionBar(mActionBarToolbar);
        mActionBarToolbar.setTitle("Vade Mecum");

        myWebView = findViewById(R.id.webView1);
        WebSettings webSettings = myWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        SharedPreferences pref = getApplicationContext().getSharedPreferences("pref02", Context.MODE_PRIVATE);
        String fonte = pref.getString("fonte","Normal");
        // Both values come from Config's switch and spinner; the defaults are the Normal font and
        // 0 for dark mode off.
        int estado_darkMode = pref.getInt("darkMode", 0);

        // Forced dark needs three conditions at once: the saved flag is 1, the device runs API 29
        // (Q) or later where setForceDark exists, and the system UI is in night mode. In every
        // other case the page keeps its own colors.
        if (estado_darkMode == 1) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                    case Configuration.UI_MODE_NIGHT_YES:
                        webSettings.setForceDark(WebSettings.FORCE_DARK_ON);
                        break;
                    case Configuration.UI_MODE_NIGHT_NO:
                    case Configuration.UI_MODE_NIGHT_UNDEFINED:
                        break;
                }
            }
        }

        first = getSharedPreferences("first",MODE_PRIVATE);

        if (!fonte.equals("Normal")) {
            // Config only stores "Normal" or digit strings, so parseInt receives a number; "18"
            // sets a default font size of 18.
            webSettings.setDefaultFontSize(Integer.parseInt(fonte));
        }

        // Its shouldOverrideUrlLoading returns true, so links tapped in a page do not navigate
        // away from the loaded asset.
        myWebView.setWebViewClient(new MyWebViewClient());
        FrameLayout adContainerView = findViewById(R.id.adView);

        nextButton = findViewById(R.id.nextButton);
        closeButton = findViewById(R.id.closeButton);
        findBox = findViewById(R.id.findBox);
        findBox.setSingleLine(true);
        findBox.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        findBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit re-runs the search over the whole page in the background, so matches
                // are highlighted while the user types; an empty term removes the highlights.
                myWebView.findAllAsync(findBox.getText().toString());
            }
        });

        nextButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("pref01", Context.MODE_PRIVATE);
        // The same default as in Config applies: with no stored value the banner is shown and the
        // random Plus prompt below can fire.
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

        String interna;
        // Callers pass a short code in the codigo extra; without it, the cf page is opened.
        if (getIntent().getStringExtra("codigo")!=null)
        {
            interna = getIntent().getStringExtra("codigo");
        }
        else
        {
            interna = "cf";
        }

        Random r = new Random();
        // nextInt(200) returns 0 to 199, so the value runs from 1 to 200 and equals 70 with a 1 in
        // 200 chance on each creation.
        int SorteioAd = r.nextInt(200) + 1;

        // Plus opens this way only while plus is "1", the same condition that shows the banner.
        if (SorteioAd == 70 && PRO.equals("1")) {
            startActivity(new Intent(MainActivity.this, Plus.class));
        }

        // Each asset file name is the code followed by .html, e.g. "lgpd" opens lgpd.html; a code
        // not listed here loads no page.
        switch (interna){
            case "cf": myWebView.loadUrl("file:///android_asset/cf.html"); break;
            case "ctn": myWebView.loadUrl("file:///android_asset/ctn.html"); break;
            case "cc": myWebView.loadUrl("file:///android_asset/cc.html"); break;
            case "clt": myWebView.loadUrl("file:///android_asset/clt.html"); break;
            case "cp": myWebView.loadUrl("file:///android_asset/cp.html"); break;
            case "cpc": myWebView.loadUrl("file:///android_asset/cpc.html"); break;
            case "cppm": myWebView.loadUrl("file:///android_asset/cppm.html"); break;
            case "cpm": myWebView.loadUrl("file:///android_asset/cpm.html"); break;
            case "cpp": myWebView.loadUrl("file:///android_asset/cpp.html"); break;
            case "eca": myWebView.loadUrl("file:///android_asset/eca.html"); break;
            case "ce": myWebView.loadUrl("file:///android_asset/ce.html"); break;
            case "stf": myWebView.loadUrl("file:///android_asset/stf.html"); break;
            case "stj": myWebView.loadUrl("file:///android_asset/stj.html"); break;
            case "oab": myWebView.loadUrl("file:///android_asset/oab.html"); break;
            case "lep": myWebView.loadUrl("file:///android_asset/lep.html"); break;
            case "lindb": myWebView.loadUrl("file:///android_asset/lindb.html"); break;
            case "sv": myWebView.loadUrl("file:///android_asset/sv.html"); break;
            case "anticorrupcao": myWebView.loadUrl("file:///android_asset/anticorrupcao.html"); break;
            case "lgpd": myWebView.loadUrl("file:///android_asset/lgpd.html"); break;
            case "transito": myWebView.loadUrl("file:///android_asset/transito.html"); break;
            case "improbidade": myWebView.loadUrl("file:///android_asset/improbidade.html"); break;
            case "acessibilidade": myWebView.loadUrl("file:///android_asset/acessibilidade.html"); break;
            case "previdencia": myWebView.loadUrl("file:///android_asset/previdencia.html"); break;
            case "florestal" : myWebView.loadUrl("file:///android_asset/florestal.html"); break;
            case "licitacao" : myWebView.loadUrl("file:///android_asset/licitacao.html"); break;
            case "prioridade" : myWebView.loadUrl("file:///android_asset/prioridade.html"); break;
            case "locacao" : myWebView.loadUrl("file:///android_asset/locacao.html"); break;
            case "deficiente" : myWebView.loadUrl("file:///android_asset/deficiente.html"); break;
            case "servidores" : myWebView.loadUrl("file:///android_asset/servidores.html"); break;
            case "proc_adm" : myWebView.loadUrl("file:///android_asset/proc_adm.html"); break;
            case "licitacao_nova" : myWebView.loadUrl("file:///android_asset/licitacao_nova.html"); break;
            case "consumidor" : myWebView.loadUrl("file:///android_asset/consumidor.html"); break;
            case "informacao" : myWebView.loadUrl("file:///android_asset/informacao.html"); break;
            case "reg_pub" : myWebView.loadUrl("file:///android_asset/reg_pub.html"); break;
        }

        // It runs after the page load has been requested, so on the first launch Plus opens over
        // the viewer.
        checkFirstRun();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Adds the search action that onOptionsItemSelected routes to search().
        getMenuInflater().inflate(R.menu.search, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    //WHAT HAPPENS WHEN THE MENUS GET CLICKED?
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            search();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Toggles the find bar between GONE and VISIBLE; a bar that is INVISIBLE matches neither
     * branch and is left unchanged.
     */
    public void search() {
        container = findViewById(R.id.layoutId);

        if(container.getVisibility() == View.GONE) {
            container.setVisibility(View.VISIBLE);
        }
        else if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == nextButton) {
            // Passing true moves forward to the next match of the term last given to findAllAsync.
            myWebView.findNext(true);
        }
        else if (view == closeButton) {
            container.setVisibility(View.GONE);
            // Clearing the text also fires afterTextChanged, which searches for the empty string;
            // the call below clears the highlights as well.
            findBox.setText("");
            myWebView.findAllAsync("");
        }
    }

    /**
     * Returning true tells the WebView the app handled the navigation, so tapped links never load;
     * loadUrl calls made in onCreate do not pass through this method.
     */
    public static class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    }

    private void checkFirstRun() {
        // The flag defaults to true, so a fresh install sees Plus once; false is stored before the
        // activity starts, so later launches skip it.
        boolean isFirstRun = first.getBoolean("firstrun", true);

        if (isFirstRun) {
            // Code to run once
            first.edit().putBoolean("firstrun", false).apply();
            Intent intent = new Intent(this, Plus.class);
            startActivity(intent);
        }
    }

    /**
     * Same width calculation as in Config: 720 px at density 2.0 requests a 360 dp adaptive
     * banner.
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
