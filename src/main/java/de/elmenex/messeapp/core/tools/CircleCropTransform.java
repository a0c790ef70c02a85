/*
 * Crops a Picasso image to its centred square, then paints that square through a shader into a
 * circle of the same size on a new bitmap. The intermediate bitmaps are recycled, so only the
 * result stays alive.
 */
package de.elmenex.messeapp.core.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import org.jetbrains.annotations.NotNull;

public final class CircleCropTransform implements com.squareup.picasso.Transformation {

    @Override
    @NotNull
    public Bitmap transform(@NotNull Bitmap source) {
        // The square side is the shorter edge, so a 300x200 source gives size 200, xPos 50 and
        // yPos 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int xPos = (source.getWidth() - size) / 2;
        int yPos = (source.getHeight() - size) / 2;
        Bitmap squaredBitmap = Bitmap.createBitmap(source, xPos, yPos, size, size);
        // Picasso expects the input to be recycled when a different bitmap is returned.
        if (squaredBitmap != source) {
            source.recycle();
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = ((float)size) / 2.0F;
        canvas.drawCircle(r, r, r, paint);
        squaredBitmap.recycle();

        return bitmap;
    }

    @Override
    @NotNull
    public String key() {
        return "circle";
    }

}
