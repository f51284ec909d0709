/*
 * Shows one list of annotations, either bookmarks or notes depending on the integer filter given
 * to newInstance, and lets the user edit or delete an entry. onAttach takes the host activity as a
 * Chapter. onCreateView builds an AnnotationsAdapter presenter from it and installs the list
 * adapter that the presenter supplies. onViewCreated reads the filter, sets the empty-list message
 * and loads the data. Tapping an item stores its position and annotation, then opens a bottom
 * sheet whose choice either opens the floating note editor or deletes the item; both paths read
 * that stored selection, so onItemClicked must run first.
 */
package velvitro.reader.reader.annotations.view;

import app.reader.adapter.AnnotationAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.epub.nav.BookFormat;
import app.reader.panel.OptionsBottomSheet;
import app.core.format.Theme;
import app.reader.callbacks.ItemActionCallback;
import app.annotation.Annotation;
import app.reader4.BaseFragment;
import app.reader.notes.AnnotationsAdapter;
import ui.options.Option;

import butterknife.BindView;
import butterknife.ButterKnife;

import kotlin.Unit;

import es.velvitro.cra.R;

import readerhost.Chapter;

import java.util.ArrayList;
import java.util.Arrays;

import layout.BookshelfLayoutManager;

import velvitro.reader.reader.annotations.view.floatingMenu.FloatingAddAnnotation;

public class AnnotationsViewFragment extends BaseFragment implements ItemActionCallback, FloatingAddAnnotation.NoteSaveCallback {

    @BindView(R.id.bookmarksListView) RecyclerView mRecyclerView;
    @BindView(R.id.vwEmptyList) View emptyView;
    @BindView(R.id.tvMessage) AppCompatTextView tvMessage;
    @BindView(R.id.clMain) ConstraintLayout clMain;
    @BindView(R.id.ivSection1) AppCompatImageView ivSection1;
    @BindView(R.id.ivSection2) AppCompatImageView ivSection2;
    @BindView(R.id.ivSection3) AppCompatImageView ivSection3;
    @BindView(R.id.ivSection4) AppCompatImageView ivSection4;
    private Menu menu;
    private OptionsBottomSheet filterDialog;

    AnnotationAdapter adapter;
    Chapter listener;
    private AnnotationsAdapter presenter;
    private Theme theme;
    private int selectedPosition;
    private Annotation selectedItem;
    private FloatingAddAnnotation floatingMenu;
    /**
     * Stays -1 until onViewCreated reads the argument, which falls back to 0 when the key is
     * absent. A fragment made by newInstance always has arguments, so it leaves -1 once its view
     * is created.
     */
    private int filter = -1;

    /**
     * The ids, not the list order, decide the action in onFilterOptionSelected: id 0 opens the
     * note editor and any other id deletes.
     */
    private final ArrayList<Option> filterOptions = new ArrayList<>(
            Arrays.asList(
                    new Option(0, R.string.READER_EDIT_NOTE, R.drawable.i_edit_24, false, null),
                    new Option(1, R.string.REUSABLE_KEY_DELETE, R.drawable.i_delete_24, false, null)
            )
    );

    public AnnotationsViewFragment() {
        super(false);
    }

