/*
 * Callbacks an offline campaign screen implements for OffLineCampaignPresenter, which calls init
 * on start and reports each load or comment result through one success method and one fallback
 * method.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import com.ixnevex.cloud.webtv.yunshang.entity.CampaignCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;

import java.util.List;

public interface OffLineCampaignContract {

    interface OffLineCampaignView {
        void init();

        void showComments(List<CampaignCommentBean> comments);

        void showNoComments();

        void showMessage(String message);

        /**
         * Reached when loadDetail fails, or when it gets an answer without both a 200 code and
         * data.
         */
        void showLoadError();

        void showDetail(OffLineCampaignDetailBean bean);

        void showLoading();

        void showAlbums(List<OffLineCampaignAlbumsBean> albums);

        void hideAlbums();

        void onCommentSuccess();

        void onCommentFailed();

        void updateSignUpButton();
    }
}
