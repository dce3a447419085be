/*
 * Mutable holder of two strings, with no parsing or checks.
 */
package app.model;

/**
 * One likes-to-points row (count, points), filled in LikesPointsFragment.
 */
public class LikeItem {
    public String count;
    public String points;
}
