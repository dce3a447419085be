/*
 * Stand-in for Pollfish's (5.x) PollfishClosedListener: told when the survey panel closed.
 */
package com.pollfish.interfaces;

public interface PollfishClosedListener {
    void onPollfishClosed();
}
