/*
 * Texture loaded from a file path that keeps that path, which getFileName returns.
 */
package com.peldanix.zero.ui;

import com.badlogic.gdx.graphics.Texture;

public final class FileTexture extends Texture {
    private final String fileName;

    public FileTexture(String fileName) {
        super(fileName);
        this.fileName = fileName;
    }

    public final String getFileName() {
        return this.fileName;
    }
}
