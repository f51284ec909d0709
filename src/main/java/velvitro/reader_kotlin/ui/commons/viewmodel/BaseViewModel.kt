/*
 * Shared base for view models that takes an Android Context and session preferences from Koin,
 * resolved lazily on first access rather than at construction.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.session.SessionPreferences

abstract class BaseViewModel : ViewModel(), KoinComponent {

    protected val context: Context by inject()
    val handlePreferences: SessionPreferences by inject()


}
