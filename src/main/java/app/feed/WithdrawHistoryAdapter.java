/*
 * Lists withdraw requests in a RecyclerView, each row showing the request type, the amount and a
 * status icon. onCreateViewHolder inflates a row and caches its views. onBindViewHolder turns the
 * item's type and status codes into a label and a drawable. The adapter keeps the caller's list by
 * reference, so the caller's later changes appear once the adapter is notified.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.WithdrawItem;

import com.bumptech.glide.Glide;
import com.tl.likeworld.R;

import java.util.ArrayList;
import java.util.List;

public class WithdrawHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<WithdrawItem> items = new ArrayList<>();
    public Activity activity;

    public WithdrawHistoryAdapter(Activity activity, List<WithdrawItem> items){
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdrawhistory, parent, false);
        WithdrawViewHolder mViewHolder = new WithdrawViewHolder(view);
        SharedPreferences pref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WithdrawViewHolder mHolder = (WithdrawViewHolder) holder;
        WithdrawItem mWithdrawItem = items.get(position);

        // Type "0" shows "Bank Request" and "1" shows "Paytm Request". Any other type leaves the
        // label untouched, so a recycled row keeps the previous item's text, and a null type
        // throws.
        if (mWithdrawItem.type.equalsIgnoreCase("0")) {
            mHolder.typeText.setText("Bank Request");
        } else if (mWithdrawItem.type.equalsIgnoreCase("1")){
            mHolder.typeText.setText("Paytm Request");
        }
        // Status "0", "1" and "2" load ic_pending, ic_success and ic_decline, so "1" shows
        // ic_success. Any other value leaves the icon as it was.
        if (mWithdrawItem.status.equalsIgnoreCase("0")) {
            Glide.with(activity).load(R.drawable.ic_pending).into(mHolder.statusIcon);
        } else if (mWithdrawItem.status.equalsIgnoreCase("1")){
            Glide.with(activity).load(R.drawable.ic_success).into(mHolder.statusIcon);
        } else if (mWithdrawItem.status.equalsIgnoreCase("2")){
            Glide.with(activity).load(R.drawable.ic_decline).into(mHolder.statusIcon);
        }
        // The amount is shown exactly as stored in the item, with no formatting.
        mHolder.amountText.setText(mWithdrawItem.amount);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the three views once per row so that binding needs no lookups.
     */
    public class WithdrawViewHolder extends RecyclerView.ViewHolder{

        public TextView typeText;
        public TextView amountText;
        public ImageView statusIcon;

        public WithdrawViewHolder(View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.txt_amout);
            typeText = itemView.findViewById(R.id.txt_req_type);
            statusIcon = itemView.findViewById(R.id.iv_status);

        }
    }
}
