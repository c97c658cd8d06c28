// Stand-in for ExoPlayer's decoding renderers (there is no decoder or screen here), part of the ExoMedia
// 4.2.x stand-in: it reads and drops the samples and times readiness and the end from their timestamps.
package com.devbrackets.android.exomedia.core.renderer;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.util.MimeTypes;

/**
 * A renderer of one track type that reads every sample due by the playback position and drops it.
 * It is ready while it holds a sample ahead of the position (or the stream has ended), and ended
 * once the position passes the last sample. The player's standalone clock times the position.
 */
public class SampleDropRenderer extends BaseRenderer {
    protected final DecoderInputBuffer buffer = new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL);
    protected long heldSampleTimeUs = C.TIME_UNSET;
    protected long positionUs;
    protected boolean inputEnded;

    public SampleDropRenderer(int trackType) {
        super(trackType);
    }

    @Override
    public String getName() {
        return "SampleDropRenderer";
    }

    @Override
    public int supportsFormat(Format format) {
        return MimeTypes.getTrackType(format.sampleMimeType) == getTrackType()
                ? RendererCapabilities.create(FORMAT_HANDLED)
                : RendererCapabilities.create(FORMAT_UNSUPPORTED_TYPE);
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
        this.positionUs = positionUs;
        while (!inputEnded && (heldSampleTimeUs == C.TIME_UNSET || heldSampleTimeUs <= positionUs)) {
            buffer.clear();
            int result = readSource(getFormatHolder(), buffer, 0);
            if (result == C.RESULT_FORMAT_READ) {
                continue;
            }
            if (result != C.RESULT_BUFFER_READ) {
                // the held sample is due and nothing follows it yet
                heldSampleTimeUs = C.TIME_UNSET;
                break;
            }
            if (buffer.isEndOfStream()) {
                inputEnded = true;
            } else {
                heldSampleTimeUs = buffer.timeUs;
            }
        }
    }

    @Override
    public boolean isReady() {
        return inputEnded || heldSampleTimeUs != C.TIME_UNSET;
    }

    @Override
    public boolean isEnded() {
        return inputEnded && (heldSampleTimeUs == C.TIME_UNSET || heldSampleTimeUs <= positionUs);
    }

    @Override
    protected void onPositionReset(long positionUs, boolean joining) {
        this.positionUs = positionUs;
        heldSampleTimeUs = C.TIME_UNSET;
        inputEnded = false;
    }

    @Override
    protected void onDisabled() {
        heldSampleTimeUs = C.TIME_UNSET;
        inputEnded = false;
    }
}
