/*
 * Holds one value for property delegation: getValue returns it, and setValue calls the
 * beforeChange hook before storing the new value.
 */
package app.property;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public abstract class ObservableProperty<V> {
    public V value;

    public ObservableProperty(V initialValue) {
        this.value = initialValue;
    }

    public void beforeChange(KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
    }

    public final V getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return this.value;
    }

    public final void setValue(KProperty property, Object value) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Runs before the store, so an overriding hook still sees the old value in this.value.
        beforeChange(property);
        this.value = (V) value;
    }
}
