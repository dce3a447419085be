package app.callbacks;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.util.Log;

import c2.q_2;

import com.tl.likeworld.Activities.SurveyActivity;

import d2.h_2;

import java.util.HashMap;
import java.util.Map;

public class SurveyRequest extends h_2 {
    public final SurveyActivity activity;
    public SurveyRequest(SurveyActivity activity, int method, String url, q_2.b_2 listener, q_2.a errorListener) {
        super(method,url,listener,errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> x() {
        Map<String,String> survey = new HashMap<>();
        survey.put("user_id",activity.userPrefs.getUserId());
        survey.put("unique_id",activity.userPrefs.getUniqueId());
        survey.put("key", A.token());
        // The key is left out of the log.
        Map<String,String> logged = new HashMap<>(survey);
        logged.remove("key");
        Log.e( activity.logTag, "getParams:======---- "+logged );
        return survey;
    }
}
