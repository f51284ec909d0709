/*
 * Feeds four fixed tutorial pages to a fragment pager, each pairing an image with a label. The
 * pages are built once in the constructor and returned by position.
 */
package app.recommended.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import es.velvitro.cra.R;

import velvitro.reader.recommended.view.tutorial.RecommendedTutorialItemView;

public class RecommendedTutorialAdapter extends FragmentPagerAdapter {

    /**
     * getCount reports the array length, so adding a page means enlarging the array and filling
     * the new slot in the constructor.
     */
    private final RecommendedTutorialItemView[] tutorialItems = new RecommendedTutorialItemView[4];

    public RecommendedTutorialAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        tutorialItems[0] = new RecommendedTutorialItemView(R.drawable.ic_img_recommendation_tutorial_1,
                R.string.STRING_RECOMMENDED_TUTORIAL_LABEL_1);
        tutorialItems[1] = new RecommendedTutorialItemView(R.drawable.ic_img_recommendation_tutorial_2,
                R.string.STRING_RECOMMENDED_TUTORIAL_LABEL_2);
        tutorialItems[2] = new RecommendedTutorialItemView(R.drawable.ic_img_recommendation_tutorial_3,
                R.string.STRING_RECOMMENDED_TUTORIAL_LABEL_3);
        tutorialItems[3] = new RecommendedTutorialItemView(R.drawable.ic_img_recommendation_tutorial_4,
                R.string.STRING_RECOMMENDED_TUTORIAL_LABEL_4);
    }

    @Override
    public int getCount() {
        return tutorialItems.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance on every call; positions outside 0 to 3 throw
        // ArrayIndexOutOfBoundsException.
        return tutorialItems[position];
    }
}
