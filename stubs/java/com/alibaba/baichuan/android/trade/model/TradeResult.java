// Stand-in for Alibaba Baichuan trade (a trade service, not rebuilt): the outcome of a trade.
package com.alibaba.baichuan.android.trade.model;

public class TradeResult {
}
