/*
 * Shows a withdraw screen: the stored mobile number, a list filled by a POST to the
 * withdraw-conversation endpoint, and a button that opens a dialog. The dialog's own list is
 * filled by a second POST to the same endpoint. Both requests are PointsRequest instances given
 * this fragment, with QuietErrorListener for errors. The main reply goes to
 * PointsResponseListener2, and the dialog's reply goes to RecyclerResponseListener along with the
 * dialog's RecyclerView.
 */
package app.feed2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.CommentsAdapter2;
import app.feed.InfoAdapter;
import app.model.CommentItem;
import app.model.RewardItem;
import app.net.VolleyHelper;
import app.session.SessionManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.tl.likeworld.Activities.SplashScrActivity;
import com.tl.likeworld.R;

import java.util.ArrayList;
import java.util.List;

public class PaytmWithdrawFragment extends Fragment {

    public RecyclerView conversationList;
    public CommentsAdapter2 withdrawAdapter;
    public InfoAdapter dialogAdapter;
    public SessionManager userSession;
    /**
     * Static, so it holds the latest dialog opened by any instance; each click replaces it.
     */
    public static Dialog withdrawDialog;
    public List<CommentItem> pointItems = new ArrayList<>();
    public List<RewardItem> rewardItems = new ArrayList<>();
    public TextView mobileText, withdrawButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_paytm_withdraw, container, false);
        userSession = new SessionManager(getActivity());

        mobileText = view.findViewById(R.id.mobileNumber);
        // Read straight from the session's preferences; shows an empty string when no number is
        // saved.
        mobileText.setText(userSession.prefs.getString("mobileNumber",""));
        conversationList = view.findViewById(R.id.rv_pointscomment);
        withdrawButton = view.findViewById(R.id.btnWithdraw);

        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh dialog and a fresh request are made on every click, so repeated taps
                // open more dialogs and send more requests.
                withdrawDialog = new Dialog(getContext());
                // The transparent window background lets the layout's own shape show, and the
                // window is sized to full width and content height.
                withdrawDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                withdrawDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                withdrawDialog.setContentView(R.layout.dialog_paytmwithdraw);
                withdrawDialog.setCanceledOnTouchOutside(true);
                withdrawDialog.setCancelable(true);
                withdrawDialog.show();

                // Looked up after setContentView, since the dialog's views exist only from then
                // on.
                RecyclerView dialogRecycler = withdrawDialog.findViewById(R.id.rv_dialog);
                dialogRecycler.setHasFixedSize(true);
                dialogRecycler.setLayoutManager(new LinearLayoutManager(getContext()));


                    RequestQueue requestQueue = VolleyHelper.getRequestQueue(getContext());
                    String url = new String(SplashScrActivity.mainUrl()) + "add_withdraw_conversation";
                    // Uses the same endpoint as the main list; this reply goes to
                    // RecyclerResponseListener together with the dialog's RecyclerView.
                    PointsRequest mStringRequest = new PointsRequest(PaytmWithdrawFragment.this, Request.Method.POST, url,
                            new RecyclerResponseListener(PaytmWithdrawFragment.this, dialogRecycler),
                            new QuietErrorListener(PaytmWithdrawFragment.this));
                    mStringRequest.setShouldCache(false);
                    mStringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));

                    // Add the request to the RequestQueue.
                    requestQueue.add(mStringRequest);


            }
        });







        // The layout manager is attached before the request below is queued, so it is in place
        // whenever the reply arrives.
        conversationList.setLayoutManager(new LinearLayoutManager(getContext()));


        RequestQueue requestQueue = VolleyHelper.getRequestQueue(getContext());
        String url = new String(SplashScrActivity.mainUrl())+"add_withdraw_conversation";
        // Fills the main screen. This request runs once per view creation, independent of any
        // dialog request.
        PointsRequest mStringRequest = new PointsRequest(this, Request.Method.POST, url,
                new PointsResponseListener2(this), new QuietErrorListener(this));
        mStringRequest.setShouldCache(false);
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));

        // Add the request to the RequestQueue.
        requestQueue.add(mStringRequest);





        return view;
    }

}
