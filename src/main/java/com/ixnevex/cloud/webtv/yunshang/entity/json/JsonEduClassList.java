package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduClassListBean;

import java.util.List;

/**
 * 已加入班级列表
 */

public class JsonEduClassList extends BaseBean<List<EduClassListBean>> {
}
