package com.rentevel.face.changer.layer;

import android.graphics.Canvas;

/**
 * Something the sticker view arranges: where its centre stands, its scale and its angle in
 * degrees. It draws itself with them and tells whether a point falls on it.
 */
public abstract class Layer {
    private float centerX, centerY, scale = 1f, angle;
    private boolean placed;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the content unscaled and unturned, with its top left corner at (0, 0). */
    protected abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.rotate(angle);
        canvas.scale(scale, scale);
        canvas.translate(-getWidth() / 2f, -getHeight() / 2f);
        drawContent(canvas);
        canvas.restore();
    }

    /** Turns the point back into the layer's own frame and tests it against the content. */
    public boolean contains(float x, float y) {
        double radians = Math.toRadians(-angle);
        float dx = x - centerX, dy = y - centerY;
        double localX = (dx * Math.cos(radians) - dy * Math.sin(radians)) / scale;
        double localY = (dx * Math.sin(radians) + dy * Math.cos(radians)) / scale;
        return Math.abs(localX) <= getWidth() / 2f && Math.abs(localY) <= getHeight() / 2f;
    }

    public void place(float centerX, float centerY, float scale) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.scale = scale;
        placed = true;
    }

    public void moveTo(float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public void scaleBy(float factor) {
        scale *= factor;
    }

    public void rotateBy(float degrees) {
        angle += degrees;
    }

    public boolean isPlaced() {
        return placed;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getScale() {
        return scale;
    }

    public float getAngle() {
        return angle;
    }
}
