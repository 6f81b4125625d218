// Stand-in for SpinKit's FadingCircle: a ring of 12 dots; the brightest dot moves round with the
// drawable's level, which a ProgressBar animates for its indeterminate drawable.
package com.github.ybq.android.spinkit.style;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Unlike SpinKit's FadingCircle, a sprite that runs its own animation once started, this stub is a
 * plain Drawable that moves only when its level changes.
 */
public class FadingCircle extends Drawable {
    private static final int DOTS = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size = (int) (40 * Resources.getSystem().getDisplayMetrics().density);
    private int alpha = 255;

    public FadingCircle() {
        paint.setColor(0xFF888888);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float radius = Math.min(b.width(), b.height()) / 2f;
        float dot = radius / 8f;
        int head = getLevel() * DOTS / 10001;
        for (int i = 0; i < DOTS; i++) {
            // Dots behind the head fade out step by step.
            int age = (head - i + DOTS) % DOTS;
            paint.setAlpha(alpha * (DOTS - age) / DOTS);
            double angle = 2 * Math.PI * i / DOTS;
            canvas.drawCircle(b.exactCenterX() + (float) Math.sin(angle) * (radius - dot),
                    b.exactCenterY() - (float) Math.cos(angle) * (radius - dot), dot, paint);
        }
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
