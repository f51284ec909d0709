/*
 * Holds the progress text; setMessage assigns LiveData.value, so it must run on the main thread,
 * while views observe message.
 */
package velvitro.reader_kotlin.ui.custom.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class CustomProgressViewModel: BaseViewModel() {

    private val _message: MutableLiveData<String> = MutableLiveData<String>()
    val message: LiveData<String> = _message
    fun setMessage(message: String){
        _message.value = message
    }
}
