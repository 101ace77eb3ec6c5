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

    public ColorWheelView(Context context) {
        super(context);
        initPaints();
    }

    private Bitmap createHueBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // There are 13 stops, 30 degrees apart. Starting at hue 180 puts hue 180 at angle 0, which
        // the touch and selector maths both assume.
        int[] colors = new int[13];
        float[] hsv = {0.0F, 1.0F, 1.0F};
        for (int i = 0; i < colors.length; i++) {
            // For example, i = 6 gives (180 + 180) % 360 = 0, which is red.
            hsv[0] = ((180 + i * 30) % 360);
            colors[i] = Color.HSVToColor(hsv);
        }
        // The last stop must equal the first so the sweep has no seam at angle 0. The loop already
        // gives 180 at i = 12.
        colors[12] = colors[0];
        float centerX = width / 2;
        float centerY = height / 2;
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, colors, null);
        // 16777215 is fully transparent white. The centre is therefore white, and saturation grows
        // outward to wheelRadius.
        RadialGradient radialGradient = new RadialGradient(centerX, centerY, this.wheelRadius, Color.WHITE, 16777215, Shader.TileMode.CLAMP);
        ComposeShader composeShader = new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.SRC_OVER);
        this.wheelPaint.setShader(composeShader);
        new Canvas(bitmap).drawCircle(centerX, centerY, this.wheelRadius, this.wheelPaint);
        return bitmap;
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

    private void drawTriangle(Canvas canvas) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // Brightness is mapped to an angle on the right half. v = 0 points up, 0.5 points right,
        // and 1 points down. The offset of pi/96 is about 1.9 degrees each side of the pointer.
        double pointerAngle = (this.hsvColor[2] - 0.5F) * Math.PI;
        double firstCornerAngle = pointerAngle + Math.PI / 96;
        double secondCornerAngle = pointerAngle - Math.PI / 96;
        double tipX = Math.cos(pointerAngle) * this.outerRadius;
        double tipY = Math.sin(pointerAngle) * this.outerRadius;
        double firstCornerX = Math.cos(firstCornerAngle) * (this.outerRadius + this.triangleSize);
        double firstCornerY = Math.sin(firstCornerAngle) * (this.outerRadius + this.triangleSize);
        double secondCornerX = Math.cos(secondCornerAngle) * (this.outerRadius + this.triangleSize);
        double secondCornerY = Math.sin(secondCornerAngle) * (this.outerRadius + this.triangleSize);
        this.trianglePath.reset();
        this.trianglePath.moveTo(centerX + (float) tipX, centerY + (float) tipY);
        this.trianglePath.lineTo(centerX + (float) firstCornerX, centerY + (float) firstCornerY);
        this.trianglePath.lineTo(centerX + (float) secondCornerX, centerY + (float) secondCornerY);
        this.trianglePath.lineTo(centerX + (float) tipX, centerY + (float) tipY);
        this.trianglePaint.setColor(Color.HSVToColor(this.hsvColor));
        this.trianglePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.trianglePath, this.trianglePaint);
        this.trianglePaint.setStyle(Paint.Style.STROKE);
        this.trianglePaint.setStrokeJoin(Paint.Join.ROUND);
        // The triangle's outline is black.
        this.trianglePaint.setColor(Color.BLACK);
        canvas.drawPath(this.trianglePath, this.trianglePaint);
    }

    public int getColor() {
        return Color.HSVToColor(this.hsvColor);
    }

    @SuppressLint({"DrawAllocation"})
    protected void onDraw(Canvas canvas) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // The hue bitmap is 2 * wheelRadius wide, so this offset centres it.
        canvas.drawBitmap(this.wheelBitmap, centerX - this.wheelRadius, centerY - this.wheelRadius, null);
        this.colorPaint.setColor(Color.HSVToColor(this.hsvColor));
        canvas.drawPath(this.outerPath, this.colorPaint);
        float[] fullBrightness = {this.hsvColor[0], this.hsvColor[1], 1.0F};
        // The rotation moves the sweep start to 12 o'clock. The right half then runs from black at
        // the top to full brightness at the bottom, matching the brightness angles.
        SweepGradient shadeGradient = new SweepGradient(centerX, centerY, new int[]{Color.BLACK, Color.HSVToColor(fullBrightness), Color.WHITE}, null);
        shadeGradient.setLocalMatrix(this.rotationMatrix);
        this.shadePaint.setShader(shadeGradient);
        canvas.drawPath(this.innerPath, this.shadePaint);
        float hueRadians = (float) Math.toRadians(this.hsvColor[0]);
        // The minus signs undo the +180 degrees used when hue was set. Hue 180 at saturation 1
        // lands at (centerX + wheelRadius, centerY).
        int selectorX = (int) (-Math.cos(hueRadians) * this.hsvColor[1] * this.wheelRadius) + centerX;
        int selectorY = (int) (-Math.sin(hueRadians) * this.hsvColor[1] * this.wheelRadius) + centerY;
        // The selector circle's diameter is 7.5% of the wheel radius.
        float selectorSize = this.wheelRadius * 0.075F;
        float halfSize = selectorSize / 2.0F;
        float left = (int) (selectorX - halfSize);
        float top = (int) (selectorY - halfSize);
        this.selectorRect.set(left, top, left + selectorSize, top + selectorSize);
        canvas.drawOval(this.selectorRect, this.borderPaint);
        // The pointer is grey at the inverse of the brightness so it stays visible on the shade.
        this.indicatorPaint.setColor(Color.HSVToColor(new float[]{0.0F, 0.0F, 1.0F - this.hsvColor[2]}));
        double pointerAngle = (this.hsvColor[2] - 0.5F) * Math.PI;
        float cos = (float) Math.cos(pointerAngle);
        float sin = (float) Math.sin(pointerAngle);
        canvas.drawLine(cos * this.innerRadius + centerX, sin * this.innerRadius + centerY, cos * this.outerRadius + centerX, sin * this.outerRadius + centerY, this.indicatorPaint);
        // triangleSize is 0 whenever the width is under 25 px.
        if (this.triangleSize > 0) {
            drawTriangle(canvas);
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is always square, using the smaller offered size regardless of measure mode.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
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
        int centerX = w / 2;
        int centerY = h / 2;
        // For w = 500: stroke 25, padding 10, triangle 20, ring 50. That gives outerRadius 220,
        // innerRadius 170 and wheelRadius 145.
        this.strokeWidth = (w * 5 / 100);
        this.padding = (w * 2 / 100);
        this.triangleSize = (w * 4 / 100);
        this.ringWidth = (w * 10 / 100);
        this.outerRadius = (centerX - this.padding - this.triangleSize);
        this.innerRadius = (this.outerRadius - this.ringWidth);
        this.wheelRadius = (this.innerRadius - this.strokeWidth);
        this.outerRect.set(centerX - this.outerRadius, centerY - this.outerRadius, centerX + this.outerRadius, centerY + this.outerRadius);
        this.innerRect.set(centerX - this.innerRadius, centerY - this.innerRadius, centerX + this.innerRadius, centerY + this.innerRadius);
        this.wheelBitmap = createHueBitmap(this.wheelRadius * 2, this.wheelRadius * 2);
        this.rotationMatrix = new Matrix();
        this.rotationMatrix.preRotate(270.0F, centerX, centerY);
        // Top to bottom via the left, then back via the left along the inner edge, gives the left
        // half ring. innerPath mirrors this on the right. Both start empty again on each resize.
        this.outerPath.reset();
        this.innerPath.reset();
        this.outerPath.arcTo(this.outerRect, 270.0F, -180.0F);
        this.outerPath.arcTo(this.innerRect, 90.0F, 180.0F);
        this.innerPath.arcTo(this.outerRect, 270.0F, 180.0F);
        this.innerPath.arcTo(this.innerRect, 90.0F, -180.0F);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            default:
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:

                int x = (int) event.getX();
                int y = (int) event.getY();
                x -= getWidth() / 2;
                y -= getHeight() / 2;
                double distance = Math.sqrt(x * x + y * y);
                // Inside the wheel: hue and saturation; on the right half of the ring: brightness
                if (distance <= this.wheelRadius) {
                    double hueAngle = Math.atan2(y, x);
                    // atan2 gives -180..180 degrees, so hue falls in 0..360. A touch to the right
                    // gives 180, and one to the left gives 360.
                    this.hsvColor[0] = ((float) (180.0D + Math.toDegrees(hueAngle)));
                    this.hsvColor[1] = Math.max(0.0F, Math.min(1.0F, (float) (distance / this.wheelRadius)));
                    break;
                }
                // Touches on the left half, or in the gap between the disc and the ring, are
                // consumed without any change.
                if (event.getX() < getWidth() / 2 || distance < this.innerRadius) {
                    return true;
                }
                double angle = Math.atan2(y, x);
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
