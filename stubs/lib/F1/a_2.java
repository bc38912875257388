// Stand-in for Retrofit's merged ExecutorCallbackCall callback lambdas (R8 name F1.a_2): kind 7 delivers a response, 8 a failure, to the callback.
package F1;

import app.callback.CallbackHandler;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class a_2 implements Runnable {
    public final CallbackHandler handler;
    public final Callback callback;
    public final Object value;
    public final int kind;

    public a_2(CallbackHandler handler, Callback<?> callback, Object value, int kind) {
        this.handler = handler;
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        Call call = ((retrofit2.i) handler.getTarget()).b;
        if (kind == 8) {
            callback.onFailure(call, (Throwable) value);
        } else if (call.isCanceled()) {
            // A call cancelled while its response was on the way reports a failure instead.
            callback.onFailure(call, new IOException("Canceled"));
        } else {
            callback.onResponse(call, (Response) value);
        }
    }
}
