/*
 * SecondaryContainerFragment subclass that also implements ViewPager.OnPageChangeListener. This
 * lets it be registered on a pager to receive page scroll, page selection and scroll-state
 * callbacks.
 */
package velvitro.reader.challenge.view;

import androidx.viewpager.widget.ViewPager;

import velvitro.reader.main.view.SecondaryContainerFragment;

public class ChallengesDashboardFragment extends SecondaryContainerFragment implements ViewPager.OnPageChangeListener {

    @Override
    protected int getLayoutResId() {
        throw new AbstractMethodError();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
