// Stand-in for the bannerview library (not served): told which banner page was tapped.
package com.qinanyu.bannerview.d;

public interface a_2 {
    void A3(int position);
}
