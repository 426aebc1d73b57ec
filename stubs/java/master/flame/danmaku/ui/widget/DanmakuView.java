// Stand-in for DanmakuFlameMaster (not served): a plain view that lists the latest danmaku texts over the video and reports its callbacks.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class DanmakuView extends View {

    private static final int SHOWN = 8;
    private final List<f.a.a.d.a.d_2> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private f.a.a.c.c_2.d_2 callback;
    private DanmakuContext context;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private long startedAt;
    private boolean drawingCache;

    public DanmakuView(Context context) {
        super(context);
    }

    /** Whether drawing uses a cache. */
    public void o(boolean enable) {
        drawingCache = enable;
    }

    public void setCallback(f.a.a.c.c_2.d_2 callback) {
        this.callback = callback;
    }

    /** Takes the first items from the parser, then reports prepared. */
    public void i(f.a.a.d.b.a_2 parser, DanmakuContext context) {
        this.context = context;
        f.a.a.d.a.m first = parser.parse();
        if (first instanceof master.flame.danmaku.danmaku.model.android.d_2) {
            items.addAll(((master.flame.danmaku.danmaku.model.android.d_2) first).items());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (callback != null) callback.c();
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void start() {
        started = true;
        paused = false;
        startedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        invalidate();
    }

    public long getCurrentTime() {
        // The clock keeps running while paused in this stub, because pause never stops it, whereas
        // DanmakuFlameMaster's timer halts during a pause.
        return started ? SystemClock.uptimeMillis() - startedAt : 0;
    }

    /** Adds an item; it shows at once. */
    public void a(final f.a.a.d.a.d_2 item) {
        post(new Runnable() {
            @Override
            public void run() {
                items.add(item);
                if (context != null && context.getProxy() != null) context.getProxy().a(item, false);
                if (callback != null) callback.d(item);
                invalidate();
            }
        });
    }

    /** Hides the danmaku. */
    public void d() {
        setVisibility(INVISIBLE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void release() {
        started = false;
        prepared = false;
        items.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started) return;
        // This stub lists only the last SHOWN items as stacked text lines, each drawn at x =
        // item.n, while DanmakuFlameMaster moves items across the view by their timing.
        int from = Math.max(0, items.size() - SHOWN);
        float y = 0;
        for (int k = from; k < items.size(); k++) {
            f.a.a.d.a.d_2 item = items.get(k);
            paint.setColor(item.g);
            paint.setTextSize(item.l > 0 ? item.l : 30);
            y += paint.getTextSize() + item.n;
            canvas.drawText(String.valueOf(item.c), item.n, y, paint);
        }
    }
}
