// Stand-in for ExoPlayer's decoding renderers (there is no decoder or screen here), part of the ExoMedia
// 4.2.x stand-in: it reads and drops the samples and times readiness and the end from their timestamps.
package com.devbrackets.android.exomedia.core.renderer;

import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/** One sample-dropping renderer for video and one for audio. */
public class SampleDropRenderersFactory implements RenderersFactory {
    @Override
    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoListener,
                                      AudioRendererEventListener audioListener, TextOutput textOutput,
                                      MetadataOutput metadataOutput) {
        return new Renderer[]{new SampleDropRenderer(C.TRACK_TYPE_VIDEO), new SampleDropRenderer(C.TRACK_TYPE_AUDIO)};
    }
}
