package com.peldanix.zero.screen

import com.badlogic.gdx.graphics.OrthographicCamera

// The Kotlin screens read the camera's viewport width and height as j and k, the names that the
// renamed build gave them; these keep those reads on the real fields.
internal val OrthographicCamera.j: Float get() = viewportWidth
internal val OrthographicCamera.k: Float get() = viewportHeight
