/*
 * Bottom-sheet dialog that shows two tabbed pages in a ViewPager2, built from a presenter and data
 * source that are handed in before its view exists. On phones the sheet opens expanded at the
 * screen height minus a fixed margin, with no dim and with the navigation bar hidden. On tablets
 * it is a 420dp-wide window anchored to the bottom, with the drag handle hidden. A Theme passed to
 * setSettings colours the container, divider, handle and tabs, and dismissing the dialog returns
 * the current activity to fullscreen.
 */
package velvitro.reader.reader.settings.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import app.reader.panel.BaseActivity;
import app.core.format.Theme;
import util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import contracts.ReaderContract;
import contracts.ReaderViewContract;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;

import pager.ReaderSettingsPagerAdapter;

public class ReaderSettingsViewFragment extends BottomSheetDialogFragment {

    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tab_unselected)
    View tabUnselected;
    @BindView(R.id.clMain)
    ConstraintLayout clMain;
    @BindView(R.id.handler_indicator)
    View handlerIndicator;

    private ReaderSettingsPagerAdapter pagerAdapter;
    private ReaderViewContract settingsDataSource;
    private ReaderContract presenter;
    private Theme themeSettings;

    private final int[] tabTitles = new int[]{R.string.STRING_CONTENTS, R.string.EREADER_NOTES};

    /**
     * Does nothing until a Theme has been supplied. Color.parseColor throws
     * IllegalArgumentException if a theme colour string cannot be parsed. The tab text pair is
     * (normal, selected), so unselected tabs use Subtitle3, and the selected tab and its indicator
     * use Subtitle2.
     */
    private void applyTheme() {
        if (themeSettings != null) {
            clMain.setBackground(themeSettings.getPopUpBackground());
            tabUnselected.setBackgroundColor(Color.parseColor(themeSettings.getDividerColor()));
            handlerIndicator.setBackground(themeSettings.getHandlerIndicatorBackground());
            tabLayout.setTabTextColors(Color.parseColor(themeSettings.getSubtitle3Text()), Color.parseColor(themeSettings.getSubtitle2Text()));
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(themeSettings.getSubtitle2Text()));
        }
    }

    /**
     * Reads the full display height in pixels; getContext() is cast to Activity, so this only works while
     * the fragment is hosted by one.
     */
    private int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    private void hideSystemBars() {
        // The flags go on the dialog window's decor view, not the activity's, because that window
        // is in front while the sheet shows. getDialog() must be non-null, which holds when this
        // runs from the dialog's show listener.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // hide nav bar
    }

    /**
     * Runs from the phone dialog's show listener, when the design_bottom_sheet container can be
     * found inside the BottomSheetDialog.
     */
    private void setupBottomSheet(final DialogInterface dialogInterface) {
        FrameLayout bottomSheet = ((BottomSheetDialog) dialogInterface)
                .findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        int windowHeight = getScreenHeight();
        if (layoutParams != null) {
            // Leaves space above the sheet. For example, on a 2400-pixel display where
            // dpToPxSystem(150) returns 450, the sheet is 1950 pixels tall.
            layoutParams.height = windowHeight - AppUtils.dpToPxSystem(150);
        }
        bottomSheet.setLayoutParams(layoutParams);
        // Expanded so the sheet opens at the height just set, not at a collapsed peek height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        hideSystemBars();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, because onCreateDialog reads the chosen
        // style back through getTheme().
        setStyle(DialogFragment.STYLE_NORMAL, AppUtils.isTablet() ? R.style.BaseAlertDialog : R.style.BaseBottomSheetDialogFullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reader_settings, container, false);
        ButterKnife.bind(this, view);
        // Tablets anchor the dialog window to the bottom of the screen. Phones rely on the
        // bottom-sheet container instead.
        if (AppUtils.isTablet())
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        return view;
    }

    /**
     * May be called before or after the view exists. tabLayout is null until ButterKnife binds the
     * view, so an early theme is only stored and later applied by applyTheme in onViewCreated.
     * Once the view is bound, the theme is applied at once and also passed to the pager adapter.
     */
    public void setSettings(Theme themeSettings) {
        this.themeSettings = themeSettings;
        if (tabLayout != null) {
            applyTheme();
            pagerAdapter.setTheme(themeSettings);
        }
    }

    @Override
    public void onResume() {
        // Width is fixed to 420dp on tablets before the base start shows the window; getDialog() can be
        // null when there is no dialog.
        if (AppUtils.isTablet() && getDialog() != null) {
            getDialog().getWindow().setLayout(AppUtils.dpToPxSystem(420), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // presenter and settingsDataSource are read here, so setPresenter and setDataSource must
        // be called before the view is created.
        pagerAdapter = new ReaderSettingsPagerAdapter(getChildFragmentManager(),
                getLifecycle(),
                presenter,
                settingsDataSource);
        viewPager.setAdapter(pagerAdapter);
        // Keeps the page on each side of the current one created, rather than rebuilding it on
        // every swipe.
        viewPager.setOffscreenPageLimit(1);
        // The mediator creates one tab per adapter page and labels each through configureTab. It
        // has to attach after the adapter is set.
        new TabLayoutMediator(tabLayout, viewPager, this::configureTab).attach();
        applyTheme();
        // Posted, so the handle is hidden from the view's message queue once the current setup has
        // finished.
        if (AppUtils.isTablet())
            handlerIndicator.post(this::hideHandlerIndicator);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Tablet dialogs get no show listener. They keep the window's default dim and are sized in
        // onCreateView and onResume instead of setupBottomSheet.
        if (AppUtils.isTablet())
            return new com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), getTheme());

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), getTheme());
        bottomSheetDialog.setOnShowListener(this::setupBottomSheet);
        // A dim amount of zero leaves the content behind the sheet undarkened.
        bottomSheetDialog.getWindow().setDimAmount(0f);
        return bottomSheetDialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        ((BaseActivity) App.getCurrentActivity()).enterFullscreen();
        super.onDismiss(dialog);
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        // Called by the mediator once for each position as the tabs are created.
        tab.setText(pagerAdapter.getPageTitle(position));
    }

    private void hideHandlerIndicator() {
        handlerIndicator.setVisibility(View.GONE);
    }

    /**
     * Must be set before onViewCreated, where it is handed to the pager adapter.
     */
    public void setPresenter(ReaderContract presenter) {
        this.presenter = presenter;
    }

    /**
     * Must be set before onViewCreated, where it is handed to the pager adapter alongside the
     * presenter.
     */
    public void setDataSource(ReaderViewContract dataSource) {
        this.settingsDataSource = dataSource;
    }
}
