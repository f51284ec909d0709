/*
 * Shows one recommendation as a fragment page: its cover, title, author, publisher and scrolling
 * summary. On phones, a tap on the cover moves a motion transition between its start and end
 * states. onCreateView inflates the layout and binds the views through ButterKnife, then fills
 * them if a recommendation is already set. updateRecommendation swaps the recommendation in later
 * and refills the views, so it needs onCreateView to have run first. The expanded flag picks which
 * transition the next tap runs, and becoming visible to the user puts the layout back at its start
 * state.
 */
package velvitro.reader.recommended.view.recommendedPages;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import util.AppUtils;

import app.reader4.BaseFragment;

import es.velvitro.cra.R;

import velvitro.reader.utils.glide.GlideHelper;

import app.cache.model.RecommendedEntity;

public class RecommendedPagesItemView extends BaseFragment {

    /**
     * Null after the no-argument constructor until updateRecommendation supplies one; onCreateView
     * skips filling the views in that case.
     */
    private RecommendedEntity recommendation;

    @BindView(R.id.recommended_thumbnail)
    AppCompatImageView recommendedThumbnail;
    @BindView(R.id.recommended_title)
    TextView recommendedTitle;
    @BindView(R.id.recommended_author)
    TextView recommendedAuthor;
    @BindView(R.id.recommended_resume)
    TextView recommendedResume;
    @BindView(R.id.recommended_publisher)
    TextView recommendedPublisher;

    /**
     * Found only when AppUtils.isTablet() is false and stays null otherwise, so expand and
     * collapse do nothing on tablets.
     */
    MotionLayout motionLayout;

    /**
     * When true, the next tap on the cover runs expand; when false, it runs collapse. onClick
     * flips it after every tap.
     */
    private boolean expanded = true;

    public RecommendedPagesItemView(RecommendedEntity recommendation) {
        this.recommendation = recommendation;
    }

    public RecommendedPagesItemView() {
    }

    private void bindData() {
        // Loads the cover through GlideHelper into the thumbnail view, passing the acsm_thumbnail
        // drawable along with the image address.
        GlideHelper.getInstance().loadImageWithHeaders(recommendation.getImage(), recommendedThumbnail, R.drawable.acsm_thumbnail, false);
        recommendedTitle.setText(AppUtils.removeTrailingBracket(recommendation.getTitle()));
        recommendedAuthor.setText(AppUtils.removeTrailingBracket(recommendation.getAuthor()));
        recommendedPublisher.setText(recommendation.getPublisher());
        // Two line breaks are appended so the scrolling summary ends with blank space below its
        // last line.
        recommendedResume.setText(recommendation.getResume() + "\n\n");
        // The content description uses the raw title, without removeTrailingBracket applied.
        recommendedThumbnail.setContentDescription(recommendation.getTitle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommended_pages_item, container, false);
        ButterKnife.bind(this, view);
        // The motion transition only exists in the phone layout
        if(!AppUtils.isTablet()){
            motionLayout = view.findViewById(R.id.motion_recommended);
        }
        if (recommendation != null) {
            bindData();
        }
        // Set whether or not data was bound, so the summary can scroll inside its own TextView
        // once text arrives through updateRecommendation.
        recommendedResume.setMovementMethod(new ScrollingMovementMethod());
        return view;
    }

    @Override
    public void setUserVisibleHint (boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each time the page becomes visible it is collapsed, and the flag is reset so the first
        // tap expands it.
        if(isVisibleToUser){
            expanded = true;
            collapse();
        }
    }

    @OnClick(R.id.recommended_thumbnail)
    public void onClick(View view) {
        if(expanded){
            expand();
        } else{
            collapse();
        }

        // Flipping after the transition keeps the flag in step: expand sets it false, so the
        // following tap collapses.
        expanded = !expanded;
    }


    /**
     * Calls bindData at once, so the view fields must already be bound by onCreateView, or
     * bindData dereferences null views.
     */
    public void updateRecommendation(RecommendedEntity recommendation) {
        this.recommendation = recommendation;
        bindData();
    }

    private void expand(){
        if(motionLayout != null){
            motionLayout.transitionToEnd();
        }
    }

    private void collapse(){
        if(motionLayout != null){
            motionLayout.transitionToStart();
        }
    }
}
