package app.feed2;

/**
 * copies the session's point and comment totals into the fragment's text views, showing "0" where the
 * stored value is the string "null"
 */
public class TotalsUpdateRunnable implements Runnable {
    public final CommentsFragment fragment;

    public TotalsUpdateRunnable(CommentsFragment commentsFragment) {
        this.fragment = commentsFragment;
    }

    @Override
    public void run() {
        if (!this.fragment.session.getPoints().equalsIgnoreCase("null")) {
            this.fragment.totalPointsText.setText(this.fragment.session.getPoints());
        } else {
            this.fragment.totalPointsText.setText("0");
        }
        if (!this.fragment.session.getCommentsTotal().equalsIgnoreCase("null")) {
            this.fragment.totalLikesText.setText(this.fragment.session.getCommentsTotal());
        } else {
            this.fragment.totalLikesText.setText("0");
        }
    }
}
