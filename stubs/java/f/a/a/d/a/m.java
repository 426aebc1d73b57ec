// Stand-in for DanmakuFlameMaster (not served): a set of danmaku items.
package f.a.a.d.a;

public interface m {

    void a(d_2 item);

    int size();
}
