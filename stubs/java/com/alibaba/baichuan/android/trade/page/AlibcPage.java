// Stand-in for Alibaba Baichuan trade (a trade service, not rebuilt): a page by its URL.
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage extends AlibcBasePage {
    private final String url;

    public AlibcPage(String url) {
        this.url = url;
    }
}
