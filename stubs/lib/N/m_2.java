// Stand-in for the callback executor of AndroidX core's CallbackWithHandler (R8 name N.m_2): runs tasks on its Handler.
package N;

import android.os.Handler;

import java.util.concurrent.Executor;

public class m_2 implements Executor {
    private final Handler handler;

    public m_2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
