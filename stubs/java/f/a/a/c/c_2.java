// Stand-in for DanmakuFlameMaster (not served): the view's draw handler callbacks.
package f.a.a.c;

public class c_2 {

    public interface d_2 {

        /** The view is prepared. */
        void c();

        /** The clock moved. */
        void b(f.a.a.d.a.f_2 timer);

        /** An item was shown. */
        void d(f.a.a.d.a.d_2 item);

        /** Drawing finished. */
        void a();
    }
}
