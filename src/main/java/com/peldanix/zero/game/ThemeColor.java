/*
 * Theme options: RANDOM followed by seven fixed colours, in declared order.
 */
package com.peldanix.zero.game;

public enum ThemeColor {
    RANDOM(0),
    ORANGE(1),
    PURPLE(2),
    RED(3),
    PINK(4),
    CYAN(5),
    GREEN(6),
    LIME(7);

    ThemeColor(int index) {
    }
}
