// Stand-in for AndroidX core's FontRequestWorker.TypefaceResult (R8 name N.g_2): typeface a and result code b (0 = success).
package N;

import android.graphics.Typeface;

public class g_2 {
    public final Typeface a;
    public final int b;

    public g_2(Typeface typeface, int result) {
        this.a = typeface;
        this.b = result;
    }
}
