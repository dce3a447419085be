/*
 * Binds a list of CommentModel rows to the item_commentsinfo layout, with count in the comment
 * field and points in the points field. onCreateViewHolder inflates and wraps each row,
 * onBindViewHolder reads the model at that position and fills both text views, and getItemCount
 * follows the list size.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tl.likeworld.R;

import app.model.CommentModel;
import app.util.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one CommentModel per row as comment text plus points. The list passed to the constructor is
 * the one read here, so changes to it need a notify call before the view shows them.
 */
public class CommentInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public List<CommentModel> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds CommentInfoViewHolder, whatever
        // the view type.
        CommentInfoViewHolder viewHolder = (CommentInfoViewHolder) holder;
        CommentModel commentInfo = items.get(position);


        AppLog.appendAndLog(
                AppLog.message("onBindViewHolder: "),
                commentInfo.points, "TAG===*");

        // count fills the comment field and points fills the points field, the same mapping
        // PointsInfoAdapter uses for LikeItem.
        viewHolder.commentText.setText(commentInfo.count);
        viewHolder.pointsText.setText(commentInfo.points);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = AppLog.inflate(parent, R.layout.item_commentsinfo,parent,false);
        RecyclerView.ViewHolder holder = new CommentInfoViewHolder(itemView);
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return holder;
    }

    /**
     * items must be non-null, because it replaces the empty default list and getItemCount calls
     * size() on it directly.
     */
    public CommentInfoAdapter(Activity activity, List<CommentModel> items) {
        this.activity = activity;
        this.items = items;

    }

    public class CommentInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView commentText;
        public TextView pointsText;

        public CommentInfoViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in item_commentsinfo, or findViewById returns null and setText
            // throws during binding.
            commentText = itemView.findViewById(R.id.txtComment);
            pointsText = itemView.findViewById(R.id.txtPoints);

        }
    }

}
