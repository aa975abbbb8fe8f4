/*
 * Keeps one shared set of FileTexture images for the game's buttons, popups and branding, loading
 * each from its GameResources path only when its getter is first called and returning the cached
 * object after that. Every instance accessor, whether the static instance field, getInstance
 * through the Companion's Lazy, or SingletonHolder, ends at the single object SingletonHolder
 * builds, because InstanceInitializer also returns that object. Callers read textures through the
 * getters and call dispose to release every texture that has been loaded, while textures never
 * requested are skipped.
 */
package com.peldanix.zero.game;

import com.peldanix.zero.ui.FileTexture;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import unnamed.GameResources;

/**
 * Each Up/Down field pair holds two variants of one control icon: Up loads the White image path
 * and Down the Black one, except the arrows, which load their own up and down paths.
 */
public final class TextureHelper {
    public static final Companion Companion = new Companion(null);
    /**
     * Backs Companion.getInstance; LazyKt.lazy without a mode uses synchronized initialisation, so
     * InstanceInitializer runs at most once and every later getValue returns the stored helper.
     */
    private static final Lazy instanceDelegate = LazyKt.lazy(InstanceInitializer.INSTANCE);
    /**
     * Filled during class initialisation: touching SingletonHolder here initialises that class,
     * whose helper field runs new TextureHelper() while this class's static initialiser is still
     * in progress on the same thread, which works because the constructor reads no static state.
     */
    public static final TextureHelper instance = SingletonHolder.INSTANCE.getINSTANCE();
    /**
     * Each texture field stays null until its getter first runs and keeps its object afterwards;
     * dispose treats null as never loaded.
     */
    private FileTexture textureArrowDown;
    private FileTexture textureArrowUp;
    private FileTexture textureArtistaFeather;
    private FileTexture textureArtistaName;
    private FileTexture textureBackDown;
    private FileTexture textureBackUp;
    private FileTexture textureCustomizeThemeBg;
    private FileTexture textureDialogClose;
    private FileTexture textureHand;
    private FileTexture textureHexagon;
    private FileTexture textureHintDown;
    private FileTexture textureHintUp;
    private FileTexture textureLock;
    private FileTexture textureMarker;
    private FileTexture textureRandomTheme;
    private FileTexture textureRedoDown;
    private FileTexture textureRedoUp;
    private FileTexture textureRestartDown;
    private FileTexture textureRestartUp;
    private FileTexture textureSettingDown;
    private FileTexture textureSettingUp;
    private FileTexture textureUndoDown;
    private FileTexture textureUndoUp;
    private FileTexture textureZer;

    /**
     * Releases only the textures that were loaded, so calling it before any getter does nothing;
     * the order differs from the field order, but each of the 24 fields is checked exactly once.
     */
    public final void dispose() {
        // Fields are read directly rather than through the getters, because a getter would load a
        // missing texture only for it to be disposed straight away.
        if (textureArtistaFeather != null) {
            textureArtistaFeather.dispose();
        }
        if (textureArtistaName != null) {
            textureArtistaName.dispose();
        }
        if (textureHexagon != null) {
            textureHexagon.dispose();
        }
        if (textureZer != null) {
            textureZer.dispose();
        }
        if (textureRedoUp != null) {
            textureRedoUp.dispose();
        }
        if (textureRedoDown != null) {
            textureRedoDown.dispose();
        }
        if (textureRestartUp != null) {
            textureRestartUp.dispose();
        }
        if (textureUndoUp != null) {
            textureUndoUp.dispose();
        }
        if (textureUndoDown != null) {
            textureUndoDown.dispose();
        }
        if (textureBackUp != null) {
            textureBackUp.dispose();
        }
        if (textureBackDown != null) {
            textureBackDown.dispose();
        }
        if (textureRestartDown != null) {
            textureRestartDown.dispose();
        }
        if (textureHintUp != null) {
            textureHintUp.dispose();
        }
        if (textureHintDown != null) {
            textureHintDown.dispose();
        }
        if (textureArrowUp != null) {
            textureArrowUp.dispose();
        }
        if (textureArrowDown != null) {
            textureArrowDown.dispose();
        }
        if (textureDialogClose != null) {
            textureDialogClose.dispose();
        }
        if (textureHand != null) {
            textureHand.dispose();
        }
        if (textureSettingUp != null) {
            textureSettingUp.dispose();
        }
        if (textureSettingDown != null) {
            textureSettingDown.dispose();
        }
        if (textureMarker != null) {
            textureMarker.dispose();
        }
        if (textureLock != null) {
            textureLock.dispose();
        }
        if (textureCustomizeThemeBg != null) {
            textureCustomizeThemeBg.dispose();
        }
        if (textureRandomTheme != null) {
            textureRandomTheme.dispose();
        }
    }

