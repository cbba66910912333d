/*
 * Declares the entry points of the native library descbchex, which is loaded when the object is
 * first accessed.
 */
package com.example.descbchex

/**
 * 用于加密解密内容的 方法
 */
object NativeLib {
    external fun nEncode(byteArray: ByteArray?): String

    external fun nDecode(text: String?): ByteArray

    init {
        System.loadLibrary("descbchex")
    }

    external fun init():String

    external fun encode(byteArray: ByteArray): String

    external fun decode(byteArray: String): ByteArray


}
