/*
 * Image button whose id is its up texture's file name without ".png". A touch down with pointer 0
 * reports that id to an ItemClickListener, so one listener can serve many buttons. The button's up
 * and down backgrounds come from the shared ButtonDrawables, while the textures are drawn as the
 * image on top. When built as observable, it publishes itself on each isEnabled change, which
 * GameScreen uses to set actor opacity.
 */
package com.peldanix.zero.ui

import com.peldanix.zero.listeners.ItemClickListener
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CustomImageButton
(
    x: Float,
    y: Float,
    width: Float,
    height: Float,
    up: FileTexture?,
    down: FileTexture?,
    isObservable: Boolean,
    number: Int,
    buttonDrawables: ButtonDrawables?,
    clickListener: ItemClickListener?
) :
    ImageButton(Image(up).drawable, Image(down).drawable) {
    val isObservable: Boolean
    val number: Int

    // Created only for observable buttons, so modelChanges must only be read on those; otherwise
    // the lateinit access throws.
    private lateinit var changeObservable: PublishSubject<CustomImageButton>
    var isEnabled = true
        set(enabled) {
            field = enabled
            // Emits even when the value is unchanged, so subscribers can refresh on any
            // assignment.
            if (isObservable) changeObservable.onNext(this)
        }

    var bg: ButtonDrawables? = null
    var id: String = ""
    var disabledButtonOpacity = 0.5f
    var area: Rectangle

    class CustomImageButtonClickListener
    internal constructor
    (
        private val itemClickListener: ItemClickListener,
        private val owner: CustomImageButton
    ) :
        ClickListener() {
        override fun touchDown(
            event: InputEvent?,
            x: Float,
            y: Float,
            pointer: Int,
            button: Int
        ): Boolean {
            // Reports the click on touch down rather than on release, and only for the first
            // pointer; other pointers return false and are ignored.
            return if (pointer == 0) {
                itemClickListener.onClick(owner.id)
                super.touchDown(event, x, y, pointer, button)
            } else {
                false
            }
        }
    }

    val modelChanges: Observable<CustomImageButton>
        get() = changeObservable

    init {
        setWidth(width)
        setHeight(height)
        setPosition(x, y)
        this.isObservable = isObservable
        this.number = number
        // The up file name must contain ".png", otherwise indexOf returns -1 and substring throws.
        if (up != null) id = up.fileName.substring(0, up.fileName.indexOf(".png"))
        if (clickListener != null) {
            addListener(CustomImageButtonClickListener(clickListener, this))
        }
        // Bounds captured once at construction; later moves or scaling do not update area.
        area = Rectangle(getX(), getY(), getWidth(), getHeight())
        bg = buttonDrawables
        val buttonStyle: ImageButton.ImageButtonStyle = getStyle()
        // The button style's background slots take the shared drawables, while the textures passed
        // to the constructor remain the image drawn on top.
        buttonStyle.up = bg?.getUpDrawable()
        buttonStyle.down = bg?.getDownDrawable()
        getImageCell().expand().fill()
        if (isObservable) changeObservable =
            PublishSubject.create<CustomImageButton>()
    }
}
