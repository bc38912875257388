// Stand-in for Glide's HttpGlideUrlLoader (R8 name g1.a_2): only the constructor ResponseHandler calls, its model cache.
package g1;

import app.ui.ResponseHandler;

public class a_2 implements f1.p_2 {
    public final ResponseHandler modelCache;

    public a_2(ResponseHandler modelCache) {
        this.modelCache = modelCache;
    }
}
