/*
 * Builds ExoPlayer data sources whose bytes are decrypted with one fixed key and IV. Each
 * createDataSource call takes a fresh source from an inner DefaultDataSourceFactory and wraps it
 * in a new AesCipherDataSource. The inner factory is built once in the constructor, so every
 * source it creates shares that factory and the same key and iv arrays.
 */
package com.zalletia.android.infiniapp.player.core.upstream;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.zalletia.android.infiniapp.player.core.upstream.crypto.AesCipherDataSource;

public class EncryptedDataSourceFactory implements DataSource.Factory {

    protected byte[] key;
    protected byte[] iv;

    protected DefaultDataSourceFactory dataSourceFactory;

    public EncryptedDataSourceFactory(Context context, String userAgent,
                                      TransferListener listener, byte[] key, byte[] iv) {
        // Uses an HTTP factory with the given user agent as the network base, and passes the same
        // listener to both it and the default factory.
        this(context, listener, new DefaultHttpDataSourceFactory(userAgent, listener), key, iv);
    }

    public EncryptedDataSourceFactory(Context context, TransferListener listener,
                                      DataSource.Factory baseDataSourceFactory, byte[] key, byte[] iv) {
        this.key = key;
        this.iv = iv;

        this.dataSourceFactory = new DefaultDataSourceFactory(context, listener, baseDataSourceFactory);
    }

    @Override
    public DataSource createDataSource() {
        return new AesCipherDataSource(
                key,
                iv,
                dataSourceFactory.createDataSource()
        );
    }
}
