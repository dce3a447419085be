/*
 * Stand-in for Pollfish's (5.x) PollfishUserNotEligibleListener: told when the user was screened out.
 */
package com.pollfish.interfaces;

public interface PollfishUserNotEligibleListener {
    void onUserNotEligible();
}
