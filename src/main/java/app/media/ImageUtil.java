/*
 * Converts a drawable into JPEG bytes. A drawable that already has a bitmap is compressed as it
 * is; any other is first rendered onto a new ARGB_8888 bitmap.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

/**
 * Turns a shown image into the bytes an upload sends.
 */
public class ImageUtil {

    /** The drawable as JPEG bytes (quality 90). A non-bitmap drawable is drawn onto a bitmap first. */
    public static byte[] toBytes(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables without an intrinsic size report -1. The floor of 1 keeps createBitmap
            // from rejecting the size, so such a drawable gives a 1x1 image.
            int width = Math.max(drawable.getIntrinsicWidth(), 1);
            int height = Math.max(drawable.getIntrinsicHeight(), 1);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The bounds must be set because draw paints only inside them.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so any transparency is dropped.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        return stream.toByteArray();
    }
}
