package velvitro.reader_kotlin.ui.melleRix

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
import app.model2.Product
import uimodel.UiPurchaseSuggestion
import app.suggest.SuggestPurchasePresenter
import velvitro.reader.suggestPurchase.view.SuggestPurchaseCallback
import velvitro.reader.suggestPurchase.view.widgets.AddSuggestPurchaseButton
import velvitro.reader_kotlin.ui.melleRix.viewmodels.MelleRixViewModel

/** J20: a title the catalogue lacks, found among those the library can buy and suggested for purchase, is then listed under "my suggestions". */
@RunWith(RobolectricTestRunner::class)
class SuggestPurchaseJobTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    @Before fun signIn() = Patron.signIn()
    @After fun tearDown() = stopKoin()

    @Test
    fun suggestedTitleIsListedAsThePatronsSuggestion() {
        val counts = mutableListOf<Int>()
        val screen = object : SuggestPurchaseCallback {
            override fun updateSuggestCount(suggestCount: Int) { counts += suggestCount }
            override fun showMessage(message: String?) = throw AssertionError(message)
            override fun onSuggestionSelected(product: Product?) {}
            override fun onBackRequested() {}
            override fun getTitle() = ""
            override fun setFilterLoading(isVisible: Boolean) {}
            override fun refreshResults() {}
        }
        // A title the catalogue lacks: the search for a word finds it among the titles the library can buy.
        val presenter = SuggestPurchasePresenter(screen)
        presenter.applyFilters("cristal", null)
        TestServer.await { presenter.pager.itemCount > 0 }
        val product = (presenter.pager.javaClass.getDeclaredField("suggestions").run { isAccessible = true; get(presenter.pager) } as List<*>).first() as Product
        presenter.onSuggestAction(product, AddSuggestPurchaseButton.ButtonStatus.ADD_SUGGEST)
        TestServer.await { counts.lastOrNull() == 1 }
        val mine = GlobalContext.get().get<MelleRixViewModel>()
        mine.loadData()
        TestServer.await { mine.adapter.itemCount > 0 }
        // listed under the title the patron suggested
        val listed = mine.adapter.javaClass.getDeclaredField("items").run { isAccessible = true; get(mine.adapter) } as List<*>
        assertEquals("El bosque de cristal", (listed.single() as UiPurchaseSuggestion).title)
    }
}
