// Stand-in for the aborting collector of kotlinx.coroutines' collectWhile (R8 name b5.o_2): forwards values while the predicate holds, then aborts.
package b5;

public class o_2 implements e_2 {
    private final X.p_2 predicate;
    private final e_2 downstream;

    public o_2(X.p_2 predicate, e_2 downstream) {
        this.predicate = predicate;
        this.downstream = downstream;
    }

    @Override
    public void emit(Object value) {
        if (!predicate.test(value)) {
            throw new c5.a_2(this);
        }
        downstream.emit(value);
    }
}
