/*
 * Binds the report-issue screen: five checkboxes, a text input with a counter text, title and
 * description texts, a close icon, submit and cancel buttons and a loading overlay, along with a
 * ReportIssueViewModel. It is inflated without a parent, so the caller must attach the returned
 * root itself. The model is set through the abstract setViewModel, which a subclass implements.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.recordcard.viewmodels.ReportIssueViewModel;

public abstract class ReportIssueBinding extends ViewDataBinding {
    public final ButtonView cancelButton;
    public final AppCompatTextView counterText;
    public final TextInputEditText inputDetails;
    public final AppCompatCheckBox cbOptions1;
    public final ButtonView submitButton;
    public final AppCompatTextView descriptionText;
    public final AppCompatCheckBox cbOptions2;
    public final AppCompatCheckBox cbOptions3;
    public final AppCompatImageView closeImage;
    public final AppCompatCheckBox cbOptions4;
    public final AppCompatTextView titleText;
    public final NotTouchableLoadingView loadingView;
    public final AppCompatCheckBox cbOptions5;
    protected ReportIssueViewModel viewModel;

    /**
     * The checkboxes are stored by parameter position, not by meaning: duplicate becomes
     * cbOptions1, wrongInfo cbOptions2, spam cbOptions3, other cbOptions4 and offensive
     * cbOptions5. Code that reads cbOptions4 therefore gets the box passed as otherCheckBox. The
     * comment input is stored as inputDetails.
     */
    protected ReportIssueBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonView cancelButton, ButtonView submitButton, AppCompatCheckBox duplicateCheckBox, AppCompatCheckBox wrongInfoCheckBox, AppCompatCheckBox spamCheckBox, AppCompatCheckBox otherCheckBox, AppCompatCheckBox offensiveCheckBox, AppCompatImageView closeImage, TextInputEditText commentInput, NotTouchableLoadingView loadingView, AppCompatTextView counterText, AppCompatTextView descriptionText, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.submitButton = submitButton;
        this.cbOptions1 = duplicateCheckBox;
        this.cbOptions2 = wrongInfoCheckBox;
        this.cbOptions3 = spamCheckBox;
        this.cbOptions4 = otherCheckBox;
        this.cbOptions5 = offensiveCheckBox;
        this.closeImage = closeImage;
        this.inputDetails = commentInput;
        this.loadingView = loadingView;
        this.counterText = counterText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(ReportIssueViewModel viewModel);

    /**
     * Returns null unless a subclass has stored a model, since this class never writes the field.
     */
    public ReportIssueViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Single-argument form that fills in the library's default binding component.
     */
    public static ReportIssueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportIssueBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates activity_report_issue with a null parent and attach set to false, so the root
        // view is returned unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_report_issue, null, false, component);
    }
}
