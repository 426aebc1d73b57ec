/*
 * Runs the two requests of a sign-up form. The first is a plain GET for the image upload token,
 * and its failure is reported as an image upload failure. The second is the encrypted
 * campaignSignUp post through ActRequest, with the form answers sent as one JSON string. The two
 * requests are independent, and the presenter keeps no state between them.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.signupdetail;

import com.ixnevex.cloud.webtv.yunshang.activity.ActRequest;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/** Signs the user up for an offline or vote campaign with the form's answers. */
public class SignUpPresenter {
    static final String TOKEN_URL = "http://api.example/act/campaign/getUpToken";
    private final SignUpContract.SignUpView view;

    public SignUpPresenter(SignUpContract.SignUpView view) {
        this.view = view;
    }

    public void start() {
        view.init();
    }

    /**
     * A network error and any non-200 code both end in onImageUploadFailed. On 200 the token is
     * the response's data, passed on as it is, even when it is null.
     */
    public void requestUploadToken() {
        OkHttpUtils.get().url(TOKEN_URL).tag(view).build()
                .execute(new JsonCallback2<BaseBean<String>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.onImageUploadFailed();
                    }

                    @Override
                    public void onResponse(BaseBean<String> response, int i) {
                        if (response.getCode() == 200) {
                            view.onUploadTokenReceived(response.getData());
                        } else {
                            view.onImageUploadFailed();
                        }
                    }
                });
    }

    /**
     * answers is serialised by org.json's JSONObject, so its keys become JSON field names and the
     * library converts each value. userName is read from AppContext at send time.
     */
    public void signUp(String activityId, Map answers) {
        ActRequest.post(new JsonCallback<BaseBean<String>>(new ResponseParser(), ActRequest.codeKey()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onSignUpFailed();
            }

            @Override
            public void onResponse(BaseBean<String> response, int i) {
                if (response.getCode() == 200) {
                    view.onSignUpSuccess();
                } else {
                    view.onSignUpFailed();
                }
            }
        }, "campaignSignUp", "id", activityId, "userName", AppContext.getInstance().getParam("userName"),
                "answers", new JSONObject(answers).toString());
    }
}
