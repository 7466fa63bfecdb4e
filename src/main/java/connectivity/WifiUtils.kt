package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager

// Wi-Fi connection facts.
object WifiUtils {

    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected == true
    }

    // The SSID without the quotes WifiManager puts around it.
    @JvmStatic
    fun getNetworkName(context: Context): String {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.connectionInfo.ssid.removeSurrounding("\"")
    }
}
