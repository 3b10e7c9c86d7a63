/*
 * Reacts to system broadcasts about Wi-Fi and connectivity. Wi-Fi state broadcasts and
 * "android.net.wifi.STATE_CHANGE" broadcasts are only logged. A CONNECTIVITY_ACTION broadcast logs
 * a connect for Wi-Fi or mobile. Any other state, or an unavailable network, logs a disconnect and
 * shows a toast asking the user to check the network settings. getConnectionType turns the network
 * type into the label used in these logs.
 */
package com.cyvilor.cmlive.live.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Parcelable
import android.util.Log

import com.cyvilor.cmlive.common.utils.LogUtils
import com.cyvilor.cmlive.common.utils.ToolsUtil

class NetworkStateChangedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                // Falls back to 0 when the extra is absent.
                val wifiState = intent?.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)
                LogUtils.d("wifiState:$wifiState")
            }
            ConnectivityManager.CONNECTIVITY_ACTION -> {
                val networkInfo =
                    intent?.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)
                if (networkInfo != null) {

                    // A network counts as connected only when it is CONNECTED and available; for
                    // example, CONNECTING, or CONNECTED but unavailable, takes the else branch and
                    // shows the toast.
                    if (NetworkInfo.State.CONNECTED == networkInfo.state && networkInfo.isAvailable) {
                        // Connected networks of any type other than Wi-Fi or mobile are not
                        // logged.
                        if (networkInfo.type ==
                            ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE
                        ) {
                            Log.i("TAG", getConnectionType(networkInfo.type) + "连上")
                        }
                    } else {
                        Log.i(
                            "TAG",
                            getConnectionType(networkInfo.type) + "断开"
                        )

                        ToolsUtil.doToast("当前网络不可用，请检查网络设置")
                    }
                }
            }
            "android.net.wifi.STATE_CHANGE" -> {
                // This branch reads the "networkInfo" extra as a Parcelable and casts it to
                // NetworkInfo to test for CONNECTED.
                val networkInfo = intent?.getParcelableExtra<Parcelable>("networkInfo")
                if (networkInfo != null) {
                    val isConnected =
                        (networkInfo as NetworkInfo).state === NetworkInfo.State.CONNECTED
                    LogUtils.d("isConnected:$isConnected")
                }
            }
        }
    }

    /**
     * Any type other than mobile or Wi-Fi gives an empty label, so the log line shows only the
     * connect or disconnect suffix.
     */
    private fun getConnectionType(type: Int): String {
        return when (type) {
            ConnectivityManager.TYPE_MOBILE -> "3G网络数据"
            ConnectivityManager.TYPE_WIFI -> "WIFI网络"
            else -> ""
        }
    }

}
