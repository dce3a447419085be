/*
 * Eleven public strings with no logic. likedState and the counts stay text, so any comparison or
 * summing needs parsing first.
 */
package app.model;

/**
 * One trending post, filled from a get_most_like_post_list item (TrendingFragment).
 */
public class TrendPost {
    public String img;
    public String description;
    public String city;
    public String country;
    public String postId;
    public String likes;
    public String likedState;
    public String userId;
    public String userName;
    public String commentCount;
    public String profileImg;
}
