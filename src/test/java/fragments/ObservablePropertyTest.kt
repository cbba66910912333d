/*
 * Tests ObservableProperty as a read delegate whose beforeChange hook runs ahead of each setValue
 * and still sees the old value. Two writes therefore record "start" and "next" but never "last".
 */
package fragments

import app.property.ObservableProperty
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.reflect.KProperty

class ObservablePropertyTest {
    private val seen = mutableListOf<String>()
    private val holder = object : ObservableProperty<String>("start") {
        override fun beforeChange(property: KProperty<*>) {
            seen += "${property.name}: $value"
        }
    }
    private val name: String by holder

    @Test
    fun delegatesReadsAndRunsTheHookBeforeEachWrite() {
        assertEquals("start", name)
        holder.setValue(::name, "next")
        holder.setValue(::name, "last")
        assertEquals("last", name)
        assertEquals(listOf("name: start", "name: next"), seen)
    }
}
