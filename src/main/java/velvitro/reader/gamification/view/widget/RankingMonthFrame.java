/*
 * Custom FrameLayout that shows a user's ranking for the current month. The constructor inflates
 * the layout, binds the child views, writes the current month and year, sets the role-dependent
 * description and the score label, and then attaches the inflated tree to itself. Callers then
 * fill in position, total and score through the set methods and attach click listeners to the
 * more-information, ranking and points views. The month text and role-based layout are set only
 * during construction, so they do not update while the frame exists.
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

public class RankingMonthFrame extends FrameLayout {

    @BindView(R.id.txtDescriptionMonth) AppCompatTextView txtDescriptionMonth;
    @BindView(R.id.currentMonth) AppCompatTextView currentMonth;
    @BindView(R.id.txtMoreInformationMonth) AppCompatTextView txtMoreInformationMonth;
    @BindView(R.id.buttonRankingMonth) AppCompatTextView buttonRankingMonth;
    @BindView(R.id.buttonPointMonth) AppCompatTextView buttonPointMonth;
    @BindView(R.id.scoreMonthView) ConstraintLayout scoreMonthView;
    @BindView(R.id.viewSeparateMonth) View viewSeparateMonth;
    @BindView(R.id.physicalConstraint) View physicalConstraint;

    /**
     * Root of the inflated layout. The setters find their text views inside it by id on every
     * call.
     */
    private View rootView;

    public RankingMonthFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent and not attached, so addView must add it at the end. Binding
        // comes before the month, description and label steps because they use the bound fields.
        rootView = LayoutInflater.from(context).inflate(R.layout.frame_ranking_month_view, null, false);
        ButterKnife.bind(this, rootView);
        // The month shown is taken once, when the frame is built.
        currentMonth.setText(AppUtils.getCurrentMonthYear());
        updateDescription();
        loadScoreLabel();
        addView(rootView);
    }

    private void loadScoreLabel() {
        String  scoreLabel = AppPreferences.getInstance().getConfigurationResponse().getCustomLabel("ranking", "scoreLabel");
        // An empty custom label falls back to the default string resource. isEmpty is called
        // directly, so the lookup must not return null.
        if (scoreLabel.isEmpty()) {
            scoreLabel = App.getStringResource(R.string.GAMIFICATION_VELVITRO_LEARNING_SCORE);
        }
        ((AppCompatTextView)rootView.findViewById(R.id.txtMonthPoint)).setText(scoreLabel);
    }

    private void updateDescription() {
        boolean isTeacher = AppPreferences.getInstance().getGamificationConfig().getUserProfile().isTeacher();
        boolean isStudent = AppPreferences.getInstance().getGamificationConfig().getUserProfile().isStudent();
        // Only a user who is a student and not a teacher gets the monthly score description.
        // Teachers, and users with both roles, get the monthly ranking description.
        if (!isTeacher && isStudent) {
            //is Student
            txtDescriptionMonth.setText(App.getStringResource(R.string.GAMIFICATION_MONTHLY_SCORE_DESCRIPTION));
            // On tablets the student layout anchors the score block's start to physicalConstraint.
            // The modified params are set back so the change applies.
            if (AppUtils.isTablet()) {
                final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) scoreMonthView.getLayoutParams();
                layoutParams.startToStart = physicalConstraint.getId();
                scoreMonthView.setLayoutParams(layoutParams);
            }
        } else {
            //is Teacher o ambos
            txtDescriptionMonth.setText(App.getStringResource(R.string.GAMIFICATION_MONTHLY_RANKING_DESCRIPTION));
        }
        // The separator is hidden unless the user is both teacher and student. For example, a
        // teacher-only user has isStudent false, so it is hidden.
        if (!isTeacher || !isStudent) {
            viewSeparateMonth.setVisibility(GONE);
        }
    }

    /**
     * Prefixes the value with a slash: 40 shows "/ 40".
     */
    public void setMonthTotalUsers(int monthlyTotalPosition) {
        ((AppCompatTextView)rootView.findViewById(R.id.positionMonthTotal)).setText("/ ".concat(String.valueOf(monthlyTotalPosition)));
    }

    public void setMonthCurrentPosition(int monthlyCurrentPoint) {
        ((AppCompatTextView)rootView.findViewById(R.id.currentPositionMonth)).setText(String.valueOf(monthlyCurrentPoint));
    }

    /**
     * The score is shown as plain decimal text, with no grouping.
     */
    public void setMonthScore(int score) {
        ((AppCompatTextView)rootView.findViewById(R.id.currentPointMonth)).setText(String.valueOf(score));
    }

    public void setOnClickMoreInformation(OnClickListener onClickListener) {
        txtMoreInformationMonth.setOnClickListener(onClickListener);
    }

    /**
     * Each listener setter replaces any earlier listener on its view.
     */
    public void setOnClickDetail(OnClickListener onClickListener) {
        buttonRankingMonth.setOnClickListener(onClickListener);
    }
    public void setOnClickScoreDetails(OnClickListener onClickListener) {
        buttonPointMonth.setOnClickListener(onClickListener);
    }
}
