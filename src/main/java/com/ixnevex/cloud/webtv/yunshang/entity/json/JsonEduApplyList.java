package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduApplyListBean;

import java.util.List;

/**
 * 家长审核的消息列表(申请列表)
 */

public class JsonEduApplyList extends BaseBean<List<EduApplyListBean>> {

}
