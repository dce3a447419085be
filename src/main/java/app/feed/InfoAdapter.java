/*
 * Lists reward options in a RecyclerView, one row per RewardItem. Each row shows the item's rupees
 * and points values. Tapping a row hands the item to a PaytmRequestClickListener built with this
 * adapter. The adapter's session is only assigned in onCreateViewHolder, so anything that reads it
 * through the adapter needs at least one row to have been created first.
 */
package app.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.RewardItem;
import app.session.SessionManager;
import app.util.AppLog;

import com.tl.likeworld.R;

import java.util.ArrayList;
import java.util.List;

public class InfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list, so the row count and
     * contents always come from that list.
     */
    public List<RewardItem> items = new ArrayList<>();
    public Activity context;
    public SessionManager session;
    public InfoAdapter(Activity context, List<RewardItem> items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppLog.inflate(parent,
                R.layout.item_paytm_dialoginfo, parent, false);
        InfoViewHolder infoHolder = new InfoViewHolder(view);
        // A fresh SessionManager replaces the field each time a row is created; before the first
        // row it is still null.
        session = new SessionManager(context);
        return infoHolder;

    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        InfoViewHolder infoHolder = (InfoViewHolder) holder;

        RewardItem item = items.get(position);
        // Logs each bound row's rupees value under the "TAG=========*" tag.
        AppLog.appendAndLog(AppLog.message("onBindViewHolder: "), item.rupees, "TAG=========*");
        infoHolder.commentText.setText(item.rupees);
        infoHolder.pointsText.setText(item.points);
        infoHolder.itemView.setOnClickListener(new PaytmRequestClickListener(this,item));

    }
   public static class InfoViewHolder extends RecyclerView.ViewHolder {
        /**
         * commentText holds the rupees value, not a comment.
         */
        public TextView commentText, pointsText;
        public InfoViewHolder(View itemView) {
            super(itemView);
            RelativeLayout layout = itemView.findViewById(R.id.lout_man);
            commentText = itemView.findViewById(R.id.txtComment);
            pointsText = itemView.findViewById(R.id.txtPoints);
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
}
