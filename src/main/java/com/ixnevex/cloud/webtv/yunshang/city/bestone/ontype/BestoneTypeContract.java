package com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype;

import com.ixnevex.cloud.webtv.yunshang.entity.BestoneItemTypeBean;

import java.util.List;

/**
 * The phone directory and its presenter.
 */
public interface BestoneTypeContract {

    interface View2 {
        void showError(String msg);

        /** The entries, or an empty list when the directory has none. */
        void showTypes(List<BestoneItemTypeBean> itemTypes);
    }

    interface Presenter {
        /** @param typeId the directory's type, null for all entries */
        void loadTypes(String typeId);
    }
}
