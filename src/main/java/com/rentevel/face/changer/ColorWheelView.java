package com.rentevel.face.changer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Square colour picker. The inner disc picks hue and saturation. The right half of the ring picks
 * brightness, and the left half of the ring shows the current colour.
 */
public class ColorWheelView extends View {
    /**
     * HSV order: hue 0..360, then saturation and value 0..1. The picker starts at white.
     */
    private float[] hsvColor = {0.0f, 0.0f, 1.0f};
    private RectF innerRect;
    private int innerRadius;
    private Path innerPath;
    private Paint indicatorPaint;
    private Paint wheelPaint;
    private Paint shadePaint;
    private Paint colorPaint;
    private Paint trianglePaint;
    private Paint borderPaint;
    private final int maxRadiusRatio = 10;
    private final int minRadiusRatio = 4;
    private int outerRadius;
    private RectF outerRect;
    private Path outerPath;
    private int padding;
    private RectF selectorRect;
    private final int strokeScale = 2;
    private int strokeWidth;
    private final int touchSlop = 5;
    private int triangleSize;
    private Path trianglePath;
    private int wheelRadius;
    private Bitmap wheelBitmap;
    private Matrix rotationMatrix;
    private int ringWidth;

    public ColorWheelView(Context paramContext) {
        super(paramContext);
        initPaints();
    }

    private Bitmap createHueBitmap(int paramInt1, int paramInt2) {
        Bitmap localBitmap = Bitmap.createBitmap(paramInt1, paramInt2, Bitmap.Config.ARGB_8888);
        // There are 13 stops, 30 degrees apart. Starting at hue 180 puts hue 180 at angle 0, which
        // the touch and selector maths both assume.
        int[] arrayOfInt = new int[13];
        float[] arrayOfFloat = {0.0F, 1.0F, 1.0F};
        for (int i = 0; i < arrayOfInt.length; i++) {
            // For example, i = 6 gives (180 + 180) % 360 = 0, which is red.
            arrayOfFloat[0] = ((180 + i * 30) % 360);
            arrayOfInt[i] = Color.HSVToColor(arrayOfFloat);
        }
        // The last stop must equal the first so the sweep has no seam at angle 0. The loop already
        // gives 180 at i = 12.
        arrayOfInt[12] = arrayOfInt[0];
        float f1 = paramInt1 / 2;
        float f2 = paramInt2 / 2;
        SweepGradient localSweepGradient = new SweepGradient(f1, f2, arrayOfInt, null);
        // 16777215 is fully transparent white. The centre is therefore white, and saturation grows
        // outward to wheelRadius.
        RadialGradient localRadialGradient = new RadialGradient(f1, f2, this.wheelRadius, Color.WHITE, 16777215, Shader.TileMode.CLAMP);
        ComposeShader localComposeShader = new ComposeShader(localSweepGradient, localRadialGradient, PorterDuff.Mode.SRC_OVER);
        this.wheelPaint.setShader(localComposeShader);
        new Canvas(localBitmap).drawCircle(f1, f2, this.wheelRadius, this.wheelPaint);
        return localBitmap;
    }

