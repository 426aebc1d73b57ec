package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduClassNoticeBean;

import java.util.List;

/**
 * 通知列表
 */

public class JsonEduNoticeList extends BaseBean<List<EduClassNoticeBean>> {
}
