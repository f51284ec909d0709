/*
 * Custom FrameLayout that shows a user's overall ranking card. The constructor inflates the
 * layout, binds the child views, sets the score label and a role-dependent description from
 * AppPreferences, and only then attaches the inflated tree to itself. Callers then push numbers
 * through the set methods and attach click listeners to the more-information, ranking and points
 * views. The role-dependent text and layout are applied only once, during construction.
 */
package velvitro.reader.gamification.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import app.util2.AppPreferences;
import util.AppUtils;

import velvitro.reader.base.view.App;

public class RankingGlobalFrame extends FrameLayout {

    @BindView(R.id.txtDescriptionGlobal) AppCompatTextView txtDescriptionGlobal;
    @BindView(R.id.txtMoreInformationGlobal) AppCompatTextView txtMoreInformationGlobal;
    @BindView(R.id.buttonRankingGlobal) AppCompatTextView buttonRankingGlobal;
    @BindView(R.id.buttonPointGlobal) AppCompatTextView buttonPointGlobal;
    @BindView(R.id.scoreGlobalView) ConstraintLayout scoreGlobalView;
    @BindView(R.id.viewSeparateGlobal) View viewSeparateGlobal;
    @BindView(R.id.physicalConstraint) View physicalConstraint;
    /**
     * Root of the inflated layout. The label and number setters look up their text views inside it
     * by id on every call.
     */
    private View rootView;

    public RankingGlobalFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent and not attached, so addView must add it at the end. Binding
        // runs first so that loadScoreLabel and updateDescription can use the bound fields.
        rootView = LayoutInflater.from(context).inflate(R.layout.frame_ranking_global_view, null, false);
        ButterKnife.bind(this, rootView);
        loadScoreLabel();
        updateDescription();
        addView(rootView);
    }

    private void loadScoreLabel() {
        String  scoreLabel = AppPreferences.getInstance().getConfigurationResponse().getCustomLabel("ranking", "scoreLabel");
        // The custom label is used as returned unless it is empty, and then the default string
        // resource replaces it. isEmpty is called directly, so the lookup must not return null.
        if (scoreLabel.isEmpty()) {
            scoreLabel = App.getStringResource(R.string.GAMIFICATION_VELVITRO_LEARNING_SCORE);
        }
        ((AppCompatTextView)rootView.findViewById(R.id.txtGlobalPoint)).setText(scoreLabel);

    }

    private void updateDescription() {
        boolean isTeacher = AppPreferences.getInstance().getGamificationConfig().getUserProfile().isTeacher();
        boolean isStudent = AppPreferences.getInstance().getGamificationConfig().getUserProfile().isStudent();
        // Only a user who is a student and not a teacher gets the score description. Teachers, and
        // users who are both, get the ranking description.
        if (!isTeacher && isStudent) {
            //is Student
            txtDescriptionGlobal.setText(App.getStringResource(R.string.GAMIFICATION_GLOBAL_SCORE_DESCRIPTION));
            // On tablets the student layout anchors the score block's start to physicalConstraint.
            // The params object is set back so the new constraint takes effect.
            if (AppUtils.isTablet()) {
                final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) scoreGlobalView.getLayoutParams();
                layoutParams.startToStart = physicalConstraint.getId();
                scoreGlobalView.setLayoutParams(layoutParams);
            }
        } else {
            //is Teacher o ambos
            txtDescriptionGlobal.setText(App.getStringResource(R.string.GAMIFICATION_GLOBAL_RANKING_DESCRIPTION));
        }
        // The separator stays visible only when the user is both teacher and student. For example,
        // a student-only user has isTeacher false, so the condition holds and the separator is
        // hidden.
        if (!isTeacher || !isStudent) {
            viewSeparateGlobal.setVisibility(GONE);
        }
    }

    /**
     * Writes the value with a slash prefix: 250 shows "/ 250".
     */
    public void setMonthTotalUsers(int globalTotalPosition) {
        ((AppCompatTextView)rootView.findViewById(R.id.positionGlobalTotal)).setText("/ ".concat(String.valueOf(globalTotalPosition)));
    }

    public void setMonthCurrentPosition(int globalCurrentPoint) {
        ((AppCompatTextView)rootView.findViewById(R.id.currentPositionGlobal)).setText(String.valueOf(globalCurrentPoint));
    }

    /**
     * Shows the score as plain decimal text, with no grouping or other formatting.
     */
    public void setMonthScore(int score) {
        ((AppCompatTextView)rootView.findViewById(R.id.currentPointGlobal)).setText(String.valueOf(score));
    }

    /**
     * Each listener setter replaces any listener set earlier on its view.
     */
    public void setOnClickMoreInformation(OnClickListener onClickListener) {
        txtMoreInformationGlobal.setOnClickListener(onClickListener);
    }

    public void setOnClickDetail(OnClickListener onClickListener) {
        buttonRankingGlobal.setOnClickListener(onClickListener);
    }

    public void setOnClickScoreDetails(OnClickListener onClickListener) {
        buttonPointGlobal.setOnClickListener(onClickListener);
    }
}
