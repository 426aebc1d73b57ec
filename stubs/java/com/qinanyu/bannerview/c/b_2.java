// Stand-in for the bannerview library (not served): makes a holder (c.a_2) for each banner page.
package com.qinanyu.bannerview.c;

public interface b_2<H> {
    H a();
}
