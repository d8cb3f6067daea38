package com.brirelin.mobile.ecobm.vues;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.CancellationSignal;
import android.util.Size;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;

/**
 * ThumbnailUtils.createImageThumbnail samples through ImageDecoder, which Robolectric's legacy
 * graphics can't: the same thumbnail from BitmapFactory, for the screens that take photos.
 */
@Implements(ThumbnailUtils.class)
public class ShadowThumbnailUtils {

    @Implementation
    protected static Bitmap createImageThumbnail(File file, Size size, CancellationSignal signal) throws IOException {
        Bitmap image = BitmapFactory.decodeFile(file.getPath());
        if (image == null)
            throw new IOException("illisible : " + file);
        return ThumbnailUtils.extractThumbnail(image, size.getWidth(), size.getHeight());
    }
}
