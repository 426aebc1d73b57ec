package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShieldResultBean;

/**
 * The answer to whether a user may write to another: blocked by them, or silenced.
 */
public class JsonShieldResult extends BaseBean<ShieldResultBean> {
}
