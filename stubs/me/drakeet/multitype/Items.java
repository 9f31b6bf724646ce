// Stand-in for MultiType 3.5.0 (me.drakeet.multitype), not served by Maven Central: the list of items.
package me.drakeet.multitype;

import java.util.ArrayList;
import java.util.Collection;

public class Items extends ArrayList<Object> {

    public Items() {
        super();
    }

    public Items(int initialCapacity) {
        super(initialCapacity);
    }

    public Items(Collection<?> collection) {
        super(collection);
    }
}
