package fr.norvodor.sdk.utils.graphics;

import android.graphics.Bitmap;
import android.util.Log;

import fr.norvodor.sdk.utils.io.Closeables;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * BMP Helper
 *
 */
@SuppressWarnings({"unused", "WeakerAccess", "ConstantConditions"})
public class CpcBmp {

    private static final String TAG = "CpcBmp";
    private static final int BYTE_PER_PIXEL = 3;
    private static final int BMP_WIDTH_OF_TIMES = 4;


    /**
     * Get byte buffer representing the source image in bmp format.
     *
     * @param src Image to convert
     * @return Return buffer on success, null otherwise
     */
    public static ByteBuffer getBmpData(Bitmap src) {
        if (src == null) {
            return null;
        }

        // Image size
        final int width = src.getWidth();
        final int height = src.getHeight();
        // Width times height can overflow int for very large bitmaps.
        final int size = width * height;

        // Alignment correction
        int missingBytes;
        byte[] align = null;
        boolean offset;
        int widthByte = width * BYTE_PER_PIXEL;
        // BMP rows must be a multiple of 4 bytes long; e.g. width 5 gives 15 bytes per row, so 1
        // padding byte is added to reach 16.
        if (widthByte % BMP_WIDTH_OF_TIMES > 0) {
            offset = true;

            // Add padding
            missingBytes = BMP_WIDTH_OF_TIMES - widthByte % BMP_WIDTH_OF_TIMES;
            align = new byte[missingBytes];
            for (int i = 0; i < missingBytes; i++) {
                align[i] = (byte) 0xFF;
            }
        } else {
            offset = false;
        }

        // total size of pixel datas, in bytes
        int sizeData = (widthByte + (offset ? align.length : 0)) * height;

        // bmp file header size
        final int bmpHeaderSize = 14;
        // bmp information header size
        final int bmpInfoSize = 40;
        // bmp size
        final int sizeFile = sizeData + bmpHeaderSize + bmpInfoSize;
        // source pixels, one int per pixel
        int[] pixels = new int[size];
        // Stride equals width, so row y starts at index y * width in the pixel array.
        src.getPixels(pixels, 0, width, 0, 0, width, height);

        // Allocate buffer
        final ByteBuffer buffer = ByteBuffer.allocate(sizeFile);

        // write bmp header
        buffer.put((byte) 'B');
        buffer.put((byte) 'M');

        // write bmp size
        buffer.put(writeInt(sizeFile));

        // write reserved value
        buffer.put(writeShort((short) 0));

        // write another reserved value
        buffer.put(writeShort((short) 0));

        // where is the data
        final int where = bmpHeaderSize + bmpInfoSize;
        // Pixel data starts right after the 14-byte file header and 40-byte info header, at offset
        // 54.
        buffer.put(writeInt(where));

        // Write bmp info

        // info header size
        buffer.put(writeInt(bmpInfoSize));

        // Width
        buffer.put(writeInt(width));

        // height
        buffer.put(writeInt(height));

        // 1 plan
        buffer.put(writeShort((short) 1));

        int bitsPerPixel = BYTE_PER_PIXEL * 8;
        buffer.put(writeShort((short) bitsPerPixel));

        // compression
        buffer.put(writeInt(0));

        // sizeData
        buffer.put(writeInt(sizeData));

        // remaining info fields left to 0
        buffer.put(writeInt(0));
        buffer.put(writeInt(0));
        buffer.put(writeInt(0));
        buffer.put(writeInt(0));


        // Image data B G R  B G R ........ B G R --> Left to Right
        // Bottom to top
        for (int y = height - 1; y >= 0; y--) {

            // Write pixels
            for (int i = y * width; i < y * width + width; i++) {

                // Blue
                buffer.put((byte) (pixels[i] & 0xFF));

                // Green
                buffer.put((byte) ((pixels[i] & 0xFF00) >> 8));

                // Red
                buffer.put((byte) ((pixels[i] & 0xFF0000) >> 16));
            }

            // Padding
            if (offset) {
                // Every row, including the last, gets the same padding so the total matches
                // sizeData.
                buffer.put(align);
            }
        }

        // The buffer position is at its end; callers use array(), not the position.
        return buffer;
    }

    /**
     * Convert src image into a bmp file specified by path.
     *
     * @param src  Image to save
     * @param path Path where to save image
     * @return true on success, false otherwise
     */
    public static boolean save(Bitmap src, final String path) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            // The stream is closed in finally whatever the result.
            return save(src, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Closeables.closeQuietly(fos);
        }
        return false;
    }

    /**
     * Save image into a stream (bmp format)
     *
     * @param src    Image to save
     * @param stream Output stream
     * @return true on success, false otherwise
     * @throws IOException if writing to the stream fails
     */
    public static boolean save(Bitmap src, OutputStream stream) throws IOException {

        long start = System.currentTimeMillis();

        ByteBuffer buffer = getBmpData(src);

        if (buffer == null) {
            return false;
        }

        // Writes the whole backing array, which the allocation made exactly sizeFile bytes long.
        stream.write(buffer.array());
        stream.flush();

        Log.v(TAG, (System.currentTimeMillis() - start) + " ms");

        return true;
    }

    // Get a 4 byte number in 4 bytes, little endian
    private static byte[] writeInt(int value) {
        byte[] ret;
        ret = new byte[4];
        // Little endian: lowest byte first, as BMP requires.
        ret[0] = (byte) (value & 0xFF);
        ret[1] = (byte) ((value & 0xFF00) >> 8);
        ret[2] = (byte) ((value & 0xFF0000) >> 16);
        // The byte cast keeps only the low 8 bits, so sign extension from the shift doesn't
        // matter.
        ret[3] = (byte) ((value & 0xFF000000) >> 24);
        return ret;
    }

    // Get a 2 byte number in 2 bytes, little endian
    private static byte[] writeShort(short value) {
        byte[] ret;
        ret = new byte[2];
        ret[0] = (byte) (value & 0xFF);
        ret[1] = (byte) ((value & 0xFF00) >> 8);
        return ret;
    }
}
