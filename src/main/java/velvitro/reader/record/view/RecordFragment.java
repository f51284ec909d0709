/*
 * Hosts a record's detail screen as a container of child fragments. RecordInfoFragment, created in
 * onAttach, is the base child. The physical-item, fascicle, descendant, issue-date and review-list
 * screens are pushed over it on the back stack through showFragment. As the RecordNavigator it
 * either delegates to those children or forwards navigation, progress and tab switches to the
 * MainView host, which is the attached Context. Callbacks from the physical-info dialog and the
 * review list are routed back into the info fragment, so onAttach must have run before any method
 * that uses infoFragment or mainHost without a null check.
 */
package velvitro.reader.record.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import es.velvitro.cra.R;

import app.navigation3.RecordRssDetailNavigator;
import app.analytics2.AnalyticsTracker;
import follow.FollowedAuthor;
import app.review.RecordItem;
import app.model2.Product;
import app.analytics3.ScreenType;
import openmanager.ExternalLinkOpener;
import app.review.RatingSummary;
import app.review.RecordDetails;
import app.review.Review;
import app.intents.DownloadRequestLauncher;
import app.reader4.BaseFragment;
import app.rss.RssItem;
import app.records.model.RecordAdapterModel;
import app.records.model.RecordAdapterType;
import app.di.ServiceLocator;

import velvitro.reader.main.view.MainView;
import velvitro.reader.record.view.widget.PhysicalInfoDialogFragment;

import physical.PhysicalSelectionListener;
import app.reader.contracts.RecordNavigator;

import java.util.ArrayList;
import java.util.List;

