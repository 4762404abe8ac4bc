/*
 * Reports whether the device has an active network, using the Context given at construction to
 * reach the ConnectivityManager. It takes one path on API 23 and above and a legacy path below it.
 */
package com.jalleren.apps.agentaux.Helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

public class CheckAppPermissionAndNetwork extends AppCompatActivity {

    private final Context context;

    public CheckAppPermissionAndNetwork(Context context) {
        this.context = context;
    }

    public boolean checkInternetConnection() {
        // Get a reference to the system's ConnectivityManager
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Use modern API for Android 6.0+ (API 23+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With no active network the device is offline, so this returns false before asking
            // for capabilities.
            Network network = connectivityManager.getActiveNetwork();
            if (network == null) return false;

            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            // The network counts as connected only if it uses Wi-Fi, cellular, Ethernet or
            // Bluetooth transport. A network with only other transports, or with null
            // capabilities, yields false.
            return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
        }

        else {
            // Before API 23, the deprecated NetworkInfo is used instead, and a null result means
            // there is no active network.
            @SuppressWarnings("Deprecation")
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }

    }
}
