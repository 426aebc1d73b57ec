// Stand-in for DanmakuFlameMaster (not served): the view's clock.
package f.a.a.d.a;

public class f_2 {

    public long currMillisecond;
}
