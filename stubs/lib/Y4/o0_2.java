// Stand-in for kotlinx.coroutines' ThreadContextElement (R8 name Y4.o0_2): only the type SlotArrays stores.
package Y4;

public interface o0_2 extends kotlin.coroutines.CoroutineContext.Element {}
