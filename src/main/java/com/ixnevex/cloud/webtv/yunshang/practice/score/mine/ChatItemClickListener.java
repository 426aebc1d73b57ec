package com.ixnevex.cloud.webtv.yunshang.practice.score.mine;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

/**
 * The older volunteer centre's view of MessageHandler: MineContract.MineView's calls under the
 * names that screen gives them.
 */
public interface ChatItemClickListener {
    interface NewsListView {
        void showDetail(PracticeVolunteerDetailBean detail);

        void showError(String msg);

        void onTokenLoaded(UpTokenBean token, boolean isHead);

        void onFlagChanged(boolean flag);

        void onMessageA(String msg);

        void onMessageB(String msg);
    }
}
