package com.rentevel.face.changer.multitouch.photosortr;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rentevel.face.changer.layer.Layer;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the stickers over the photo in list order. One finger drags the topmost sticker under it;
 * two fingers scale it by the change of their distance and turn it by the change of their angle.
 */
public class PhotoSortrView extends View {
    private List<Layer> layers = new ArrayList<Layer>();
    private Layer touched;
    private float lastX, lastY, lastDistance, lastAngle;

    public PhotoSortrView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the list as the stacking order. Layers not placed yet go to the centre at a size that
     * fits the view; placed ones stay where they are.
     */
    public void loadLayers(Context context, List<Layer> layers) {
        this.layers = layers;
        for (Layer layer : layers) {
            if (!layer.isPlaced()) {
                float fit = Math.min(1f, Math.min(getWidth() / (float) layer.getWidth(),
                        getHeight() / (float) layer.getHeight()));
                layer.place(getWidth() / 2f, getHeight() / 2f, fit > 0 ? fit : 1f);
            }
        }
    }

    /** Puts the sticker last touched back in the centre. */
    public void onCenterKey() {
        if (touched != null) {
            touched.moveTo(getWidth() / 2f, getHeight() / 2f);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Layer layer : layers) {
            layer.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = null;
                for (int i = layers.size() - 1; i >= 0 && touched == null; i--) {
                    if (layers.get(i).contains(event.getX(), event.getY())) {
                        touched = layers.get(i);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger that stays goes on dragging from where it is
                int kept = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(kept);
                lastY = event.getY(kept);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touched == null) {
                    return false;
                }
                if (event.getPointerCount() == 1) {
                    touched.moveTo(touched.getCenterX() + event.getX() - lastX,
                            touched.getCenterY() + event.getY() - lastY);
                } else if (lastDistance > 0) {
                    touched.scaleBy(distance(event) / lastDistance);
                    touched.rotateBy(angle(event) - lastAngle);
                }
                invalidate();
                break;
            default:
                return true;
        }
        lastX = event.getX();
        lastY = event.getY();
        if (event.getPointerCount() > 1) {
            lastDistance = distance(event);
            lastAngle = angle(event);
        }
        return touched != null;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
                event.getX(1) - event.getX(0)));
    }
}
