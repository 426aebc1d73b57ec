package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduClassNoticeBean;

/**
 * 通知详情
 */

public class JsonEduNoticeDetail extends BaseBean<EduClassNoticeBean> {
}
