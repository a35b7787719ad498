/*
 * Does two setup steps and then runs AppController's own onCreate. Both steps come first, because
 * the Crashlytics switch and the Firebase provider must be in place before the app's startup runs.
 */
package com.zenvirio.trucktax.eld;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

/**
 * The application Robolectric creates in place of AppController (it takes "Test" + the manifest's
 * application class when the tests hold one). Android creates the manifest's content providers before
 * Application.onCreate; Robolectric does not, so the Firebase provider is set up here first, as Android would.
 * Crashlytics' data collection is off on this host, so it fetches no settings from Firebase's servers.
 */
public class TestAppController extends AppController {

    @Override
    public void onCreate() {
        // commit writes synchronously, so the switch is stored before the provider and
        // super.onCreate run.
        getSharedPreferences("com.google.firebase.crashlytics", MODE_PRIVATE).edit()
                .putBoolean("firebase_crashlytics_collection_enabled", false).commit();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, getPackageName() + ".firebaseinitprovider");
        super.onCreate();
    }
}
