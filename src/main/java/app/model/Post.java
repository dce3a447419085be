/*
 * Eleven public strings with no logic. isUserLiked and the counts are kept as text, so any
 * comparison or arithmetic on them needs parsing first.
 */
package app.model;

/**
 * One profile post, filled from a get_user_post item (ProfileFragment, ProfileResponseListener).
 */
public class Post {
    public String postImage;
    public String description;
    public String city;
    public String landmark;
    public String postId;
    public String likes;
    public String isUserLiked;
    public String username;
    public String commentCount;
    public String userProfile;
}
