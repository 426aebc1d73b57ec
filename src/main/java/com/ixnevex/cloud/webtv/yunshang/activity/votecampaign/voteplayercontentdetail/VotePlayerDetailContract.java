/*
 * Callbacks for the player-content screen: init, a loading state, an error, and one show method
 * for each of the three article shapes the presenter can build.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayercontentdetail;

import com.ixnevex.cloud.webtv.yunshang.entity.ArticleDetailBeanOne;
import com.ixnevex.cloud.webtv.yunshang.entity.ArticleDetailBeanThree;
import com.ixnevex.cloud.webtv.yunshang.entity.ArticleDetailBeanTwo;

public interface VotePlayerDetailContract {

    interface VotePlayerDetailView {
        void init();

        void showArticleOne(ArticleDetailBeanOne one);

        void showArticleTwo(ArticleDetailBeanTwo two);

        void showArticleThree(ArticleDetailBeanThree three);

        void showError();

        void showLoading();
    }
}
