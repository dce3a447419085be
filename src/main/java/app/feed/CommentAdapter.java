/*
 * Fills a RecyclerView with ReferralLevel rows, one per list entry, using the item_commentsinfo
 * layout. onCreateViewHolder inflates a row and wraps it in CommentViewHolder, which finds the two
 * text views once. onBindViewHolder then copies the entry at that position into those views, and
 * getItemCount reports the list size.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.tl.likeworld.R;

import java.util.ArrayList;
import java.util.List;

import app.model.ReferralLevel;

/**
 * Shows each ReferralLevel as its comment text and points. Both are strings and are set as given.
 */
public class CommentAdapter extends RecyclerView.Adapter {


    /**
     * Holds the caller's list itself rather than a copy. Changes made to it show after the adapter
     * is notified, and the empty initial list is always replaced by the constructor.
     */
    public List<ReferralLevel> comments = new ArrayList<>();
    public Activity activity;


    public CommentAdapter(Activity activity, List<ReferralLevel> comments){
        this.activity = activity;
        this.comments = comments;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext().getApplicationContext()).inflate(R.layout.item_commentsinfo, parent, false);
        final CommentViewHolder holder = new CommentViewHolder(view);
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return holder;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final CommentViewHolder viewHolder = (CommentViewHolder) holder;
        final ReferralLevel comment = comments.get(position);
        // levelId goes into the comment view and price into the points view, with no formatting.
        String levelId = comment.levelId;
        viewHolder.commentText.setText(levelId);
        String points = comment.price;
        viewHolder.pointsText.setText(points);



    }

    @Override
    public int getItemCount() {
        return comments.size();
    }



    /**
     * Looks up the views once per inflated row, so rebinding a recycled row only sets text.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public TextView commentText, pointsText;

        public CommentViewHolder(View itemView) {
            super(itemView);

            commentText = itemView.findViewById(R.id.txtComment);
            pointsText = itemView.findViewById(R.id.txtPoints);

        }
    }

}