    /**
     * Every getter follows one pattern: check the field, build a FileTexture from the
     * GameResources path on the first call, then return the cached field, so repeated calls return
     * the identical object.
     */
    public final FileTexture getTextureArrowDown() {
        if (this.textureArrowDown == null) {
            this.textureArrowDown = new FileTexture(GameResources.getArrowDownImagePath());
        }
        return this.textureArrowDown;
    }

    public final FileTexture getTextureArrowUp() {
        if (this.textureArrowUp == null) {
            this.textureArrowUp = new FileTexture(GameResources.getArrowUpImagePath());
        }
        return this.textureArrowUp;
    }

    public final FileTexture getTextureArtistaFeather() {
        if (this.textureArtistaFeather == null) {
            this.textureArtistaFeather = new FileTexture(GameResources.getStudioFeatherImagePath());
        }
        return this.textureArtistaFeather;
    }

    /**
     * Loads from the studio name image path with the same caching as the other getters, and also
     * calls isManaged on the cached texture before returning it.
     */
    public final FileTexture getTextureArtistaName() {
        if (this.textureArtistaName == null) {
            this.textureArtistaName = new FileTexture(GameResources.getStudioNameImagePath());
        }
        FileTexture fileTexture = this.textureArtistaName;
        if (fileTexture != null) {
            fileTexture.isManaged();
        }
        return this.textureArtistaName;
    }

    /**
     * Down variants of Back, Hint, Redo, Restart, Setting and Undo load the Black image path, and
     * their Up counterparts the White one.
     */
    public final FileTexture getTextureBackDown() {
        if (this.textureBackDown == null) {
            this.textureBackDown = new FileTexture(GameResources.getBackBlackImagePath());
        }
        return this.textureBackDown;
    }

    public final FileTexture getTextureBackUp() {
        if (this.textureBackUp == null) {
            this.textureBackUp = new FileTexture(GameResources.getBackWhiteImagePath());
        }
        return this.textureBackUp;
    }

    public final FileTexture getTextureCustomizeThemeBg() {
        if (this.textureCustomizeThemeBg == null) {
            this.textureCustomizeThemeBg = new FileTexture(GameResources.getCustomizeThemeSelectionBackgroundImagePath());
        }
        return this.textureCustomizeThemeBg;
    }

    public final FileTexture getTextureDialogClose() {
        if (this.textureDialogClose == null) {
            this.textureDialogClose = new FileTexture(GameResources.getDialogCloseImagePath());
        }
        return this.textureDialogClose;
    }

    public final FileTexture getTextureHand() {
        if (this.textureHand == null) {
            this.textureHand = new FileTexture(GameResources.getHandImagePath());
        }
        return this.textureHand;
    }

    public final FileTexture getTextureHexagon() {
        if (this.textureHexagon == null) {
            this.textureHexagon = new FileTexture(GameResources.getLevelPopupHexagonImagePath());
        }
        return this.textureHexagon;
    }

    public final FileTexture getTextureHintDown() {
        if (this.textureHintDown == null) {
            this.textureHintDown = new FileTexture(GameResources.getHintBlackImagePath());
        }
        return this.textureHintDown;
    }

    public final FileTexture getTextureHintUp() {
        if (this.textureHintUp == null) {
            this.textureHintUp = new FileTexture(GameResources.getHintWhiteImagePath());
        }
        return this.textureHintUp;
    }

