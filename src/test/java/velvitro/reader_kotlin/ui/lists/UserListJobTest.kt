package velvitro.reader_kotlin.ui.lists

import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel

/** J15: a public list the signed-in patron creates is kept public and is then among the patron's own lists. */
@RunWith(RobolectricTestRunner::class)
class UserListJobTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    @Before fun signIn() = Patron.signIn()
    @After fun tearDown() = stopKoin()

    @Test
    fun createdListIsAmongOwnLists() {
        val edit = GlobalContext.get().get<EditUserListViewModel>()
        edit.loadData(null, "", null)
        edit.onClickSaveList("Para el verano", "Lecturas", true)
        TestServer.await { edit.viewState.value is EditUserListViewModel.ViewState.Content }
        assertEquals(false, (edit.viewState.value as EditUserListViewModel.ViewState.Content).data!!.privateList)
        val own = GlobalContext.get().get<OwnUserListsViewModel>()
        own.loadData()
        TestServer.await { own.viewState.value is OwnUserListsViewModel.ViewState.Content }
        assertEquals(OwnUserListsViewModel.ViewState.Content(success = true, emptyData = false), own.viewState.value)
        assertEquals(1, own.adapter.itemCount)
    }
}
