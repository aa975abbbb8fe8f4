/*
 * Shows a plain black full-screen backdrop and manages two sounds: looping background music and a
 * click sound. The music starts at construction when the music preference is on, and the click
 * plays on demand when the sound preference is on. The constructor sizes the camera first, then
 * builds the backdrop tile and both players. One stage serves as the input processor, is advanced
 * in update and drawn in render. dispose releases the stage, both players and the tile.
 */
package com.peldanix.zero.screen;

import com.peldanix.zero.ScreenSize;
import com.peldanix.zero.game.GameData;
import com.peldanix.zero.game.GameColors;
import com.peldanix.zero.game.GamePrefs;
import com.peldanix.zero.listeners.ItemClickListener;
import com.peldanix.zero.model.Theme;
import com.peldanix.zero.ui.ColorTile;
import com.peldanix.zero.ui.MusicPlayer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

import unnamed.GameResources;

public final class IntroScreen extends BaseScreen implements ItemClickListener {

    private Theme theme = GameData.getTheme(Theme.class, "lime");
    /**
     * Holds the backdrop image; it is also what getInputProcessor hands out, so input is routed to
     * its actors.
     */
    private Stage stageBg = new Stage();
    private MusicPlayer btnClickSound;
    private MusicPlayer bgSound;
    private ColorTile rectBg;

    public IntroScreen(StateManager gsm) {
        super(gsm);
        // The camera must be set up before initTextures, which sizes the background tile from the
        // camera's viewport width and height.
        getCam().setToOrtho(false,ScreenSize.getSCREEN_WIDTH(), ScreenSize.getSCREEN_HEIGHT());
        initTextures();
    }

    private final void initTextures() {
        // The tile covers the whole viewport from the origin; for example, a 480x800 viewport
        // gives a 480x800 black rectangle.
        rectBg = new ColorTile(0f, 0f, getCam().viewportWidth, getCam().viewportHeight, GameColors.getCOLOR_BLACK());
        stageBg.addActor(rectBg != null ? rectBg.getImage() : null);
        // Both players are built whatever the preferences say, because setBgSound(true) and
        // playSoundOnSwap act only on players that already exist.
        btnClickSound = new MusicPlayer(GameResources.getCellClickSoundPath());
        bgSound = new MusicPlayer(GameResources.getMusicPath());
        // Music starts only when the music preference is on. Looping is set before play so the
        // track repeats rather than stopping at its end.
        if (GamePrefs.Companion.getInstance().getMusic()) {
            if (bgSound != null) {
                Music music = bgSound.getMusic();
                if (music != null) {
                    music.setLooping(true);
                }
            }
            if (bgSound != null)
                bgSound.play();
        }
    }

    @Override
    public void backPressed() {}

    @Override
    public void dispose() {
        // Releases the stage and each audio and tile resource; the null checks cover players or a
        // tile set to null through the setters.
        stageBg.dispose();
        if(btnClickSound != null)
            btnClickSound.dispose();
        if(bgSound != null)
            bgSound.dispose();
        if(rectBg != null)
            rectBg.dispose();
    }

    public final MusicPlayer getBgSound() {
        return this.bgSound;
    }

    public final MusicPlayer getBtnClickSound() {
        return this.btnClickSound;
    }

    @Override
    public InputProcessor getInputProcessor() {
        return stageBg;
    }

    public final Stage getStageBg() {
        return this.stageBg;
    }

    @Override
    public void handleInput() {}

    @Override
    public void onClick(String userObject) {
        // Clicks have no effect here.
    }

    @Override
    public void onResume(int resultCode, int requestCode) {}

    /**
     * The click sound depends only on the sound preference, not on the music preference.
     */
    public final void playSoundOnSwap() {
        if (GamePrefs.Companion.getInstance().getSound()) {
            if (btnClickSound != null) {
                btnClickSound.play();
            }
        }
    }

    @Override
    public void render(SpriteBatch batch) {
        if (batch != null) {
            // The batch follows the camera; the visible content comes from the stage's own draw
            // call.
            batch.setProjectionMatrix(getCam().combined);
            batch.begin();
            batch.end();
        }
        stageBg.draw();
    }

    /**
     * Only swaps the reference; the previous player is neither stopped nor disposed here.
     */
    public final void setBgSound(MusicPlayer musicPlayer) {
        this.bgSound = musicPlayer;
    }

    /**
     * The current track is always stopped first. Calling with true then restarts it from the
     * beginning with looping on, and calling with false leaves it silent. Unlike the constructor,
     * this ignores the stored music preference.
     */
    public final void setBgSound(boolean isOn) {
        if (this.bgSound != null) {
            Music music = this.bgSound.getMusic();
            if (music != null) {
                music.stop();
            }
        }
        if (isOn) {
            if (this.bgSound != null) {
                Music music2 = this.bgSound.getMusic();
                if (music2 != null) {
                    music2.setLooping(true);
                }
            }
            if (this.bgSound != null) {
                this.bgSound.play();
            }
        }
    }

    public final void setBtnClickSound(MusicPlayer musicPlayer) {
        this.btnClickSound = musicPlayer;
    }

    public final void setStageBg(Stage stageBg) {
        this.stageBg = stageBg;
    }

    @Override
    public void update(float delta) {
        // act() with no argument takes the frame time from the graphics module rather than from
        // the delta parameter.
        stageBg.act();
    }
}
