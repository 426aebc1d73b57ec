// Stand-in for the GDT ad SDK (an ad service, not rebuilt): what a loaded ad is.
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();
}
