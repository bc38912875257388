/*
 * Finishes the given activity when the toolbar's navigation button is clicked, the same as leaving
 * the screen with Back.
 */
package navigation;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar navigation: closes the screen.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public NavigationClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
