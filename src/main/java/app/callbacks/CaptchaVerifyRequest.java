package app.callbacks;

import c2.q_2;

import com.tl.likeworld.Activities.GoogleCaptchaActivity;

import d2.h_2;

import java.util.HashMap;
import java.util.Map;

import util.AppLog;

public class CaptchaVerifyRequest extends h_2 {
    public final GoogleCaptchaActivity activity;
    public final String responseToken;

    public CaptchaVerifyRequest(GoogleCaptchaActivity activity, int method, String url, q_2.b_2 listener, q_2.a errorListener, String responseToken) {
        super(method,url,listener,errorListener);
        this.activity = activity;
        this.responseToken = responseToken;
    }

    @Override
    public Map<String, String> x() {
        HashMap<String, String> params = new HashMap<>();
        params.put("secret", activity.secretKey);
        AppLog.putParamAndKey(params, "response", responseToken, "key");

        return params;
    }
}
