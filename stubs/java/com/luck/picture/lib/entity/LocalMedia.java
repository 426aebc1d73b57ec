// Stand-in for PictureSelector (not served): one picked file, with its compressed and cropped copies if any.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;
    private String compressPath;
    private String cutPath;

    /** Path of the file. */
    public String g() {
        return path;
    }

    /** Sets the path of the file. */
    public void w(String path) {
        this.path = path;
    }

    /** Path of the compressed copy. */
    public String a() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /** Path of the cropped copy. */
    public String b() {
        return cutPath;
    }

    /** Whether there is a compressed copy. */
    public boolean l() {
        return compressPath != null;
    }

    /** Whether there is a cropped copy. */
    public boolean m() {
        return cutPath != null;
    }
}
