/*
 * Picks, per URI, between an encrypted progressive media source and the superclass's default one.
 * The URI's last path segment is passed with the field name "id" to a query on InfiniModelFile
 * built from the stored Realm configuration. A non-null result supplies the key and IV for the
 * encrypted source; a null result sends the call on to super.a unchanged.
 */
package com.zalletia.android.infiniapp.player.source.builder;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.devbrackets.android.exomedia.core.source.builder.DefaultMediaSourceBuilder;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.common.base.Preconditions;
import com.zalletia.android.infiniapp.model.realm.InfiniModelFile;
import com.zalletia.android.infiniapp.player.core.upstream.EncryptedDataSourceFactory;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import timber.log.Timber;

/**
 * Builds an encrypted MediaSource for URIs whose last path segment matches a stored file;
 * all other URIs are handled by the default builder.
 */
public class EncryptedMediaSourceBuilder extends DefaultMediaSourceBuilder {

    /**
     * Set once by the constructor and used for the query in every a call.
     */
    protected RealmConfiguration realmConfiguration;

    public EncryptedMediaSourceBuilder(RealmConfiguration realmConfiguration) {
        // Preconditions.checkNotNull throws NullPointerException with the message "Null parameter
        // realmConfiguration", so no builder exists without a configuration.
        this.realmConfiguration = Preconditions.checkNotNull(realmConfiguration, "Null parameter %s", "realmConfiguration");
    }

    @Override
    public MediaSource a(Context context, Uri uri, String userAgent, Handler mainHandler, TransferListener listener) {
        Timber.d("uri.getLastPathSegment(): %s", uri.getLastPathSegment());
        final Realm realm = Realm.b(realmConfiguration);
        final InfiniModelFile modelFile = realm
                .a(InfiniModelFile.class)
                .a("id", uri.getLastPathSegment())
                .d();
        realm.close();
        if (modelFile == null) {
            // No record for this segment, so every argument goes unchanged to the default builder.
            return super.a(context, uri, userAgent, mainHandler, listener);
        }
        final byte[] key = modelFile.getKey();
        final byte[] iv = modelFile.getIv();
        // The record's key and IV travel to EncryptedDataSourceFactory together with the user
        // agent and transfer listener.
        final EncryptedDataSourceFactory factory = new EncryptedDataSourceFactory(context, userAgent, listener, key, iv);
        // DefaultExtractorsFactory lets the progressive source detect the container format from
        // the stream itself.
        return new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(factory, new DefaultExtractorsFactory()).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
    }


}
