/*
 * Stand-in for Pollfish's (5.x) PollfishOpenedListener: told when the survey panel opened.
 */
package com.pollfish.interfaces;

public interface PollfishOpenedListener {
    void onPollfishOpened();
}
