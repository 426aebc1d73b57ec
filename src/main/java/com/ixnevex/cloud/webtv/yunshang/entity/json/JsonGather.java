package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.GatherBean;

import java.util.List;

/**
 * One page of the home feed.
 */
public class JsonGather extends BaseBean<List<GatherBean>> {

}
