/*
 * Issues two independent PracticeRequest calls: one for the UnionBean list of a section, and one
 * for the SpecialDetailBean list of the given ids. Nothing here chains the two calls, so their
 * order is up to the caller. Both failures reach the same showError, so the view cannot tell which
 * load failed.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.study;

import com.ixnevex.cloud.webtv.yunshang.entity.SpecialDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest;
import java.util.List;

/**
 * Loads the study sections, then the news of each.
 */
public class PracticeStudyPresenter {
    private final PracticeStudyContract.PracticeStudyView view;

    public PracticeStudyPresenter(PracticeStudyContract.PracticeStudyView view) {
        this.view = view;
    }

    /**
     * Sends sectionId with the "unionList" request and hands the whole list to onUnionListLoaded;
     * there is no paging.
     */
    public void loadUnionList(String sectionId) {
        PracticeRequest.get("unionList", view, new PracticeRequest.Result<List<UnionBean>>() {
            @Override
            public void onSuccess(List<UnionBean> data) {
                view.onUnionListLoaded(data);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        }, "sectionId", sectionId);
    }

    /**
     * The ids string is sent unchanged as a single value.
     */
    public void loadSpecialList(String ids) {
        PracticeRequest.get("specialList", view, new PracticeRequest.Result<List<SpecialDetailBean>>() {
            @Override
            public void onSuccess(List<SpecialDetailBean> data) {
                view.onSpecialListLoaded(data);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        }, "ids", ids);
    }
}
