package usecases

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import velvitro.reader.logIn.TestServer

/** J04: a patron who forgot the password asks the library for the recovery message. */
@RunWith(RobolectricTestRunner::class)
class RecoverPassJobTest {

    @Test
    fun knownPatronGetsTheRecoveryMessage() = runBlocking {
        TestServer.useLibrary()
        val sendRecoverPass: SendRecoverPass = GlobalContext.get().get()
        assertTrue(sendRecoverPass("ana").first())
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }
}
