/*
 * Turns text into a QR code or a Code 39 barcode, draws it pixel by pixel into an ARGB bitmap, and
 * saves that bitmap as a JPEG. Both public generators fill the shared mBitmap field and then hand
 * it to generateCodeBarre, which creates the folder if needed and writes fileName plus ".jpg"
 * inside it.
 */
package com.brirelin.mobile.ecobm.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Renders codes to bitmaps and writes them as JPEG files. mBitmap is cleared when encoding
 * fails, so no file is written for that call.
 */
public class CodeBarreUtil {

    /**
     * Holds the most recent bitmap between calls. Instances are therefore not meant to be shared
     * between threads that encode at the same time.
     */
    Bitmap mBitmap;

    public void generateQRCode(String data,String filePath ,String fileName) {

        QRCodeWriter writer = new QRCodeWriter();

        // The QR image is always 350 by 350 pixels, whatever the length of the data.
        int width = 350, height = 350;
        String stringCom = data;

        try {

            // Uri.encode percent-encodes the data, leaving unreserved characters and any listed in
            // the second argument untouched. The QR code therefore holds the encoded text rather
            // than the raw string.
            stringCom = Uri.encode(stringCom, "ISO-8859-1");

            BitMatrix bitMatrix = writer.encode(stringCom,BarcodeFormat.QR_CODE,width,height);
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            // Copies each matrix cell as a black or white pixel, one column at a time.
            for(int i = 0; i < width; i++){
                for(int j = 0; j < height; j++){
                    mBitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK: Color.WHITE);
                }
            }
        } catch (WriterException e) {
            mBitmap = null;
            e.printStackTrace();
        }

        if(mBitmap != null){
            try {
                // An IOException while writing is printed and not passed on, so callers cannot
                // tell whether the file was written.
                generateCodeBarre(mBitmap,filePath,fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike generateQRCode, the caller chooses the size, and the data is encoded without any
     * percent-encoding.
     */
    public void generateBarCode(String data,String filePath ,String fileName, int width , int height) {
        Writer writer = new Code39Writer();
        String code = data;
        // Code 39 accepts only a limited character set; other input throws WriterException, which
        // is logged and no file is written.
        try {BitMatrix bitMatrix = writer.encode(code,BarcodeFormat.CODE_39, width, height);
            // The bitmap takes the requested size, and the loop reads only those cells of the
            // matrix.
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    mBitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK: Color.WHITE);
                }
            }
        } catch (WriterException e) {
            mBitmap = null;
            e.printStackTrace();
        }

        if(mBitmap != null){
            try {
                generateCodeBarre(mBitmap,filePath,fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compresses the whole image in memory and then writes it out. FileOutputStream truncates an
     * existing file, so a file with the same name is replaced.
     */
    private void generateCodeBarre(Bitmap mBitmap,String filePath ,String fileName) throws IOException {

        File objmediaPath  = new File(filePath);
        if(!objmediaPath .exists()) {
            // Creates every missing parent folder, so a nested path works on a fresh device.
            objmediaPath.mkdirs();
        }
        File file = new File(filePath, fileName + ".jpg");

        file.createNewFile();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality 0 gives the smallest and lowest-quality JPEG.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 0, bytes);
        byte[] bitmapData = bytes.toByteArray();
        FileOutputStream fos = new FileOutputStream(file);
        fos.write(bitmapData);
        fos.flush();
        fos.close();
    }
}
