// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): one "not interested"
// reason.
package com.torvalia.adsdk.lib.model;

public class PtgFilterWord {
    private final String id;
    private final String name;

    public PtgFilterWord(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
