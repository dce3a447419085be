/*
 * A bank withdraw tab that lets the user pick an image, submit bank details and open a dialog of
 * withdraw amounts. Tapping the image starts a picker through startActivityForResult, and
 * onActivityResult puts the chosen image in imageView. The request button posts the three text
 * fields and that image as a multipart request. The withdraw button builds a new static dialog and
 * loads its list from add_withdraw_conversation. Replies are handled by listener classes that
 * receive this fragment and use its public fields, such as requestSent and the static dialog.
 */
package app.feed2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.PaymentInfoAdapter;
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

/**
 * Bank withdraw tab: a form that sends the bank details and an image to add_bank_details, and a
 * dialog listing the withdraw amounts, where tapping a row sends add_withdraw_req.
 */
public class BankWithdrawFragment extends Fragment {

    /**
     * The request code matched in onActivityResult. Results with any other code are ignored there.
     */
    private static final int PICK_IMAGE = 1;

    public SessionManager session;
    /**
     * Static, so the withdraw callbacks can cancel it; each click replaces it with a new dialog.
     */
    public static Dialog dialog;
    public List<RewardItem> paymentInfoList = new ArrayList<>();
    public PaymentInfoAdapter paymentInfoAdapter;
    /**
     * Set to 1 by StatusResponseListener once the bank details are accepted.
     */
    public int requestSent;
    public LinearLayout requestLayout, successLayout;
    public TextView successText, requestButton, withdrawButton;
    public EditText accountNumberInput, ifscInput, beneficiaryInput;
    public ImageView imageView;
    /**
     * The file name of the image part, set by prepareImage.
     */
    public String imageName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bank_withdraw, container, false);
        session = new SessionManager(getActivity());

        requestLayout = view.findViewById(R.id.lout_bank_request);
        accountNumberInput = view.findViewById(R.id.etAccountNumber);
        ifscInput = view.findViewById(R.id.etIfsc);
        beneficiaryInput = view.findViewById(R.id.etBeneficiaryName);
        imageView = view.findViewById(R.id.ivBankImage);
        requestButton = view.findViewById(R.id.btnBankRequest);
        successLayout = view.findViewById(R.id.lout_bank_success);
        successText = view.findViewById(R.id.txtBankSuccess);
        withdrawButton = view.findViewById(R.id.btnWithdraw);

        // Tapping the image picks one from the device; onActivityResult shows it.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Called on the fragment, so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, PICK_IMAGE);
            }
        });

        requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestQueue requestQueue = VolleyHelper.getRequestQueue(getContext());
                // The endpoint name is appended directly, so mainUrl() must end with its own
                // separator.
                String url = new String(SplashScrActivity.mainUrl()) + "add_bank_details";
                // Multipart: the three fields plus the image shown in imageView.
                BankDetailsRequest request = new BankDetailsRequest(BankWithdrawFragment.this, Request.Method.POST, url,
                        new StatusResponseListener(BankWithdrawFragment.this), new ApiErrorHandler(BankWithdrawFragment.this),
                        accountNumberInput.getText().toString(), ifscInput.getText().toString(),
                        beneficiaryInput.getText().toString());
                // Caching is off so that a repeated submit always reaches the server.
                request.setShouldCache(false);
                // 20000 ms per attempt with one retry. The 1.0 multiplier makes the retry's
                // timeout 40000 ms.
                request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));
                requestQueue.add(request);
            }
        });

        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new Dialog(getContext());
                // The transparent window background lets the layout's own background show instead
                // of the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // setContentView comes before the findViewById below, which searches this content.
                dialog.setContentView(R.layout.dialog_paytmwithdraw);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                // The dialog is shown at once, and the request for its contents is sent only
                // afterwards.
                dialog.show();

                // The amounts are loaded into the dialog's list; a tapped row is withdrawn.
                RecyclerView dialogRecycler = dialog.findViewById(R.id.rv_dialog);
                dialogRecycler.setHasFixedSize(true);
                dialogRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

                RequestQueue requestQueue = VolleyHelper.getRequestQueue(getContext());
                String url = new String(SplashScrActivity.mainUrl()) + "add_withdraw_conversation";
                // The dialog's RecyclerView goes to PointsResponseListener together with the
                // reply, and the fragment goes to both listeners.
                AuthenticatedRequest request = new AuthenticatedRequest(BankWithdrawFragment.this, Request.Method.POST, url,
                        new PointsResponseListener(BankWithdrawFragment.this, dialogRecycler),
                        new EmptyErrorListener(BankWithdrawFragment.this));
                // Same no-cache, 20000 ms, one-retry settings as the bank details request.
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));
                requestQueue.add(request);
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires the pick code, a RESULT_OK result and a returned URI. A cancelled picker leaves
        // the previous image in place.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The URI is only shown here and is not stored in any field.
            imageView.setImageURI(data.getData());
        }
    }

    /**
     * Names the image part. The bytes are sent as JPEG, so the name ends in ".jpg".
     */
    public void prepareImage() {
        // With currentTimeMillis at 42 the name is "bank_42.jpg". Two calls in the same
        // millisecond give the same name.
        imageName = "bank_" + System.currentTimeMillis() + ".jpg";
    }
}
