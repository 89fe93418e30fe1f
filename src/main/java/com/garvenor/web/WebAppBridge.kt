/*
 * Lets page JavaScript in a WebView save the user id and tokens to private preferences and then
 * tell the host through callbacks. The other methods only pass location and photo requests on to
 * host-supplied lambdas.
 */
package com.garvenor.web

import android.content.Context
import android.content.SharedPreferences
import android.webkit.JavascriptInterface

class WebAppBridge(
    private val context: Context,
    private val onToken: (String) -> Unit,
    private val onUser: (Long) -> Unit,
    private val onStartLocation: () -> Unit,
    private val onStopLocation: () -> Unit,
    private val onTakePhoto: () -> Unit
) {
    private val prefs: SharedPreferences = context.getSharedPreferences("pathcheck", Context.MODE_PRIVATE)

    @JavascriptInterface
    @JvmOverloads
    fun saveUserData(userId: Long, token: String, refreshToken: String? = null) {
        prefs.edit()
            .putLong("user_id", userId)
            .putString("access_token", token)
            .apply {
                if (refreshToken != null) {
                    putString("refresh_token", refreshToken)
                }
            }
            .putString("base_url", "https://www.app-backend.example")
            .apply()
        onUser(userId)
        onToken(token)
    }

    @JavascriptInterface
    fun startLocation() {
        onStartLocation()
    }

    @JavascriptInterface
    fun stopLocation() {
        onStopLocation()
    }

    @JavascriptInterface
    fun takePhoto() {
        onTakePhoto()
    }
}
