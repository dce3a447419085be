/*
 * Builds a multipart request that sends a user's bank account number, IFSC code and beneficiary
 * name together with one image from a BankWithdrawFragment. The three text fields are fixed when
 * the request is constructed. The session ids and the image are read from the fragment only when
 * the parameters and byte parts are asked for.
 */
package app.feed2;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.util.Log;

import app.network.MultipartRequest;
import app.media.ImageUtil;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class BankDetailsRequest extends MultipartRequest {

    public final String accountNumber;
    public final String ifscCode;
    public final String beneficiaryName;
    public final BankWithdrawFragment fragment;

    public BankDetailsRequest(BankWithdrawFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String accountNumber, String ifscCode, String beneficiaryName) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.accountNumber = accountNumber;
        this.ifscCode = ifscCode;
        this.beneficiaryName = beneficiaryName;
    }

    @Override
    public Map<String, MultipartRequest.MultipartPart> getByteData() {
        HashMap<String, MultipartRequest.MultipartPart> parts = new HashMap<>();
        // prepareImage runs first, so the filename it sets in imageName is used for this part
        fragment.prepareImage();
        String imageName = fragment.imageName;

        // The bytes come from whatever drawable the fragment's imageView shows at this moment and
        // are sent under the part name "images" with a wildcard image MIME type.
        byte[] data = ImageUtil.toBytes(fragment.imageView.getDrawable());

        parts.put("images", new MultipartRequest.MultipartPart(imageName, data, "image/*"));
        Log.e("TAG", "getByteData:=== " + parts);
        return parts;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // user_id and unique_id reflect the session at the time getParams runs, not when the
        // request object was created.
        params.put("user_id", fragment.session.getUserId());
        params.put("unique_id", fragment.session.getUniqueId());
        params.put("bank_accu_num", accountNumber);
        params.put("bank_ifsc", ifscCode);
        params.put("benef_name", beneficiaryName);
        params.put("key", A.token());

        // only the parameter names are logged, the values hold the key and bank details
        Log.e("TAG***", "getParams:--- " + params.keySet());
        return params;
    }
}
