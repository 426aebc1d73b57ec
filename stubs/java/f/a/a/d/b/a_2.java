// Stand-in for DanmakuFlameMaster (not served): the parser that gives the view its first items.
package f.a.a.d.b;

public abstract class a_2 {

    /** The items to start with. */
    protected abstract f.a.a.d.a.m f();

    public f.a.a.d.a.m parse() {
        return f();
    }
}
