/*
 * Reads and writes one View property through the float getter t and setter J of an a_2 subclass,
 * the property being fixed by the index given at construction.
 */
package app.ui;

import a.a_2;

import android.view.View;

import j2.y_2;

public final class ViewAlphaRotation extends a_2 {
    // Selects the view property: 0 alpha, 1 scaleX, 2 scaleY, 3 rotation, 4 rotationX, else rotationY
    public final int property;

    public ViewAlphaRotation(int property) {
        this.property = property;
    }

    /**
     * Casts target to View, so a y_2 that is not a View throws ClassCastException. Values outside
     * 0 to 4, negatives included, go to rotationY.
     */
    @Override
    public final void J(y_2 target, float value) {
        switch (property) {
            case 0:
              ((View) target).setAlpha(value);
              break;
            case 1:
              ((View) target).setScaleX(value);
              break;
            case 2:
              ((View) target).setScaleY(value);
              break;
            case 3:
              ((View) target).setRotation(value);
              break;
            case 4:
              ((View) target).setRotationX(value);
              break;
            default:
              ((View) target).setRotationY(value);
              break;
        }
    }

    /**
     * Uses the same index mapping as J, so t returns the property that J writes.
     */
    @Override
    public final float t(y_2 target) {
        switch (property) {
            case 0:
                return ((View) target).getAlpha();
            case 1:
                return ((View) target).getScaleX();
            case 2:
                return ((View) target).getScaleY();
            case 3:
                return ((View) target).getRotation();
            case 4:
                return ((View) target).getRotationX();
            default:
                return ((View) target).getRotationY();
        }
    }
}
