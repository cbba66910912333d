package util

object HexUtils {
    @JvmField
    val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    /** Two hex digits a byte, either case; an odd length or another character throws. */
    fun hexToBytes(hex: String): ByteArray {
        require(hex.length % 2 == 0) { "odd hex length: ${hex.length}" }
        return ByteArray(hex.length / 2) { i ->
            val high = Character.digit(hex[2 * i], 16)
            val low = Character.digit(hex[2 * i + 1], 16)
            require(high >= 0 && low >= 0) { "not hex at ${2 * i}" }
            (high shl 4 or low).toByte()
        }
    }
}
