/*
 * Inflates the bookshelf screen under the app theme in Robolectric. It checks that the generated
 * binding is the BookshelfBinding subtype with its list, loading and header views, and that the
 * root maps back to the very same binding.
 */
package app.databinding2

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import es.velvitro.cra.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookshelfBindingTest {

    @Test
    fun bookshelfScreenLayoutInflatesThroughTheAppMapperWithItsViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = FragmentBookshelfBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)

        // inflate is declared to return FragmentBookshelfBinding, so this check proves the app's
        // mapper supplied the subtype.
        assertTrue(binding is BookshelfBinding)
        assertNotNull(binding.rvList)
        assertNotNull(binding.loadingView)
        assertNotNull(binding.headerView.root)
        // assertSame requires that the binding found from the root is the instance inflate
        // returned.
        assertSame(binding, DataBindingUtil.getBinding<FragmentBookshelfBinding>(binding.root))
    }
}
