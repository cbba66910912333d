/*
 * Groups static helpers for ad configuration JSON and for array conversion with an AdHelper type
 * that implements qc2, bs0, aq2 and f1_2 through three overrides. findEffectiveAdUnitId picks a
 * JSON entry by testing listenerName with matchesAnyRegex against that entry's including and
 * excluding pattern lists. collectionToArray and collectionToTypedArray share one copy loop that
 * follows the iterator rather than the reported size. The companion also holds a shared empty
 * array, three AdHelper instances and a bv0 built with 1. The instance overrides hand off to other
 * objects or create a javax.crypto.Mac.
 */
package util

import j3.aq2
import j3.br
import j3.bs0
import j3.bv0
import j3.nr
import j3.qc2
import java.security.Provider
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

import javax.crypto.Mac

import o3.na

import org.json.JSONArray
import org.json.JSONObject

import s3.f1_2
import s3.i1_2

class AdHelper : qc2, bs0, aq2, f1_2 {
    companion object {
        @JvmStatic
        fun enumToIndex(value: Int): Int = when(value) {
            // Value 1 is rejected; any other value maps to value minus 2, so 5 gives 3 and 0 gives -2.
            1 -> throw IllegalArgumentException("Can't get the number of an unknown enum value.")
            else -> value - 2
        }

        /**
         * Returns true at the first entry whose pattern matches the start of target through
         * lookingAt, so "ab" matches "abc" but not "cab". A null list or target gives false. An
         * entry with invalid syntax is passed to h2.s_2.C.g.g with a tag and skipped.
         */
        @JvmStatic
        fun matchesAnyRegex(list: JSONArray?, target: String?): Boolean {
            if (list == null || target == null) return false
            for (j in 0 until list.length()) {
                val regexRaw = list.optString(j)
                try {
                    val caseInsensitiveFlag: br = nr.N7
                    // The value read for nr.N7 decides whether Pattern.CASE_INSENSITIVE
                    // applies.
                    val matcher = if (i2.p_2.d.c.a(caseInsensitiveFlag) as Boolean) {
                        Pattern.compile(regexRaw, Pattern.CASE_INSENSITIVE)
                    } else {
                        Pattern.compile(regexRaw)
                    }
                    if (matcher.matcher(target).lookingAt()) {
                        return true
                    }
                } catch (e: PatternSyntaxException) {
                    h2.s_2.C.g.g(e, "RtbAdapterMap.hasAtleastOneRegexMatch")
                }
            }
            return false
        }

        /**
         * Codes 0 to 4 shift up by two, so 3 gives 5; every other value, negatives included, gives
         * 0.
         */
        @JvmStatic
        fun mapErrorCode(value: Int): Int =
            when (value) {
                0 -> 2
                1 -> 3
                2 -> 4
                3 -> 5
                4 -> 6
                else -> 0
            }

        /**
         * Scans the array under listenerKey in order and returns effective_ad_unit_id from the
         * first object whose including patterns match listenerName and whose excluding patterns do
         * not. An entry without "including" never qualifies, because matchesAnyRegex returns false
         * for a null list, while a missing "excluding" excludes nothing. Non-object entries are
         * skipped, and a null object, a missing key or no match gives "".
         */
        @JvmStatic
        fun findEffectiveAdUnitId(
            attachedJO: JSONObject?,
            listenerName: String?,
            listenerKey: String?
        ): String {
            val listenerList = attachedJO?.optJSONArray(listenerKey) ?: return ""

            for (k in 0 until listenerList.length()) {
                val listenerJO = listenerList.optJSONObject(k) ?: continue
                val includingStrings = listenerJO.optJSONArray("including")
                val excludingStrings = listenerJO.optJSONArray("excluding")
                if (!matchesAnyRegex(includingStrings, listenerName) || matchesAnyRegex(
                        excludingStrings,
                        listenerName
                    )
                ) continue
                return listenerJO.optString("effective_ad_unit_id", "")
            }
            return ""
        }

        /**
         * One zero-length array is returned for every empty input to collectionToArray, so those
         * empty results are the same instance.
         */
        @JvmField
        val EMPTY_OBJECTS: Array<Any?> = Array(0) { null }

        /**
         * ADAPTER_A, ADAPTER_B and ADAPTER_C are three distinct instances; AdHelper declares no
         * instance fields.
         */
        @JvmField
        val ADAPTER_A: AdHelper = AdHelper()

        @JvmField
        val ADAPTER_B: AdHelper = AdHelper()

        @JvmField
        val DEFAULT_POOL: bv0 = bv0(1)

        @JvmField
        val ADAPTER_C: AdHelper = AdHelper()

        /**
         * Copies elements into an Object array sized from collection.size but filled from the
         * iterator, so a mismatch is tolerated. With size 3 and only two elements, the result is
         * trimmed to length 2. With size 2 and three elements, the array grows to 3 and returns at
         * that length.
         */
        @JvmStatic
        fun <T> collectionToArray(collection: Collection<T>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                return EMPTY_OBJECTS
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                return EMPTY_OBJECTS
            }
            var index = 0
            var result = arrayOfNulls<Any>(size)
            while (true) {
                val nextIndex = index + 1
                result[index] = iterator.next()
                if (nextIndex >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // Grows by about 1.5 times: a count of 4 gives 13 ushr 1 = 6. If overflow
                    // leaves the result no larger than the count, the length is capped at
                    // 2147483645, and OutOfMemoryError is thrown once the count already reaches
                    // that cap.
                    val grownSize = (nextIndex * 3 + 1) ushr 1
                    val newLength = if (grownSize <= nextIndex) {
                        if (nextIndex >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        2147483645
                    } else {
                        grownSize
                    }
                    // Later passes trim the grown array back to the exact element count with
                    // copyOf(nextIndex), so no null tail is returned.
                    result = result.copyOf(newLength)
                    index = nextIndex
                    continue
                    // 正常返回的情况直接从上面返回了
                } else {
                    // 可能迭代器中保存的数据的大小小于集合的大小
                    if (!iterator.hasNext()) {
                        return result.copyOf(nextIndex)
                    }
                }
                index = nextIndex
            }
        }

        /**
         * Works like collectionToArray, but fills target when collection.size fits in it and
         * otherwise fills a new array of target's component type made by reflection. An empty
         * input sets target[0] to null when target has any slot, then returns target.
         */
        @JvmStatic
        fun <T> collectionToTypedArray(
            collection: Collection<T>,
            target: Array<T?>
        ): Array<T?> {
            val size = collection.size
            if (size == 0) {
                if (target.size > 0) {
                    target[0] = null
                }
                return target
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                if (target.size > 0) {
                    target[0] = null
                }
                return target
            }
            var index = 0
            var result = if (size <= target.size) {
                target
            } else {
                java.lang.reflect.Array.newInstance(
                    target.javaClass.componentType,
                    size
                ) as Array<T?>
            }
            while (true) {
                val nextIndex = index + 1
                result[index] = iterator.next()
                if (nextIndex >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    val grownSize = (nextIndex * 3 + 1) ushr 1
                    val newLength = if (grownSize <= nextIndex) {
                        if (nextIndex >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        2147483645
                    } else {
                        grownSize
                    }
                    result = result.copyOf(newLength)
                    index = nextIndex
                    continue
                } else {
                    if (!iterator.hasNext()) {
                        // the caller's array is terminated with null when it was large enough
                        if (result === target) {
                            // For example, a length-5 target given three elements gets null at
                            // index 3 and keeps index 4 unchanged. An exact fit returns target
                            // through the branch above with no null written.
                            target[nextIndex] = null
                            return target
                        }
                        return result.copyOf(nextIndex)
                    }
                }
                index = nextIndex
            }
        }
    }

    override fun zza_2(): Any? {
        // reading i1_2.b makes sure i1_2 is initialized first
        i1_2.b
        return na.z.zza_4().I()
    }

    /**
     * Any argument that is not a j2.q_2, null included, makes the cast throw before a() runs.
     */
    override fun d(target: Any?) {
        (target as j2.q_2).a()
    }

    /**
     * With a null provider, Mac.getInstance looks the algorithm up across the installed providers;
     * otherwise only the given provider is used. Both forms throw NoSuchAlgorithmException when
     * the algorithm is unavailable.
     */
    override fun a(algorithm: String?, provider: Provider?): Any {
        return when (provider) {
            null -> Mac.getInstance(algorithm)
            else -> Mac.getInstance(algorithm, provider)
        }
    }
}
