// Stand-in for Glide's ModelCache LruCache (R8 name f1.m_2): a map that drops its least recently used entry past maxSize.
package f1;

import java.util.LinkedHashMap;
import java.util.Map;

public class m_2 extends LinkedHashMap<Object, Object> {
    private final long maxSize;

    public m_2(long maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}
