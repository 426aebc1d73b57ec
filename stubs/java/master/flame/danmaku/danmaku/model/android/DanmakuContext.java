// Stand-in for DanmakuFlameMaster (not served): the settings of a danmaku view and the factory of its items.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {

    /** Makes items. */
    public final Factory C = new Factory();
    boolean duplicateMerging;
    float scrollSpeedFactor = 1f;
    float scaleTextSize = 1f;
    b_2 cacheStuffer;
    b_2.a_2 proxy;
    Map<Integer, Boolean> overlapping = new HashMap<>();

    public static DanmakuContext e() {
        return new DanmakuContext();
    }

    /** Whether equal items are merged. */
    public DanmakuContext E(boolean enable) {
        duplicateMerging = enable;
        return this;
    }

    /** Scroll speed factor. */
    public DanmakuContext P(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    /** Text size factor. */
    public DanmakuContext O(float factor) {
        scaleTextSize = factor;
        return this;
    }

    /** How items are drawn, and the hook told around it. */
    public DanmakuContext x(b_2 stuffer, b_2.a_2 proxy) {
        this.cacheStuffer = stuffer;
        this.proxy = proxy;
        return this;
    }

    /** Which item types may overlap. */
    public DanmakuContext t(Map<Integer, Boolean> pairs) {
        overlapping = pairs == null ? new HashMap<Integer, Boolean>() : pairs;
        return this;
    }

    public b_2.a_2 getProxy() {
        return proxy;
    }

    public static class Factory {

        /** A new item of a type. */
        public f.a.a.d.a.d_2 b(int type) {
            return new f.a.a.d.a.d_2(type);
        }
    }
}
