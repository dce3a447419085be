/*
 * Stand-in for Facebook Audience Network's (6.x) Ad: the type every ad kind has in common, which
 * the listeners are handed.
 */
package com.facebook.ads;

public interface Ad {
}
