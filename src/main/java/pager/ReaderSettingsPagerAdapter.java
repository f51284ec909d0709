/*
 * Supplies the reader settings pager with its two fragments and their tab titles, and hands each
 * fragment the object that drives it. It keeps references to both fragments so setTheme can push a
 * new theme to whichever pages are attached.
 */
package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import es.velvitro.cra.R;

import app.core.format.Theme;

import contracts.ReaderContract;
import contracts.ReaderViewContract;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.settings.view.ReaderSettingsTextViewFragment;
import velvitro.reader.reader.settings.view.ReaderSettingsThemeViewFragment;

/**
 * The two pages of the reader settings dialog: position 0 the text settings (driven by the
 * presenter), position 1 the theme, brightness and columns (driven by the data source). The pages
 * are kept so a theme change reaches them.
 */
public class ReaderSettingsPagerAdapter extends FragmentStateAdapter {

    /**
     * The titles also fix the page count, so adding a page means adding a title here.
     */
    private final int[] tabTitles = new int[]{R.string.STRING_CONTENTS, R.string.EREADER_NOTES};
    private final ReaderContract presenter;
    private final ReaderViewContract dataSource;
    private ReaderSettingsTextViewFragment textFragment;
    private ReaderSettingsThemeViewFragment themeFragment;

    public ReaderSettingsPagerAdapter(FragmentManager fm, Lifecycle lifecycle, ReaderContract presenter, ReaderViewContract dataSource) {
        super(fm, lifecycle);
        this.presenter = presenter;
        this.dataSource = dataSource;
    }

    public CharSequence getPageTitle(int position) {
        // A position outside the titles array throws.
        return App.getStringResource(tabTitles[position]);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Every position other than 0 gets the theme page. Each call makes a new fragment that
        // replaces the kept reference.
        if (position == 0) {
            textFragment = new ReaderSettingsTextViewFragment();
            textFragment.setPresenter(presenter);
            return textFragment;
        }
        themeFragment = new ReaderSettingsThemeViewFragment();
        themeFragment.setPresenter(dataSource);
        return themeFragment;
    }

    @Override
    public int getItemCount() {
        return tabTitles.length;
    }

    /** Pages not created yet take the theme from the presenter's settings when they are shown. */
    public void setTheme(Theme theme) {
        // isAdded skips a fragment that has been made but is not, or is no longer, attached to an
        // activity.
        if (textFragment != null && textFragment.isAdded()) textFragment.applySettings(theme);
        if (themeFragment != null && themeFragment.isAdded()) themeFragment.setTheme(theme);
    }
}
