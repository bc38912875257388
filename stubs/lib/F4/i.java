// Shortened name of Kotlin's CoroutineContext (R8 name F4.i), the type SlotArrays takes.
package F4;

public interface i extends kotlin.coroutines.CoroutineContext {}
