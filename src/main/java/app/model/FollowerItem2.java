package app.model;

/**
 * One following row, filled from a following_list item (AccountFragment).
 */
public class FollowerItem2 {
    public String imageUrl;
    public String name;
    public String userId;
    public String bio;
    public String followFlag;
}
