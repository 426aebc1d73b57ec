// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): one ad as its own network
// serves it.
package com.torvalia.adsdk.lib.model;

import java.util.List;

public class Ad {
    private String title;
    private String desc;
    private String source;
    private String src;
    private List<String> ext_urls;
    private int style;
    private int action;
    private double duration;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getSource() {
        return source;
    }

    public String getSrc() {
        return src;
    }

    public List<String> getExt_urls() {
        return ext_urls;
    }

    public int getStyle() {
        return style;
    }

    public int getAction() {
        return action;
    }

    public double getDuration() {
        return duration;
    }
}
