/*
 * Lists devices for deactivation and mirrors the view model's state on screen. onCreate binds the
 * layout, starts collecting viewState and picks a grid or list layout. onPostCreate then fills the
 * list from the intent's JSON extra, falling back to getDeviceActive. Each state is applied on the
 * main thread: it toggles the loader and, once work finishes, shows a toast or a dialog.
 */
package velvitro.reader_kotlin.ui.devicesmanagement.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.savedstate.SavedStateRegistryOwner
import app.databinding2.DeactivateBinding
import app.reader.panel.BaseActivity
import util.AppUtils
import app.util2.FixedLayoutManager
import com.google.gson.reflect.TypeToken
import es.velvitro.cra.R
import decoration.SpacingItemDecoration
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import device.Device
import com.google.gson.Gson
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel
import androidx.core.content.ContextCompat

class DeactivateActivity : BaseActivity() {

    // Resolved lazily from the dependency container, owned by this activity
    private val viewModel: DeactivateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<DeactivateViewModel>(
            null,
            { ViewModelOwner.from(this, this as? SavedStateRegistryOwner) },
            null
        )
    }
    private lateinit var binding: DeactivateBinding

    override fun onBackPressed() {
        // Runs before super, so the view model call happens before the activity finishes.
        viewModel.deleteUserId()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DeactivateBinding.inflate(layoutInflater)

        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        setBackNavigationIcon()

        // launchWhenStarted suspends collection below STARTED and cancels it on destroy, so states
        // reach only a started screen.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { uiState ->
               updateUI(uiState)
            }
        }

        // Tablets get two columns, and the spacing decoration needs the same span count as the
        // grid.
        if(AppUtils.isTablet()){
            binding.recyclerView.layoutManager = GridLayoutManager(
                this, 2/*span count*/)
            binding.recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.tablet_list_spacing),
                    2/*span count*/
                )
            )
        }else {
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(
                    this@DeactivateActivity,
                    R.drawable.line_divider
                )!!
                )
            }.let { itemDecoration ->
                binding.recyclerView.addItemDecoration(itemDecoration)
            }
        }


        binding.recyclerView.itemAnimator = FixedLayoutManager()

        title = getString(R.string.DEVICES_MANAGEMENT_TITLE)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        // Runs after onCreate has wired the binding, and again on each recreation, since the
        // intent is kept.
        val bundle = intent
        loadDevicesFromIntent(bundle)

        super.onPostCreate(savedInstanceState)
    }

    private fun loadDevicesFromIntent(bundle: Intent) {
        bundle.extras?.let {
            // With no extras, a missing key or an empty string, the list falls back to
            // getDeviceActive.
            val deviceListJson = it.getString("bundle_list_activation", "")
            if(deviceListJson.isEmpty()){
                viewModel.getDeviceActive()
            } else {
                val gson = Gson()
                // A malformed string makes Gson throw here, and "null" yields null.
                val items: List<Device>? = gson.fromJson(deviceListJson, ActivationListToken().type)
                // Only a non-empty list goes to setDevicesItems; for example, "[]" parses to an
                // empty list and falls back to getDeviceActive.
                if (items != null && items.isNotEmpty()) {
                    viewModel.setDevicesItems(items)
                } else {
                    viewModel.getDeviceActive()
                }
            }
        } ?: viewModel.getDeviceActive()
    }

    private fun updateUI(uiState: DeactivateViewModel.UiState) {
        // runOnUiThread runs at once on the main thread and posts otherwise.
        runOnUiThread {
            applyUiState(uiState)
        }
    }

    private fun applyUiState(uiState: DeactivateViewModel.UiState) {
        // Finished always hides the loader. If it is unconfirmed and has a message, the message
        // shows as a toast; if it is confirmed, the confirmation dialog shows and the message is
        // ignored. If it is unconfirmed with no message, nothing shows.
        if (uiState is DeactivateViewModel.UiState.Finished) {
            binding.loadingView.visibility = View.GONE
            val errorMessage = uiState.message
            if (uiState.confirmed.not() && errorMessage != null) {
                this.showToast(errorMessage)
            } else if (uiState.confirmed) {
                this.showErrorDialogRes(title = -1, errorMessage = R.string.DEVICES_MANAGEMENT_CONFIRMATION)
            }
        }
        // Finished was handled above, and any other state leaves the loader as it is.
        when (uiState) {
            DeactivateViewModel.UiState.Loading -> binding.loadingView.visibility = View.VISIBLE
            DeactivateViewModel.UiState.Idle -> binding.loadingView.visibility = View.GONE
            else -> {}
        }
    }

    companion object
}

/**
 * Subclassing TypeToken keeps List<Device> available to Gson despite erasure.
 */
private class ActivationListToken : TypeToken<List<Device>>()
