package ui.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.Configuration
import app.library.type.LibraryType as CustomerType
import app.databinding2.FragmentMoreBinding
import app.intents.MenuItemIntent
import app.model.MoreItemsVisibility
import app.records.binding.SingleUseValue
import app.reader.panel.SecondaryPanelFragment
import util.AppUtils
import es.velvitro.cra.R
import velvitro.reader.main.view.MainView
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader_kotlin.ui.more.viewmodels.MoreViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoreFragment : SecondaryPanelFragment(), View.OnClickListener {

    private val viewModel: MoreViewModel by viewModel()
    private lateinit var binding: FragmentMoreBinding
    private lateinit var rootView: View
    private var mainListener: MainView? = null
    private var userGroupVisible = false

    override fun createContentView(): View {
        return rootView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMoreBinding.inflate(inflater, container, false)
        rootView = binding.root
        // Loads are started before the observers are attached; LiveData still delivers the latest
        // value once observed.
        viewModel.loadView()
        viewModel.fetchConfiguration()
        viewModel.getClientLibrary()
        bindClickListeners()
        observeViewModel()
        // The binding root is returned through createContentView, so rootView must be assigned
        // before the superclass builds the view.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.circleUserLogo.bringToFront()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible refreshes the unread count and restarts the logo animation; hiding asks
        // the host to show its loading state instead.
        if (!hidden) {
            mainListener?.showHome()
            viewModel.getCountUnreadNotifications()
            binding.circleUserLogo.startAnimation()
        } else {
            mainListener?.showLoadingMore()
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            onMenuItemSelected(v.id)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MainView; any other host throws ClassCastException
        // here.
        mainListener = context as MainView
    }

    private fun bindClickListeners() {
        binding.circleUserLogo.setOnClickListener(this)
        binding.userName.setOnClickListener(this)
        binding.navHistory.setOnClickListener(this)
        binding.navBookclub.setOnClickListener(this)
        binding.navStatistics.setOnClickListener(this)
        binding.navHelp.setOnClickListener(this)
        binding.settings.setOnClickListener(this)
        binding.navPurchaseSuggestion.setOnClickListener(this)
        binding.navRecommended.setOnClickListener(this)
        binding.navIntroduction.setOnClickListener(this)
        binding.navHold.setOnClickListener(this)
        binding.navOnBoarding.setOnClickListener(this)
        binding.navChallenges.setOnClickListener(this)
        binding.navGamification.setOnClickListener(this)
        // Support is routed through the view model rather than onClick, so the connectivity check
        // happens when onSupportClicked emits, in onSupportClicked2.
        binding.navSupport.setOnClickListener(this::requestSupport)
        binding.navReminder.setOnClickListener(this)
        binding.navNotification.setOnClickListener(this)
        binding.account.setOnClickListener(this)
        binding.navInfo.setOnClickListener(this)
        binding.navRecommend.setOnClickListener(this)

        // Observed on the view lifecycle, so it must run after the binding is inflated in
        // onCreateView.
        viewModel.userGroupVisible.observe(viewLifecycleOwner, this::onUserGroupVisibleChanged)
    }

    private fun observeViewModel() {
        with(viewModel) {
            unRead.observe(viewLifecycleOwner, this@MoreFragment::updateUnreadBadge)
            configuration.observe(viewLifecycleOwner, this@MoreFragment::onConfigurationChanged)
            logo.observe(viewLifecycleOwner, this@MoreFragment::loadLogo)
            itemsShow.observe(viewLifecycleOwner, this@MoreFragment::onItemsShowChanged)
            onSupportClicked.observe(
                viewLifecycleOwner,
                this@MoreFragment::onSupportClicked2
            )
        }
    }

    private fun updateUnreadBadge(unRead: Int?) {
        // A null count still shows the badge, with the text "null"; only an exact 0 hides it.
        if (unRead == null || unRead != 0) {
            binding.unreadBadge.visibility = View.VISIBLE
            binding.unreadBadge.text = unRead.toString()
        } else {
            binding.unreadBadge.visibility = View.GONE
        }
    }

    private fun onConfigurationChanged(config: Configuration?) {
        updateHeaderText(config)

        if (config != null) {
            // Corporate customers get every section retitled; learning customers only get the
            // profile and reminders titles replaced.
            if (config.customerTypeData.type == CustomerType.CORPORATE.toString()) {
                setSectionTitles()
            } else if (CustomerType.fromString(config.customerTypeData.type.toString())
                    .isLearning()
            ) {
                binding.navOnBoarding.text = getString(R.string.LEARNING_PROFILE_TITLE)
                binding.navReminder.text = getString(R.string.LEARNING_REMINDERS_TITLE)
            }
        }
    }

    private fun loadLogo(url: String?) {
        GlideHelper.getInstance()
            .loadPriorityImage(url, binding.imageLogo, R.drawable.ic_app_logo)
        binding.imageLogo.contentDescription = getString(R.string.app_name_branding) +
                " " + getString(R.string.STRING_IMAGE_LOGO)
    }

    private fun onItemsShowChanged(itemsShow: MoreItemsVisibility) {
        applyItemsVisibility(itemsShow)
    }

    private fun requestSupport(view: View) {
        viewModel.onSupportClicked()
    }

    private fun onUserGroupVisibleChanged(userGroupVisible: SingleUseValue<Boolean>) {
        // consume() yields the value once, so a redelivery after recreation does not overwrite the
        // flag again.
        userGroupVisible.consume()?.let { this.userGroupVisible = it }
    }

    private fun onSupportClicked2(opensSupport: SingleUseValue<Boolean>) {
        // The payload is ignored; any unconsumed emission triggers the support action once.
        opensSupport.consume()?.let { opens ->
            if (!viewModel.isConnectionAvailable()) {
                showNoInternetError2()
            } else {
                navigateTo(binding.navSupport.id)
            }
        }
    }

    private fun applyItemsVisibility(itemsShow: MoreItemsVisibility) {
        binding.navHistory.visibility = itemsShow.fifthVisibility
        binding.navBookclub.visibility = itemsShow.firstVisibility
        binding.navStatistics.visibility = itemsShow.sixteenthVisibility
        binding.navHelp.visibility = itemsShow.fourthVisibility
        binding.settings.visibility = itemsShow.eighteenthVisibility
        binding.navPurchaseSuggestion.visibility = itemsShow.twelfthVisibility
        binding.navIntroduction.visibility = itemsShow.eighthVisibility
        binding.navHold.visibility = itemsShow.sixthVisibility
        binding.navOnBoarding.visibility = itemsShow.eleventhVisibility
        binding.navChallenges.visibility = itemsShow.secondVisibility
        // A missing configuration or gamification config counts as badges hidden, giving the
        // rankings title.
        val showBadgesFromConfig =
            handlePreferences.getConfigurationResponse()?.gmfConfig?.showBadges ?: false
        val gamificationText = if (showBadgesFromConfig) {
            AppUtils.getRankingTitle(
                "",
                R.string.GAMIFICATION_SECTION_TITLE,
                requireContext(),
                true
            )
        } else {
            AppUtils.getRankingTitle(
                "",
                R.string.GAMIFICATION_RANKINGS_SECTION_TITLE,
                requireContext(),
                true
            )
        }
        binding.navGamification.text = gamificationText
        binding.navGamification.visibility = itemsShow.thirdVisibility
        binding.navSupport.visibility = itemsShow.seventeenthVisibility
        /*Programmatically assigned GONE state*/
        binding.navRecommended.visibility = View.GONE
        binding.navRecommend.visibility = View.GONE
    }

    private fun updateHeaderText(configuration: Configuration?) {
        // An empty book club name leaves the header, user name and logo animation untouched, so
        // the fallback title in setHeaderText is never reached from here.
        if (configuration != null && configuration.bookClubName
                .isNotEmpty()
        ) {
            setHeaderText(configuration.bookClubName)
        }
    }

    private fun updateUserName() {
        // The title is only rewritten when it differs ignoring case, so "ana" and "Ana" count as
        // equal and the text stays as is.
        if (binding.userName.text != null && !binding.userName.text.toString()
                .equals(handlePreferences.getUserName(), ignoreCase = true)
        ) {
            binding.userName.text = handlePreferences.getUserName()
        }
    }

    private fun setHeaderText(bookClubName: String) {
        binding.navBookclub.text = if (bookClubName.isEmpty()) {
            getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES)
        } else bookClubName

        updateUserName()
        refreshMenuView()
    }

    private fun onMenuItemSelected(itemId: Int) {
        // Items that need the network are rejected here while offline; nav_bookclub,
        // nav_introduction, nav_reminder, settings and nav_recommended are not in this list and
        // still navigate offline.
        if (!viewModel.isConnectionAvailable() && (itemId == R.id.nav_hold ||
                    itemId == R.id.nav_statistics ||
                    itemId == R.id.nav_info ||
                    itemId == R.id.nav_history ||
                    itemId == R.id.nav_challenges ||
                    itemId == R.id.nav_gamification || itemId == R.id.nav_on_boarding ||
                    itemId == R.id.nav_purchase_suggestion ||
                    itemId == R.id.circle_user_logo || itemId == R.id.user_name ||
                    itemId == R.id.nav_recommend ||
                    itemId == R.id.nav_help ||
                    itemId == R.id.account ||
                    itemId == R.id.nav_notification)
        ) {
            showNoInternetError2()
        } else if (itemId == R.id.nav_hold ||
            itemId == R.id.nav_purchase_suggestion ||
            itemId == R.id.nav_history ||
            itemId == R.id.nav_recommended ||
            itemId == R.id.nav_statistics ||
            itemId == R.id.nav_bookclub ||
            itemId == R.id.nav_introduction ||
            itemId == R.id.nav_on_boarding ||
            itemId == R.id.nav_reminder ||
            itemId == R.id.nav_recommend ||
            itemId == R.id.nav_notification ||
            itemId == R.id.nav_challenges ||
            itemId == R.id.nav_gamification ||
            itemId == R.id.settings ||
            itemId == R.id.account ||
            itemId == R.id.nav_help ||
            itemId == R.id.nav_info
        ) {
            navigateTo(itemId)
        } else if ((itemId == R.id.user_name) || (itemId == R.id.circle_user_logo)) {
            mainListener?.setRefreshing(userGroupVisible)
        }
    }

    private fun refreshMenuView() {
        binding.circleUserLogo.startAnimation()
    }

    private fun navigateTo(itemId: Int) {
        MenuItemIntent(requireActivity(), itemId).launch()
    }

    private fun showNoInternetError2() {
        showNoInternetError()
    }

    fun stopAnimations() {
        binding.circleUserLogo.stopAnimation()
    }

    private fun setSectionTitles() {
        binding.navPurchaseSuggestion.text = getString(R.string.CONTENT_SUGGESTIONS_TITLE)
        binding.navHistory.text = getString(R.string.LEARNING_PASSPORT_TITLE)
        binding.navOnBoarding.text = getString(R.string.LEARNING_PROFILE_TITLE)
        binding.navReminder.text = getString(R.string.LEARNING_REMINDERS_TITLE)
    }

    /**
     * Only re-requests the configuration; the result reaches the UI through the configuration
     * observer.
     */
    fun refreshConfiguration() {
        viewModel.fetchConfiguration()
    }

    companion object {
        @JvmStatic
        fun newInstance() = MoreFragment()
    }
}
