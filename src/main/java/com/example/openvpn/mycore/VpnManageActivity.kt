package com.example.openvpn.mycore

import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.example.openvpn.R
import com.example.openvpn.core.ProfileManager
import com.example.openvpn.core.VPNLaunchHelper

class VpnManageActivity : AppCompatActivity()
{
    override fun onCreate(savedInstanceState: Bundle?)
    {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.main)
        val vpnPrepareIntent = VpnService.prepare(this)
        // prepare 返回 null 表示已获得 VPN 权限
        if (vpnPrepareIntent != null) {
            startActivityForResult(vpnPrepareIntent, 7676)
        } else {
            // Permission is already held, so this reuses the approved-result path and the launch
            // code stays in one place.
            onActivityResult(7676, RESULT_OK, null)
        }
        //rather boring activity ..., sort of loading screen when openvpn asks for
        //vpn permission
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Anything other than an approved 7676 result ends the waiting connect, with no report
        // screen, and closes the activity.
        if (requestCode == 7676 && resultCode == RESULT_OK){
            // Launches whatever profile setCert last stored.
            ProfileManager.updateLRU(MyVPN.context, CertUtils.profile)
            VPNLaunchHelper.startOpenVpn(
                CertUtils.profile,
                MyVPN.context
            )
            finish()
            Toast.makeText(this, "Permission",Toast.LENGTH_SHORT).show()
        }else{
            OpenVpnConnector.isJump = false
            MyVPN.isDis = true
            finish()
        }
    }


}
