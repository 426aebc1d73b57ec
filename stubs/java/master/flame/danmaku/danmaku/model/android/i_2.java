// Stand-in for DanmakuFlameMaster (not served): draws items whose text has spans.
package master.flame.danmaku.danmaku.model.android;

public class i_2 extends b_2 {
}