    /**
     * Called from applyTheme and again from onCreateOptionsMenu, because the menu may not exist
     * yet when the theme arrives. The first item's icon is tinted only once menu has been stored.
     */
    private void applyMenuTheme() {
        if (theme != null) {
            setToolbarColor(Color.parseColor(theme.getBackgroundHex()));
            colorTitle(Color.parseColor(theme.getH6Text()));
            showStatus(Color.parseColor(theme.getIconTint()));

            if (menu != null && menu.getItem(0) != null) {
                menu.getItem(0).getIcon().setColorFilter(Color.parseColor(theme.getIconTint()), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new BookshelfLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Restores the action bar and system UI that showAddAnnotationMenu hid when the editor opened.
     */
    private void onFloatingMenuDismiss() {
        activity.ensureActionBarVisible();
        activity.showSystemUi();
    }

    /**
     * The sheet is dismissed after either action; the return value fills the Unit return type of
     * the Kotlin callback.
     */
    private Unit onFilterOptionSelected(Option option) {
        if (option.getId() == 0) {
            showAddAnnotationMenu();
        } else {
            deleteAnnotation();
        }
        filterDialog.dismiss();
        return null;
    }

    /**
     * A new sheet is made on each call and kept in filterDialog so that onFilterOptionSelected can
     * dismiss it.
     */
    private void showFilterDialog() {
        filterDialog = OptionsBottomSheet.Companion.newInstance(filterOptions);
        filterDialog.setOnOptionSelected(this::onFilterOptionSelected);
        filterDialog.show(getParentFragmentManager(), null);
    }

    /**
     * The bundle key must match the one read in onViewCreated, where filter 1 selects notes.
     */
    public static AnnotationsViewFragment newInstance(int filter) {
        AnnotationsViewFragment fragment = new AnnotationsViewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_filter_annotations_bookmarks", filter);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs adapter and the bound views, so it runs only from setTheme once adapter exists and
     * from onViewCreated. With no theme it does nothing.
     */
    private void applyTheme() {
        if (theme != null) {
            adapter.applyTheme(theme);
            clMain.setBackgroundColor(Color.parseColor(theme.getBackgroundHex()));

            tvMessage.setTextColor(Color.parseColor(theme.getBody2Color()));
            ivSection1.setColorFilter(Color.parseColor(theme.getEmptySection1Color()), PorterDuff.Mode.SRC_IN);
            ivSection2.setColorFilter(Color.parseColor(theme.getEmptySection2Color()), PorterDuff.Mode.SRC_IN);
            ivSection3.setColorFilter(Color.parseColor(theme.getEmptySection3Color()), PorterDuff.Mode.SRC_IN);
            ivSection4.setColorFilter(Color.parseColor(theme.getEmptySection4Text()), PorterDuff.Mode.SRC_IN);
            applyMenuTheme();
        }
    }

    public void enableSelectionMode() {
        if (adapter != null) {
            adapter.setHoldEnabled(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Stored so that applyMenuTheme can tint the icon whenever the theme changes later.
        this.menu = menu;
        inflater.inflate(R.menu.bookmark_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        applyMenuTheme();
    }

    @Override
    public void onDismiss() {
        // Swaps the list for the empty placeholder; onRefresh does the reverse.
        mRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_annotations_layout, container, false);
        ButterKnife.bind(this, view);
        // listener was set in onAttach, which the fragment lifecycle runs before onCreateView, so
        // the presenter receives the host Chapter here. Passing this makes the fragment the
        // presenter's item callback.
        presenter = new AnnotationsAdapter(listener, this);
        adapter = presenter.obtainAdapter(false);
        setupRecyclerView();
        // The editor reports saved text back through onNoteSaved and its dismissal through
        // onFloatingMenuDismiss.
        floatingMenu = new FloatingAddAnnotation(activity, this);
        floatingMenu.setOnDismissListener(this::onFloatingMenuDismiss);
        return view;
    }

    public void showAddAnnotationMenu() {
        // Relies on selectedItem from onItemClicked. The editor is pre-filled with that
        // annotation's color and chapter id and with the current theme.
        floatingMenu.show(selectedItem.getColor(), selectedItem.getChapterId(), theme);
        activity.hideActionBarIfShown();
        activity.hideSystemUi();
    }

    public void deleteAnnotation() {
        // Deletion goes through the presenter's long-click handler with the stored selection. The
        // selection is then cleared, so a later edit or delete needs a new tap.
        presenter.onItemLongClick(selectedPosition, selectedItem);
        selectedPosition = -1;
        selectedItem = null;
    }

    public void loadAnnotations() {
        // The presenter refetches for the current filter. The scroll to the top is posted to the
        // list's message queue so it runs after the pending update, and it is skipped when no
        // adapter is attached.
        presenter.reload(filter);
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.post(this::reloadData);
        }
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        // The framework passes the hidden flag, so false here means the fragment has just been
        // shown. Only filter 0 (bookmarks) reloads on each show.
        if (!isVisibleToUser && filter == 0) {
            loadAnnotations();
        }
        super.onHiddenChanged(isVisibleToUser);
    }

    public void clearSelection() {
        if (adapter.getItemCount() > 0) {
            adapter.clearSelection();
        }
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
        if (adapter != null) {
            applyTheme();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        clearSelection();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so that this fragment contributes its menu only while it is
        // resumed.
        setHasOptionsMenu(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            filter = getArguments().getInt("key_filter_annotations_bookmarks", 0);
            // Filter 1 lists notes, any other value lists bookmarks
            if (filter == 1) {
                // presenter was built in onCreateView, so the book format is known here. Only EPUB
                // books get the plain no-notes message.
                if (presenter != null && presenter.getBookFormat() == BookFormat.EPUB) {
                    tvMessage.setText(getString(R.string.EREADER_NO_NOTES));
                } else {
                    tvMessage.setText(getString(R.string.EREADER_NOTES_NOT_AVAILABLE));
                }
            } else {
                tvMessage.setText(getString(R.string.EREADER_NO_BOOKMARKS));
            }
            loadAnnotations();
        }
        // Applies a theme that setTheme only stored because the view did not exist yet.
        applyTheme();
    }

    @Override
    public void onItemClicked(View view, int position, Annotation item) {
        selectedPosition = position;
        selectedItem = item;
        // The selection fields are set before the sheet is shown, so its actions act on this item.
        runOnUi(this::showFilterDialog);
    }

    @Override
    public void onRefresh() {
        mRecyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Chapter, or this cast throws ClassCastException.
        listener = (Chapter) context;
    }

    private void reloadData() {
        presenter.scrollToTop();
    }

    @Override
    public void onNoteSaved(String note) {
        // The edited text is applied to the annotation chosen in onItemClicked.
        presenter.onItemAction(selectedPosition, selectedItem, note);
    }
}
