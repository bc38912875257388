// Stand-in for Glide's ArrayPool (R8 name c1.f_2): a small pool of byte arrays, only the members ResponseHandler calls.
package c1;

import java.util.ArrayList;

public class f_2 {
    private final ArrayList<byte[]> free = new ArrayList<>();

    /** Returns a pooled byte[] of at least size bytes, or a new one. */
    public synchronized Object c(int size, Class<?> type) {
        if (type != byte[].class) {
            throw new IllegalArgumentException("only byte[] is pooled: " + type);
        }
        for (int index = 0; index < free.size(); index++) {
            if (free.get(index).length >= size) {
                return free.remove(index);
            }
        }
        return new byte[size];
    }

    /** Gives an array taken with c back to the pool. */
    public synchronized void g(Object array) {
        free.add((byte[]) array);
    }
}
