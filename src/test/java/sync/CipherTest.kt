/*
 * Round-trip checks for DESCBC's hex-encoded DES and its gzip helpers, and for NativeLib's two
 * codecs, mostly on a small JSON byte array. Failing input to the decoders gives an empty array
 * instead of an exception, and the app's bundled conf asset must decode with nDecode.
 */
package sync

import com.example.descbchex.DESCBC
import com.example.descbchex.NativeLib
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import testing.AppTest

class CipherTest : AppTest() {
    private val text = "{\"servers\":[]}".toByteArray()

    @Test
    fun desRoundTripAndWrongKey() {
        val hex = DESCBC.desEncode("0123456789abcdef", "", text)
        // The encoder's hex output is upper case.
        assertEquals(hex, hex.uppercase())
        assertArrayEquals(text, DESCBC.desdecode("0123456789abcdef", "", hex))
        // A wrong key and a string that is not hex both decode to an empty array rather than
        // throwing.
        assertEquals(0, DESCBC.desdecode("fedcba9876543210", "", hex).size)
        assertEquals(0, DESCBC.desdecode("0123456789abcdef", "", "not hex").size)
    }

    @Test
    fun gzipRoundTrip() {
        // 50,000 bytes cycling through 0..6 are highly repetitive, so gzip changes the size, and
        // unCompress must restore every byte.
        val big = ByteArray(50_000) { (it % 7).toByte() }
        val packed = DESCBC.compress(big)
        assertNotEquals(big.size, packed.size)
        assertArrayEquals(big, DESCBC.unCompress(packed))
    }

    @Test
    fun nativeLibRoundTrips() {
        assertArrayEquals(text, NativeLib.nDecode(NativeLib.nEncode(text)))
        assertArrayEquals(text, NativeLib.decode(NativeLib.encode(text)))
        // For the same input, nEncode and encode produce different text.
        assertNotEquals(NativeLib.nEncode(text), NativeLib.encode(text))
        // A null input decodes to an empty array.
        assertEquals(0, NativeLib.nDecode(null).size)
        // The app's bundled assets decode with the library's key.
        val conf = app.assets.open("conf").readBytes().decodeToString()
        assert(NativeLib.nDecode(conf).decodeToString().contains("\"returnCode\":200"))
    }
}
