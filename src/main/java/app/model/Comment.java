/*
 * Holds the commenter's id and name, the message and its time, all kept as strings.
 */
package app.model;

/**
 * One comment on a post, filled from a comment list item (CommentActivity).
 */
public class Comment {
    public String userId;
    public String userName;
    public String message;
    public String time;
}
