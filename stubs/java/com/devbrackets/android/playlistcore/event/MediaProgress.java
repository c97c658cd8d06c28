// Stand-in for PlaylistCore 1.1.x (com.devbrackets.android.playlistcore), which is not served; written from
// the project's callers, under the names they call.
package com.devbrackets.android.playlistcore.event;

/** Position, buffered percent and duration of the playing media. */
public class MediaProgress {
    protected long position;
    protected int bufferPercent;
    protected long duration;

    public MediaProgress(long position, int bufferPercent, long duration) {
        a(position, bufferPercent, duration);
    }

    /** update */
    public void a(long position, int bufferPercent, long duration) {
        this.position = position;
        this.bufferPercent = bufferPercent;
        this.duration = duration;
    }

    /** getPosition */
    public long a() {
        return position;
    }

    /** getDuration */
    public long b() {
        return duration;
    }

    /** getBufferPercent */
    public int c() {
        return bufferPercent;
    }
}
