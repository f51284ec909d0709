package app.reader.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.databinding2.FragmentMainItemBinding
import app.model2.Product
import app.reader.state.Capability
import app.ui.model.CatalogUi
import app.rss.RssItem
import app.userlists.SearchItem
import catalogue.CatalogueSection
import es.velvitro.cra.R
import dorrotro.UserListDetailFragment
import app.analytics3.ScreenType
import velvitro.reader.main.view.SecondaryContainerFragment
import velvitro.reader.record.view.RecordFragment
import velvitro.reader.search.view.searchResult.SearchResultFragment

/**
 * Panel with a center container for the main content and a secondary container where detail
 * fragments are stacked on top of it.
 */
abstract class SecondaryPanelFragment : BaseToolbarFragment() {

    private lateinit var mainBinding: FragmentMainItemBinding
    private var rootView: View? = null
    private lateinit var errorView: View

    /**
     * Create the view shown in the center container.
     *
     * @return the content view.
     */
    protected abstract fun createContentView(): View

    /**
     * Hide or show [SecondaryPanelFragment.mainBinding.centerContainer] depending on whether the
     * secondary view is visible.
     */
    protected open fun setSecondaryVisible(visible: Boolean) {
        // Assumes the center container already holds a child, which onCreateView adds.
        // getChildAt(0) returns null when the container is empty, and this line then throws.
        mainBinding.centerContainer.getChildAt(0).importantForAccessibility =
            if (visible) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_YES
        // Hiding the center container restores the title only when the secondary area is being
        // hidden.
        mainBinding.centerContainer.visibility = if (visible) View.GONE else View.VISIBLE
        if (!visible) {
            restoreToolbarState()
            onPanelVisible()
        }
    }

    /** Called when this panel's own content is shown again (its secondary view was hidden). */
    protected open fun onPanelVisible() {}

    /**
     * Show [SecondaryPanelFragment.errorView] in the left container
     */
    open fun showErrorView() {
        showSecondaryView(errorView)
    }

    /**
     * Hide [SecondaryPanelFragment.mainBinding.leftContainer]
     */
    open fun hideSecondaryView() {
        mainBinding.leftContainer.removeAllViews()
        mainBinding.leftContainer.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding and root view are kept across view recreation, so later calls reuse the same
        // layout instead of inflating a new one.
        if (rootView == null) {
            mainBinding = FragmentMainItemBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = this@SecondaryPanelFragment
            }
            rootView = mainBinding.root
        }

