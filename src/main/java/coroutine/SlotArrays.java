/*
 * Holds two parallel arrays of the given length, an Object and an o0_2 per slot, all initially
 * null.
 */
package coroutine;

import Y4.o0_2;

import kotlin.coroutines.CoroutineContext;

public final class SlotArrays {
    public final Object[] values;
    public final o0_2[] handles;

    public SlotArrays(int size, CoroutineContext marker) {
        values = new Object[size];
        handles = new o0_2[size];
    }
}
