// Stand-in for the predicate lambda of kotlinx.coroutines' collectWhile (R8 name X.p_2): true keeps the flow going.
package X;

public interface p_2 {
    boolean test(Object value);
}
