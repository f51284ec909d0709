/*
 * Supplies the three pages of a ViewPager2 together with their title strings: position 0 holds a
 * NavigationContentFragment, while positions 1 and 2 hold AnnotationsViewFragment instances
 * created with arguments 0 and 1. Each of these fragments is created on first request and kept in
 * a field. Later requests reuse that instance, and the pause, resume and refresh methods can reach
 * it. The Theme held in callbacks is pushed into a fragment each time it is handed out, and again
 * through refreshFragments or setCallbacks.
 */
package reader.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.annotations.view.AnnotationsViewFragment;
import velvitro.reader.reader.navigationContent.view.NavigationContentFragment;

import app.core.format.Theme;

public class ReaderPagerAdapter extends FragmentStateAdapter {

    /**
     * The order of this array defines page positions and titles, and its length is the item count.
     */
    private final int[] TAB_TITLES = new int[]{R.string.READER_INDEX, R.string.EREADER_BOOKMARKS, R.string.EREADER_NOTES};
    private NavigationContentFragment navigationFragment;
    private Theme callbacks;
    private AnnotationsViewFragment annotationsFragment;
    private AnnotationsViewFragment notesFragment;


    public ReaderPagerAdapter(final FragmentManager fm, Lifecycle lifecycle, final Theme callback) {
        super(fm, lifecycle);
        // A null callback leaves callbacks null, so fragments receive null until setCallbacks
        // supplies a value.
        if (callback != null)
            callbacks = callback;
    }

    /**
     * A position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
     */
    public CharSequence getPageTitle(int position) {
        return App.getStringResource(TAB_TITLES[position]);
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            // Positions past the three pages get a new AnnotationsViewFragment with argument 1
            // each time; it is not kept, so no other method here updates it.
            default:
                return AnnotationsViewFragment.newInstance(1);
            case 0:
                if (navigationFragment == null) {
                    navigationFragment = NavigationContentFragment.newInstance();
                }
                navigationFragment.setReadingTheme(callbacks);
                return navigationFragment;
            case 1:
                if (annotationsFragment == null)
                    annotationsFragment = AnnotationsViewFragment.newInstance(0);
                annotationsFragment.setTheme(callbacks);
                return annotationsFragment;
            case 2:
                if (notesFragment == null) {
                    notesFragment = AnnotationsViewFragment.newInstance(1);
                }
                notesFragment.setTheme(callbacks);
                return notesFragment;
        }
    }

    @Override
    public int getItemCount() {
        return TAB_TITLES.length;
    }

    /**
     * Only the two annotation fragments are touched, and only if they have already been created.
     */
    public void onPause() {
        if (annotationsFragment != null)
            annotationsFragment.enableSelectionMode();
        if (notesFragment != null)
            notesFragment.enableSelectionMode();
    }

    public void onResume() {
        if (notesFragment != null)
            notesFragment.loadAnnotations();
        if (annotationsFragment != null)
            annotationsFragment.loadAnnotations();
    }

    public void refreshFragments() {
        if (navigationFragment != null)
            navigationFragment.setReadingTheme(callbacks);
        if (notesFragment != null)
            notesFragment.setTheme(callbacks);
        if (annotationsFragment != null)
            annotationsFragment.setTheme(callbacks);
    }

    /**
     * Unlike the constructor, this also accepts null, and it pushes the new value into every
     * fragment already created.
     */
    public void setCallbacks(Theme callbacks) {
        this.callbacks = callbacks;
        refreshFragments();
    }
}
