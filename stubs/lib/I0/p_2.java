// Stand-in for AndroidX core's merged "typeface request failed" runnable (R8 name I0.p_2): reports the failure reason to the callback.
package I0;

public class p_2 implements Runnable {
    public final int reason;
    public final int kind;
    public final androidx.core.provider.FontsContractCompat.FontRequestCallback callback;

    public p_2(int reason, int kind, androidx.core.provider.FontsContractCompat.FontRequestCallback callback) {
        this.reason = reason;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}
