/*
 * Wraps one upstream source and transforms its bytes in place as they pass through. open opens
 * upstream and starts an AesFlushingCipher at the requested stream position, read XORs each chunk
 * with the running keystream, and close drops the cipher. The cipher keeps its counter between
 * calls, so reads must follow in order after open.
 */
package com.zalletia.android.infiniapp.player.core.upstream.crypto;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;

import java.io.IOException;

import javax.crypto.Cipher;

/**
 * A {@link DataSource} that decrypts upstream data using AES in CTR mode.
 */
public final class AesCipherDataSource implements DataSource {

    private final byte[] key;
    private final byte[] iv;
    private final DataSource upstream;

    private AesFlushingCipher cipher;

    public AesCipherDataSource(byte[] key, byte[] iv, DataSource upstream) {
        this.key = key;
        this.iv = iv;
        this.upstream = upstream;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        long result = upstream.open(dataSpec);
        // The cipher is positioned at the absolute stream position so that a seek decrypts
        // correctly. With 16-byte AES blocks, position 100 starts at counter block 6 and discards
        // 4 keystream bytes first.
        cipher = new AesFlushingCipher(Cipher.DECRYPT_MODE, key, iv, dataSpec.absoluteStreamPosition);
        return result;
    }

    @Override
    public int read(byte[] data, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }

        int bytesRead = upstream.read(data, offset, readLength);
        if (bytesRead == -1) {
            return -1;
        }

        // Only the bytes actually read are processed, which keeps the keystream aligned with the
        // stream.
        cipher.processBytes(data, offset, bytesRead);
        return bytesRead;
    }

    @Override
    public void close() throws IOException {
        cipher = null;
        upstream.close();
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public void addTransferListener(com.google.android.exoplayer2.upstream.TransferListener transferListener) {
        upstream.addTransferListener(transferListener);
    }

}
