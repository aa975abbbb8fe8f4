/*
 * Optional move plus libGDX rectangle, both null by default.
 */
package com.peldanix.zero.model

import com.badlogic.gdx.math.Rectangle

data class HintData(
    var move: Move? = null,
    var rect: Rectangle? = null
) {
/**
 * Prints HintDataModal, not HintData.
 */
override fun toString() = "HintDataModal(move=$move, rect=$rect)"
}
