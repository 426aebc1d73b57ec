package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.vote;

import com.ixnevex.cloud.webtv.yunshang.entity.SurveyBean;

/**
 * The survey tab of a text/video live and its presenter.
 */
public interface TeleVoteContract {

    interface View {
        void showSurvey(SurveyBean survey);

        void showError(String msg);

        void onSubmitted(String msg);

        void onSubmitError(String msg);
    }
}
