package velvitro.reader.challenge.view;

import androidx.viewpager.widget.ViewPager;

import velvitro.reader.main.view.SecondaryContainerFragment;

/**
 * Challenges dashboard inside the secondary container, which also listens to ViewPager events.
 */
public class ChallengesDashboardFragment extends SecondaryContainerFragment implements ViewPager.j_2 {

    @Override
    protected int getLayoutResId() {
        // Calling this always throws, so no layout id is available from here.
        throw new AbstractMethodError();
    }
}
