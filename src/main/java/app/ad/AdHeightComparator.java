/*
 * Sorts AdGetter values by height, tallest first, because the two arguments are compared in
 * swapped order.
 */
package app.ad;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class AdHeightComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Intrinsics.compare(((AdGetter) second).height, ((AdGetter) first).height);
    }
}
