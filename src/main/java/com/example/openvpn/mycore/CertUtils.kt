/*
 * Parses OpenVPN config text into a VpnProfile, keeps it in profile and returns its check result.
 * MyVPN reads profile when connecting, so setCert must run first, after MyVPN.init supplies the
 * context.
 */
package com.example.openvpn.mycore

import com.example.openvpn.VpnProfile
import com.example.openvpn.core.ConfigParser

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader

object CertUtils {

    internal var profile: VpnProfile? = null
        private set

     // 解析证书 ，传入证书信息 ，解析到 VpnProfile 并返回其检查结果
     // @param cert 传入的证书信息
     // @return 证书检查结果，可查看 VpnProfile.checkProfile ；profile 为空时返回 null

    @JvmStatic
    fun setCert(cert:String): Int?{
        val byteArrayInputStream = ByteArrayInputStream(cert.toByteArray(charset = Charsets.UTF_8))
        val reader = InputStreamReader(byteArrayInputStream)
        val parser = ConfigParser()

        try {
            parser.parseConfig(reader)
            reader.close()
            profile = parser.convertProfile()
        } catch (e: IOException) {
            // On a read or parse failure, profile becomes a new VpnProfile named "Test", and that
            // profile's check result is returned instead.
            e.printStackTrace()
            profile = VpnProfile("Test")
        } catch (e: ConfigParser.ConfigParseError) {
            e.printStackTrace()
            profile = VpnProfile("Test")
        }
        return profile?.checkProfile(MyVPN.context)
    }

}
