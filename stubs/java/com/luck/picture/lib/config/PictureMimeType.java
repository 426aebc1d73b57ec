// Stand-in for PictureSelector (not served): the kinds of media the picker offers.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /** Images. */
    public static int o() {
        return 1;
    }

    /** Videos. */
    public static int p() {
        return 2;
    }
}
