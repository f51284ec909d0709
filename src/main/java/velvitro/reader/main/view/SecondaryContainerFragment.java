/*
 * Abstract fragment that shows its subclass content in one frame and stacks detail screens
 * (records, record lists, search results, user lists, suggestions) as child fragments in a second
 * frame with their own back stack. Opening a detail hides the content frame and hides older
 * stacked screens from accessibility. supports() handles a back press by asking the innermost
 * screen first, then popping stacks, and restores the content frame when nothing is left. A
 * separate error container overlays views such as the disconnection notice.
 */
package velvitro.reader.main.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import es.velvitro.cra.R;

import app.model2.Product;

import app.analytics3.ScreenType;

import java.util.ArrayList;
import java.util.List;

import app.reader.state.Capability;

import app.reader4.BaseFragment;

import app.rss.RssItem;

import velvitro.reader.record.view.RecordFragment;
import velvitro.reader.search.view.searchResult.SearchResultFragment;

import dorrotro.UserListDetailFragment;

import melleRix.views.PurchaseSuggestionsFragment;

public abstract class SecondaryContainerFragment extends BaseFragment {


    /**
     * Holds R.id.main_framelayout, whose first child is the subclass content added in
     * onCreateView.
     */
    private FrameLayout secondaryContainer;

    /**
     * Inflated once in onCreateView and reused every time showDisconnection runs.
     */
    private View disconnectionView;

    private FrameLayout errorContainer;

    private void showInErrorContainer(View errorView)  {
        // Clearing first detaches a view that was shown before, so the same disconnectionView can
        // be added again without an already-has-a-parent error.
        errorContainer.removeAllViews();
        errorContainer.addView(errorView);
        errorContainer.setVisibility(View.VISIBLE);
        // Brought to the front so the error view draws over the content in the same parent.
        errorContainer.bringToFront();
    }

    public void openFragmentById(int id) {
        final Fragment fragment = UserListDetailFragment.newInstance(id);
        // The tag joins the class name with the id, so each list id gets its own back stack entry
        // name.
        showSecondaryFragment(fragment, fragment.getClass().getName() + id);
    }

    @Override
    public Animation onCreateAnimation(final int transit, final boolean enter, int nextAnim) {
        // Zero means the transaction set no custom animation, so the default handling applies and
        // the hooks below are not called.
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }

