package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;

import java.util.List;

/**
 * The home ad slots.
 */
public class JsonHomeAdv extends BaseBean<List<AdvHomeBean>> {

}
