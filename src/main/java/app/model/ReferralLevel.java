/*
 * Mutable holder of two strings; nothing is parsed.
 */
package app.model;

/**
 * One referral level row (level_id, price), filled in ReferralsResponseListener.
 */
public class ReferralLevel {
    public String levelId;
    public String price;
}
