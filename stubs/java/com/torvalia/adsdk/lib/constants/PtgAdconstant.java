// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): constants.
package com.torvalia.adsdk.lib.constants;

public class PtgAdconstant {
    /** Where in the app a reward video is shown. */
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
