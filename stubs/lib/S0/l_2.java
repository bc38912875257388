// Stand-in for emoji2's EmojiEditTextHelper (R8 name S0.l_2): only the constructor ResponseHandler calls.
package S0;

import android.widget.EditText;

public class l_2 {
    public final EditText editText;

    public l_2(EditText editText) {
        this.editText = editText;
    }
}
