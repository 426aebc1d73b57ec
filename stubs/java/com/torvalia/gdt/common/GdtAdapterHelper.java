// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): maps GDT ad kinds to Ptg
// ones.
package com.torvalia.gdt.common;

public class GdtAdapterHelper {
    /** Ptg image modes: 2 small image, 3 large image, 4 group of images, 5 video, 0 unknown. */
    public static int transformAdPatternType2ImageMode(int patternType) {
        switch (patternType) {
            case 1:
                return 3;
            case 2:
                return 5;
            case 3:
                return 4;
            case 4:
                return 2;
            default:
                return 0;
        }
    }
}
