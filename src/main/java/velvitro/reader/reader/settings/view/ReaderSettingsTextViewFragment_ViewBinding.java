/*
 * Connects a ReaderSettingsTextViewFragment to its inflated layout. The constructor finds each
 * required view in source, casts it and stores it in the fragment's field. For ten of those views
 * it also installs a debounced click listener that forwards to a fragment handler method, and it
 * loads two drawables from the source view's context into the fragment. unbind reverses this: it
 * nulls the fragment's view fields and removes the listeners, and it may run only once per
 * binding.
 */
package velvitro.reader.reader.settings.view;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import androidx.core.content.ContextCompat;
public class ReaderSettingsTextViewFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null and treats that null as its sign that the
     * bindings are already cleared.
     */
    private ReaderSettingsTextViewFragment target;

    /**
     * Each View field below keeps the exact view that was given a click listener, so unbind can
     * still reach it after the fragment's own typed fields have been nulled.
     */
    private View spinnerFontFamilyView;
    private View buttonFontDownView;
    private View buttonFontUpView;
    private View buttonInterlineDownView;
    private View buttonInterlineUpView;
    private View buttonMarginDownView;
    private View buttonMarginUpView;
    private View alignLeftView;
    private View alignJustifyView;
    private View alignDefaultView;

    /**
     * If a required id is missing from source, or its view has another type, the ButterKnife Utils
     * calls throw IllegalStateException with the quoted field and method description in the
     * message, so the layout must contain every id used here with the expected class.
     */
    public ReaderSettingsTextViewFragment_ViewBinding(final ReaderSettingsTextViewFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once as a plain View, cast for the fragment
        // field, remembered in its own field and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.spinner_font_family,
                "field 'spinnerFontFamily' and method 'onSpinnerFontFamilyItemSelected'");
        // The font family control is bound as a TextView, and its handler is driven by a click
        // listener, not by an item selection callback.
        target.spinnerFontFamily = Utils.castView(view, R.id.spinner_font_family, "field 'spinnerFontFamily'", TextView.class);
        spinnerFontFamilyView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after another
        // one, so a burst of rapid taps reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSpinnerFontFamilyItemSelected(v);
            }
        });
        target.txtFontType = Utils.findRequiredViewAsType(source, R.id.txtFontType, "field 'txtFontType'", TextView.class);
        target.txtFontSize = Utils.findRequiredViewAsType(source, R.id.txtFontSize, "field 'txtFontSize'", TextView.class);
        target.txtMargins = Utils.findRequiredViewAsType(source, R.id.txtMargins, "field 'txtMargins'", TextView.class);
        target.txtLineSpacing = Utils.findRequiredViewAsType(source, R.id.txtLineSpacing, "field 'txtLineSpacing'", TextView.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
        target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", AppCompatImageView.class);
        // The down and the up font buttons both call onFontClick, so that handler has to tell them
        // apart by the View it receives; the interline, margin and alignment groups share one
        // handler per group in the same way.
        view = Utils.findRequiredView(source, R.id.font_down, "field 'buttonFontDown' and method 'onFontClick'");
        target.buttonFontDown = Utils.castView(view, R.id.font_down, "field 'buttonFontDown'", AppCompatImageButton.class);
        buttonFontDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFontClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.font_up, "field 'buttonFontUp' and method 'onFontClick'");
        target.buttonFontUp = Utils.castView(view, R.id.font_up, "field 'buttonFontUp'", AppCompatImageButton.class);
        buttonFontUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFontClick(v);
            }
        });
        // The seek bars, text views, layout and image view are bound without any listener here.
        target.seekBarFontSize = Utils.findRequiredViewAsType(source, R.id.seekBarFontSize, "field 'seekBarFontSize'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.font_interline_down, "field 'buttonInterlineDown' and method 'onInterlineClick'");
        target.buttonInterlineDown = Utils.castView(view, R.id.font_interline_down, "field 'buttonInterlineDown'", AppCompatImageButton.class);
        buttonInterlineDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInterlineClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.font_interline_up, "field 'buttonInterlineUp' and method 'onInterlineClick'");
        target.buttonInterlineUp = Utils.castView(view, R.id.font_interline_up, "field 'buttonInterlineUp'", AppCompatImageButton.class);
        buttonInterlineUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInterlineClick(v);
            }
        });
        target.seekBarLineSpacing = Utils.findRequiredViewAsType(source, R.id.seekBarLineSpacing, "field 'seekBarLineSpacing'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.font_margin_down, "field 'buttonMarginDown' and method 'onMarginClick'");
        target.buttonMarginDown = Utils.castView(view, R.id.font_margin_down, "field 'buttonMarginDown'", AppCompatImageButton.class);
        buttonMarginDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMarginClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.font_margin_up, "field 'buttonMarginUp' and method 'onMarginClick'");
        target.buttonMarginUp = Utils.castView(view, R.id.font_margin_up, "field 'buttonMarginUp'", AppCompatImageButton.class);
        buttonMarginUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMarginClick(v);
            }
        });
        target.seekBarMargins = Utils.findRequiredViewAsType(source, R.id.seekBarMargins, "field 'seekBarMargins'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.alignLeft, "field 'alignLeft' and method 'onClickAlign'");
        target.alignLeft = Utils.castView(view, R.id.alignLeft, "field 'alignLeft'", AppCompatImageButton.class);
        alignLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAlign(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.alignJustify, "field 'alignJustify' and method 'onClickAlign'");
        target.alignJustify = Utils.castView(view, R.id.alignJustify, "field 'alignJustify'", AppCompatImageButton.class);
        alignJustifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAlign(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.alignDefault, "field 'alignDefault' and method 'onClickAlign'");
        // Unlike the other two alignment controls, alignDefault is cast to AppCompatButton, so the
        // fragment field must have a type that accepts that class.
        target.alignDefault = Utils.castView(view, R.id.alignDefault, "field 'alignDefault'", AppCompatButton.class);
        alignDefaultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAlign(v);
            }
        });
        target.txtAlign = Utils.findRequiredViewAsType(source, R.id.txtAlign, "field 'txtAlign'", AppCompatTextView.class);

        // The drawables are resolved with the source view's context, so they follow that context's
        // theme and configuration; unbind does not reset these two fields.
        Context context = source.getContext();
        target.background = ContextCompat.getDrawable(context, R.drawable.background_floating_pop_up_a);
        target.backgroundMargin = ContextCompat.getDrawable(context, R.drawable.background_search_radius);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first means a second unbind call throws
        // IllegalStateException instead of touching the views again.
        ReaderSettingsTextViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field the constructor set on the fragment is nulled, so after unbind the
        // fragment must not touch them until a new binding fills them again.
        target.spinnerFontFamily = null;
        target.txtFontType = null;
        target.txtFontSize = null;
        target.txtMargins = null;
        target.txtLineSpacing = null;
        target.clMain = null;
        target.ivExpand = null;
        target.buttonFontDown = null;
        target.buttonFontUp = null;
        target.seekBarFontSize = null;
        target.buttonInterlineDown = null;
        target.buttonInterlineUp = null;
        target.seekBarLineSpacing = null;
        target.buttonMarginDown = null;
        target.buttonMarginUp = null;
        target.seekBarMargins = null;
        target.alignLeft = null;
        target.alignJustify = null;
        target.alignDefault = null;
        target.txtAlign = null;

        // Listeners are removed through the stored views, because the fragment's fields were
        // already nulled above; removing them drops each listener's reference to the fragment.
        spinnerFontFamilyView.setOnClickListener(null);
        buttonFontDownView.setOnClickListener(null);
        buttonFontUpView.setOnClickListener(null);
        buttonInterlineDownView.setOnClickListener(null);
        buttonInterlineUpView.setOnClickListener(null);
        buttonMarginDownView.setOnClickListener(null);
        buttonMarginUpView.setOnClickListener(null);
        alignLeftView.setOnClickListener(null);
        alignJustifyView.setOnClickListener(null);
        alignDefaultView.setOnClickListener(null);
        // After this the binding holds no views, so keeping the Unbinder object does not keep the
        // layout reachable through it.
        spinnerFontFamilyView = null;
        buttonFontDownView = null;
        buttonFontUpView = null;
        buttonInterlineDownView = null;
        buttonInterlineUpView = null;
        buttonMarginDownView = null;
        buttonMarginUpView = null;
        alignLeftView = null;
        alignJustifyView = null;
        alignDefaultView = null;
    }
}