    private void initPaints() {
        this.borderPaint = new Paint();
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2.0F);
        this.borderPaint.setARGB(128, 0, 0, 0);
        this.indicatorPaint = new Paint();
        this.indicatorPaint.setStyle(Paint.Style.STROKE);
        this.indicatorPaint.setStrokeWidth(2.0F);
        this.trianglePaint = new Paint();
        this.wheelPaint = new Paint();
        this.wheelPaint.setAntiAlias(true);
        this.wheelPaint.setDither(true);
        this.shadePaint = new Paint();
        this.shadePaint.setAntiAlias(true);
        this.shadePaint.setDither(true);
        this.colorPaint = new Paint();
        this.colorPaint.setAntiAlias(true);
        this.outerPath = new Path();
        this.innerPath = new Path();
        this.trianglePath = new Path();
        this.outerRect = new RectF();
        this.innerRect = new RectF();
        this.selectorRect = new RectF();
    }

    private void drawTriangle(Canvas paramCanvas) {
        int i = getWidth() / 2;
        int j = getHeight() / 2;
        // Brightness is mapped to an angle on the right half. v = 0 points up, 0.5 points right,
        // and 1 points down. The offset of pi/96 is about 1.9 degrees each side of the pointer.
        double d1 = (this.hsvColor[2] - 0.5F) * Math.PI;
        double d2 = d1 + Math.PI / 96;
        double d3 = d1 - Math.PI / 96;
        double d4 = Math.cos(d1) * this.outerRadius;
        double d5 = Math.sin(d1) * this.outerRadius;
        double d6 = Math.cos(d2) * (this.outerRadius + this.triangleSize);
        double d7 = Math.sin(d2) * (this.outerRadius + this.triangleSize);
        double d8 = Math.cos(d3) * (this.outerRadius + this.triangleSize);
        double d9 = Math.sin(d3) * (this.outerRadius + this.triangleSize);
        this.trianglePath.reset();
        this.trianglePath.moveTo(i + (float) d4, j + (float) d5);
        this.trianglePath.lineTo(i + (float) d6, j + (float) d7);
        this.trianglePath.lineTo(i + (float) d8, j + (float) d9);
        this.trianglePath.lineTo(i + (float) d4, j + (float) d5);
        this.trianglePaint.setColor(Color.HSVToColor(this.hsvColor));
        this.trianglePaint.setStyle(Paint.Style.FILL);
        paramCanvas.drawPath(this.trianglePath, this.trianglePaint);
        this.trianglePaint.setStyle(Paint.Style.STROKE);
        this.trianglePaint.setStrokeJoin(Paint.Join.ROUND);
        // The triangle's outline is black.
        this.trianglePaint.setColor(Color.BLACK);
        paramCanvas.drawPath(this.trianglePath, this.trianglePaint);
    }

    public int getColor() {
        return Color.HSVToColor(this.hsvColor);
    }

    @SuppressLint({"DrawAllocation"})
    protected void onDraw(Canvas paramCanvas) {
        int i = getWidth() / 2;
        int j = getHeight() / 2;
        // The hue bitmap is 2 * wheelRadius wide, so this offset centres it.
        paramCanvas.drawBitmap(this.wheelBitmap, i - this.wheelRadius, j - this.wheelRadius, null);
        this.colorPaint.setColor(Color.HSVToColor(this.hsvColor));
        paramCanvas.drawPath(this.outerPath, this.colorPaint);
        float[] arrayOfFloat = {this.hsvColor[0], this.hsvColor[1], 1.0F};
        float f1 = i;
        float f2 = j;
        // The rotation moves the sweep start to 12 o'clock. The right half then runs from black at
        // the top to full brightness at the bottom, matching the brightness angles.
        SweepGradient localSweepGradient = new SweepGradient(f1, f2, new int[]{Color.BLACK, Color.HSVToColor(arrayOfFloat), Color.WHITE}, null);
        localSweepGradient.setLocalMatrix(this.rotationMatrix);
        this.shadePaint.setShader(localSweepGradient);
        paramCanvas.drawPath(this.innerPath, this.shadePaint);
        float f3 = (float) Math.toRadians(this.hsvColor[0]);
        // The minus signs undo the +180 degrees used when hue was set. Hue 180 at saturation 1
        // lands at (i + wheelRadius, j).
        int k = (int) (-Math.cos(f3) * this.hsvColor[1] * this.wheelRadius) + i;
        int m = (int) (-Math.sin(f3) * this.hsvColor[1] * this.wheelRadius) + j;
        // The selector circle's diameter is 7.5% of the wheel radius.
        float f4 = this.wheelRadius * 0.075F;
        float f6 = f4 / 2.0F;
        float left = (int) (k - f6);
        float top = (int) (m - f6);
        this.selectorRect.set(left, top, left + f4, top + f4);
        paramCanvas.drawOval(this.selectorRect, this.borderPaint);
        // The pointer is grey at the inverse of the brightness so it stays visible on the shade.
        this.indicatorPaint.setColor(Color.HSVToColor(new float[]{0.0F, 0.0F, 1.0F - this.hsvColor[2]}));
        double d = (this.hsvColor[2] - 0.5F) * Math.PI;
        float f5 = (float) Math.cos(d);
        f4 = (float) Math.sin(d);
        paramCanvas.drawLine(f5 * this.innerRadius + f1, f4 * this.innerRadius + f2, f5 * this.outerRadius + f1, f4 * this.outerRadius + f2, this.indicatorPaint);
        // triangleSize is 0 whenever the width is under 25 px.
        if (this.triangleSize > 0) {
            drawTriangle(paramCanvas);
        }
    }

    protected void onMeasure(int paramInt1, int paramInt2) {
        // The view is always square, using the smaller offered size regardless of measure mode.
        int i = Math.min(MeasureSpec.getSize(paramInt1), MeasureSpec.getSize(paramInt2));
        setMeasuredDimension(i, i);
    }

    protected void onRestoreInstanceState(Parcelable savedState) {
        if ((savedState instanceof Bundle)) {
            Bundle bundle = (Bundle) savedState;
            this.hsvColor = bundle.getFloatArray("color");
            savedState = bundle.getParcelable("super");
        }
        super.onRestoreInstanceState(savedState);
    }

    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putFloatArray("color", this.hsvColor);
        bundle.putParcelable("super", super.onSaveInstanceState());
        return bundle;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int i = w / 2;
        int j = h / 2;
        // For w = 500: stroke 25, padding 10, triangle 20, ring 50. That gives outerRadius 220,
        // innerRadius 170 and wheelRadius 145.
        this.strokeWidth = (w * 5 / 100);
        this.padding = (w * 2 / 100);
        this.triangleSize = (w * 4 / 100);
        this.ringWidth = (w * 10 / 100);
        this.outerRadius = (i - this.padding - this.triangleSize);
        this.innerRadius = (this.outerRadius - this.ringWidth);
        this.wheelRadius = (this.innerRadius - this.strokeWidth);
        this.outerRect.set(i - this.outerRadius, j - this.outerRadius, i + this.outerRadius, j + this.outerRadius);
        this.innerRect.set(i - this.innerRadius, j - this.innerRadius, i + this.innerRadius, j + this.innerRadius);
        this.wheelBitmap = createHueBitmap(this.wheelRadius * 2, this.wheelRadius * 2);
        this.rotationMatrix = new Matrix();
        this.rotationMatrix.preRotate(270.0F, i, j);
        // Top to bottom via the left, then back via the left along the inner edge, gives the left
        // half ring. innerPath mirrors this on the right. Both start empty again on each resize.
        this.outerPath.reset();
        this.innerPath.reset();
        this.outerPath.arcTo(this.outerRect, 270.0F, -180.0F);
        this.outerPath.arcTo(this.innerRect, 90.0F, 180.0F);
        this.innerPath.arcTo(this.outerRect, 270.0F, 180.0F);
        this.innerPath.arcTo(this.innerRect, 90.0F, -180.0F);
    }

    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        switch (paramMotionEvent.getAction()) {
            default:
                return super.onTouchEvent(paramMotionEvent);
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:

                int i = (int) paramMotionEvent.getX();
                int j = (int) paramMotionEvent.getY();
                i -= getWidth() / 2;
                j -= getHeight() / 2;
                double d1 = Math.sqrt(i * i + j * j);
                // Inside the wheel: hue and saturation; on the right half of the ring: brightness
                if (d1 <= this.wheelRadius) {
                    double d2 = Math.atan2(j, i);
                    // atan2 gives -180..180 degrees, so hue falls in 0..360. A touch to the right
                    // gives 180, and one to the left gives 360.
                    this.hsvColor[0] = ((float) (180.0D + Math.toDegrees(d2)));
                    this.hsvColor[1] = Math.max(0.0F, Math.min(1.0F, (float) (d1 / this.wheelRadius)));
                    break;
                }
                // Touches on the left half, or in the gap between the disc and the ring, are
                // consumed without any change.
                if ((paramMotionEvent.getX() < getWidth() / 2) || (!(d1 >= this.innerRadius))) {
                    return true;
                }
                double angle = Math.atan2(j, i);
                // A touch straight below the centre gives 1.0 and one straight above gives 0.
                // Points past the outer radius on the right still count.
                this.hsvColor[2] = ((float) Math.max(0.0D, Math.min(1.0D, 0.5D + angle / Math.PI)));
        }
        invalidate();
        return true;
    }

    public void setColor(int color) {
        Color.colorToHSV(color, this.hsvColor);
    }
}
