/*
 * Wraps a bitmap as a Layer: the bitmap's size is the layer's width and height, and Layer.draw
 * moves, turns and scales the canvas before drawContent paints it.
 */
package com.rentevel.face.changer.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A sticker: a bitmap arranged by the sticker view.
 */
public class BitmapLayer extends Layer {
    private final Bitmap bitmap;

    public BitmapLayer(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }
}
