/*
 * Holds the same five values as FollowerItem under other names; imageUrl holds the joined URL that
 * FollowingFragment builds.
 */
package app.model;

/**
 * One following row, filled from a following_list item (FollowingFragment).
 */
public class FollowerItem2 {
    public String imageUrl;
    public String name;
    public String userId;
    public String bio;
    public String followFlag;
}
