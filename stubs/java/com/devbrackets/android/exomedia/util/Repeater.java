// Stand-in for ExoMedia 4.2.x (com.devbrackets.android.exomedia), which is not served; written from the
// project's callers, under the names they call.
package com.devbrackets.android.exomedia.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its listener again and again, every delay milliseconds, on the main looper while running.
 * a(RepeatListener) = setRepeatListener, a() = start, b() = stop, c() = isRunning.
 */
public class Repeater {
    public interface RepeatListener {
        /** onRepeat */
        void a();
    }

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected RepeatListener listener;
    protected int delayMillis;
    protected boolean running;

    protected final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (listener != null) {
                listener.a();
            }
            if (running) {
                handler.postDelayed(this, delayMillis);
            }
        }
    };

    public Repeater() {
        this(33);
    }

    public Repeater(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void a(RepeatListener listener) {
        this.listener = listener;
    }

    public void a() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(poll, delayMillis);
    }

    public void b() {
        running = false;
        handler.removeCallbacks(poll);
    }

    public boolean c() {
        return running;
    }
}
