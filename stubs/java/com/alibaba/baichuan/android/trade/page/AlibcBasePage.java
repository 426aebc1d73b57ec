// Stand-in for Alibaba Baichuan trade (a trade service, not rebuilt): a trade page.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
}
