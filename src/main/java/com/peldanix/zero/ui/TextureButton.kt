/*
 * Plain button drawn from one texture, with an id taken from the texture's file name. A touch down
 * with pointer 0 reports that id to an ItemClickListener, so one listener can tell many buttons
 * apart.
 */
package com.peldanix.zero.ui

import com.peldanix.zero.listeners.ItemClickListener
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Button
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.utils.Align

class TextureButton
(
    texture: FileTexture?,
    val number: Int,
    clickListener: ItemClickListener?
) : Button(Image(texture).drawable) {
    var id = ""
    val texture: FileTexture?

    private class TextureButtonClickListener
    internal constructor
    (
        private val itemClickListener: ItemClickListener,
        private val owner: TextureButton
    ) :
        ClickListener() {
        override fun touchDown(event: InputEvent?, x : Float, y : Float, pointer: Int, button: Int): Boolean {
            // The click fires on touch down for the first pointer only; any other pointer returns
            // false.
            return if (pointer == 0) {
                itemClickListener.onClick(owner.id)
                super.touchDown(event, x, y, pointer, button)
            } else {
                false
            }
        }
    }

    init {
        this.texture = texture
        // The id is the texture's file name without ".png"
        if (texture != null)
            // Throws if the file name lacks ".png", since indexOf then returns -1.
            id = texture.fileName.substring(0, texture.fileName.indexOf(".png"))
        if (clickListener != null) addListener(TextureButtonClickListener(clickListener, this))
        align(Align.center)
    }
}
