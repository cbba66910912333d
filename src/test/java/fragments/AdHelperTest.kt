package fragments

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import util.AdHelper

class AdHelperTest {
    private val config = JSONObject(
        """{"rewarded": [
             {"including": ["com\\.ads\\..*"], "excluding": ["com\\.ads\\.Blocked"], "effective_ad_unit_id": "unit-a"},
             {"including": ["com\\.other"], "effective_ad_unit_id": "unit-b"},
             {"excluding": [".*"], "effective_ad_unit_id": "never"}]}"""
    )

    @Test
    fun findsTheFirstEntryWhoseRegexesApply() {
        assertEquals("unit-a", AdHelper.findEffectiveAdUnitId(config, "com.ads.Listener", "rewarded"))
        assertEquals("unit-b", AdHelper.findEffectiveAdUnitId(config, "com.other.Listener", "rewarded"))
        // Excluded, no including array, null object: no unit.
        assertEquals("", AdHelper.findEffectiveAdUnitId(config, "com.ads.Blocked", "rewarded"))
        assertEquals("", AdHelper.findEffectiveAdUnitId(config, "org.none", "rewarded"))
        assertEquals("", AdHelper.findEffectiveAdUnitId(null, "com.ads.Listener", "rewarded"))
    }

    @Test
    fun regexMatchIsAPrefixMatchAndSkipsInvalidPatterns() {
        assertTrue(AdHelper.matchesAnyRegex(JSONArray(listOf("[unclosed", "com\\.ads")), "com.ads.Listener"))
        // Case-sensitive while the flag is off.
        assertFalse(AdHelper.matchesAnyRegex(JSONArray(listOf("COM")), "com.ads"))
        assertFalse(AdHelper.matchesAnyRegex(JSONArray(listOf("ads")), "com.ads"))
        assertFalse(AdHelper.matchesAnyRegex(null, "com.ads"))
    }

    @Test
    fun mapsErrorCodesAndEnumValues() {
        assertEquals(listOf(2, 3, 4, 5, 6, 0, 0), listOf(0, 1, 2, 3, 4, 5, -1).map(AdHelper::mapErrorCode))
        assertEquals(3, AdHelper.enumToIndex(5))
        assertEquals(-2, AdHelper.enumToIndex(0))
        assertEquals(
            "Can't get the number of an unknown enum value.",
            runCatching { AdHelper.enumToIndex(1) }.exceptionOrNull()?.message
        )
    }

    /** A collection whose size is not the number of elements its iterator gives. */
    private class Sized(private val claimed: Int, private val items: List<Int>) : AbstractCollection<Int>() {
        override val size get() = claimed
        override fun iterator() = items.iterator()
    }

    @Test
    fun collectionToArrayGrowsOrTrimsToWhatTheIteratorGives() {
        assertArrayEquals(arrayOf<Any?>(1, 2, 3), AdHelper.collectionToArray(listOf(1, 2, 3)))
        assertArrayEquals(arrayOf<Any?>(1, 2, 3, 4, 5, 6, 7), AdHelper.collectionToArray(Sized(4, (1..7).toList())))
        assertArrayEquals(arrayOf<Any?>(1, 2), AdHelper.collectionToArray(Sized(5, listOf(1, 2))))
        assertSame(AdHelper.EMPTY_OBJECTS, AdHelper.collectionToArray(Sized(3, emptyList())))
    }
}
