// Stand-in for the Quad ad SDK's statistics (an analytics service, not rebuilt): sends nothing.
package cn.com.ad4.stat;

public class BaseStatService {
}
