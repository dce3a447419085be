/*
 * Eleven public strings with no logic. likedState and the counts stay text and are never parsed or
 * checked here.
 */
package app.model;

/**
 * One home-feed post, filled from a get_post_list item (PostListFragment).
 */
public class PostItem {
    public String image;
    public String description;
    public String city;
    public String country;
    public String postId;
    public String likes;
    public String likedState;
    public String userId;
    public String userName;
    public String commentCount;
    public String profilePhoto;
}
