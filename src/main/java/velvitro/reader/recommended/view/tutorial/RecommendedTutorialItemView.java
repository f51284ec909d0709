/*
 * Shows one tutorial page as a fragment, with one image and one text, both given as resource ids.
 * The two-argument constructor stores the ids in the fragment's arguments. onCreateView binds the
 * views and then reads the ids back from those arguments.
 */
package velvitro.reader.recommended.view.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.reader4.BaseFragment;

import es.velvitro.cra.R;

public class RecommendedTutorialItemView extends BaseFragment {

    @BindView(R.id.ic_img_tutorial)
    AppCompatImageView imageTutorial;
    @BindView(R.id.text_tutorial)
    TextView textTutorial;

    /**
     * Both ids must be valid resources; they are kept in the arguments, so a page recreated by the
     * system shows them again, and only resolved in onCreateView.
     */
    public RecommendedTutorialItemView(int imageResId, int textResId) {
        Bundle arguments = new Bundle();
        arguments.putInt("imageResId", imageResId);
        arguments.putInt("textResId", textResId);
        setArguments(arguments);
    }

    /**
     * Kept for the system to recreate the fragment; the ids then come from the arguments it
     * restores.
     */
    public RecommendedTutorialItemView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommended_tutorial_item, container, false);
        ButterKnife.bind(this, view);
        // requireArguments throws if no arguments were ever set, as happens after the empty
        // constructor alone, and getInt yields 0 for a missing key.
        imageTutorial.setImageResource(requireArguments().getInt("imageResId"));
        textTutorial.setText(requireArguments().getInt("textResId"));
        return view;
    }
}
