/*
 * Stand-in for Pollfish's (5.x) Position: where the survey indicator sits on the screen.
 */
package com.pollfish.constants;

public enum Position {
    TOP_LEFT,
    BOTTOM_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    MIDDLE_LEFT,
    MIDDLE_RIGHT
}
