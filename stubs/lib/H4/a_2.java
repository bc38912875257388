// Stand-in for Kotlin's BaseContinuationImpl (R8 name H4.a_2): only the class whose name StackTraceUtils reads.
package H4;

public abstract class a_2 {
}
