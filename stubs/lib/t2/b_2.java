// Stand-in for AndroidX core's merged "typeface retrieved" runnable (R8 name t2.b_2): hands the typeface to the callback.
package t2;

import android.graphics.Typeface;

public class b_2 implements Runnable {
    public final int kind;
    public final androidx.core.provider.FontsContractCompat.FontRequestCallback callback;
    public final Object typeface;

    public b_2(int kind, androidx.core.provider.FontsContractCompat.FontRequestCallback callback, Object typeface) {
        this.kind = kind;
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved((Typeface) typeface);
    }
}
