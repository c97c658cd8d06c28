/*
 * Adapts an exomedia AudioPlayer to the playlistcore AudioPlayerApi by forwarding each playback
 * and query call straight to the wrapped player. The constructor hands this object to the player
 * once for each of the five listener types. The player's events then run the BaseMediaApi
 * handlers, which update local state and pass each event on to whichever playlistcore listener has
 * been set.
 */
package com.zalletia.android.infiniapp.player.playlist;

import android.content.Context;
import android.net.Uri;

import com.devbrackets.android.exomedia.AudioPlayer;
import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;
import com.devbrackets.android.playlistcore.api.AudioPlayerApi;
import com.google.common.base.Preconditions;

public class AudioApi extends BaseMediaApi implements AudioPlayerApi {
    /**
     * Never null after construction, because the constructor rejects null before storing it.
     */
    protected AudioPlayer player;

    public AudioApi(AudioPlayer player) {
        Preconditions.checkNotNull(player, "Null parameter %s", "player");
        this.player = player;

        // The casts choose which overload of a receives this object. Since this class implements
        // all five listener interfaces, an uncast call would be ambiguous and would not compile.
        player.a((OnErrorListener)this);
        player.a((OnPreparedListener)this);
        player.a((OnCompletionListener)this);
        player.a((OnBufferUpdateListener)this);
        player.a((OnSeekCompletionListener)this);
    }

    @Override
    public boolean d() {
        return player.c();
    }

    @Override
    public void e() {
        player.d();
    }

    @Override
    public void f() {
        player.e();
    }

    @Override
    public void g() {
        player.f();
    }

    @Override
    public void h() {
        player.b();
    }

    @Override
    public void i() {
        player.g();
    }

    @Override
    public void a(float left, float right) {
        player.a(left, right);
    }

    @Override
    public void a(long positionMs) {
        player.a(positionMs);
    }

    @Override
    public void c_(int streamType) {
        player.a(streamType);
    }

    @Override
    public void a(Context context, int rawResource) {
        player.a(context, rawResource);
    }

    @Override
    public void a(Context context, Uri uri) {
        // The context argument is not passed on; only the Uri reaches the player.
        player.a(uri);
    }

    @Override
    public void y_() {
        player.a();
    }

    @Override
    public long j() {
        return player.i();
    }

    @Override
    public long k() {
        return player.h();
    }

    @Override
    public int l() {
        return player.j();
    }

    /**
     * Delegates to BaseMediaApi.a(), which forwards to the seek-completion listener only when one
     * is set.
     */
    @Override
    public void a() {
        super.a();
    }
}
