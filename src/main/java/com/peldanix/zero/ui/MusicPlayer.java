/*
 * Wraps one libGDX Music stream, loaded from an internal asset path at construction.
 */
package com.peldanix.zero.ui;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.Gdx;

public final class MusicPlayer {

    private Music music;
    private final String fileName;

    public final void play() {
        // Returns early while playing, so repeated calls do not restart the track.
        if(music.isPlaying()) return;
        this.music.play();
    }

    public final void dispose() {
        // After this the Music must not be played again; setMusic can supply a new one.
        this.music.dispose();
    }

    public final Music getMusic(){
        return music;
    }

    public final void setMusic(Music music) {
        this.music = music;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final boolean isPlaying(){
        return music.isPlaying();
    }

    public MusicPlayer(String fileName) {
        this.fileName = fileName;

        music = Gdx.audio.newMusic(Gdx.files.internal(fileName));
    }


}