        // Loads the requested animation and routes its start and end to onFragmentAnimationStart
        // and onFragmentAnimationEnd, which subclasses can override.
        final Animation animation = AnimationUtils.loadAnimation(activity, nextAnim);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                onFragmentAnimationStart();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onFragmentAnimationEnd();
            }
        });

        return animation;
    }

    protected void onFragmentAnimationEnd() {

    }

    protected void onFragmentAnimationStart() {

    }

    /**
     * Muestra el panel secondario que sirve para mostrar por ejemplo el detalle del elemento
     * seleccionado
     */
    public void openRecordList(List<RssItem> feedItems, final String title, final String highlightTitle,
                               final String subtitle, final String summary, final String originalTitle,
                               final String estimatedReadingTime, final String edition, int itemId, final ScreenType type,
                               final boolean showTitleOnRemoteSuggestion) {

        // The items are copied into a new ArrayList, because the factory takes an ArrayList and
        // the caller may pass any List. The tag is the class name joined with the title.
        RecordFragment fragment = RecordFragment.newRssInstance(new ArrayList<>(feedItems), title, highlightTitle,
                subtitle, summary, originalTitle, estimatedReadingTime, type.getTypeRegister(), edition, itemId, false,
                showTitleOnRemoteSuggestion);
        showSecondaryFragment(fragment, fragment.getClass().getName().concat(title));
    }

    public void openRecord(final Product product, final ScreenType type) {
        RecordFragment fragment = RecordFragment.newInstance(product, product.getProductCode(),
                type.getTypeRegister(), product.getTypeInfo().getPhysicalFlag(), false);
        // The tag joins the class name with the product code, so opening the same code twice
        // reuses one tag.
        showSecondaryFragment(fragment, fragment.getClass().getName().concat(product.getProductCode()));
    }

    /**
     * Muestra el panel secondario que sirve para mostrar por ejemplo el detalle del elemento
     * seleccionado
     *
     * @param recordId recordId a mostrar en detalle
     */
    public void openRecordById(final String recordId, final ScreenType type) {

        // Passes no product, only the id.
        RecordFragment fragment = RecordFragment.newInstance(null, recordId, type.getTypeRegister(), false, false);
        showSecondaryFragment(fragment, fragment.getClass().getName().concat(recordId));
    }

    protected abstract int getLayoutResId();

    @Override
    public View onCreateView(final LayoutInflater inflater,
                                                    final ViewGroup container,
                                                    final Bundle savedInstanceState) {
        // The shared frame layout provides the content frame, the secondary frame and the error
        // container; the subclass layout from getLayoutResId is inflated without a parent and
        // added as child 0 of the content frame, which setSecondaryVisible relies on.
        final View rootView = inflater.inflate(R.layout.fragment_main_item, container, false);
        errorContainer = rootView.findViewById(R.id.container_error_view);
        disconnectionView = LayoutInflater.from(activity)
                .inflate(R.layout.view_disconnection, container, false);

        secondaryContainer = (FrameLayout) rootView.findViewById(R.id.main_framelayout);
        final View contentView = LayoutInflater.from(activity)
                .inflate(getLayoutResId(), null, false);
        secondaryContainer.addView(contentView);

        // Needed so the menu item callbacks reach onOptionsItemSelected, which forwards them to
        // the secondary screen.
        setHasOptionsMenu(true);

        return rootView;
    }

    protected void openSearchResults() {
        final Fragment  fragment = SearchResultFragment.newInstanceByWord();
        // The tag is fragment.toString(), which differs between instances, so each search result
        // opens as its own entry.
        showSecondaryFragment(fragment, fragment.toString());
    }

    /**
     * If nothing is stacked yet the content frame is swapped out; otherwise the current top screen
     * stays in the layout, since add does not remove it, and its subtree is hidden from
     * accessibility so only the new screen is read. The pane switch happens before the isAdded
     * check.
     */
    protected void showSecondaryFragment(final Fragment fragment, final String tag) {
        if (!isSecondaryFragmentShown()) {
            setSecondaryVisible(true);
        } else if (getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).getView() != null) {
            getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }

        if (!isAdded()) {
            return;
        }
        getChildFragmentManager()
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right,
                    R.anim.slide_out_right)
            .add(R.id.secondary_framelayout, fragment, tag)
            .addToBackStack(tag)
            .commit();
        // Runs the commit at once, so isSecondaryFragmentShown and findFragmentById see the new
        // screen as soon as this returns.
        getChildFragmentManager().executePendingTransactions();
    }

    /**
     * Despite its name it adds rather than replaces, with no animations, and does nothing when the
     * fragment is already added.
     */
    protected void replaceSecondaryFragment(final Fragment fragment, final String tag) {
        if (!isSecondaryFragmentShown()) {
            setSecondaryVisible(true);
        } else if (getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).getView() != null) {
            getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }

        if (!isAdded()) {
            return;
        }

        if (!fragment.isAdded()) {
            getChildFragmentManager()
                .beginTransaction()
                .add(R.id.secondary_framelayout, fragment, tag)
                .addToBackStack(tag)
                .commit();
            getChildFragmentManager().executePendingTransactions();
        }
    }

    public void openDefaultFragment() {
        showSecondaryFragment(new PurchaseSuggestionsFragment(), PurchaseSuggestionsFragment.class.getName());
    }

    protected void setSecondaryVisible(final boolean visible) {
        if (secondaryContainer != null) {
            // visible means the secondary pane is in use: the content frame is then set GONE and
            // hidden from accessibility, and otherwise shown and made readable again.
            secondaryContainer.getChildAt(0).setImportantForAccessibility(visible ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            secondaryContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
        if (!visible) {
            // Restores this fragment's own title once the secondary pane is closed.
            reapplyTitle();
        }
    }

    @Override
    public void onHiddenChanged(boolean flag) {
        super.onHiddenChanged(flag);
        // When this fragment becomes visible again, the top secondary screen is told it is visible
        // too, so it can refresh.
        if (!flag && isSecondaryFragmentShown()) {
            getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).onHiddenChanged(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While a secondary screen is shown, every menu item is handed to it and reported as
        // handled, whatever that screen returns.
        if (isSecondaryFragmentShown()) {
            getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).onOptionsItemSelected(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void openSearchResult(final String query, final String type) {
        final Fragment fragment = SearchResultFragment.newInstanceBySubject(query, type);
        showSecondaryFragment(fragment, fragment.getClass().getName().concat(query));
    }

    void popSecondaryFragment(boolean hideSecondary) {
        if (isAdded()) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, clearing the whole
            // secondary stack at once.
            getChildFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            if (hideSecondary) {
                setSecondaryVisible(false);
            }
        }
    }

    /**
     * Handles a back press and returns true when it was used. Example: two records stacked, the
     * top one not a Capability and holding at most one child: the own stack pops, the earlier
     * record becomes the top and gets onHiddenChanged(false), and the result is true.
     */
    public boolean supports() {
        boolean mSupports = false;
        if (isSecondaryFragmentShown()) {

            Fragment mainFragment = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);

            // Baja hasta el fragmento más interno de los contenedores anidados
            while (mainFragment.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout) instanceof SecondaryContainerFragment) {
                mainFragment = mainFragment.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
            }

            if (mainFragment instanceof Capability) {
                mSupports = ((Capability) mainFragment).supports();
            }

            // Pops inside the innermost screen only when it holds more than one child fragment.
            if (!mSupports && mainFragment.getChildFragmentManager().getFragments().size() > 1) {
                mSupports = mainFragment.getChildFragmentManager().popBackStackImmediate();
            }
            if (!mSupports) {
                mSupports = getChildFragmentManager().popBackStackImmediate();
                mainFragment = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
            }

            if (mainFragment != null && mainFragment.isAdded()) {
                mainFragment.onHiddenChanged(false);
            } else {
                // No screen is left after the pops, so the content frame is shown again and the
                // title is restored.
                setSecondaryVisible(false);
            }

        } else {
            // With no secondary screen, visibility simply follows whether the child back stack
            // still has entries.
            setSecondaryVisible(getChildFragmentManager().getBackStackEntryCount() > 0);
        }

        return mSupports;
    }

    protected boolean isSecondaryFragmentShown() {
        // isAdded is tested first, because the child fragment manager cannot be used before this
        // fragment is attached.
        return isAdded() && getChildFragmentManager().findFragmentById(R.id.secondary_framelayout) != null && getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).isAdded();
    }

    public void clearErrorView() {
        errorContainer.removeAllViews();
        errorContainer.setVisibility(View.GONE);
    }

    private void showErrorViewDeferred(final View errorView)  {
        // Routed through runOnUi rather than touching the container directly.
        runOnUi(() -> showInErrorContainer(errorView));
    }

    public void showDisconnection() {
        showErrorViewDeferred(disconnectionView);
    }
}
