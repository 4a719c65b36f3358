/*
 * Builds the shared screen frame that other screens extend: a toolbar, a navigation drawer and the
 * base layout. onCreate wires a drawer toggle to the action bar's home button and a listener that
 * maps each drawer item to an activity launch. Most items open MainActivity with a short key in
 * the "codigo" extra, while the notes, banners, about and config items open their own activities
 * with no extra. Subclasses must call super.onCreate first, since the views they look up, such as
 * the toolbar, exist only after the base layout is set here.
 */
package com.ik.rg.vademecum;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate; it listens to drawer slides to animate the home indicator and also
     * consumes home-button presses in onOptionsItemSelected, so it must exist before any menu
     * event arrives.
     */
    private ActionBarDrawerToggle mToggle;
    /**
     * Public so subclasses can reach the drawer; the navigation listener and onOptionsItemSelected
     * both close it through this field, which stays null until onCreate runs.
     */
    public DrawerLayout nDrawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any lookup: every findViewById below, and those in subclasses after
        // super.onCreate, would return null without this layout.
        setContentView(R.layout.base_activity);

        Toolbar toolbar =  findViewById(R.id.toolbar);
        // Makes the layout's toolbar the action bar so menu and home-button events reach
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);



        // The toggle below needs this reference, and addDrawerListener would throw if the layout
        // had no view with this id.
        nDrawerLayout = findViewById(R.id.drawerLayout);
        // The two string resources are the accessibility descriptions announced on open and close;
        // this constructor takes no toolbar, so clicks arrive through the action bar's home item
        // rather than a toolbar navigation listener.
        mToggle = new ActionBarDrawerToggle(this,nDrawerLayout,R.string.open,R.string.close);
        // Registering the toggle as a drawer listener lets it track slide and open/close state;
        // syncState then sets the indicator to match the drawer's current state.
        nDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();

        // Guards against a missing action bar; enabling home-as-up shows the indicator the toggle
        // draws and makes its press arrive as the home item in onOptionsItemSelected.
        if (getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Drawer menu whose item ids are matched in the switch below.
        NavigationView navigationView = findViewById(R.id.navigation);

        // Runs on each tap of a drawer item; it refers to the activity as BaseActivity.this
        // because plain this here is the listener object.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                // The MainActivity cases differ only in the string put in the "codigo" extra, so
                // that key is the one thing telling these launches apart; a new drawer entry needs
                // a menu id plus a case with its own key.
                switch (item.getItemId()) {

                    case R.id.nav_cpc:
                    {
                        // Example: choosing nav_cpc starts MainActivity with extra codigo = "cpc",
                        // then breaks out to the closeDrawers call after the switch.
                        Intent intentCPC = new Intent(BaseActivity.this,MainActivity.class);
                        intentCPC.putExtra("codigo","cpc");
                        startActivity(intentCPC);
                        break;
                    }

                    case R.id.nav_cc:
                    {
                        Intent intentCC = new Intent(BaseActivity.this,MainActivity.class);
                        intentCC.putExtra("codigo","cc");
                        startActivity(intentCC);
                        break;
                    }

                    case R.id.nav_clt:
                    {
                        Intent intentCLT = new Intent(BaseActivity.this,MainActivity.class);
                        intentCLT.putExtra("codigo","clt");
                        startActivity(intentCLT);
                        break;
                    }

                    case R.id.nav_cp:
                    {
                        Intent intentCP = new Intent(BaseActivity.this,MainActivity.class);
                        intentCP.putExtra("codigo","cp");
                        startActivity(intentCP);
                        break;
                    }

                    case R.id.nav_cf:
                    {
                        Intent intentCF = new Intent(BaseActivity.this,MainActivity.class);
                        intentCF.putExtra("codigo","cf");
                        startActivity(intentCF);
                        break;
                    }

                    case R.id.nav_ctn:
                    {
                        Intent intentCTN = new Intent(BaseActivity.this,MainActivity.class);
                        intentCTN.putExtra("codigo","ctn");
                        startActivity(intentCTN);
                        break;
                    }

                    case R.id.nav_cppm:
                    {
                        Intent intentCPPM = new Intent(BaseActivity.this,MainActivity.class);
                        intentCPPM.putExtra("codigo","cppm");
                        startActivity(intentCPPM);
                        break;
                    }


                    // nav_cppm above and this case send different keys, cppm versus cpm; case
                    // order has no effect because the ids are distinct constants.
                    case R.id.nav_cpm:
                    {
                        Intent intentCPM = new Intent(BaseActivity.this,MainActivity.class);
                        intentCPM.putExtra("codigo","cpm");
                        startActivity(intentCPM);
                        break;
                    }

                    case R.id.nav_cpp:
                    {
                        Intent intentCPP = new Intent(BaseActivity.this,MainActivity.class);
                        intentCPP.putExtra("codigo","cpp");
                        startActivity(intentCPP);
                        break;
                    }

                    case R.id.nav_ce:
                    {
                        Intent intentCE = new Intent(BaseActivity.this,MainActivity.class);
                        intentCE.putExtra("codigo","ce");
                        startActivity(intentCE);
                        break;
                    }

                    case R.id.nav_florestal:
                    {
                        Intent intentFlorestal = new Intent(BaseActivity.this,MainActivity.class);
                        intentFlorestal.putExtra("codigo","florestal");
                        startActivity(intentFlorestal);
                        break;
                    }

                    case R.id.nav_deficiente:
                    {
                        // Braces around each case scope the local variable, which is why several
                        // cases can all name it intent without a duplicate-declaration error.
                        Intent intent = new Intent(BaseActivity.this,MainActivity.class);
                        intent.putExtra("codigo","deficiente");
                        startActivity(intent);
                        break;
                    }

                    case R.id.nav_oab:
                    {
                        Intent intent = new Intent(BaseActivity.this,MainActivity.class);
                        intent.putExtra("codigo","oab");
                        startActivity(intent);
                        break;
                    }

                    case R.id.nav_sv:
                    {
                        Intent intent = new Intent(BaseActivity.this,MainActivity.class);
                        intent.putExtra("codigo","sv");
                        startActivity(intent);
                        break;
                    }

                    case R.id.nav_eca:
                    {
                        Intent intentECA = new Intent(BaseActivity.this,MainActivity.class);
                        intentECA.putExtra("codigo","eca");
                        startActivity(intentECA);
                        break;
                    }

                    case R.id.nav_servidores:
                    {
                        Intent intentServidores = new Intent(BaseActivity.this,MainActivity.class);
                        intentServidores.putExtra("codigo","servidores");
                        startActivity(intentServidores);
                        break;
                    }

                    case R.id.nav_improbidade:{
                        Intent intent = new Intent(BaseActivity.this,MainActivity.class);
                        intent.putExtra("codigo","improbidade");
                        startActivity(intent);
                        break;
                    }

                    case R.id.nav_transito:{
                        Intent intent = new Intent(BaseActivity.this,MainActivity.class);
                        intent.putExtra("codigo","transito");
                        startActivity(intent);
                        break;
                    }

                    case R.id.nav_informacao:{
                        Intent intent = new Intent(BaseActivity.this,MainActivity.class);
                        intent.putExtra("codigo","informacao");
                        startActivity(intent);
                        break;
                    }

                    case R.id.nav_locacao:{
                        Intent intent = new Intent(BaseActivity.this,MainActivity.class);
                        intent.putExtra("codigo","locacao");
                        startActivity(intent);
                        break;
                    }

                    case R.id.nav_lindb:{
                        Intent intent = new Intent(BaseActivity.this,MainActivity.class);
                        intent.putExtra("codigo","lindb");
                        startActivity(intent);
                        break;
                    }

                    case R.id.nav_lgpd:{
                        Intent intent = new Intent(BaseActivity.this,MainActivity.class);
                        intent.putExtra("codigo","lgpd");
                        startActivity(intent);
                        break;
                    }

                    case R.id.nav_anticorrupcao:{
                        Intent intent = new Intent(BaseActivity.this,MainActivity.class);
                        intent.putExtra("codigo","anticorrupcao");
                        startActivity(intent);
                        break;
                    }

                    case R.id.nav_stj:{
                        Intent intent = new Intent(BaseActivity.this,MainActivity.class);
                        intent.putExtra("codigo","stj");
                        startActivity(intent);
                        break;
                    }

                    case R.id.nav_previdencia:{
                        Intent intent = new Intent(BaseActivity.this,MainActivity.class);
                        intent.putExtra("codigo","previdencia");
                        startActivity(intent);
                        break;
                    }

                    case R.id.nav_prioridade:{
                        Intent intent = new Intent(BaseActivity.this,MainActivity.class);
                        intent.putExtra("codigo","prioridade");
                        startActivity(intent);
                        break;
                    }

                    case R.id.nav_proc_adm:{
                        Intent intent = new Intent(BaseActivity.this,MainActivity.class);
                        intent.putExtra("codigo","proc_adm");
                        startActivity(intent);
                        break;
                    }

                    case R.id.nav_licitacao_nova:{
                        Intent intent = new Intent(BaseActivity.this,MainActivity.class);
                        intent.putExtra("codigo","licitacao_nova");
                        startActivity(intent);
                        break;
                    }

                    case R.id.nav_reg_pub:{
                        Intent intent = new Intent(BaseActivity.this,MainActivity.class);
                        intent.putExtra("codigo","reg_pub");
                        startActivity(intent);
                        break;
                    }

                    case R.id.nav_lep:{
                        Intent intent = new Intent(BaseActivity.this,MainActivity.class);
                        intent.putExtra("codigo","lep");
                        startActivity(intent);
                        break;
                    }

                    case R.id.nav_stf:{
                        Intent intent = new Intent(BaseActivity.this,MainActivity.class);
                        intent.putExtra("codigo","stf");
                        startActivity(intent);
                        break;
                    }

                    case R.id.nav_consumidor:{
                        Intent intent = new Intent(BaseActivity.this,MainActivity.class);
                        intent.putExtra("codigo","consumidor");
                        startActivity(intent);
                        break;
                    }

                    // Separate from nav_licitacao_nova above: the two items pass different keys,
                    // licitacao and licitacao_nova.
                    case R.id.nav_licitacao:
                    {
                        Intent intent = new Intent(BaseActivity.this,MainActivity.class);
                        intent.putExtra("codigo","licitacao");
                        startActivity(intent);
                        break;
                    }

                    // Unlike the MainActivity cases, notes, banners, about and config start their
                    // own activity classes and put no extra on the intent.
                    case R.id.nav_notes:{
                        Intent intent = new Intent(BaseActivity.this,MyNotes.class);
                        startActivity(intent);
                        break;
                    }

                    // Though placed among the non-MainActivity cases, this item still opens
                    // MainActivity, with the key acessibilidade.
                    case R.id.nav_acessibilidade:
                    {
                        Intent intentAcess = new Intent(BaseActivity.this,MainActivity.class);
                        intentAcess.putExtra("codigo","acessibilidade");
                        startActivity(intentAcess);
                        break;
                    }

                    case R.id.nav_banners:
                    {
                        Intent intent = new Intent(BaseActivity.this,Plus.class);
                        startActivity(intent);
                        break;
                    }

                    case R.id.nav_about:
                    {
                        Intent intent = new Intent(BaseActivity.this,About.class);
                        startActivity(intent);
                        break;
                    }

                    case R.id.nav_config:
                    {
                        Intent intent = new Intent(BaseActivity.this, Config.class);
                        startActivity(intent);
                        break;
                    }
                    // Unknown ids start nothing, yet still reach the drawer close and the true
                    // return below.
                    default:
                }

                // Closing after the launch keeps the drawer from staying open if the user comes
                // back to this activity; returning true marks the tapped item as selected in the
                // navigation view.
                nDrawerLayout.closeDrawers();
                return true;
            }
        });
    }

    /**
     * Returns true without adding items, so the options menu is created but empty and this class
     * puts no action items on the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toggle consumes only the home-button press, opening or closing the drawer; any other
        // item falls through to the steps below.
        if (mToggle.onOptionsItemSelected(item)){
            return true;
        }

        // Closing before delegating keeps the drawer from staying open over whatever the default
        // handling of the item does next.
        nDrawerLayout.closeDrawers();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

    }

}
