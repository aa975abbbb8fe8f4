/*
 * Keeps game settings and progress in the libGDX preferences store "Prefs" behind one lazily built
 * shared instance. Typed getters read through getPrefs, which turns stored strings back into Int
 * or Boolean, and each getter falls back to a default when the key is absent. Setters write
 * through setPrefs, which flushes on every call. The instance must first be reached after the
 * libGDX application exists, because construction calls Gdx.app.
 */
package com.peldanix.zero.game

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Preferences
import kotlin.LazyThreadSafetyMode

class GamePrefs {

    companion object Companion {
        /**
         * The holder object creates the instance on first access, and the synchronized lazy makes
         * concurrent first reads share that one object.
         */
        val instance: GamePrefs by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { InstanceHolder.INSTANCE }

        /** Kotlin callers' form of [instance]; Java callers keep Companion.getInstance(). */
        @JvmName("getPrefsInstance")
        fun getInstance(): GamePrefs = instance
    }

    private val PREFS_CUR_LEVEL = "PREFS_CUR_LEVEL"
    private val PREFS_SOUND = "PREFS_SOUND"
    private val PREFS_MUSIC = "PREFS_MUSIC"
    private val PREFS_CUR_THEME = "PREFS_CUR_THEME"
    private val PREFS_FIRST_RUN_SHOWN = "PREFS_FIRST_RUN_SHOWN"
    private val PREFS_WALK_THROUGH_SHOWN = "PREFS_FIRST_RUN_SHOWN"
    private val prefs: Preferences = Gdx.app.getPreferences("Prefs")

    fun getPrefs(key: String): Any? {
       // Int parsing is tried before Boolean, so a stored "3" comes back as 3, "true" as true and
       // "abc" stays a String; a missing key yields null.
       val value = GamePrefs.instance.prefs.get()[key]
       // The desktop and headless backends keep every value as a string, so it is typed back here.
       return if (value is String) value.toIntOrNull() ?: value.toBooleanStrictOrNull() ?: value else value
    }

    fun setPrefs(key: String, value: Any?) {
        val prefs = GamePrefs.instance.prefs
        // A null value writes nothing, and types other than the five listed are skipped, but the
        // store is still flushed.
        value?.let {
            when(value){
                is Int -> prefs.putInteger(key, value)
                is String -> prefs.putString(key, value)
                is Float -> prefs.putFloat(key, value)
                is Long -> prefs.putLong(key, value)
                is Boolean -> prefs.putBoolean(key, value)
                else -> {}
            }
        }
        prefs.flush()
    }

    var currentLevel: Int
        get() = (this.getPrefs(this.PREFS_CUR_LEVEL) ?: 1) as Int
        /**
         * The rename keeps this setter from sharing the JVM signature of setCurrentLevel.
         */
        @JvmName("currentLevelUpdate")
        set(value) = setCurrentLevel(value)

    val currentTheme: Int
        get() = (this.getPrefs(this.PREFS_CUR_THEME) ?: 0)  as Int
    val music: Boolean
        get() = (this.getPrefs(this.PREFS_MUSIC) ?: false) as Boolean
    val sound: Boolean
        get() = (this.getPrefs(this.PREFS_SOUND) ?: false) as Boolean
    fun isFirstRunShown(): Boolean = (this.getPrefs(this.PREFS_FIRST_RUN_SHOWN) ?: false) as Boolean

    /** Property form of [isFirstRunShown] and [setFirstRunShown] for Kotlin callers. */
    var isFirstRunShown: Boolean
        @JvmName("firstRunShownValue")
        get() = isFirstRunShown()
        @JvmName("firstRunShownUpdate")
        set(value) = setFirstRunShown(value)

    /** Method forms of the [sound], [music] and [currentTheme] properties for Kotlin callers. */
    @JvmName("soundValue")
    fun getSound(): Boolean = sound

    /**
     * Like the other renamed accessors, these JVM names avoid clashing with the getters Kotlin
     * generates for the matching properties.
     */
    @JvmName("musicValue")
    fun getMusic(): Boolean = music

    @JvmName("currentThemeValue")
    fun getCurrentTheme(): Int = currentTheme

    /**
     * Each level gets its own key, made by appending its ID to the walkthrough prefix: level 4
     * reads the prefix plus "4", and the flag is false until set.
     */
    fun isWalkThroughShown(levelID: Int): Boolean = (this.getPrefs(this.PREFS_WALK_THROUGH_SHOWN + levelID) ?: false) as Boolean

    fun setCurrentLevel(level : Int){
        setPrefs(PREFS_CUR_LEVEL, level)
    }

    fun setCurrentTheme(theme: Int) {
        setPrefs(PREFS_CUR_THEME, theme)
    }

    fun setFirstRunShown(isShownFirstRun: Boolean) {
        setPrefs(PREFS_FIRST_RUN_SHOWN, isShownFirstRun)
    }

    fun setMusic(isMusicOn: Boolean) {
        setPrefs(PREFS_MUSIC, isMusicOn)
    }

    fun setSound(isSoundOn: Boolean) {
        setPrefs(PREFS_SOUND, isSoundOn)
    }

    fun setWalkThrouhShown(wasShown: Boolean, levelID: Int) {
        setPrefs(PREFS_WALK_THROUGH_SHOWN+levelID, wasShown)
    }

    private object InstanceHolder {
        val INSTANCE = GamePrefs()
    }
}
