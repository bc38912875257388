// Stand-in for AndroidX core's merged "typeface request failed" runnable (R8 name I0.p_2): reports the failure reason to the callback.
package I0;

public class p_2 implements Runnable {
    public final int reason;
    public final int kind;
    public final C1.c_2 callback;

    public p_2(int reason, int kind, C1.c_2 callback) {
        this.reason = reason;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}
