/*
 * Binds the onboarding activity's views by id into its fields, routes six clickable views to its
 * click handlers, and undoes all of it in unbind. Each lookup is required, so a missing id or a
 * view of the wrong type fails with a message naming the field. The listeners extend ButterKnife's
 * DebouncingOnClickListener, which drops a click that arrives while a previous one is still
 * pending.
 */
package velvitro.reader.onboarding.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.warkiz.tickseekbar.TickSeekBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class OnBoardingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null means the binding has already been
     * released.
     */
    private OnBoardingActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the target's
     * fields are nulled.
     */
    private View btStartView;
    private View tvNotShowEverView;
    private View btCloseView;
    private View tvReturnView;
    private View tvContinueView;
    private View btSaveView;

    /**
     * source is the root view searched for each id; every target field is assigned here before the
     * activity uses it.
     */
    public OnBoardingActivity_ViewBinding(OnBoardingActivity target, View source) {
        this.target = target;

        target.clIntro = Utils.findRequiredViewAsType(source, R.id.clIntro, "field 'clIntro'", ConstraintLayout.class);
        target.clQuestionsContainer = Utils.findRequiredViewAsType(source, R.id.clQuestionsContainer, "field 'clQuestionsContainer'", ConstraintLayout.class);
        target.lyPageCounter = Utils.findRequiredViewAsType(source, R.id.lyPageCounter, "field 'lyPageCounter'", LinearLayout.class);
        target.vpQuestions = Utils.findRequiredViewAsType(source, R.id.vpQuestions, "field 'vpQuestions'", ViewPager2.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", AppCompatTextView.class);
        // A view that also has a click handler is looked up once, cast into the field, kept for
        // unbind, and given a listener that calls the matching handler on the target.
        View viewR0 = Utils.findRequiredView(source, R.id.btStart, "field 'btStart' and method 'onClickBtStart'");
        target.btStart = Utils.castView(viewR0, R.id.btStart, "field 'btStart'", ButtonView.class);
        btStartView = viewR0;
        // The handler is invoked on the constructor's target parameter, and unbind detaches this
        // listener.
        btStartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickBtStart(view);
            }
        });
        View viewR1 = Utils.findRequiredView(source, R.id.tvNotShowEver, "field 'tvNotShowEver' and method 'onClickNotShowEver'");
        target.tvNotShowEver = Utils.castView(viewR1, R.id.tvNotShowEver, "field 'tvNotShowEver'", AppCompatTextView.class);
        tvNotShowEverView = viewR1;
        tvNotShowEverView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickNotShowEver(view);
            }
        });
        // The id is close_button while the field is btClose; the failure message names the field
        // and handler.
        View viewR2 = Utils.findRequiredView(source, R.id.close_button, "field 'btClose' and method 'onClickClose'");
        target.btClose = Utils.castView(viewR2, R.id.close_button, "field 'btClose'", AppCompatImageView.class);
        btCloseView = viewR2;
        btCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickClose(view);
            }
        });
        target.tvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tvCurrentPage, "field 'tvCurrentPage'", AppCompatTextView.class);
        target.tvTotalPages = Utils.findRequiredViewAsType(source, R.id.tvTotalPages, "field 'tvTotalPages'", AppCompatTextView.class);
        View viewR3 = Utils.findRequiredView(source, R.id.tvReturn, "field 'tvReturn' and method 'onClickReturn'");
        target.tvReturn = Utils.castView(viewR3, R.id.tvReturn, "field 'tvReturn'", AppCompatTextView.class);
        tvReturnView = viewR3;
        tvReturnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickReturn(view);
            }
        });
        View viewR4 = Utils.findRequiredView(source, R.id.tvContinue, "field 'tvContinue' and method 'onClickContinue'");
        target.tvContinue = Utils.castView(viewR4, R.id.tvContinue, "field 'tvContinue'", AppCompatTextView.class);
        tvContinueView = viewR4;
        tvContinueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickContinue(view);
            }
        });
        View viewR5 = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'onClickSave'");
        target.btSave = Utils.castView(viewR5, R.id.btSave, "field 'btSave'", ButtonView.class);
        btSaveView = viewR5;
        btSaveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickSave(view);
            }
        });
        target.tsProgress = Utils.findRequiredViewAsType(source, R.id.tsProgress, "field 'tsProgress'", TickSeekBar.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", NotTouchableLoadingView.class);
    }

    /**
     * Can run only once: a second call throws IllegalStateException because target was already
     * cleared.
     */
    @Override
    public void unbind() {
        OnBoardingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, so the activity keeps no view references after unbinding.
        target.clIntro = null;
        target.clQuestionsContainer = null;
        target.lyPageCounter = null;
        target.vpQuestions = null;
        target.tvUser = null;
        target.btStart = null;
        target.tvNotShowEver = null;
        target.btClose = null;
        target.tvCurrentPage = null;
        target.tvTotalPages = null;
        target.tvReturn = null;
        target.tvContinue = null;
        target.btSave = null;
        target.tsProgress = null;
        target.loadingView = null;

        // Listeners are removed from the kept views before those references are dropped, so the
        // views stop calling back into the activity.
        btStartView.setOnClickListener(null);
        tvNotShowEverView.setOnClickListener(null);
        btCloseView.setOnClickListener(null);
        tvReturnView.setOnClickListener(null);
        tvContinueView.setOnClickListener(null);
        btSaveView.setOnClickListener(null);
        btStartView = null;
        tvNotShowEverView = null;
        btCloseView = null;
        tvReturnView = null;
        tvContinueView = null;
        btSaveView = null;
    }
}
