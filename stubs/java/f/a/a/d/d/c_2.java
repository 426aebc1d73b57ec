// Stand-in for DanmakuFlameMaster (not served): stream helper.
package f.a.a.d.d;

import java.io.IOException;
import java.io.InputStream;

public class c_2 {

    /** Closes a stream, ignoring null and errors. */
    public static void a(InputStream is) {
        if (is == null) return;
        try {
            is.close();
        } catch (IOException ignored) {
        }
    }
}
