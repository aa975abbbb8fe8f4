package com.peldanix.zero;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.peldanix.zero.listeners.PlatformActions;

/**
 * Stand-in for the phone: runs the real GameApp in a desktop window of phone shape and prints each
 * request the game makes of the platform (share, challenge, rate, toast, banner, full-screen ad).
 * The mouse is the finger; Escape is the back key.
 */
public final class DesktopLauncher implements PlatformActions {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("ZERO");
        // A fixed 480 by 800 window keeps a phone's portrait shape.
        config.setWindowedMode(480, 800);
        config.setResizable(false);
        new Lwjgl3Application(new GameApp(new DesktopLauncher()), config);
    }

    @Override
    public void challengeLink(int levelIndex) {
        System.out.println("challenge: level " + levelIndex);
    }

    @Override
    public void rateUs() {
        System.out.println("rate");
    }

    @Override
    public void shareApplicationLink() {
        System.out.println("share");
    }

    @Override
    public void displayToast(String message) {
        System.out.println("toast: " + message);
    }

    @Override
    public void displayFullScreenAd() {
        System.out.println("full-screen ad");
    }

    @Override
    public void initBanner() {
        System.out.println("banner: set up");
    }

    @Override
    public void setBannerVisibility(boolean visible) {
        System.out.println("banner: " + (visible ? "on" : "off"));
    }
}
