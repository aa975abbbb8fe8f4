/*
 * Starts the game inside an Android activity and carries out its platform requests. onCreate
 * builds a full-screen ConstraintLayout holding the libGDX view of GameApp, with this activity
 * passed in as its PlatformActions, and then starts the interstitial ad. Sharing and challenge
 * requests send SEND intents through a chooser, rating opens the store link with a VIEW intent,
 * and toasts are posted to the UI thread. Message and link formats come from GameResources and are
 * filled with the package name.
 */
package com.peldanix.zero;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import unnamed.GameResources;

public final class AndroidLauncher extends AdAndroidApplication {

    @Override
    public void challengeLink(int levelNumber) {
        // The format receives the level number first and the package name second.
        String text = String.format(GameResources.getLevelSolvedShareFormat(), levelNumber, getApplicationContext().getPackageName());
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "Challenge");
        intent.putExtra("android.intent.extra.TEXT", text);
        // A chooser lets the user pick the target app each time.
        startActivity(Intent.createChooser(intent, "Challenge Using"));
    }

    @Override
    public void displayToast(final String message) {
        // Posted to the UI thread so the game thread can request toasts.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Toast.makeText(AndroidLauncher.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Immersive mode hides the system bars while the game runs.
        config.useImmersiveMode = true;

        // onCreate already runs on the UI thread, so this runnable runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                setLayout(new ConstraintLayout(AndroidLauncher.this));
                final ConstraintLayout.LayoutParams layoutparams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                // requestWindowFeature must come before setContentView, which is why it precedes
                // the call below.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                // GameApp gets this activity as its PlatformActions.
                View gameView = initializeForView(new GameApp(AndroidLauncher.this), config);
                if (getLayout() != null)
                    getLayout().addView(gameView, layoutparams);
                setContentView(getLayout());
                // Only the interstitial is started here; the banner waits for initBanner.
                initInterstitial();
            }
        });
    }

    @Override
    public void rateUs() {
        try {
            String link = String.format(GameResources.getStoreLinkFormat(), getApplicationContext().getPackageName());
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
        } catch (ActivityNotFoundException anfe) {
            displayToast("Something went wrong");
        }
    }

    @Override
    public void shareApplicationLink() {
        // Only the package name is filled into this format.
        String text = String.format(GameResources.getInstallShareFormat(), getApplicationContext().getPackageName());
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "Share via");
        intent.putExtra("android.intent.extra.TEXT", text);
        startActivity(Intent.createChooser(intent, "Share Using"));
    }

}
