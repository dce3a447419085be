/*
 * Mutable holder of five strings; followOrNot keeps the follow flag as text.
 */
package app.model;

/**
 * One follower row, filled from a followers list item (FollowersFragment).
 */
public class FollowerItem {
    public String photoUrl;
    public String name;
    public String userId;
    public String bio;
    public String followOrNot;
}
