/*
 * Shows the about screen inside the shared drawer frame: it inflates the about layout into the
 * content frame set up by BaseActivity, then titles the toolbar.
 */
package com.ik.rg.vademecum;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

public class About extends BaseActivity
{

    Toolbar mActionBarToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        ViewGroup vg =  findViewById(R.id.content_frame);

        getLayoutInflater().inflate(R.layout.about,vg,true);


        mActionBarToolbar =  findViewById(R.id.toolbar);
        mActionBarToolbar.setTitle("");
        setSupportActionBar(mActionBarToolbar);
        mActionBarToolbar.setTitle("About");


    }
}
