/*
 * Encrypts byte arrays with AES and returns the ciphertext as hex, using the raw bytes of a key
 * string as the AES key. Decryption reverses this, and its String overload parses the hex first.
 * It also Base64-encodes a SHA digest of the app's first signing certificate, which it obtains
 * through the blankj Utils application. Finally, it gzip-compresses and decompresses byte arrays
 * in memory. The methods are stateless. Encode and decode only match because both use
 * ALGORITHM_AES and the same key bytes.
 */
package com.example.descbchex

import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils
import util.HexUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Base64
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES 加解密、gzip 压缩与签名 hash
 */
object DESCBC {
    /**
     * PKCS5 padding always adds 1 to 16 bytes, rounding up to the next multiple of 16, so 20
     * plaintext bytes encrypt to 32 and 16 bytes also encrypt to 32.
     */
    const val ALGORITHM_AES = "AES/ECB/PKCS5Padding"

    /**
     * 加密数据

     * @param key 密钥
     * *
     * @param data 待加密数据
     * *
     * @return 加密后的数据
     */
    @Throws(Exception::class)
    fun desEncode(key: String, iv: String, data: ByteArray): String {

        return try {
            // The UTF-8 bytes of the key are the AES key itself, so the key must be 16, 24 or 32
            // bytes long or init throws.
            val secretKeySpec = SecretKeySpec(key.toByteArray(charset = Charsets.UTF_8), "AES")

            val instance = Cipher.getInstance(ALGORITHM_AES);

            instance.init(Cipher.ENCRYPT_MODE, secretKeySpec);

            val encryptedFinal: ByteArray = instance.doFinal(data)
            //转为 16进制
            byte2hex(encryptedFinal)

        } catch (e: Exception) {
            // Every failure, including a bad key length, reaches the caller as a plain Exception
            // whose cause is the original one.
            throw Exception(e)
        }

    }

    /**
     * Each byte becomes two characters, so the output is twice as long as the input, and an empty
     * array yields "".
     */
    private fun byte2hex(bytes: ByteArray): String {
        // 字节数组转成16进制字符串，每个字节查表得到两个字符
        val hexDigits = HexUtils.HEX_DIGITS
        val length = bytes.size
        if (length <= 0) {
            return ""
        }
        val chars = CharArray(length shl 1)
        var j = 0
        for (n in 0 until length) {
            // Shifting first and masking afterwards gives the high nibble even for negative bytes:
            // 0xAB is -85, -85 shr 4 is -6, and -6 and 0xf is 10, i.e. 'A'; the line below gives
            // -85 and 0xf = 11.
            chars[j++] = hexDigits[bytes[n].toInt() shr 4 and 0xf]
            chars[j++] = hexDigits[bytes[n].toInt() and 0xf]
        }
        return String(chars)
    }

    // AES 解密

    /**
     * 解密数据

     * @param key 密钥
     * *
     * @param data 待解密数据
     * *
     * @return 解密后的数据
     */
    @Throws(Exception::class)
    fun desdecode(key: String, iv: String, data: ByteArray): ByteArray {

        return try {
            // The no-argument toByteArray is UTF-8 in Kotlin, so these are the same key bytes that
            // desEncode uses.
            val secretKeySpec = SecretKeySpec(key.toByteArray(), "AES")

            val instance = Cipher.getInstance(ALGORITHM_AES);
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec);

            // doFinal removes the padding, and throws if the data length isn't a multiple of 16 or
            // the padding doesn't check out under this key.
            instance.doFinal(data)

        } catch (e: Exception) {
            throw Exception(e)
        }

    }

    /**
     * Takes hex text such as desEncode returns; any exception from parsing or decrypting is
     * printed and turned into an empty array rather than thrown.
     */
    fun desdecode(key: String, iv: String, data: String): ByteArray {

        var decryptedData: ByteArray

        try {

            val decryptData = HexUtils.hexToBytes(data)
            decryptedData = desdecode(key, iv, decryptData)
        } catch (e: Exception) {
            e.printStackTrace()
            decryptedData = "".toByteArray()
        }

        return decryptedData
    }

    //返回应用签名的hash

    /**
     • @return 返回调用者的签名hash
     */
    fun getHashkey(): String {

        // Returns "" when the package lookup fails, when the digest algorithm is unavailable, or
        // when there are no signatures; any other exception propagates.
        try {
            val info = Utils.getApp().packageManager.getPackageInfo(
                Utils.getApp().packageName,
                PackageManager.GET_SIGNATURES
            )
            val signatures = info.signatures ?: emptyArray()
            if (signatures.size > 0) {
                val signature = signatures[0]
                // In the standard JCA providers "SHA" is SHA-1, so the digest is 20 bytes and its
                // Base64 form is 28 characters.
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())

                return Base64.getEncoder().encode(md.digest()).decodeToString()

            }
        } catch (e: PackageManager.NameNotFoundException) {

        } catch (e: NoSuchAlgorithmException) {

        }

        return ""
    }

    // 压缩gzip
    @Throws(IOException::class)
    fun compress(byteArray: ByteArray): ByteArray {

        val byteArrayOutputStream = ByteArrayOutputStream()

        var gzipOutputStream: GZIPOutputStream? = null

        try {

            gzipOutputStream = GZIPOutputStream(byteArrayOutputStream)

            gzipOutputStream.write(byteArray)

            // finish writes the gzip trailer, so the buffer holds a complete stream before it is
            // copied out on the next line.
            gzipOutputStream.finish()

            val bytes = byteArrayOutputStream.toByteArray()

            byteArrayOutputStream.close()

            gzipOutputStream.close()

            return bytes

        } catch (e: IOException) {
            // After an IOException the method falls through and returns the input unchanged rather
            // than compressed bytes.
            e.printStackTrace()
            byteArrayOutputStream.close()
            gzipOutputStream?.close()
        } catch (e: Throwable) {
            byteArrayOutputStream.close()
            gzipOutputStream?.close()
            // Other throwables close both streams and are rethrown to the caller.
            throw e
        }

        return byteArray
    }

    // 解压缩 gzip
    @Throws(IOException::class)
    fun unCompress(byteArray: ByteArray): ByteArray {

        val byteArrayOutputStream = ByteArrayOutputStream()

        val byteArrayInputStream = ByteArrayInputStream(byteArray)

        // The constructor reads the gzip header at once, so input that is not gzip throws here,
        // before the loop.
        val gzipInputStream = GZIPInputStream(byteArrayInputStream)

        // The output grows as needed whatever this size is; 50 KB of output takes at least three
        // reads.
        val bytes = ByteArray(1024 * 20)// 20k 缓冲

        var n: Int

        try {
            while (true) {

                n = gzipInputStream.read(bytes)

                // read returns -1 once the decompressed data is used up.
                if (n <= 0) {
                    break
                }

                byteArrayOutputStream.write(bytes, 0, n)
            }
        } finally {
            gzipInputStream.close()
        }

        return byteArrayOutputStream.toByteArray()

    }
}
