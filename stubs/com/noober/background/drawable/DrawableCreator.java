// Stand-in for BackgroundLibrary (com.noober.background), which no registry serves: only the members the app calls.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/** Builds a rounded shape drawable in code: fill or gradient, stroke, and a pressed look. */
public final class DrawableCreator {

    private DrawableCreator() {
    }

    public static class Builder {
        private float cornersRadius;
        private Integer solidColor;
        private Integer strokeColor;
        private float strokeWidth;
        private int gradientAngle;
        private int startColor;
        private int endColor;
        private boolean gradient;
        private Drawable pressedDrawable;

        public Builder setCornersRadius(float radius) {
            cornersRadius = radius;
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setGradientAngle(int angle) {
            gradientAngle = angle;
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
            gradient = true;
            return this;
        }

        public Builder setPressedDrawable(Drawable drawable) {
            pressedDrawable = drawable;
            return this;
        }

        public Drawable build() {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(cornersRadius);
            if (gradient) {
                shape.setColors(new int[]{startColor, endColor});
                shape.setOrientation(orientation(gradientAngle));
            } else if (solidColor != null) {
                shape.setColor(solidColor);
            }
            if (strokeColor != null) {
                shape.setStroke(Math.round(strokeWidth > 0 ? strokeWidth : 1), strokeColor);
            }
            if (pressedDrawable == null) {
                return shape;
            }
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            states.addState(new int[]{}, shape);
            return states;
        }

        private static GradientDrawable.Orientation orientation(int angle) {
            switch (((angle % 360) + 360) % 360) {
                case 45: return GradientDrawable.Orientation.BL_TR;
                case 90: return GradientDrawable.Orientation.BOTTOM_TOP;
                case 135: return GradientDrawable.Orientation.BR_TL;
                case 180: return GradientDrawable.Orientation.RIGHT_LEFT;
                case 225: return GradientDrawable.Orientation.TR_BL;
                case 270: return GradientDrawable.Orientation.TOP_BOTTOM;
                case 315: return GradientDrawable.Orientation.TL_BR;
                default: return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }
    }
}
