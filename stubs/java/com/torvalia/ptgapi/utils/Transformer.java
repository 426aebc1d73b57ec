// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): maps the own network's ad
// kinds to Ptg ones.
package com.torvalia.ptgapi.utils;

public class Transformer {
    /** Ad style 1 large image, 2 small image, 3 group of images, 4 video; else unknown (0). */
    public static int ptgImageMode(int style) {
        switch (style) {
            case 1:
                return 3;
            case 2:
                return 2;
            case 3:
                return 4;
            case 4:
                return 5;
            default:
                return 0;
        }
    }

    /** Ad action 1 opens a page (3), 2 downloads an app (4); else unknown (-1). */
    public static int ptgInteractionType(int action) {
        switch (action) {
            case 1:
                return 3;
            case 2:
                return 4;
            default:
                return -1;
        }
    }
}
