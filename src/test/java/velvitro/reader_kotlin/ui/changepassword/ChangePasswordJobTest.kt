package velvitro.reader_kotlin.ui.changepassword

import app.util2.AppPreferences
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import velvitro.reader_kotlin.ui.changepassword.viewmodels.ChangePasswordViewModel
import velvitro.reader_kotlin.ui.changepassword.viewmodels.ChangePasswordViewModel.UiState

/** J04: a signed-in patron changes the password from the account; the library then takes the new one. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordJobTest {

    @Test
    fun patronChangesThePassword() {
        Patron.signIn()
        // The login screen keeps the password the patron signed in with (LoginPresenter.onActivationCompleted).
        AppPreferences.getInstance().setActivateUserPassword("ana123")
        val account: ChangePasswordViewModel = GlobalContext.get().get()
        account.savePassword("wrong", "NuevaClave1", "NuevaClave1")
        TestServer.await { account.stateUI.value is UiState.InputErrorState }
        assertEquals(UiState.InputErrorState(ChangePasswordViewModel.InputError.IncorrectCurrentPassword), account.stateUI.value)
        account.savePassword("ana123", "NuevaClave1", "NuevaClave1")
        TestServer.await { account.stateUI.value == UiState.Success }
        assertEquals(UiState.Success, account.stateUI.value)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }
}
