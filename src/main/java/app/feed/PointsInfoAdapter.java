/*
 * Binds a list of LikeItem rows to the item_commentsinfo layout, the same layout and view ids
 * CommentInfoAdapter uses, with count in the comment field and points in the points field.
 * onCreateViewHolder inflates and wraps a row, onBindViewHolder fills it from the item at that
 * position, and getItemCount follows the list given to the constructor.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tl.likeworld.R;

import app.model.LikeItem;
import app.util.AppLog;

import java.util.ArrayList;
import java.util.List;

public class PointsInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Activity activity;
    public List<LikeItem> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates PointsInfoViewHolder.
        PointsInfoViewHolder viewHolder = (PointsInfoViewHolder) holder;
        LikeItem likeItem = items.get(position);


        AppLog.appendAndLog(
                AppLog.message("onBindViewHolder: "),
                likeItem.points, "TAG===*");

        viewHolder.commentText.setText(likeItem.count);
        viewHolder.pointsText.setText(likeItem.points);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = AppLog.inflate(parent, R.layout.item_commentsinfo,parent,false);
        RecyclerView.ViewHolder holder = new PointsInfoViewHolder(itemView);
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return holder;
    }

    /**
     * items must be non-null; it replaces the empty default list, and later changes to it need a
     * notify call before they show.
     */
    public PointsInfoAdapter(Activity activity, List<LikeItem> items) {
        this.activity = activity;
        this.items = items;

    }

    public class PointsInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView commentText;
        public TextView pointsText;

        public PointsInfoViewHolder(View itemView) {
            super(itemView);
            commentText = itemView.findViewById(R.id.txtComment);
            pointsText = itemView.findViewById(R.id.txtPoints);

        }
    }

}
