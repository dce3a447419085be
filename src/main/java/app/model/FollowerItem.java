package app.model;

/**
 * One follower row, filled from a followers list item (FeedFragment).
 */
public class FollowerItem {
    public String photoUrl;
    public String name;
    public String userId;
    public String bio;
    public String followOrNot;
}
