// Stand-in for Toasty (not served): makes the app's toasts with Android's own Toast.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

public class Toasty {

    /** A short toast with the message. */
    public static Toast normal(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    /** A toast with the message, shown for the given Toast duration. */
    public static Toast normal(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    /** A short error toast: the message in red. */
    public static Toast error(Context context, CharSequence message) {
        SpannableString text = new SpannableString(message);
        text.setSpan(new ForegroundColorSpan(Color.RED), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
