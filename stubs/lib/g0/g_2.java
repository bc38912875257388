// Stand-in for emoji2's EmojiTextViewHelper (R8 name g0.g_2): only the constructor ResponseHandler calls.
package g0;

import android.widget.TextView;

public class g_2 {
    public final TextView view;

    public g_2(TextView view) {
        this.view = view;
    }
}
