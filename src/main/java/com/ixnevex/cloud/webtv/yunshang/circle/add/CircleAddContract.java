package com.ixnevex.cloud.webtv.yunshang.circle.add;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

import java.util.List;

/**
 * Contract of the publish screen.
 */
public interface CircleAddContract {

    interface CircleAddView {
        /**
         * state 0: the service can't be reached; 1: posts wait for review; 2: posts show at once.
         */
        void onServerStateReceived(int state, boolean submit);

        void showTagList(List<CircleHomeBean.TagList> list);

        void onTagListFailed();

        void onUpTokenReceived(UpTokenBean upTokenBean, boolean upload);

        void onUploadTokenFailed();

        void onPublishSuccess(int id);

        void showErrorMessage(String error);

        void onCoinReward(CoinBean coinBean);

        void onFinishPublish(String message);
    }
}
