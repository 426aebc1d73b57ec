/*
 * Specialises BaseBean with a single ShortVideoSearchBean as its type argument, adding no members.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoSearchBean;

public class JsonShortVideoSearch extends BaseBean<ShortVideoSearchBean> {
}
