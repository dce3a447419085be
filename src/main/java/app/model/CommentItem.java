/*
 * Pairs a points value with a comment string, both kept as strings.
 */
package app.model;

/**
 * One points-to-rupees row, filled in PointsResponseListener2.
 */
public class CommentItem {
    public String points;
    public String comment;
}
