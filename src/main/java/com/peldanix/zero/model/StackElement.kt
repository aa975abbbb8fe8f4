/*
 * Wraps one move; equality and hashing follow that move's values.
 */
package com.peldanix.zero.model

data class StackElement(
    var move: Move
)
