package com.peldanix.zero.ui;

import com.badlogic.gdx.b.a_2;

/**
 * Wraps one music object loaded from fileName at construction; dispose must be called to release
 * it.
 */
public final class MusicPlayer {

    private a_2 music;
    private final String fileName;

    public final void play() {
        // Skips the start call while already playing.
        if(music.c()) return;
        this.music.a();
    }

    public final void dispose() {
        this.music.dispose();
    }

    public final a_2 getMusic(){
        return music;
    }

    public final void setMusic(a_2 music) {
        this.music = music;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final boolean isPlaying(){
        return music.c();
    }

    public MusicPlayer(String fileName) {
        this.fileName = fileName;

        // The file is loaded in the constructor, so a missing file fails at construction, not at
        // play.
        a_2 loadedMusic = com.badlogic.gdx.g.c.a(com.badlogic.gdx.g.e.b(fileName));
        music = loadedMusic;
    }


}
