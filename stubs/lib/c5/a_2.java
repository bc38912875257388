// Stand-in for kotlinx.coroutines' AbortFlowException (R8 name c5.a_2): ends a collection; a is the collector that raised it.
package c5;

import java.util.concurrent.CancellationException;

public class a_2 extends CancellationException {
    public final Object a;

    public a_2(Object owner) {
        super("Flow was aborted, no more elements needed");
        this.a = owner;
    }
}
