package com.ixnevex.cloud.webtv.yunshang.news.picturenews;

import com.ixnevex.cloud.webtv.yunshang.entity.PictureBean;

/**
 * The picture news screen and its presenter.
 */
public interface PictureNewsContract {

    interface PictureNewsView {
        void showPictures(PictureBean bean);

        void showError(String message);
    }
}
