package com.google.common.io;

import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * Subclasses supply a() and each call must open a fresh stream; b() and a(OutputStream) open one
 * per call and close it themselves.
 */
public abstract class ByteSource {

    // Reads this source's bytes as characters in the given charset.
    class AsCharSource extends CharSource {
        final Charset a;

        AsCharSource(Charset charset) {
            // A null charset is rejected here rather than when the first reader or string is
            // built.
            this.a = Preconditions.checkNotNull(charset);
        }

        @Override // com.google.common.io.CharSource
        public Reader a() throws IOException {
            return new InputStreamReader(ByteSource.this.a(), this.a);
        }

        @Override // com.google.common.io.CharSource
        public String b() throws IOException {
            return new String(ByteSource.this.b(), this.a);
        }

        @Override
        public String toString() {
            return ByteSource.this.toString() + ".asCharSource(" + this.a + ")";
        }
    }

    protected ByteSource() {
    }

    public CharSource a(Charset charset) {
        return new AsCharSource(charset);
    }

    // Copies all bytes of this source to the given stream and returns how many were copied.
    @CanIgnoreReturnValue
    public long a(OutputStream output) throws IOException {
        Preconditions.checkNotNull(output);
        Closer closer = Closer.create();
        try {
            // Only the stream opened from this source is registered and closed; the caller's
            // output stays open.
            return ByteStreams.copy(closer.register(a()), output);
        } catch (Throwable th) {
            // If close() then also fails, the primary throwable is rethrown instead of the close
            // failure.
            throw closer.rethrow(th);
        } finally {
            closer.close();
        }
    }

    // Reads the whole source into a byte array.
    public byte[] b() throws IOException {
        Closer closer = Closer.create();
        try {
            return ByteStreams.toByteArray(closer.register(a()));
        } catch (Throwable th) {
            throw closer.rethrow(th);
        } finally {
            closer.close();
        }
    }

    // Opens a new stream over the source's bytes.
    public abstract InputStream a() throws IOException;
}
