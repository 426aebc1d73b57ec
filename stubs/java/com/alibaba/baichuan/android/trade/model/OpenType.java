// Stand-in for Alibaba Baichuan trade (a trade service, not rebuilt): how a page opens.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native, H5
}
