package velvitro.reader.logIn

import app.session.model.DeviceSession
import listeners.LoginCallback
import org.junit.Assert.assertEquals
import velvitro.reader.logIn.model.LoginInteractImpl

/** Signs the server's patron ana in through the app's own login (the server must be started). */
object Patron {
    fun signIn() {
        val library = TestServer.useLibrary()
        val result = mutableListOf<String>()
        LoginInteractImpl().loginWithOtk(library, "ana", "ana123", -1, object : LoginCallback {
            override fun onActivationCompleted() { result += "done" }
            override fun onLoginError(message: String?) { result += "$message" }
            override fun onLoginBlocked(message: String?, link: String?) { result += "$message" }
            override fun onKrsError(rawError: String?) { result += "$rawError" }
            override fun onDeviceSessionsLoaded(devices: List<DeviceSession>?) { result += "devices" }
        })
        TestServer.await { result.isNotEmpty() }
        assertEquals(listOf("done"), result)
    }
}
