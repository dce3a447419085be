/*
 * Shows a list of Comment rows from item_comment, each with a formatted user name, a formatted
 * message and a time. onCreateViewHolder creates the row and also sets the shared session.
 * onBindViewHolder fills the row and attaches a ProfileClickListener to the name, so a tap either
 * switches the main pager to the user's own page or opens that user's profile. getItemCount and
 * binding both read the list passed to the constructor.
 */
package app.feed;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tl.likeworld.R;

import app.model.Comment;
import app.session.SessionManager;
import app.text.NameFormatter;
import app.util.AppLog;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SessionManager session;
    public Activity activity;
    public List<Comment> comments = new ArrayList<>();

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public int getItemViewType(int position) {

        // As a result, onCreateViewHolder runs once per row, which also rebuilds session each time.
        return position;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds CommentViewHolder.
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        Log.e("eror", AppLog.message("onBindViewHolder: ").append(comments.get(position)).append("   0000").toString());
        Comment comment = comments.get(position);

        // Format the data first
        String userName = NameFormatter.format(comment.userName);
        String userComment = NameFormatter.format(comment.message);

        // A new listener is attached on every bind, so a recycled row always opens the profile of
        // the comment it now shows, not the one it showed before.
        viewHolder.userNameView.setOnClickListener(new ProfileClickListener(this, comment));

        viewHolder.userNameView.setText(userName);
        viewHolder.commentView.setText(userComment);
        // The time string is shown as stored, without going through NameFormatter.
        viewHolder.commentTimeView.setText(comment.time);

        AppLog.appendAndLog(
                new StringBuilder()
                        .append("onBindViewHolder:--- ")
                        .append(userComment)
                        .append("  ==  ")
                        .append(userName)
                        .append(" -- "),
                comment.time, "TAG");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = AppLog.inflate(parent, R.layout.item_comment,parent,false);
        RecyclerView.ViewHolder holder = new CommentViewHolder(itemView);
        // session is first set here, so ProfileClickListener relies on at least one row having been
        // created.
        session = new SessionManager(activity);
        return holder;
    }

    /**
     * comments must be non-null, since its size is logged right away and getItemCount reads it.
     */
    public CommentsAdapter(Activity activity, List<Comment> comments) {
        this.activity = activity;
        this.comments = comments;
        Log.e("TAG=====", AppLog.message("CommentsAdapter: ").append(comments.size()).toString());
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public TextView userNameView;
        public TextView commentView;
        public TextView commentTimeView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            userNameView = itemView.findViewById(R.id.userName);
            commentTimeView = itemView.findViewById(R.id.commentTime);
            commentView = itemView.findViewById(R.id.userComment);
        }
    }
}
