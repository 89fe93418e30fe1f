/*
 * Robolectric tests check that WebAppBridge saves login data into the "pathcheck" preferences,
 * passes saved values to its callbacks, and sends photo and location requests to the matching
 * lambdas.
 */
package com.garvenor.web

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WebAppBridgeTest {
    private val context = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<Any>()
    /**
     * Every callback appends to calls, so each test reads the order of callback invocations from
     * one list.
     */
    private val bridge = WebAppBridge(
        context, calls::add, calls::add,
        { calls.add("start") }, { calls.add("stop") }, { calls.add("photo") }
    )

    @Test
    fun saveUserDataKeepsUserAndRefreshToken() {
        bridge.saveUserData(1L, "a1", "r1")
        // Saving with only a user id and access token must keep the earlier refresh token r1.
        bridge.javaClass.getMethod("saveUserData", Long::class.java, String::class.java).invoke(bridge, 2L, "a2")
        assertEquals(
            mapOf("user_id" to 2L, "access_token" to "a2", "refresh_token" to "r1", "base_url" to "https://www.app-backend.example"),
            context.getSharedPreferences("pathcheck", 0).all
        )
        // Each save passes the user id, then the access token, to the callbacks.
        assertEquals(listOf(1L, "a1", 2L, "a2"), calls)
    }

    @Test
    fun deviceRequestsReachTheirCallbacks() {
        bridge.takePhoto()
        bridge.startLocation()
        bridge.stopLocation()
        assertEquals(listOf("photo", "start", "stop"), calls)
    }
}
