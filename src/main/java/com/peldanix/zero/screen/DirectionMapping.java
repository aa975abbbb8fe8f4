package com.peldanix.zero.screen;

import com.peldanix.zero.game.Direction;

/**
 * Table used by switches over Direction so branches do not depend on enum declaration order.
 */
public final class DirectionMapping {

    // Maps each direction's ordinal to its branch index in a switch over directions
    public static final int[] $EnumSwitchMapping$0 = new int[Direction.values().length];

    static {
        // Branch numbers start at 1; any ordinal left at 0 falls to the default branch.
        $EnumSwitchMapping$0[Direction.DOWN.ordinal()] = 1;
        $EnumSwitchMapping$0[Direction.UP.ordinal()] = 2;
        $EnumSwitchMapping$0[Direction.LEFT.ordinal()] = 3;
        $EnumSwitchMapping$0[Direction.RIGHT.ordinal()] = 4;
    }
}
