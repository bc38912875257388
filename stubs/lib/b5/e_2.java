// Stand-in for kotlinx.coroutines' FlowCollector (R8 name b5.e_2): receives each value a flow emits.
package b5;

public interface e_2 {
    void emit(Object value);
}
