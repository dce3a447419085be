package app.model;

/**
 * One referral level row (level_id, price), filled in ReferralsResponseListener.
 */
public class CommentInfo {
    public String levelId;
    public String price;
}
