/*
 * Output stream the downloader writes into, which encrypts every byte with AES in CTR mode before
 * it reaches the file. write feeds the cipher stream, which puts ciphertext into an in-memory
 * buffer, and flushAndSync moves the buffered bytes to the underlying random-access file. seek
 * flushes and then restarts the cipher stream at the new offset, so the keystream position matches
 * the file position. Creator takes the key and IV from the InfiniModelFile named by the file.
 */
package com.zalletia.android.infiniapp.download;

import com.liulishuo.filedownloader.stream.FileDownloadOutputStream;
import com.liulishuo.filedownloader.stream.FileDownloadRandomAccessFile;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.zalletia.android.infiniapp.model.realm.InfiniModelFile;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.crypto.stream.CtrCryptoOutputStream;
import org.apache.commons.crypto.utils.Utils;
import org.apache.commons.io.output.ByteArrayOutputStream;

import timber.log.Timber;

public class FileDownloadCtrCryptoRandomAccessFile implements FileDownloadOutputStream {

    protected CtrCryptoOutputStream cipherStream;
    protected SecretKeySpec keySpec;
    protected IvParameterSpec ivSpec;
    protected FileDownloadOutputStream outputStream;
    /**
     * Holds ciphertext between flushes and grows past its 8192-byte start as needed, so its size
     * depends on how often flushAndSync is called.
     */
    protected ByteArrayOutputStream buffer;
    protected Properties properties;

    protected FileDownloadCtrCryptoRandomAccessFile(File file, Properties properties, SecretKeySpec keySpec, IvParameterSpec ivSpec)
        throws IOException
    {
        this.properties = properties;
        this.keySpec = keySpec;
        this.ivSpec = ivSpec;

        this.outputStream = new FileDownloadRandomAccessFile.Creator().create(file);
        this.buffer = new ByteArrayOutputStream(8192);

        createCipherStream(0);
    }

    protected void createCipherStream(long offset)
        throws IOException
    {
        // The offset starts the CTR counter at that byte, so data written after a seek encrypts as
        // it would in one stream from byte 0.
        this.cipherStream = new CtrCryptoOutputStream(properties, buffer, keySpec.getEncoded(), ivSpec.getIV(), offset);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        cipherStream.write(buffer, offset, count);
    }

    @Override
    public void flushAndSync() throws IOException {
        cipherStream.flush();
        // Flushing the cipher stream first pushes its pending ciphertext into buffer; reset then
        // empties buffer so no byte is written twice.
        byte[] streamArray = buffer.toByteArray();
        buffer.reset();
        outputStream.write(streamArray, 0, streamArray.length);
        outputStream.flushAndSync();
    }

    @Override
    public void close() {
        // Each close is tried on its own and a failure is only logged, so the file stream still
        // closes when the cipher stream throws.
        try {
            cipherStream.close();
        } catch (Throwable e) {
            Timber.d(e);
        }
        try {
            outputStream.close();
        } catch (Throwable e) {
            Timber.d(e);
        }
    }

    @Override
    public void seek(long offset) throws IOException, IllegalAccessException {
        // Bytes encrypted for the old position must reach the file before its pointer moves; after
        // seek(4096) the next byte uses keystream position 4096 and lands at file offset 4096.
        flushAndSync();

        createCipherStream(offset);
        outputStream.seek(offset);
    }

    @Override
    public void setLength(long total) throws IOException, IllegalAccessException {
        // CTR output is as long as its input, so the plaintext total is also the file's length.
        this.outputStream.setLength(total);
    }

    public static class Creator implements FileDownloadHelper.OutputStreamCreator {
        protected RealmConfiguration realmConfiguration;

        public Creator(RealmConfiguration configuration)
        {
            this.realmConfiguration = configuration;
        }

        @Override
        public FileDownloadOutputStream create(File file) throws FileNotFoundException {
            return createOutputStream(file);
        }

        public FileDownloadCtrCryptoRandomAccessFile createOutputStream(File file) throws FileNotFoundException {

            // This Realm instance is closed once the key and IV have been copied out.
            Realm realm = Realm.b(realmConfiguration);
            try {

            //Get file model by id
            String fileName = file.getName();
            // A name "x.mp4.temp" gives "x.mp4"; a name without ".temp" is kept whole and only
            // logged.
            String modelId = fileName.replace(".temp", "");
            if(fileName.equals(modelId)) {
                Timber.w("File name created by downloader has changed (.temp)");
            }

            InfiniModelFile modelFile = realm.a(InfiniModelFile.class).a("id", modelId).d();
            if(modelFile == null) {
                // create may throw only FileNotFoundException, so a missing model and an
                // IOException from the constructor are both reported as that type.
                throw new FileNotFoundException(String.format("Database model not found for file %s", modelId));
            }

            Properties properties = Utils.getDefaultProperties();
            SecretKeySpec keySpec = new SecretKeySpec(modelFile.getKey(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(modelFile.getIv());

            try
            {
                return new FileDownloadCtrCryptoRandomAccessFile(file, properties, keySpec, ivSpec );
            }
            catch(IOException ex)
            {
                Timber.d(ex);
                throw new FileNotFoundException(ex.getMessage());
            }
            } finally {
                realm.close();
            }
        }

        @Override
        public boolean supportSeek() {
            // Tells the downloader it may call seek on streams from this creator.
            return true;
        }
    }
}
