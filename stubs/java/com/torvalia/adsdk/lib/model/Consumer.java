// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): which network served an
// ad.
package com.torvalia.adsdk.lib.model;

public enum Consumer {
    PTG, GDT, TT
}
