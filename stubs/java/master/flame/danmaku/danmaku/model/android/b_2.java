// Stand-in for DanmakuFlameMaster (not served): how items are drawn, and the hook around it.
package master.flame.danmaku.danmaku.model.android;

public class b_2 {

    /** Told before an item is drawn (a) and when it is let go (b). */
    public abstract static class a_2 {

        public abstract void a(f.a.a.d.a.d_2 item, boolean fromWorkerThread);

        public abstract void b(f.a.a.d.a.d_2 item);
    }
}
