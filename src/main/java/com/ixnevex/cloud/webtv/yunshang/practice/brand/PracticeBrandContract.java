package com.ixnevex.cloud.webtv.yunshang.practice.brand;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeBrandBean;
import java.util.List;

/**
 * The brand projects list and its presenter.
 */
public interface PracticeBrandContract {
    interface View {
        void onLoadError(String a, boolean b);
        void onLoadSuccess(List<PracticeBrandBean> a, boolean b);
    }
}
