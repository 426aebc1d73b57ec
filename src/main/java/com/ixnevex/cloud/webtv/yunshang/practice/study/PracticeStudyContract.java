/*
 * Declares the study page callbacks: one for the UnionBean list, one for the SpecialDetailBean
 * list, and one error callback shared by both.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.study;

import com.ixnevex.cloud.webtv.yunshang.entity.SpecialDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import java.util.List;

/**
 * The study page and its presenter.
 */
public interface PracticeStudyContract {
    interface PracticeStudyView {
        void onUnionListLoaded(List<UnionBean> a);
        void onSpecialListLoaded(List<SpecialDetailBean> a);
        void showError(String a);
    }
}
