// Stand-in for Glide's DefaultImageHeaderParser.Reader (R8 name i1.l_2): only the members ResponseHandler implements.
package i1;

import java.io.IOException;

public interface l_2 {
    long b(long count) throws IOException;

    short g() throws IOException;

    int j() throws IOException;

    int l(int length, byte[] buffer) throws IOException;
}
