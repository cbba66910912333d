@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fragments

import app.ad.AdUtils
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.impl.types.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdUtilsTest {
    private class UIntBox<T : UInt>

    /** What kotlin-reflect builds for a class. */
    private fun descriptor(kClass: KClass<*>) = (kClass as KClassImpl<*>).descriptor
    private fun type(kClass: KClass<*>): SimpleType = descriptor(kClass).defaultType

    @Test
    fun interpolatesColorsInLinearSpace() {
        assertEquals(0xFFBCBCBC.toInt(), AdUtils.interpolateColor(0.5f, 0xFF000000.toInt(), -1))
        assertEquals(0x80000000.toInt(), AdUtils.interpolateColor(0.5f, 0, 0xFF000000.toInt()))
        assertEquals(0x12345678, AdUtils.interpolateColor(0.3f, 0x12345678, 0x12345678))
    }

    @Test
    fun convertsBetweenSrgbAndLinear() {
        assertEquals(0.214f, AdUtils.srgbToLinear(0.5f), 0.001f)
        assertEquals(0.5f, AdUtils.linearToSrgb(0.214f), 0.001f)
        assertEquals(0.04f / 12.92f, AdUtils.srgbToLinear(0.04f), 1e-6f)
        assertEquals(0.003f * 12.92f, AdUtils.linearToSrgb(0.003f), 1e-6f)
    }

    @Test
    fun arrayAndLookupHelpers() {
        val array = arrayOf<Any?>(1, 2, 3, 4)
        AdUtils.clearRange(array, 1, 3)
        AdUtils.clearElement(array, 0)
        assertArrayEquals(arrayOf<Any?>(null, null, null, 4), array)
        assertArrayEquals(arrayOf<Any?>(null, null), AdUtils.copyOfArray(array, 2))
        assertTrue(runCatching { AdUtils.newObjectArray(-1) }.exceptionOrNull() is IllegalArgumentException)
        assertFalse(AdUtils.isNotMode3(3))
        assertEquals("a\nb\n", AdUtils.appendLine("b", AdUtils.appendLine("a", StringBuilder())).toString())
        val keys = arrayOf("x", null, "z")
        assertEquals("2", AdUtils.lookupMapped(null, keys, arrayOf("1", "2", "3")))
        assertNull(AdUtils.lookupMapped("z", keys, arrayOf("1", "2")))
    }

    @Test
    fun googleAppIdIsNullWithoutTheResource() {
        assertNull(AdUtils.getGoogleAppId(RuntimeEnvironment.getApplication(), null))
    }

    @Test
    fun describesATypeConstructorAndItsContainers() {
        val text = AdUtils.describeType(type(String::class).constructor)
        assertTrue(text, text.contains("\nfqName: public final class String : "))
        assertTrue(text, text.contains("\nfqName: package-fragment kotlin\n"))
    }

    @Test
    fun inlineClassTypesNeedMangling() {
        assertTrue(AdUtils.containsSpecialType(type(UInt::class)))
        assertFalse(AdUtils.containsSpecialType(type(String::class)))
        // kotlin.Result is inline but exempt.
        assertFalse(AdUtils.containsSpecialType(type(Result::class)))
        // A type parameter counts through its upper bound.
        assertTrue(AdUtils.containsSpecialType(descriptor(UIntBox::class).declaredTypeParameters[0].defaultType))
    }

    @Test
    fun makesTypesNotNull() {
        val string = type(String::class)
        val notNullString = AdUtils.getAbbreviatedType(string.makeNullableAsSpecified(true), false)
        assertFalse(notNullString.isMarkedNullable)
        assertSame(string.constructor, notNullString.constructor)
        val parameter = descriptor(Comparable::class).declaredTypeParameters[0].defaultType
        assertTrue(AdUtils.getAbbreviatedSimple(parameter, false) is DefinitelyNotNullType)
        // An intersection of nullable types: each becomes not-null in a new intersection.
        val nullables = listOf(string, type(Int::class)).map { it.makeNullableAsSpecified(true) }
        val notNull = AdUtils.flexibleAbbreviation(IntersectionTypeConstructor(nullables).createType())!!
        assertEquals(listOf(false, false), notNull.constructor.supertypes.map { it.isMarkedNullable })
        assertNull(AdUtils.flexibleAbbreviation(string))
        assertSame(string, (AdUtils.wrapAbbreviated(type(CharSequence::class), string) as AbbreviatedType).abbreviation)
    }
}
