package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;

/**
 * The answer to a gold coin request.
 */
public class JsonCoin extends BaseBean<CoinBean> {
}
