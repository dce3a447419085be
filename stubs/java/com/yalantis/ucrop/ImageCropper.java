/*
 * Part of the uCrop stand-in (com.yalantis.ucrop): the crop UCropActivity does, with no screen.
 * It takes the centre of the image at the asked aspect ratio, scales it down to fit the asked
 * maximum size and writes it as a JPEG.
 */
package com.yalantis.ucrop;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class ImageCropper {
    private ImageCropper() {
    }

    /** A ratio or size of 0 or less means none was asked for. */
    static void crop(ContentResolver resolver, Uri input, Uri output, float ratioX, float ratioY,
                     int maxSizeX, int maxSizeY) throws IOException {
        if (input == null || output == null) {
            throw new IllegalArgumentException("Both input and output Uri must be specified");
        }
        Bitmap source;
        try (InputStream in = resolver.openInputStream(input)) {
            // BitmapFactory does not apply the EXIF orientation, so a rotated photo is cropped as
            // stored. The real uCrop turns it upright first.
            source = in != null ? BitmapFactory.decodeStream(in) : null;
        }
        if (source == null) {
            throw new IOException("Cannot decode an image from " + input);
        }

        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        // With no ratio the whole image is kept, where the real uCrop lets the user choose the
        // frame on screen.
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if (width > height * ratio) {
                cropWidth = Math.max(1, Math.round(height * ratio));
            } else {
                cropHeight = Math.max(1, Math.round(width / ratio));
            }
        }
        Bitmap result = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);

        if (maxSizeX > 0 && maxSizeY > 0 && (cropWidth > maxSizeX || cropHeight > maxSizeY)) {
            float scale = Math.min(maxSizeX / (float) cropWidth, maxSizeY / (float) cropHeight);
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(cropWidth * scale)),
                    Math.max(1, Math.round(cropHeight * scale)), true);
        }

        try (OutputStream out = "file".equals(output.getScheme())
                ? new FileOutputStream(new File(output.getPath()))
                : resolver.openOutputStream(output)) {
            if (out == null) {
                throw new IOException("Cannot write to " + output);
            }
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
