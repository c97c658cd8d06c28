package com.zalletia.android.infiniapp.player.core.upstream.crypto;

import com.google.android.exoplayer2.util.Assertions;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * An AES cipher in CTR mode that can start at an arbitrary byte offset and process
 * partial blocks.
 */
public final class AesFlushingCipher {

    /**
     * AES blocks are 16 bytes; counter and padding maths depend on this.
     */
    private final int blockSize;
    private final byte[] zeroBlock;
    /**
     * Holds the keystream of the last partial block so the next call can finish it.
     */
    private final byte[] back;

    private final Cipher cipher;

    /**
     * Count of keystream bytes still unused at the tail of back, 0 when aligned.
     */
    private int bytesWrittenIntoBack;

    /**
     * Creates a new cipher for the given encryption parameters and starting offset.
     *
     * @param mode The cipher mode.
     * @param secretKey The encryption key.
     * @param iv The 16 byte initialization vector.
     * @param offset The starting byte offset for encryption/decryption.
     * @throws RuntimeException If the key is inappropriate for the available cipher.
     */
    public AesFlushingCipher(int mode, byte[] secretKey,
                             byte[] iv, long offset) {
        try {
            cipher = Cipher.getInstance("AES/CTR/NoPadding");

            blockSize = cipher.getBlockSize();
            zeroBlock = new byte[blockSize];
            back = new byte[blockSize];
            // Example: offset 37 gives block 2 and 5 bytes of padding into that block.
            long blockOffset = offset / blockSize;
            int startPadding = (int) (offset % blockSize);
            cipher.init(mode, new SecretKeySpec(secretKey, cipher.getAlgorithm().split("/")[0]),
                new IvParameterSpec(buildCounterBlock(iv, blockOffset)));
            if (startPadding != 0) {
                // Burns the first startPadding keystream bytes so output lines up with offset.
                processBytes(new byte[startPadding], 0, startPadding);
            }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
                | InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Encrypts or decrypts data in {@code data} from {@code offset} to {@code offset + length},
     * storing the result in the same array.
     * <p>
     * The same method is used for both encryption and decryption as a result of the symmetric
     * properties of CTR.
     *
     * @param data The array for the data to be processed.
     * @param offset The offset in {@code data} at which the data to be processed starts.
     * @param length The length in {@code data} of the data to be processed.
     */
    public void processBytes(byte[] data, int offset, int length) {
        processBytesInto(data, offset, length, data, offset);
    }

    /**
     * Encrypts or decrypts data in {@code input} from {@code inputOffset} to {@code inputOffset +
     * length}, storing the result into {@code output} starting from {@code outputOffset}.
     * <p>
     * The same method is used for both encryption and decryption as a result of the symmetric
     * properties of CTR.
     *
     * @param input The input array for data to be processed.
     * @param inputOffset The offset in {@code input} at which the data to be processed starts.
     * @param length The length of the data to be processed.
     * @param output The output array into which the processed data will be written.
     * @param outputOffset The offset in {@code output} at which processed data will be written.
     */
    public void processBytesInto(byte[] input, int inputOffset,
                                 int length, byte[] output, int outputOffset) {
        // First, use 'back' up to offset.
        while (bytesWrittenIntoBack > 0) {
            // Takes leftover keystream from the end of back, in order.
            output[outputOffset] = (byte) (input[inputOffset] ^ back[blockSize - bytesWrittenIntoBack]);
            inputOffset++;
            outputOffset++;
            bytesWrittenIntoBack--;
            length--;

            // Return before touching the cipher if the input fits in the leftover bytes.
            if (length == 0) {
                return;
            }
        }

        // Fast path where we just write into 'output' directly.
        int fastPath = updateCipher(input, inputOffset, length, output, outputOffset);
        // CTR without padding emits whole blocks only; any tail stays buffered in the cipher.
        if (length == fastPath) {
            return;
        }
        outputOffset += fastPath;
        length -= fastPath;

        // Only a tail shorter than one block can remain after the bulk update.
        Assertions.checkState(length < blockSize);

        // In this case there's a final, partial block of data. Zeros complete the block so the
        // cipher flushes it into 'back', and the result is then written up to offset.
        bytesWrittenIntoBack = blockSize - length;

        // Zeros XOR to the raw keystream, so the tail of back is exactly the unused keystream.
        Assertions.checkState(updateCipher(zeroBlock, 0, bytesWrittenIntoBack, back, 0) == blockSize);

        for (int i = 0; i < length; i++) {
            // The cipher already XORed the real tail bytes, so the first length bytes of back are
            // output.
            output[outputOffset] = back[i];
            outputOffset++;
        }
    }

    private int updateCipher(byte[] input, int inputOffset, int length, byte[] output,
                             int outputOffset) {
        int bytes;
        try {
            bytes = cipher.update(input, inputOffset, length, output, outputOffset);
            return bytes;
        } catch (ShortBufferException e) {
            // Output is sized to match input, so a short buffer becomes an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Counter block equals the IV plus blockOffset as a 128-bit big-endian sum.
     */
    private byte[] buildCounterBlock(byte[] iv, long blockOffset) {
        byte[] buffer = ByteBuffer.allocate(16).array();

        // Adds the block offset to the IV, from the last byte backwards, carrying over.
        int carry = 0;
        // Only the low 8 bytes receive offset bytes; carries can run through all 16.
        for (int i = buffer.length - 1, j = 0; i >= 0; i--, j++) {
            // Taking the previous sum shifted right by 8 adds the carry from the byte to the
            // right.
            carry = (iv[i] & 0xff) + (carry >>> 8);
            if (j < 8) {
                carry += (byte) blockOffset & 0xff;
                blockOffset >>>= 8;
            }
            buffer[i] = (byte) carry;
        }
        return buffer;
    }
}
