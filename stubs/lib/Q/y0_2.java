// Stand-in for AndroidX core's WindowInsetsCompat (R8 name Q.y0_2): four system-window insets and a consumed flag.
package Q;

public class y0_2 {
    public final Impl a;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public y0_2(int left, int top, int right, int bottom, boolean consumed) {
        this.a = new Impl(consumed);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int a() {
        return bottom;
    }

    public int b() {
        return left;
    }

    public int c() {
        return right;
    }

    public int d() {
        return top;
    }

    /** A copy with the given insets, not consumed. */
    public y0_2 f(int left, int top, int right, int bottom) {
        return new y0_2(left, top, right, bottom, false);
    }

    public static final class Impl {
        private final boolean consumed;

        Impl(boolean consumed) {
            this.consumed = consumed;
        }

        public boolean n() {
            return consumed;
        }
    }
}
