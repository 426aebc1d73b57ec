// Stand-in for Alibaba Baichuan trade (a trade service, not rebuilt): the shopping cart page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyCartsPage extends AlibcBasePage {
}
