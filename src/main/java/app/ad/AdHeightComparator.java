package app.ad;

import java.util.Comparator;

public final class AdHeightComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Passes second's height before first's, reversing the usual order.
        return p0.d_2.h(((AdGetter) second).height, ((AdGetter) first).height);
    }
}
