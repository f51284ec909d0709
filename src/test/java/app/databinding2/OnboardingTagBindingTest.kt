/*
 * Inflates the questionnaire tag row and binds one selected option and a click handler to it by
 * hand. It then checks the label text, the selected colour, and that a click passes the very same
 * option to the handler.
 */
package app.databinding2

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.model.FormOption
import es.velvitro.cra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnboardingTagBindingTest {

    @Test
    fun questionnaireTagShowsItsOptionMarksTheChoiceAndHandsItToTheClickHandler() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.tag_responses_list_item, FrameLayout(context), false)
        // The binding is built directly over the inflated view, with null as the first argument.
        val binding = OnboardingTagBinding(null, view)
        // The last argument, true, marks the option as selected, which the colour check below
        // depends on.
        val option = FormOption(7, 1, "opt-7", "Mystery novels", emptyList(), true)
        var clicked: FormOption? = null

        binding.setResponse(option)
        binding.setClickHandler { clicked = it; Unit }
        // Applies pending bindings now, so the view reads that follow see the bound values.
        binding.executePendingBindings()

        assertEquals("Mystery novels", binding.label.text.toString())
        assertEquals(ContextCompat.getColor(context, R.color.color_04), binding.label.currentTextColor)
        binding.root.performClick()
        // assertSame rather than equality, so the handler must receive the bound instance itself.
        assertSame(option, clicked)
    }
}
