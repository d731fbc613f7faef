// Stand-in for Spotlight 1.x SimpleTarget: a target at a view, with a title and a description.
package com.takusemba.spotlight.target;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.takusemba.spotlight.shape.Shape;

public class SimpleTarget implements Target {
    private final PointF point;
    private final Shape shape;
    private final View overlay;
    private final CharSequence title;
    private final CharSequence description;

    private SimpleTarget(PointF point, Shape shape, View overlay, CharSequence title, CharSequence description) {
        this.point = point;
        this.shape = shape;
        this.overlay = overlay;
        this.title = title;
        this.description = description;
    }

    @Override
    public PointF getPoint() {
        return point;
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public View getOverlay() {
        return overlay;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getDescription() {
        return description;
    }

    public static class Builder {
        private final Activity activity;
        private PointF point = new PointF();
        private Shape shape;
        private CharSequence title;
        private CharSequence description;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The centre of the view, in window coordinates, as it is laid out now. */
        public Builder setPoint(View view) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            point = new PointF(location[0] + view.getWidth() / 2f, location[1] + view.getHeight() / 2f);
            return this;
        }

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public SimpleTarget build() {
            LinearLayout texts = new LinearLayout(activity);
            texts.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    activity.getResources().getDisplayMetrics());
            texts.setPadding(padding, padding, padding, padding);
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            TextView descriptionView = new TextView(activity);
            descriptionView.setText(description);
            descriptionView.setTextColor(Color.WHITE);
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            texts.addView(titleView);
            texts.addView(descriptionView);
            return new SimpleTarget(point, shape, texts, title, description);
        }
    }
}
