/*
 * Redeems sign-up codes through the RedeemPromoCodeUseCase that Koin's global context provides,
 * against a test server started once for the class and destroyed after it. The accepted code's
 * flow emits true. For the unknown code the flow fails, so runCatching records a failure.
 */
package domain.promo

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

/** J03: the sign-up code the library handed out is validated; an unknown one is refused. */
@RunWith(RobolectricTestRunner::class)
class ValidateCodeJobTest {

    @Test
    fun libraryCodeIsAcceptedAndUnknownOneRefused() = runBlocking {
        TestServer.useLibrary()
        val validate: RedeemPromoCodeUseCase = GlobalContext.get().get()
        assertTrue(validate.redeemCode("DEMO2024").first())
        assertTrue(runCatching { validate.redeemCode("NOPE").first() }.isFailure)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }
}
