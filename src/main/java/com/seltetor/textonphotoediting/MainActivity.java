/*
 * Opens Textpage at once and finishes, so pressing back on the text page does not come back to
 * this screen.
 */
package com.seltetor.textonphotoediting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The main class that the splash names: it leads on to the text page.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, Textpage.class));
        finish();
    }
}
