/*
 * Shows the about screen. On creation it inflates the about layout, registers itself as the
 * current activity, and hands the about_fullscreen_content view to the base class through
 * setMContentView. On each resume it marks the current activity as running on the shared
 * appController. On restart it registers itself as the current activity again.
 */
package com.zenvirio.trucktax.eld.activity;

import android.os.Bundle;

import com.zenvirio.trucktax.eld.R;

public class AboutActivity extends BaseFullActivity {
    private final String className = "AboutActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();

        setContentView(R.layout.activity_about);
        setCurrentActivity(this);
        createViews();
    }

    private void createViews() {
        final String methodName = Thread.currentThread()
                                        .getStackTrace()[2].getMethodName();

        setMContentView(findViewById(R.id.about_fullscreen_content));
    }

    @Override
    public void onResume() {
        final String methodName = Thread.currentThread()
                                        .getStackTrace()[2].getMethodName();

        super.onResume();
        appController.setCurrentActivityRunning(true);
    }

    @Override
    public void onRestart() {
        final String methodName = Thread.currentThread()
                                        .getStackTrace()[2].getMethodName();

        super.onRestart();

        setCurrentActivity(this);
    }
}
