/*
 * Specialises BaseBean with a list of the nested EduClassListBean.EduClass type, not the outer
 * bean.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduClassListBean;

import java.util.List;

public class JsonEduSubList extends BaseBean<List<EduClassListBean.EduClass>> {

}
