// Stand-in for Glide's Encoder (R8 name Z0.b_2): only the member ResponseHandler implements.
package Z0;

import java.io.File;

public interface b_2 {
    boolean n(Object data, File file, h_2 options);
}
