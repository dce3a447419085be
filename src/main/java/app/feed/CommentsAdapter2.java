/*
 * Shows a list of CommentItem objects in a RecyclerView, one row per item, each row showing the
 * comment text and its points. The adapter keeps a reference to the caller's list instead of
 * copying it, so the caller's later changes appear once the adapter is notified. RecyclerView
 * calls onCreateViewHolder to inflate a row and cache its two text views, then calls
 * onBindViewHolder for each position to fill them.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CommentItem;

import com.tl.likeworld.R;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<CommentItem> items = new ArrayList<>();
    public Activity activity;


    /**
     * The given list replaces the field's initial empty ArrayList, and a null list makes
     * getItemCount throw.
     */
    public CommentsAdapter2(Activity activity, List<CommentItem> items){
        this.activity = activity;
        this.items =  items;
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commentsinfo, parent, false);
        CommentViewHolder mViewHolder = new CommentViewHolder(view);
        SharedPreferences pref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return mViewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder mHolder = (CommentViewHolder) holder;
        // position runs from 0 to getItemCount()-1, because RecyclerView only binds positions it
        // has counted.
        CommentItem mCommentItem = items.get(position);

        Log.e("TAG===*", "onBindViewHolder: "+mCommentItem.comment );

        mHolder.commentText.setText(mCommentItem.comment);
        mHolder.pointsText.setText(mCommentItem.points);


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder{

        public TextView commentText;
        public TextView pointsText;

        public CommentViewHolder(View itemView) {
            super(itemView);

            commentText = itemView.findViewById(R.id.txtComment);
            pointsText = itemView.findViewById(R.id.txtPoints);
        }
    }
}
