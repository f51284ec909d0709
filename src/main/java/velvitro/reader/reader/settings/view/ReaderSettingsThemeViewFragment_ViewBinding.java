/*
 * Connects a ReaderSettingsThemeViewFragment to its inflated layout. The constructor finds each
 * required view in source and casts it into the fragment's field. For the theme, brightness and
 * column buttons it also installs a debounced click listener that calls the matching fragment
 * method, and it loads the check and background drawables from the source context into the
 * fragment. unbind nulls the fragment's view fields, removes the listeners and may run only once
 * per binding.
 */
package velvitro.reader.reader.settings.view;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import androidx.core.content.ContextCompat;
public class ReaderSettingsThemeViewFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind nulls it and treats that null as proof that the bindings are
     * already cleared.
     */
    private ReaderSettingsThemeViewFragment target;
    /**
     * These views keep a reference to every view that got a click listener, so unbind can remove
     * the listeners after the fragment's own fields are nulled.
     */
    private View buttonWhiteThemeView;
    private View buttonBlackThemeView;
    private View buttonSepiaThemeView;
    private View buttonDarkGrayView;
    private View ibBrightLowView;
    private View ibBrightHighView;
    private View columnOneView;
    private View columnTwoView;

    /**
     * A missing id or a view of another class makes the Utils calls throw IllegalStateException
     * naming the quoted field, so the layout must contain every id bound here.
     */
    public ReaderSettingsThemeViewFragment_ViewBinding(final ReaderSettingsThemeViewFragment target, View source) {
        this.target = target;

        View view;
        target.seekBarBrightness = Utils.findRequiredViewAsType(source, R.id.seekBarBrightness, "field 'seekBarBrightness'", SeekBar.class);
        target.clSeekBar = Utils.findRequiredViewAsType(source, R.id.clSeekBar, "field 'clSeekBar'", ConstraintLayout.class);
        // All four theme buttons call onClickButtonTheme, which reads the Theme from the view's
        // tag rather than from its id.
        view = Utils.findRequiredView(source, R.id.buttonA, "field 'buttonWhiteTheme' and method 'onClickButtonTheme'");
        target.buttonWhiteTheme = Utils.castView(view, R.id.buttonA, "field 'buttonWhiteTheme'", AppCompatImageButton.class);
        buttonWhiteThemeView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after another
        // one, so rapid taps reach the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonTheme(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonB, "field 'buttonBlackTheme' and method 'onClickButtonTheme'");
        target.buttonBlackTheme = Utils.castView(view, R.id.buttonB, "field 'buttonBlackTheme'", AppCompatImageButton.class);
        buttonBlackThemeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonTheme(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonC, "field 'buttonSepiaTheme' and method 'onClickButtonTheme'");
        target.buttonSepiaTheme = Utils.castView(view, R.id.buttonC, "field 'buttonSepiaTheme'", AppCompatImageButton.class);
        buttonSepiaThemeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonTheme(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonD, "field 'buttonDarkGray' and method 'onClickButtonTheme'");
        target.buttonDarkGray = Utils.castView(view, R.id.buttonD, "field 'buttonDarkGray'", AppCompatImageButton.class);
        buttonDarkGrayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonTheme(v);
            }
        });
        target.tvPromptBrightness = Utils.findRequiredViewAsType(source, R.id.tvPromptBrightness, "field 'tvPromptBrightness'", AppCompatTextView.class);
        target.tvPromptBkgColor = Utils.findRequiredViewAsType(source, R.id.tvPromptBkgColor, "field 'tvPromptBkgColor'", AppCompatTextView.class);
        // Both brightness buttons share onBrightClick, which switches on the view id, so these two
        // ids must match the cases there.
        view = Utils.findRequiredView(source, R.id.ibBrightLow, "field 'ibBrightLow' and method 'onBrightClick'");
        target.ibBrightLow = Utils.castView(view, R.id.ibBrightLow, "field 'ibBrightLow'", AppCompatImageButton.class);
        ibBrightLowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBrightClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibBrightHigh, "field 'ibBrightHigh' and method 'onBrightClick'");
        target.ibBrightHigh = Utils.castView(view, R.id.ibBrightHigh, "field 'ibBrightHigh'", AppCompatImageButton.class);
        ibBrightHighView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBrightClick(v);
            }
        });
        target.txtColumns = Utils.findRequiredViewAsType(source, R.id.txtColumns, "field 'txtColumns'", TextView.class);
        // Each column button has its own handler, so no id check is needed in the fragment for
        // them.
        view = Utils.findRequiredView(source, R.id.column_one, "field 'columnOne' and method 'onClickColumnOne'");
        target.columnOne = Utils.castView(view, R.id.column_one, "field 'columnOne'", AppCompatImageButton.class);
        columnOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickColumnOne(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.column_two, "field 'columnTwo' and method 'onClickColumnTwo'");
        target.columnTwo = Utils.castView(view, R.id.column_two, "field 'columnTwo'", AppCompatImageButton.class);
        columnTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickColumnTwo(v);
            }
        });

        Context context = source.getContext();
        // drawableCheck is the drawable the fragment tints and moves between theme buttons;
        // neither drawable field is reset by unbind.
        target.drawableCheck = ContextCompat.getDrawable(context, R.drawable.i_check_24);
        target.background = ContextCompat.getDrawable(context, R.drawable.background_floating_pop_up_a);
    }

    @Override
    public void unbind() {
        ReaderSettingsThemeViewFragment target = this.target;
        // Nulling target before clearing anything makes a second unbind call throw instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seekBarBrightness = null;
        target.clSeekBar = null;
        target.buttonWhiteTheme = null;
        target.buttonBlackTheme = null;
        target.buttonSepiaTheme = null;
        target.buttonDarkGray = null;
        target.tvPromptBrightness = null;
        target.tvPromptBkgColor = null;
        target.ibBrightLow = null;
        target.ibBrightHigh = null;
        target.txtColumns = null;
        target.columnOne = null;
        target.columnTwo = null;

        // Listeners are removed through the stored views, because the fragment's fields were
        // nulled above, and the stored references are then dropped.
        buttonWhiteThemeView.setOnClickListener(null);
        buttonBlackThemeView.setOnClickListener(null);
        buttonSepiaThemeView.setOnClickListener(null);
        buttonDarkGrayView.setOnClickListener(null);
        ibBrightLowView.setOnClickListener(null);
        ibBrightHighView.setOnClickListener(null);
        columnOneView.setOnClickListener(null);
        columnTwoView.setOnClickListener(null);
        buttonWhiteThemeView = null;
        buttonBlackThemeView = null;
        buttonSepiaThemeView = null;
        buttonDarkGrayView = null;
        ibBrightLowView = null;
        ibBrightHighView = null;
        columnOneView = null;
        columnTwoView = null;
    }
}
