/*
 * Declares an empty subclass that inherits everything from BaseStatService unchanged.
 */
package cn.com.ad4.stat;

public class BiyiStatService extends BaseStatService {
}
