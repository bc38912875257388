// Stand-in for Glide's Reader.EndOfFileException (R8 name i1.k_2): thrown by ResponseHandler at end of stream.
package i1;

import java.io.IOException;

public class k_2 extends IOException {
    public k_2() {
        super("Unexpectedly reached end of a file");
    }
}