    public final FileTexture getTextureLock() {
        if (this.textureLock == null) {
            this.textureLock = new FileTexture(GameResources.getLockImagePath());
        }
        return this.textureLock;
    }

    public final FileTexture getTextureMarker() {
        if (this.textureMarker == null) {
            this.textureMarker = new FileTexture(GameResources.getMarkerImagePath());
        }
        return this.textureMarker;
    }

    public final FileTexture getTextureRandomTheme() {
        if (this.textureRandomTheme == null) {
            this.textureRandomTheme = new FileTexture(GameResources.getRandomThemeImagePath());
        }
        return this.textureRandomTheme;
    }

    /**
     * Fills textureRedoDown from the black redo image path, pairing with getTextureRedoUp, which
     * loads the white one.
     */
    public final FileTexture getTextureRedoDon() {
        if (this.textureRedoDown == null) {
            this.textureRedoDown = new FileTexture(GameResources.getRedoBlackImagePath());
        }
        return this.textureRedoDown;
    }

    public final FileTexture getTextureRedoUp() {
        if (this.textureRedoUp == null) {
            this.textureRedoUp = new FileTexture(GameResources.getRedoWhiteImagePath());
        }
        return this.textureRedoUp;
    }

    public final FileTexture getTextureRestartDown() {
        if (this.textureRestartDown == null) {
            this.textureRestartDown = new FileTexture(GameResources.getRestartBlackImagePath());
        }
        return this.textureRestartDown;
    }

    public final FileTexture getTextureRestartUp() {
        if (this.textureRestartUp == null) {
            this.textureRestartUp = new FileTexture(GameResources.getRestartWhiteImagePath());
        }
        return this.textureRestartUp;
    }

    public final FileTexture getTextureSettingDown() {
        if (this.textureSettingDown == null) {
            this.textureSettingDown = new FileTexture(GameResources.getSettingBlackImagePath());
        }
        return this.textureSettingDown;
    }

    public final FileTexture getTextureSettingUp() {
        if (this.textureSettingUp == null) {
            this.textureSettingUp = new FileTexture(GameResources.getSettingWhiteImagePath());
        }
        return this.textureSettingUp;
    }

    public final FileTexture getTextureUndoDown() {
        if (this.textureUndoDown == null) {
            this.textureUndoDown = new FileTexture(GameResources.getUndoBlackImagePath());
        }
        return this.textureUndoDown;
    }

    public final FileTexture getTextureUndoUp() {
        if (this.textureUndoUp == null) {
            this.textureUndoUp = new FileTexture(GameResources.getUndoWhiteImagePath());
        }
        return this.textureUndoUp;
    }

    public final FileTexture getTextureZer() {
        if (this.textureZer == null) {
            this.textureZer = new FileTexture(GameResources.getZerImagePath());
        }
        return this.textureZer;
    }

    /**
     * Static entry point that forwards to Companion.getInstance, so Java callers receive the
     * Lazy-held helper, the same object as the instance field.
     */
    public static TextureHelper getInstance() {
        return Companion.getInstance();
    }

    /**
     * Holds the one TextureHelper; JVM class initialisation runs the helper's constructor once, on
     * first use of this class, which TextureHelper's static instance field triggers.
     */
    static final class SingletonHolder {
        public static final SingletonHolder INSTANCE = new SingletonHolder();
        /**
         * Created when the holder class initialises; every accessor path returns this object.
         */
        private static final TextureHelper helper = new TextureHelper();

        private SingletonHolder() {
        }

        public final TextureHelper getINSTANCE() {
            return helper;
        }
    }

    public static final class Companion {
        /**
         * Kotlin property descriptor for the delegated instance property; getInstance looks it up,
         * but the returned value comes only from the Lazy.
         */
        static final /* synthetic */ KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/peldanix/zero/utils/TextureHelper;"))};

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reads the delegate on each call; the first getValue runs InstanceInitializer, and later
         * calls return the stored helper without invoking it again.
         */
        public final TextureHelper getInstance() {
            Lazy lazy = TextureHelper.instanceDelegate;
            KProperty property = $$delegatedProperties[0];
            return (TextureHelper) lazy.getValue();
        }
    }
}
