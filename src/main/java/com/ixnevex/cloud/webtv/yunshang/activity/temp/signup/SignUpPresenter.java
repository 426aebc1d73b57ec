/*
 * Drives the sign-up form in three steps: it loads the form's field definitions, fetches an upload
 * token for pictures or videos, and posts the answers with the uploaded files' records. One view
 * object must play three roles at once, which the generic constructor enforces, and each request
 * reports to the role that matches it. The two GET requests are tagged with the form. Two helpers
 * turn chosen options into the comma-joined text and id strings that the answers carry.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.activity.ActRequest;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.callback.ActivityLoadListener;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.callback.FormView;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.callback.MessageView;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewOptionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * The server-defined sign-up form: loads its fields, the upload token for its pictures and
 * videos, and sends the answers with the uploaded files' keys.
 */
public class SignUpPresenter {
    public static final String VIEWS_URL = "http://api.example/act/activity/getViews";
    public static final String TOKEN_URL = "http://v.mediacloud.example/upload/appGetToken.c";
    private final FormView form;
    private final MessageView messages;
    private final ActivityLoadListener loader;

    /**
     * The intersection bound makes the compiler reject any view lacking one of the three
     * interfaces; the same object is then kept under three typed references.
     */
    public <V extends FormView & MessageView & ActivityLoadListener> SignUpPresenter(V view) {
        this.form = view;
        this.messages = view;
        this.loader = view;
    }

    public void loadActivityViews(int actId) {
        // onReset runs before the request, so the form clears its old state even if the request
        // then fails.
        loader.onReset();
        OkHttpUtils.get().url(VIEWS_URL)
                .addParams("actId", String.valueOf(actId))
                .tag(form)
                .build()
                .execute(new JsonCallback2<BaseBean<List<ActivityViewBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        messages.onError("网络异常，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<ActivityViewBean>> response, int id) {
                        if (response.getCode() != 200) {
                            messages.onError(response.getMsg());
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            loader.onEmpty();
                        } else {
                            loader.onActivityViewsLoaded(response.getData());
                        }
                    }
                });
    }

    /** @param submit true when the form waits for the token to be sent */
    public void loadUpToken(final boolean submit) {
        OkHttpUtils.get().url(TOKEN_URL)
                .addParams("siteId", "212")
                .tag(form)
                .build()
                .execute(new JsonCallback2<BaseBean<UpTokenBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The submit flag is echoed on both outcomes, letting the form tell a
                        // token fetched ahead of time from one it is waiting on to finish
                        // submitting.
                        form.onUploadFailed(submit);
                    }

                    @Override
                    public void onResponse(BaseBean<UpTokenBean> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            form.onUpTokenLoaded(response.getData(), submit);
                        } else {
                            form.onUploadFailed(submit);
                        }
                    }
                });
    }

    public void signUp(List<PlayerResultBean> results, List<UploadBean> uploads, int actId, String workName,
                       String workIntroduce, String phone, String videoName) {
        // Results and uploads are serialized to JSON strings with Gson and sent as plain fields,
        // beside the user name read from AppContext and the form's default view id.
        Gson gson = new Gson();
        ActRequest.post(new JsonCallback<BaseBean<String>>(new ResponseParser(), ActRequest.codeKey()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // -1 marks a network failure, apart from any code the server returns, so the form
                // can tell the two apart.
                form.onSignUpError(-1, "报名失败，请稍后再试！");
            }

            @Override
            public void onResponse(BaseBean<String> response, int id) {
                if (response.getCode() == 200) {
                    form.onSignUpSuccess();
                } else {
                    form.onSignUpError(response.getCode(), response.getMsg());
                }
            }
        }, "actSignUp", "actId", actId, "userName", AppContext.getInstance().getParam("userName"), "phone", phone,
                "workName", workName, "workIntroduce", workIntroduce, "videoName", videoName, "defaultViewId", form.getDefaultViewId(),
                "results", gson.toJson(results), "uploads", gson.toJson(uploads));
    }

    /** The chosen options as one answer text, "a,b". */
    public String joinOptions(List<String> options) {
        StringBuilder text = new StringBuilder();
        for (String option : options) {
            // A comma goes before every option but the first, so ["a","b","c"] gives "a,b,c" and
            // an empty list gives an empty string.
            text.append(text.length() == 0 ? "" : ",").append(option);
        }
        return text.toString();
    }

    /** The ids of the chosen options, "1,2", in the order the field lists them. */
    public String getOptionIds(List<String> chosen, List<ActivityViewOptionBean> options) {
        StringBuilder ids = new StringBuilder();
        // Walking the field's options rather than the chosen names fixes the order: chosen
        // ["Blue","Red"] against Red 1, Green 2, Blue 3 gives "1,3". Chosen names that match no
        // option are dropped.
        for (ActivityViewOptionBean option : options) {
            if (chosen.contains(option.getOptionName())) {
                ids.append(ids.length() == 0 ? "" : ",").append(option.getId());
            }
        }
        return ids.toString();
    }
}
