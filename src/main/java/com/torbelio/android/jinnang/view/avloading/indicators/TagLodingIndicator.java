/*
 * Draws three dots centred in the bounds. Each dot's alpha falls and rises once per PERIOD, one
 * third of a period behind the dot before it. At time 0 all three dots are fully opaque.
 */
package com.torbelio.android.jinnang.view.avloading.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.torbelio.android.jinnang.view.avloading.Indicator;

/**
 * The loading placeholder of a tag: three small dots in a row that fade in turn.
 */
public class TagLodingIndicator extends Indicator {

    private static final long PERIOD = 900L;

    @Override
    protected void draw(Canvas canvas, Paint paint, long elapsed) {
        Rect b = getBounds();
        // Three dots of 2r plus two gaps of r need 8r, so width/9 leaves some room; height/2 keeps
        // the dots inside vertically.
        float radius = Math.min(b.width() / 9f, b.height() / 2f);
        float spacing = radius;
        // Centre of the first dot, one step (2r plus a gap) left of the middle dot.
        float x = b.centerX() - (radius * 2 + spacing);
        float y = b.centerY();
        int alpha = paint.getAlpha();
        for (int i = 0; i < 3; i++) {
            // each dot is brightest a third of a period after the one before it
            float phase = ((elapsed + PERIOD - i * PERIOD / 3) % PERIOD) / (float) PERIOD;
            // Level is 1 at phase 0, 0.3 at phase 0.5, and 1 again at phase 1; for example elapsed
            // 450 on dot 0 gives phase 0.5, so the dot is drawn at 30% of the paint's alpha.
            float level = elapsed == 0 ? 1f : 0.3f + 0.7f * Math.abs(1f - 2f * phase);
            paint.setAlpha((int) (alpha * level));
            canvas.drawCircle(x + i * (radius * 2 + spacing), y, radius, paint);
        }
        // Restores the alpha because the paint is shared with the base class, and setAlpha stores
        // the host's alpha in it.
        paint.setAlpha(alpha);
    }
}
