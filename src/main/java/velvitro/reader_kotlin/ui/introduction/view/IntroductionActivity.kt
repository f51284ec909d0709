/*
 * Shows an introduction screen driven by IntroductionViewModel's viewState flow. onCreate inflates
 * and binds the layout, then schedules collection of that flow for the started state, and then
 * notifies the view model that the view exists. An Image state loads a network URL into the icon
 * view with rounded corners, after sizing that view from the screen height. A Finished state
 * closes the activity, and Loading leaves the screen unchanged.
 */
package velvitro.reader_kotlin.ui.introduction.view

import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import util.AppUtils
import kotlinx.coroutines.flow.collect
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reader.panel.BaseActivity
import app.databinding2.IntroductionBinding
import com.bumptech.glide.request.transition.Transition

class IntroductionActivity :  BaseActivity()  {

    private val viewModel: IntroductionViewModel by viewModel()
    private lateinit var binding: IntroductionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IntroductionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without a lifecycle owner, LiveData expressions in the layout would not observe changes
        // and the bound views would not update.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        // The block starts only once the activity reaches STARTED, which is after
        // notifyViewCreated below has run. Collection is suspended while the activity is stopped.
        lifecycleScope.launchWhenStarted {

            viewModel.viewState.collect {
                updateUI(it)
            }

        }

        viewModel.notifyViewCreated()
    }

    private fun updateUI(it: IntroductionViewModel.ViewState) {
        when (it) {
            is IntroductionViewModel.ViewState.Image -> { loadImage(it.urlImage)}
            is IntroductionViewModel.ViewState.Finished -> {closeScreen()}
            // Loading is matched by equality rather than by type, so it is compared as a single
            // instance.
            IntroductionViewModel.ViewState.Loading -> {}
        }
    }

    fun loadImage(imageUrl : String) {
        // A value that is not a network URL is ignored: the view is neither resized nor hidden,
        // and it keeps its previous drawable and visibility.
        if (AppUtils.isNetworkUrl(imageUrl)) {
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            // For a display 2000 px tall this gives 840 px; toInt truncates, so a 1999 px display
            // gives 839 px rather than 839.58.
            val heighContainer: Int = (size.y * 0.42).toInt()
            // Image container takes 42% of the screen height
            binding.iconImage.getLayoutParams().height = heighContainer
            // Editing the existing layout params in place does not trigger a new measure pass, so
            // the new height takes effect only after this call.
            binding.iconImage.requestLayout()

            // Glide.with(this) ties the request to the activity lifecycle, so the load is
            // cancelled when the activity is destroyed.
            com.bumptech.glide.Glide.with(this).load(imageUrl)
                .apply(com.bumptech.glide.request.RequestOptions()
                        .transform(RoundedCorners(20)))
                .into(object : com.bumptech.glide.request.target.CustomViewTarget<AppCompatImageView, Drawable>(binding.iconImage) {
                    // Setting the view to GONE collapses it, so the space reserved above no longer
                    // takes room in the layout.
                    private fun hideImage() {
                        binding.iconImage.setImageDrawable(null)
                        binding.iconImage.setVisibility(View.GONE)
                    }

                    private fun showImage(resource: Drawable) {
                        binding.iconImage.setImageDrawable(resource)
                        binding.iconImage.setVisibility(View.VISIBLE)
                    }

                    // Hiding is posted to the view's message queue rather than run inline, so it
                    // happens on the UI thread after the current work finishes.
                    public override fun onLoadFailed(errorDrawable: Drawable?) {
                        binding.iconImage.post(
                                object : Runnable {
                                    override fun run() {
                                        hideImage()
                                    }
                                })
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {}

                    // This is posted like the failure path, so showImage also runs later on the UI
                    // thread; setting VISIBLE undoes an earlier hide.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        binding.iconImage.post(
                                object : Runnable {
                                    override fun run() {
                                        showImage(resource)
                                    }
                                })
                    }
                })
        }
    }

    /**
     * Close introduction activity
     */
    fun closeScreen() {
        // Finishing removes this activity from the back stack, so pressing back afterwards does
        // not return to the introduction.
        finish()
    }

}
