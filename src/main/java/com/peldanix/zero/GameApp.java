/*
 * Runs the libGDX game loop. create makes the sprite batch and a StateManager kept in a static
 * field, then pushes IntroScreen and ArtistaIntroScreen. Each render clears the screen to black,
 * then has the manager update by the frame's delta time and draw with the batch. dispose frees the
 * batch, the shared TextureHelper instance and the manager.
 */
package com.peldanix.zero;

import com.peldanix.zero.game.TextureHelper;
import com.peldanix.zero.listeners.PlatformActions;
import com.peldanix.zero.screen.ArtistaIntroScreen;
import com.peldanix.zero.screen.IntroScreen;
import com.peldanix.zero.screen.StateManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public final class GameApp extends ApplicationAdapter {
    public static final Companion Companion = new Companion();
    /**
     * Static, so any code can reach the current manager through Companion; create replaces it.
     */
    public static StateManager gameStateManager;
    private PlatformActions androidConnectionInterface;
    private SpriteBatch spriteBatch;

    public GameApp(PlatformActions platformActions) {
        this.androidConnectionInterface = platformActions;
    }

    @Override
    public void create() {
        spriteBatch = new SpriteBatch();
        // The platform callbacks given to the constructor are passed on to the StateManager.
        Companion.setGameStateManager(new StateManager(this.androidConnectionInterface));
        Companion.getGameStateManager().push(new IntroScreen(Companion.getGameStateManager()), true);
        Companion.getGameStateManager().push(new ArtistaIntroScreen(Companion.getGameStateManager()), true);
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
    }

    @Override
    public void dispose() {
        super.dispose();
        if (spriteBatch != null) {
            spriteBatch.dispose();
        }
        TextureHelper.Companion.getInstance().dispose();
        // Relies on create having run; before that gameStateManager is null.
        Companion.getGameStateManager().dispose();
    }

    public final PlatformActions getAndroidConnectionInterface() {
        return this.androidConnectionInterface;
    }

    @Override
    public void render() {
        // The clear color is set to opaque black in create.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Update comes before render, so each drawn frame reflects this frame's elapsed time.
        Companion.getGameStateManager().update(Gdx.graphics.getDeltaTime());
        Companion.getGameStateManager().render(this.spriteBatch);
    }

    /**
     * Only replaces this field; the StateManager was already built with the earlier value.
     */
    public final void setAndroidConnectionInterface(PlatformActions androidConnectionInterface) {
        this.androidConnectionInterface = androidConnectionInterface;
    }

    public static final class Companion {
        private Companion() {
        }

        public final StateManager getGameStateManager() {
            return GameApp.gameStateManager;
        }

        public final void setGameStateManager(StateManager stateManager) {
            GameApp.gameStateManager = stateManager;
        }
    }

}
