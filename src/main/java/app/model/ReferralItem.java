/*
 * Mutable holder of three strings that can be set directly or through the setters.
 */
package app.model;

/**
 * One referred user, filled through its setters from a referral list item (ReferralsActivity).
 */
public class ReferralItem {
    public String photoUrl;
    public String userId;
    public String userName;

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Writes userName; the setter's name is cased differently from the field it sets.
     */
    public void setUsername(String username) {
        this.userName = username;
    }
}
