// Stand-in for Spotlight 1.x Spotlight: dims the activity and lights up its targets one after another; a tap moves on, after the last it goes away.
package com.takusemba.spotlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.takusemba.spotlight.target.Target;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Spotlight {
    private static final int DIM_COLOR = 0xCC000000;

    private final Activity activity;
    private final List<Target> targets = new ArrayList<>();
    private SpotlightView view;
    private int current = -1;

    private Spotlight(Activity activity) {
        this.activity = activity;
    }

    public static Spotlight with(Activity activity) {
        return new Spotlight(activity);
    }

    public Spotlight setTargets(Target... targets) {
        this.targets.clear();
        this.targets.addAll(Arrays.asList(targets));
        return this;
    }

    /** Shows the first target over the activity's window. */
    public void start() {
        if (targets.isEmpty()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        view = new SpotlightView(activity);
        view.setOnClickListener(v -> next());
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        next();
    }

    /** The target shown now, or null when none is. */
    public Target getCurrentTarget() {
        return view != null && current >= 0 && current < targets.size() ? targets.get(current) : null;
    }

    private void next() {
        current++;
        if (current >= targets.size()) {
            ((ViewGroup) view.getParent()).removeView(view);
            view = null;
            return;
        }
        view.show(targets.get(current));
    }

    private static class SpotlightView extends FrameLayout {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Target target;

        SpotlightView(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void show(Target target) {
            this.target = target;
            removeAllViews();
            View overlay = target.getOverlay();
            if (overlay.getParent() != null) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
            addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // The text goes below a target in the upper half of the screen, above one in the lower half.
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            float halfShape = target.getShape() != null ? target.getShape().getHeight() / 2f : 0f;
            float y = target.getPoint().y;
            if (y < screenHeight / 2f) {
                overlay.setY(y + halfShape);
            } else {
                overlay.measure(MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels,
                        MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                overlay.setY(y - halfShape - overlay.getMeasuredHeight());
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(DIM_COLOR);
            if (target != null && target.getShape() != null) {
                target.getShape().draw(canvas, target.getPoint(), 1f, clearPaint);
            }
            super.onDraw(canvas);
        }
    }
}
