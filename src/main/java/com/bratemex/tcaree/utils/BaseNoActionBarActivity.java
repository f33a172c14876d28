/*
 * Activity base that keeps all BaseActivity behaviour but hides the support action bar once
 * created.
 */
package com.bratemex.tcaree.utils;

import android.os.Bundle;

public class BaseNoActionBarActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();

    }

}
