// Stand-in for DanmakuFlameMaster (not served): a list of danmaku items.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

public class d_2 implements f.a.a.d.a.m {

    private final List<f.a.a.d.a.d_2> items = new ArrayList<>();

    @Override
    public void a(f.a.a.d.a.d_2 item) {
        items.add(item);
    }

    @Override
    public int size() {
        return items.size();
    }

    public List<f.a.a.d.a.d_2> items() {
        return items;
    }
}
