/*
 * Calls two endpoints under one base URL, getDetail and submit, and reports back through
 * TeleVoteContract.View. Both send the survey id and the user name; submit also sends the scene id
 * and the answers string. Both replies are read as a SurveyBean. So a successful submit hands the
 * fresh survey, now answered and with counts, to showSurvey before the success toast.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.vote;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.SurveyBean;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Loads a survey with the user's answered flag and sends the user's answers (option ids, one per
 * question).
 */
public class TeleVotePresenter {
    static final String SURVEY_URL = "http://conf.example/Live_Scene/survey/";
    private final TeleVoteContract.View view;

    public TeleVotePresenter(TeleVoteContract.View view) {
        this.view = view;
    }

    /**
     * A transport failure, a non-200 code or missing data each ends in showError; only a 200 that
     * carries a survey reaches showSurvey.
     */
    public void loadSurvey(int surveyId, String userName) {
        OkHttpUtils.get().url(SURVEY_URL + "getDetail").addParams("id", surveyId + "").addParams("username", userName).build()
                .execute(new JsonCallback2<BaseBean<SurveyBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.showError("加载失败，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<SurveyBean> response, int i) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showSurvey(response.getData());
                        } else {
                            view.showError(response.getMsg());
                        }
                    }
                });
    }

    /**
     * @param answers the chosen option ids, comma separated
     */
    public void submit(int surveyId, int sceneId, String userName, String answers) {
        // The ids are sent as decimal strings, and answers is sent as given, e.g. "12,7".
        OkHttpUtils.get().url(SURVEY_URL + "submit").addParams("id", surveyId + "").addParams("sceneId", sceneId + "")
                .addParams("username", userName).addParams("answers", answers).build()
                .execute(new JsonCallback2<BaseBean<SurveyBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.onSubmitError("网络出错，请稍后重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<SurveyBean> response, int i) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            // Redrawn first, so the form already shows counts and disabled
                            // controls when the thank-you toast appears.
                            view.showSurvey(response.getData());
                            view.onSubmitted("提交成功，感谢参与！");
                        } else {
                            // A refused submit shows the server's message and leaves the form as
                            // it was, so the user can try again.
                            view.onSubmitError(response.getMsg());
                        }
                    }
                });
    }
}
