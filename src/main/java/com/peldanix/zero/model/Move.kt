/*
 * Records a move as a direction paired with an integer line number.
 */
package com.peldanix.zero.model

import com.peldanix.zero.game.Direction

data class Move(
    var moveDir: Direction,
    var lineNo: Int
)
