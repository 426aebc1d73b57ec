// Stand-in for DanmakuFlameMaster (not served): one danmaku item.
package f.a.a.d.a;

public class d_2 {

    /** Type (1 scrolls right to left). */
    public final int type;
    /** Text. */
    public CharSequence c;
    /** Text colour. */
    public int g;
    /** Shadow colour. */
    public int j;
    /** Text size in px. */
    public float l;
    /** Border colour (0 none). */
    public int m;
    /** Padding. */
    public int n;
    /** Priority. */
    public byte o;
    /** Whether the item is live. */
    public boolean z;
    private long time;

    public d_2(int type) {
        this.type = type;
    }

    /** Sets when the item shows, in ms of the view's clock. */
    public void E(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
