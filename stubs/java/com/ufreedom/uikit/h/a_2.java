// Stand-in for FloatingText (ufreedom, not served): the curved path a floating text rises along.
package com.ufreedom.uikit.h;

import android.graphics.Path;

public class a_2 {
    /** A curve from (x, y) up by rise, bending right then back. */
    public Path a(float x, float y, float rise) {
        Path path = new Path();
        path.moveTo(x, y);
        path.quadTo(x + rise / 2, y - rise / 2, x, y - rise);
        return path;
    }
}