public class RecordFragment extends BaseFragment implements RecordNavigator,
        PhysicalInfoDialogFragment.PhysicalInfoListener {

    /**
     * The attached Context cast to MainView in onAttach; attaching to a Context that is not a
     * MainView throws ClassCastException there.
     */
    private MainView mainHost;
    /**
     * Base child screen, built in onAttach and swapped in onCreateView for the instance the child
     * manager restored, when there is one.
     */
    private RecordInfoFragment infoFragment;

    /**
     * Click handler of the confirm alert: when finishOnConfirm is true it triggers the activity's
     * back navigation before dismissing, so confirming also navigates back.
     */
    private void onDialogAction(boolean finishOnConfirm, DialogInterface dialog, int which) {
        if (finishOnConfirm) {
            activity.onBackPressed();
        }

        dialog.dismiss();
    }

    /**
     * Tags the child with its class name, which is how updateReviews and onCreateView find it
     * again. The isAdded check stops the same instance from being added twice.
     * executePendingTransactions runs the commit at once, so callers such as showFascicles can
     * talk to the new child as soon as this returns.
     */
    private void showFragment(Fragment fragment, boolean addBackStack) {
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.container_record, fragment, fragment.getClass().getName());

            if (addBackStack) {
                transaction.addToBackStack(fragment.getClass().getName());
            }

            transaction.commit();
            getChildFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Packs the record, its barcode, the visit string and the epub and auto-open flags into the
     * arguments under the keys as written, such as bundler_record and bundle_auto_open; any code
     * reading them must use the same strings.
     */
    public static RecordFragment newInstance(Product record,
                                             String barcode,
                                             String registerVisit,
                                             boolean isEpub,
                                             boolean openRecord) {
        RecordFragment fragment = new RecordFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundler_record", record);
        bundle.putString("bundler_record_id", barcode);
        bundle.putString("bundle_register_visit", registerVisit);
        bundle.putBoolean("bundle_record_is_epub", isEpub);
        bundle.putBoolean("bundle_auto_open", openRecord);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the arguments for a record opened from an RSS feed. The child list is stored both on
     * its own and inside an rss.RecordItem made from the other fields, and the isbn goes under
     * bundler_record_id, the same key newInstance uses for the barcode.
     */
    public static RecordFragment newRssInstance(ArrayList<RssItem> childList,
                                                String isbn,
                                                String title,
                                                String author,
                                                String recordID,
                                                String classification,
                                                String recourceTypes,
                                                String secondaryId,
                                                String format,
                                                int isAvailable,
                                                boolean isDownload,
                                                boolean isPreview) {

        RecordFragment recordFragment = new RecordFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("bundler_record_rss_child", childList);
        bundle.putString("bundler_record_id", isbn);
        bundle.putParcelable("bundler_record_rss", new rss.RecordItem(
                null, null, isAvailable, null, childList, isbn,
                author, format, recordID, classification,
                title, RecordAdapterType.RECORDS, false,
                null, recourceTypes, isPreview));
        recordFragment.setArguments(bundle);
        return recordFragment;
    }

    /**
     * Called by PhysicalInfoDialogFragment with the hold entry's library name; the null check
     * covers calls made before onAttach has created infoFragment.
     */
    @Override
    public void onAddNote(String libraryName) {
        if (infoFragment != null) {
            infoFragment.loadRecordByCode(libraryName);
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        // A nextAnim of 0 means the transaction set no animation resource, so the default handling
        // is used and the listener below is never installed.
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }

        final Animation animation = AnimationUtils.loadAnimation(activity, nextAnim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Only an entering animation shows the host's loading indicator and toolbar, at
                // its start; exit animations add nothing.
                if (enter) {
                    mainHost.showLoadingMore();
                    mainHost.setToolbarVisible(true);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        return animation;
    }

    /**
     * Counterpart of onAddNote: the dialog calls this when its button has the border style, which
     * it sets for AVAILABLE entries.
     */
    @Override
    public void onRemoveNote(String libraryName) {
        if (infoFragment != null) {
            infoFragment.loadSubjectRecords(libraryName);
        }
    }

    /**
     * Passes a new rating summary to the info fragment; it is ignored before onAttach.
     */
    public void setInfoData(RatingSummary ratingSummary) {
        if (infoFragment != null) {
            infoFragment.reloadRating(ratingSummary);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, container, false);

        // infoFragment is created in onAttach, or taken from the restored child if one exists, so
        // it is never null here and is always the first, non-back-stack child of the container.
        setHasOptionsMenu(false);
        Fragment restoredInfo = getChildFragmentManager().findFragmentByTag(RecordInfoFragment.class.getName());
        if (restoredInfo instanceof RecordInfoFragment) {
            infoFragment = (RecordInfoFragment) restoredInfo;
        }
        showFragment(infoFragment, false);
        return view;
    }

    @Override
    public void showOptionsDialog(String path, RecordAdapterModel chapterModel) {
        // Builds a navigator from the hosting activity, the path and the chapter model, then
        // launches it; requireActivity throws if the fragment is detached.
        RecordRssDetailNavigator dialog = new RecordRssDetailNavigator();
        dialog.prepareIntent(requireActivity(), path, chapterModel);
        dialog.launch();
    }

    @Override
    public void openIssueSelector(Product record) {
        AnalyticsTracker analyticsTracker = ServiceLocator.get(AnalyticsTracker.class);
        // The tracked event depends only on whether the type is a magazine; every other type is
        // logged as the newspaper calendar event.
        if (record.getTypeInfo().isMagazine()) {
            analyticsTracker.trackEvent("OPEN_SELECTOR_MAGAZINE");
        } else {
            analyticsTracker.trackEvent("OPEN_CALENDAR_NEWSPAPER");
        }

        // A new IssueDateFragment is pushed on the back stack each time, so back returns to the
        // record info.
        showFragment(IssueDateFragment.newInstance(), true);
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        // The host toolbar is shown while this fragment is not hidden and hidden otherwise; the
        // same flag is then passed on to the info fragment.
        mainHost.setToolbarVisible(!isVisibleToUser);

        if (infoFragment != null) {
            infoFragment.onHiddenChanged(isVisibleToUser);
        }
    }

    @Override
    public void updateReviews(List<Review> reviews) {
        // Reviews can arrive after detach; calling getChildFragmentManager() then would fail, so the update is dropped.
        if (!isAdded()) {
            return;
        }

        // Only a ReviewListFragment already present under the class-name tag that showFragment
        // gave it is updated; if none is shown, the reviews are dropped.
        Fragment foundReviewListFragment = getChildFragmentManager().findFragmentByTag(ReviewListFragment.class.getName());
        if (foundReviewListFragment instanceof ReviewListFragment) {
            ((ReviewListFragment) foundReviewListFragment).setReviews(reviews);
        }
    }

    @Override
    public void showFascicles(List<RecordDetails.PhysicalFascicle> listFascicles) {
        // A fresh instance per call, so showFragment always adds it; the fascicles are handed over
        // after the transaction has run.
        PhysicalFascicleFragment physicalVolumeFragment = PhysicalFascicleFragment.newInstance();
        showFragment(physicalVolumeFragment, true);

        physicalVolumeFragment.showFascicles(listFascicles);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu items go to the info fragment whenever it exists, and its result replaces the
        // default handling.
        if (infoFragment != null) {
            return infoFragment.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showPhysicalItems(List<RecordDetails.HoldEntry> items, PhysicalSelectionListener listener) {
        // As with fascicles, the items and selection listener are passed only after the new child
        // is committed.
        PhysicalFragment physicalFragment = PhysicalFragment.newInstance();
        showFragment(physicalFragment, true);

        physicalFragment.showPhysical(items, listener);
    }

    @Override
    public void showPhysicalDescendants(List<RecordDetails.ChildRecord> descendants) {
        PhysicalDescendantFragment descendantsFragment = PhysicalDescendantFragment.newInstance();
        showFragment(descendantsFragment, true);
        descendantsFragment.showDescendants(descendants);
    }

    @Override
    public void showPhysicalInfo(RecordDetails.HoldEntry entry) {
        // The dialog shows itself inside showInfo; registering this fragment first means its hold
        // button calls onAddNote or onRemoveNote here.
        PhysicalInfoDialogFragment physicalInfoFragment = PhysicalInfoDialogFragment.newInstance();
        physicalInfoFragment.setListener(this);
        physicalInfoFragment.showInfo(entry);
    }

    @Override
    public void showAllComments(List<Review> reviews) {
        AnalyticsTracker analyticsTracker = ServiceLocator.get(AnalyticsTracker.class);
        analyticsTracker.trackEvent("EVENT_SEE_ALL_COMMENTS");

        // getRecord comes from the info fragment, so the list is built for the record currently
        // loaded there.
        ReviewListFragment reviewListFragment = ReviewListFragment.newInstance(getRecord(), reviews);
        // A message from the review list is passed to the info fragment's removeReview; errors are
        // ignored.
        reviewListFragment.setListener(new ReviewListFragment.ReviewListener() {
            @Override
            public void onMessage(String message) {
                infoFragment.removeReview(message);
            }

            @Override
            public void onError() {}
        });
        showFragment(reviewListFragment, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainHost = (MainView) context;
        // A new info fragment is made on every attach; onCreateView replaces it with a restored
        // one when the child manager already holds one.
        infoFragment = RecordInfoFragment.newInstance();
    }

    @Override
    public void showProgress() {
        mainHost.showProgress();
    }

    public void refreshInfo() {
        // Closes the add-to-list dialog in the info fragment; like clearInfo, it relies on
        // onAttach having run, since infoFragment is not null-checked here.
        infoFragment.closeAddToListDialog();
    }

    public void clearInfo() {
        infoFragment.showAddedToListToast();
    }

    @Override
    public void showBook(FollowedAuthor rssNewsItem) {
        mainHost.showBook(rssNewsItem);
    }

    @Override
    public void showSignIn() {
        mainHost.showSignIn();
    }

    @Override
    public void openBook(FollowedAuthor rssNewsItem) {
        mainHost.openBook(rssNewsItem);
    }

    @Override
    public Product getRecord() {
        // The record lives in the info fragment; this fragment keeps none of its own.
        return infoFragment.getRecord();
    }

    @Override
    public void openRecordUrl(String webUrl) {
        // The URL is not opened directly; it is handed to the host's warning display.
        mainHost.showWarning(webUrl);
    }

    @Override
    public void showBorrowDialog(Product record, boolean shouldSendMail) {
        new DownloadRequestLauncher(getContext(), record, shouldSendMail).launch();
    }

    @Override
    public void showConfirmDialog(String message, boolean finishOnConfirm) {
        // The alert's click listener calls onDialogAction with the finishOnConfirm value captured
        // here.
        showAlert(message, (dialog, which) -> this.onDialogAction(finishOnConfirm, dialog, which));
    }

    @Override
    public void openViewer(String id, String loanID, String format, boolean isDefaultPassword) {
        // Starts an external opener with the format, loan id, record id and password flag.
        new ExternalLinkOpener(activity, format, loanID, id, isDefaultPassword).start();
    }

    @Override
    public void clearBackStack() {
        mainHost.clearBackStack();
    }

    @Override
    public void showOpenBookError() {
        showMessageResource(R.string.STRING_ERROR_MESSAGE_DIALOG_OPEN_BOOK);
    }

    @Override
    public void openRecordScreen(String query) {
        // Opens the host's record section with the query as its argument.
        mainHost.openSection(query, ScreenType.RECORD_SCREEN);
    }

    @Override
    public void onRecordUpdate(String id, String barcode) {
        mainHost.openSearchWithQuery(id, barcode);
    }

    @Override
    public void openRecord(RecordItem record) {
        mainHost.showMediaPlayer(record, ScreenType.RECORD_SCREEN);
    }

    @Override
    public void showNoInternetDialog() {
        super.showNoInternetDialog();
    }

    @Override
    public void openLoan(String recordId) {
        // Loans and checkout both switch the host to the library tab, while holds go to the hold
        // tab; the record id is not used to choose the tab.
        mainHost.showTabAt(R.id.nav_library);
    }

    @Override
    public void openHolds() {
        mainHost.showTabAt(R.id.nav_hold);
    }

    @Override
    public void navigateToCheckout() {
        mainHost.showTabAt(R.id.nav_library);
    }

    @Override
    public void showRecordUnavailable() {
        // An unavailable record makes the host reload its data rather than show a message.
        mainHost.reloadData();
    }
}
