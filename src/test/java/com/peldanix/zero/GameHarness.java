package com.peldanix.zero;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.peldanix.zero.listeners.PlatformActions;
import com.peldanix.zero.screen.BaseScreen;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Runs the real GameApp on libGDX's headless files and natives, with a GL20 from Mockito that
 * reports compiled shaders, a phone-sized Graphics, and touches and keys fed to Gdx.input's
 * processor as a player would.
 */
public final class GameHarness {
    /**
     * All state here is static and shared by every test in the JVM, and setUpGdx installs the
     * fakes only once.
     */
    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;
    private static final List<Runnable> posted = new ArrayList<>();
    private static final Set<Integer> pressed = new HashSet<>();
    public static final List<Music> musics = new ArrayList<>();
    private static InputProcessor processor;
    private static Preferences prefs;
    private static boolean ready;
    public static GameApp app;
    public static PlatformActions actions;

    private GameHarness() {
    }

    private static void setUpGdx() {
        if (ready) {
            return;
        }
        ready = true;
        GdxNativesLoader.load();
        Files files = new HeadlessFiles();
        Gdx.files = files;
        // The process id in the name keeps parallel JVMs from sharing one prefs file, and the file
        // is deleted at exit.
        File prefsFile = new File(System.getProperty("java.io.tmpdir"), "zero-test-prefs-" + ProcessHandle.current().pid());
        prefsFile.deleteOnExit();
        prefs = new HeadlessPreferences(new FileHandle(prefsFile));

        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(WIDTH);
        when(graphics.getHeight()).thenReturn(HEIGHT);
        when(graphics.getBackBufferWidth()).thenReturn(WIDTH);
        when(graphics.getBackBufferHeight()).thenReturn(HEIGHT);
        // A delta of 1/30 s matches the 30 frames per second that run() counts.
        when(graphics.getDeltaTime()).thenReturn(1 / 30f);
        Gdx.graphics = graphics;

        GL20 gl = mock(GL20.class);
        // Each handle is 1, because GL uses 0 to mean no object and creation would count as
        // failed.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1);
        when(gl.glGenBuffer()).thenReturn(1);
        // This writes 1 (GL_TRUE) at index 0 of the status buffer, so shader compile and program
        // link checks pass.
        doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        Gdx.gl = gl;
        Gdx.gl20 = gl;

        Audio audio = mock(Audio.class);
        // Each newMusic call returns its own mock, and musics records it so tests can check play
        // and stop calls on it.
        when(audio.newMusic(any())).thenAnswer(inv -> {
            Music music = mock(Music.class);
            musics.add(music);
            return music;
        });
        Gdx.audio = audio;

        Input input = mock(Input.class);
        // The processor the game installs is kept, so processor() and tap() reach it, and a later
        // call replaces it.
        doAnswer(inv -> processor = inv.getArgument(0)).when(input).setInputProcessor(any());
        when(input.getInputProcessor()).thenAnswer(inv -> processor);
        when(input.isKeyPressed(anyInt())).thenAnswer(inv -> pressed.contains(inv.<Integer>getArgument(0)));
        Gdx.input = input;

        Application application = mock(Application.class);
        when(application.getType()).thenReturn(Application.ApplicationType.HeadlessDesktop);
        when(application.getPreferences(any())).thenReturn(prefs);
        // postRunnable can be called from timer threads, so the queue is guarded by its own lock
        // and runs only in frame().
        doAnswer(inv -> {
            synchronized (posted) {
                posted.add(inv.getArgument(0));
            }
            return null;
        }).when(application).postRunnable(any());
        Gdx.app = application;
    }

    /** The saved preferences, as the game reads them. */
    public static Preferences prefs() {
        setUpGdx();
        return prefs;
    }

    /** Clears the saved preferences, as on a first install. */
    public static void clearPrefs() {
        prefs().clear();
        prefs.flush();
    }

    /** Starts the real game as the launcher does, with the given platform services. */
    public static GameApp start(PlatformActions platformActions) {
        setUpGdx();
        // Leftover runnables and music mocks from an earlier game are cleared before the new one
        // starts.
        synchronized (posted) {
            posted.clear();
        }
        musics.clear();
        actions = platformActions;
        app = new GameApp(platformActions);
        app.create();
        return app;
    }

    /** One frame: the runnables posted by timers, then the render, as the backend runs them. */
    public static void frame() {
        List<Runnable> due;
        synchronized (posted) {
            // The queue is copied and cleared under the lock and run outside it, so a runnable
            // that posts again lands in the next frame.
            due = new ArrayList<>(posted);
            posted.clear();
        }
        for (Runnable runnable : due) {
            runnable.run();
        }
        app.render();
    }

    /** Renders frames for the given seconds of game time, waiting for timers in real time too. */
    public static void run(float seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        // Both limits must be met: run(2) renders at least 60 frames and also waits at least 2000
        // ms of real time.
        int frames = (int) (seconds * 30);
        for (int i = 0; i < frames || System.currentTimeMillis() < end; i++) {
            frame();
            sleep();
        }
    }

    /** Renders frames until the condition holds; fails after ten seconds. */
    public static void until(BooleanSupplier condition) {
        // The ten seconds are real time, not game time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            frame();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The screen on top of the state manager's stack. */
    public static BaseScreen top() {
        return GameApp.gameStateManager.getStates().peek();
    }

    /** Renders frames until a screen of the given type is on top, and returns it. */
    public static <T extends BaseScreen> T untilTop(Class<T> type) {
        // isInstance(null) is false, so an empty top keeps the loop going.
        until(() -> type.isInstance(top()));
        return type.cast(top());
    }

    public static InputProcessor processor() {
        return processor;
    }

    /** A finger down at a screen point (y down, as the device reports it) and up again. */
    public static void tap(float x, float y) {
        // Coordinates are truncated to whole pixels, and pointer 0 with button 0 stands for a
        // single finger.
        processor.touchDown((int) x, (int) y, 0, 0);
        // A button may take input away on touch-down (the backend then drops the release).
        if (processor != null) {
            processor.touchUp((int) x, (int) y, 0, 0);
        }
    }

    /** A tap on the middle of an actor on a stage that fills the screen. */
    public static void tap(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        // Stage y points up and screen y points down, so a center at stage y 100 becomes screen y
        // 700.
        tap(point.x, HEIGHT - point.y);
    }

    /** A finger drawn from one screen point to another in a few steps (y down). */
    public static void swipe(float fromX, float fromY, float toX, float toY) {
        processor.touchDown((int) fromX, (int) fromY, 0, 0);
        // From x 0 to 100 the drags land at 20, 40, 60 and 80, and the release at 100.
        for (int i = 1; i <= 4; i++) {
            processor.touchDragged((int) (fromX + (toX - fromX) * i / 5), (int) (fromY + (toY - fromY) * i / 5), 0);
        }
        processor.touchUp((int) toX, (int) toY, 0, 0);
    }

    /** The phone's back key (Escape on the desktop). */
    public static void back() {
        // ESCAPE counts as pressed only while keyDown runs, so isKeyPressed is true inside the
        // handler and false afterwards.
        pressed.add(Input.Keys.ESCAPE);
        processor.keyDown(Input.Keys.ESCAPE);
        pressed.remove(Input.Keys.ESCAPE);
    }

    /** A private field of a screen or widget, read as the screen itself holds it. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        // The search starts at the runtime class, so a field declared in a subclass hides one with
        // the same name higher up.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
