/*
 * Mutable holder of eleven strings. likes, likeStatus and commentCount stay text, and nothing is
 * parsed or checked here.
 */
package app.model;

/**
 * One nearby post, filled from a get_post_list_nearby item (NearbyPostsFragment).
 */
public class NearbyPostItem {
    public String image;
    public String description;
    public String city;
    public String landmark;
    public String postId;
    public String likes;
    public String likeStatus;
    public String userId;
    public String userName;
    public String commentCount;
    public String userProfile;
}
