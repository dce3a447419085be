/*
 * Mutable holder of two strings; nothing here is parsed or checked.
 */
package app.model;

/**
 * One comments-to-points row (count, points), filled in CommentsFragment.
 */
public class CommentModel {
    public String count;
    public String points;
}