        // The error view is inflated again on every call, while the content view is added to the
        // center container each time.
        errorView =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.view_disconnection, container, false)
        mainBinding.centerContainer.removeAllViews()
        mainBinding.centerContainer.addView(createContentView())

        return mainBinding.root
    }

    /**
     * Verify whether the secondary view is currently visible.
     *
     * @return true if the secondary container is visible and false otherwise
     */
    protected open val isSecondaryVisible: Boolean
        get() = isAdded && childFragmentManager.findFragmentById(R.id.secondary_framelayout)
            ?.isAdded ?: false

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // A zero nextAnim means no custom animation, so the superclass result is used and the
        // start and finish hooks are not called.
        val animation = if (nextAnim == 0) {
            super.onCreateAnimation(transit, enter, nextAnim)
        } else {
            AnimationUtils.loadAnimation(requireActivity(), nextAnim).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        onAnimationStarted()
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        onAnimationFinished()
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                        // Nothing to do
                    }
                })
            }
        }
        return animation
    }

    protected fun onAnimationFinished() {
    }

    protected fun onAnimationStarted() {
    }

    /**
     * Show the given secondary view
     */
    private fun showSecondaryView(view: View) {
        // Runs on the UI thread, so it can be called from a background callback. The view is
        // raised above the other children of its parent.
        runOnUi {
            mainBinding.leftContainer.removeAllViews()
            mainBinding.leftContainer.addView(view)
            mainBinding.leftContainer.visibility = View.VISIBLE
            mainBinding.leftContainer.bringToFront()
        }
    }

    open fun showPageFragment(pageId: Int) {
        val userListPage =
            UserListDetailFragment.newInstance(pageId)
        // Appending pageId to the class name gives each page its own tag and back stack name, for
        // example a tag ending in 42 for page 42.
        replaceSecondaryFragment(userListPage, userListPage.javaClass.name + pageId)
    }


    /**
     * Display a record detail with some data previously downloaded.
     *
     * @param record       The record
     * @param rssManager   The rss items of the record
     * @param recordId     Id of the record
     * @param registerView Screen that opens the detail
     */
    open fun showRecordDetail(
        record: Product?,
        rssManager: List<RssItem>?,
        recordId: String,
        rhid: String,
        title: String,
        description: String,
        cover: String,
        isbn: String,
        fatherTitle: String,
        position: Int,
        registerView: ScreenType,
        isPhysicalRecord: Boolean
    ) {
        val recordFragment: RecordFragment =
            if (rssManager.isNullOrEmpty())
                RecordFragment.newRssInstance(
                    ArrayList(),
                    recordId,
                    rhid,
                    title,
                    description,
                    cover,
                    isbn,
                    registerView.typeRegister,
                    fatherTitle,
                    position,
                    false,
                    isPhysicalRecord
                )
            else
                RecordFragment.newRssInstance(
                    ArrayList(rssManager),
                    recordId,
                    rhid,
                    title,
                    description,
                    cover,
                    isbn,
                    registerView.typeRegister,
                    fatherTitle,
                    position,
                    false,
                    isPhysicalRecord
                )
        replaceSecondaryFragment(recordFragment, recordFragment.javaClass.name + recordId)
    }

    /**
     * Display the detail of a given record.
     *
     * @param record       The record to display
     * @param registerView Screen that opens the detail
     */
    open fun showRecord(record: Product, registerView: ScreenType) {
        val recordFragment =
            RecordFragment.newInstance(
                record,
                record.productCode,
                registerView.typeRegister,
                record.typeInfo.physicalFlag,
                false
            )
        replaceSecondaryFragment(recordFragment, recordFragment.javaClass.name + record.productCode)
    }

    /**
     * Launch the record detail fragment with only the record id. The record information will be
     * downloaded in the fragment.
     *
     * @param recordId     Id of the record to display.
     * @param registerView Screen that opens the detail
     */
    open fun showRecordById(recordId: String, registerView: ScreenType, isSearch: Boolean = false) {
        val recordFragment = RecordFragment.newInstance(
            null,
            recordId,
            registerView.typeRegister,
            false,
            isSearch
        )
        replaceSecondaryFragment(recordFragment, recordFragment.javaClass.name + recordId)
    }

    /**
     * Show the search results of a given catalog.
     *
     * @param catalog Clicked catalog information interface.
     */
    protected open fun showCatalogResults(catalog: CatalogUi) {
        setToolbar(catalog.name, true)
        val searchResultFragment = SearchResultFragment.newInstanceByCatalog(catalog)
        replaceSecondaryFragment(
            searchResultFragment,
            searchResultFragment.javaClass.name + searchResultFragment.title
        )
    }

    /**
     * Show the search results of a given catalog item.
     *
     * @param catalog Clicked catalog information interface.
     */
    open fun showCatalogSearchResults(catalog: CatalogueSection) {
        val searchTerm = catalog.text
        setToolbar(searchTerm, true)
        val searchResultFragment = SearchResultFragment.newInstanceByCatalogItem(catalog)
        replaceSecondaryFragment(
            searchResultFragment,
            searchResultFragment.javaClass.name + searchResultFragment.title
        )
    }

    /**
     * Show the search results by subject.
     *
     * @param textItem   Text to search.
     * @param searchType Type of search.
     */
    open fun showSearch(textItem: String, searchType: String?) {
        val searchResultFragment =
            SearchResultFragment.newInstanceBySubject(textItem, searchType)
        replaceSecondaryFragment(
            searchResultFragment,
            searchResultFragment.javaClass.name + textItem
        )
    }

    /**
     * Show the search results by name type lista.
     *
     * @param searchResult Interface with the necessary data
     */
    protected open fun showSearchResult(searchResult: SearchItem) {
        val searchResultFragment =
            SearchResultFragment.newInstanceByListas(searchResult)
        // The fragment's toString() serves as both tag and stack name here.
        replaceSecondaryFragment(searchResultFragment, searchResultFragment.toString())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // While a secondary fragment is shown, the menu item is forwarded to it and always
        // reported as consumed, whatever that fragment returns.
        val isConsumed: Boolean = if (isSecondaryVisible) {
            val secondaryFragment: Fragment =
                childFragmentManager.findFragmentById(R.id.secondary_framelayout)!!
            secondaryFragment.onOptionsItemSelected(item)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
        return isConsumed
    }

    /**
     * Add a new fragment over the current one in the secondary container and push it to the back
     * stack.
     *
     * @param newFragment  The fragment to be placed over the current one.
     * @param stackName    The name of the top item in the back stack.
     */
    protected open fun replaceSecondaryFragment(
        newFragment: Fragment?,
        stackName: String?
    ) {
        // On the first push the center container is hidden. On later pushes the fragment
        // underneath stays attached, because add is used rather than replace, so its views are
        // excluded from accessibility to keep screen readers off covered content.
        if (!isSecondaryVisible) {
            setSecondaryVisible(true)
        } else {
            val secondaryFragment =
                childFragmentManager.findFragmentById(R.id.secondary_framelayout)!!
            // requireView throws if the current secondary fragment has no view yet.
            secondaryFragment.requireView().importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }

        val fragmentTransaction = childFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right)
        fragmentTransaction
            .add(R.id.secondary_framelayout, newFragment!!, stackName)
            .addToBackStack(stackName)
            .commit()
        // Runs the commit at once so that findFragmentById and isSecondaryVisible see the new
        // fragment as soon as this method returns.
        childFragmentManager.executePendingTransactions()
    }


    open fun popSecondaryStack(animate: Boolean) {
        if (isAdded) {
            // IllegalStateException from the fragment manager, for example after state has been
            // saved, is swallowed so the call is a no-op.
            try {
                // POP_BACK_STACK_INCLUSIVE with a null name clears every entry on this panel's
                // child back stack. The pop is asynchronous.
                childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                // The center container is shown again only when animate is true. Otherwise
                // visibility is left to the caller or to a later handleBackPressed.
                if (animate)
                    setSecondaryVisible(false)
            } catch (e: IllegalStateException) {
                // ignore
            }
        }
    }

    open fun handleBackPressed(): Boolean {
        var consumed = false
        if (isSecondaryVisible) {
            val secondaryFragment =
                childFragmentManager.findFragmentById(R.id.secondary_framelayout)!!
            var fragment: Fragment? = secondaryFragment
            var nextFragment =
                secondaryFragment.childFragmentManager.findFragmentById(R.id.secondary_framelayout)

            // Descends through nested SecondaryContainerFragment levels so the back press reaches
            // the innermost fragment shown in a secondary container. It stops at the first
            // fragment whose child in that container is not a SecondaryContainerFragment.
            while (nextFragment is SecondaryContainerFragment) {
                fragment = nextFragment

                nextFragment =
                    fragment.childFragmentManager.findFragmentById(R.id.secondary_framelayout)
            }
            fragment?.let { leaf ->
                consumed = (leaf as? Capability)?.supports() == true
                if (!consumed && leaf.childFragmentManager.fragments.size > 1) {
                    consumed = leaf.childFragmentManager.popBackStackImmediate()
                }
            }

            // If the fragment from the secondary framelayout is visible and it did not handle the
            // back press, then is removed from the fragment manager
            if (!consumed) {
                // Pops one entry from this panel's back stack. If a fragment remains in the
                // container, it stays shown with its user-visible hint cleared. Otherwise the
                // secondary area is hidden and the center content comes back.
                consumed = childFragmentManager.popBackStackImmediate()
                val lastFragment =
                    childFragmentManager.findFragmentById(R.id.secondary_framelayout)
                if (lastFragment != null && lastFragment.isAdded) {
                    lastFragment.view?.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                    lastFragment.userVisibleHint = false
                } else {
                    setSecondaryVisible(false)
                }
            }
        } else { // If the fragment from the secondary framelayout is not visible, the secondary
            // state follows whether the back stack still has entries
            val haveMoreFragments =
                childFragmentManager.backStackEntryCount > 0
            // With no visible secondary fragment, visibility is resynced to the back stack. Zero
            // entries shows the center content again, and any remaining entry hides it.
            setSecondaryVisible(haveMoreFragments)
        }
        return consumed
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only a loss of visibility is propagated to the secondary fragment. Becoming visible
        // again does not restore its hint.
        if (!isVisibleToUser && isSecondaryVisible) {
            val secondaryFragment =
                childFragmentManager.findFragmentById(R.id.secondary_framelayout)!!
            secondaryFragment.userVisibleHint = isVisibleToUser
        }
    }
}
