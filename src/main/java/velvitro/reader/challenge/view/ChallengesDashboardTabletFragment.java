/*
 * Subclass of SecondaryContainerFragment that overrides the getLayoutResId hook.
 */
package velvitro.reader.challenge.view;

import velvitro.reader.main.view.SecondaryContainerFragment;

public class ChallengesDashboardTabletFragment extends SecondaryContainerFragment {

    @Override
    protected int getLayoutResId() {
        throw new AbstractMethodError();
    }

}
