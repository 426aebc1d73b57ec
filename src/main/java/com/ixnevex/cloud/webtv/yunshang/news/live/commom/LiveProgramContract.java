package com.ixnevex.cloud.webtv.yunshang.news.live.commom;

import com.ixnevex.cloud.webtv.yunshang.entity.ProgramBean;

/**
 * The video and audio live screens and their presenter.
 */
public interface LiveProgramContract {

    interface View {
        void showProgram(ProgramBean program);

        void showError(String msg);
    }
}
