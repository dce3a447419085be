/*
 * Lists reward choices, each row showing one RewardItem's rupees and points text; tapping a row
 * hands that item to WithdrawClickListener. The adapter also holds the SessionManager that
 * WithdrawRequest and PaymentResponseListener read through it. That field is set only in
 * onCreateViewHolder, so it stays null until the first row is created.
 */
package app.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tl.likeworld.R;

import java.util.ArrayList;
import java.util.List;

import app.model.RewardItem;
import app.session.SessionManager;
import app.util.AppLog;

public class PaymentInfoAdapter extends RecyclerView.Adapter<PaymentInfoAdapter.PaymentViewHolder> {

    public SessionManager session;
    public List<RewardItem> items = new ArrayList<>();
    public Activity activity;

    @Override
    public void onBindViewHolder(@NonNull PaymentViewHolder holder, int position) {
        RewardItem item = items.get(position);
        AppLog.appendAndLog(AppLog.message("onBindViewHolder: "), item.rupees, "TAG=========*");
        holder.comment.setText(item.rupees);
        holder.points.setText(item.points);
        // A fresh listener is set on every bind, so a recycled row never keeps the item of its old
        // position.
        holder.itemView.setOnClickListener(new WithdrawClickListener(this, item));
    }






    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview = AppLog.inflate(parent, R.layout.item_paytm_dialoginfo, parent, false);
        PaymentViewHolder v= new PaymentViewHolder(itemview);
        // Each holder creation replaces session with a new SessionManager.
        session = new SessionManager(activity);

        return v;
    }


    /**
     * The list is kept by reference, not copied, so the caller's later changes show once the
     * adapter is notified.
     */
    public PaymentInfoAdapter(Activity activity , List<RewardItem> items) {
        this.activity = activity;
        this.items=items;

    }

    @Override
    public int getItemCount() {
        return items.size(); // Return the size of your dataset
    }

    // ViewHolder class for items in the RecyclerView
    public static class PaymentViewHolder extends RecyclerView.ViewHolder {

        public TextView comment,points;


        /**
         * Views are looked up once per holder, so each bind only sets text.
         */
        public PaymentViewHolder(@NonNull View itemView) {
            super(itemView);
            RelativeLayout layout = itemView.findViewById(R.id.lout_man);
            comment = itemView.findViewById(R.id.txtComment);
            points = itemView.findViewById(R.id.txtPoints);
        }
    }



}
