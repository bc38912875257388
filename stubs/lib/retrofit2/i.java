// Stand-in for Retrofit's DefaultCallAdapterFactory.ExecutorCallbackCall (R8 name retrofit2.i): callback executor a and the delegate call b.
package retrofit2;

import java.util.concurrent.Executor;

public class i {
    public final Executor a;
    public final Call<?> b;

    public i(Executor callbackExecutor, Call<?> delegate) {
        this.a = callbackExecutor;
        this.b = delegate;
    }
}
