/*
 * Shows a banner for an active challenge passed in as a parcelable argument, with its layout bound
 * to a view model supplied by Koin. newInstance stores the challenge under the "challenge" key,
 * and onViewCreated reads it back and passes it to the view model's bind. The view model exposes
 * three info triggers, one for each kind of challenge. Every emission logs a banner analytics
 * event. When the wrapped value consumes as true, the fragment also logs an info event and opens a
 * choice dialog whose button only dismisses it.
 */
package it

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.BannerChallengeActiveBinding
import app.reader.panel.BaseToolbarFragment
import app.ui.challenge.ChallengeUi
import es.velvitro.cra.R
import app.analytics2.AnalyticsTracker
import velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class BannerChallengeActiveFragment : BaseToolbarFragment() {

    companion object Factory {
        fun newInstance(challenge: ChallengeUi) =
            BannerChallengeActiveFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in onViewCreated, or the view model is
                    // never bound to a challenge.
                    putParcelable("challenge", challenge)
                }
            }
    }

    private lateinit var binding: BannerChallengeActiveBinding
    /**
     * Resolved lazily through Koin for this fragment, and handed to the data-binding layout in
     * onCreateView.
     */
    private val viewModel by viewModel<BannerChallengeActiveViewModel>()

    private fun observeViewModel() {
        // One tracker lookup serves all three observers.
        val tracker = getKoin().get<AnalyticsTracker>()

        viewModel.showInfoCheckoutTitlesChallenge.observe(viewLifecycleOwner) {
            tracker.trackEvent("EVENT_CHALLENGE_INFO_BANNER")
            // consume() is compared with true, so a null or false result, such as a value already
            // handled, logs only the banner event and shows no dialog.
            if (it.consume() == true) {
                tracker.trackEvent("EVENT_CHALLENGES_INFO")

                showChoiceDialog(
                    R.string.CHALLENGES_JOIN,
                    R.string.CHALLENGES_INFO_TYPE_CHECKOUTS,
                    R.string.REUSABLE_KEY_ACCEPT,
                    ::dismissCheckoutsDialog
                )
            }
        }

        viewModel.showInfoReadingTimeChallenge.observe(viewLifecycleOwner) {
            tracker.trackEvent("EVENT_CHALLENGE_INFO_BANNER")
            if (it.consume() == true) {
                tracker.trackEvent("EVENT_CHALLENGES_INFO")

                showChoiceDialog(
                    R.string.CHALLENGES_JOIN,
                    R.string.CHALLENGES_INFO_TYPE_HOURS,
                    R.string.REUSABLE_KEY_ACCEPT,
                    ::dismissHoursDialog
                )
            }
        }

        viewModel.showInfoTitlesReadChallenge.observe(viewLifecycleOwner) {
            tracker.trackEvent("EVENT_CHALLENGE_INFO_BANNER")
            if (it.consume() == true) {
                tracker.trackEvent("EVENT_CHALLENGES_INFO")

                showChoiceDialog(
                    R.string.CHALLENGES_JOIN,
                    R.string.CHALLENGES_INFO_TYPE_TITLES,
                    R.string.REUSABLE_KEY_ACCEPT,
                    ::dismissTitlesDialog
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BannerChallengeActiveBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@BannerChallengeActiveFragment
            setViewModel(this@BannerChallengeActiveFragment.viewModel)
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Unbinding before super detaches the layout from the view model as the view is torn down;
        // the next onCreateView inflates a fresh binding.
        binding.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        // If no challenge is stored under the key, bind is never called and the banner shows
        // whatever the view model holds on its own.
        requireArguments().getParcelable<ChallengeUi>("challenge")?.let {
            viewModel.bind(it)
        }
    }

    /**
     * The button index is ignored; all three handlers only close the dialog.
     */
    private fun dismissCheckoutsDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun dismissHoursDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun dismissTitlesDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
