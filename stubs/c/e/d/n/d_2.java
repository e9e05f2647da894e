// Stand-in for the Firebase DataSnapshot: a node's value (String, Long, Double, Boolean, Map, List
// or null) with its children (a) as named nodes.
package c.e.d.n;

import c.e.d.n.v.m;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class d_2 {
    public final Iterable<m> a;
    private final Object value;

    public d_2(Object value) {
        this.value = value;
        List<m> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new m(String.valueOf(e.getKey()), e.getValue()));
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int n = 0; n < list.size(); n++) {
                children.add(new m(String.valueOf(n), list.get(n)));
            }
        }
        a = children;
    }

    public d_2 a(String key) {
        for (m child : a) {
            if (child.a.equals(key)) {
                return new d_2(child.b);
            }
        }
        return new d_2(null);
    }

    public Object c() {
        return value;
    }
}
