/*
 * Click handler for a comment's user name: the current user's own name switches the main pager to
 * page 4, and any other name opens ProfileActivity for that user.
 */
package app.feed;

import android.content.Intent;
import android.view.View;

import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.ProfileActivity;

import app.model.Comment;

public class ProfileClickListener implements View.OnClickListener {
    public final CommentsAdapter adapter;
    public final Comment comment;

    public ProfileClickListener(CommentsAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        // The id match ignores case. session is set in onCreateViewHolder, which always runs before
        // any row can be clicked.
        if (adapter.session.getUserId().equalsIgnoreCase(comment.userId)) {
            // Only the static MainActivity.viewPager is moved and no activity is started, so
            // MainActivity must already exist.
            MainActivity.viewPager.setCurrentItem(4);
        } else {
            // ProfileActivity receives the comment's userId and userName as extras.
            Intent intent = new Intent(adapter.activity, ProfileActivity.class);
            intent.putExtra("userId", comment.userId);
            intent.putExtra("userName", comment.userName);
            adapter.activity.startActivity(intent);
        }
    }
}
