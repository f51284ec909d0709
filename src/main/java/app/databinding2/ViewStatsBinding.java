/*
 * Holds typed references to the views of a statistics layout: six labels, five values, two icons,
 * three constraint layouts and a separator. It has no variables, no observed values and no inflate
 * methods. Because its constructor is protected and the class is abstract, it is filled only
 * through a subclass's constructor and then read through its final fields.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewStatsBinding extends ViewDataBinding {
    public final AppCompatTextView labelFirst;

    public final AppCompatTextView labelSecond;

    public final AppCompatTextView labelThird;

    public final AppCompatTextView labelFourth;

    public final AppCompatTextView labelFifth;

    public final AppCompatImageView iconFirst;

    public final AppCompatImageView iconSecond;

    public final ConstraintLayout layoutFirst;

    public final AppCompatTextView labelSixth;

    public final ConstraintLayout layoutSecond;

    public final ConstraintLayout layoutThird;

    public final AppCompatTextView valueFirst;

    public final AppCompatTextView valueSecond;

    public final AppCompatTextView valueThird;

    public final AppCompatTextView valueFourth;

    public final AppCompatTextView valueFifth;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View separator;

    /**
     * Arguments are matched by position, not by layout order: labelSixth comes after layoutFirst
     * and the values follow layoutThird, so callers must follow this parameter order exactly.
     */
    protected ViewStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView labelFirst, AppCompatTextView labelSecond,
            AppCompatTextView labelThird, AppCompatTextView labelFourth,
            AppCompatTextView labelFifth, AppCompatImageView iconFirst,
            AppCompatImageView iconSecond, ConstraintLayout layoutFirst,
            AppCompatTextView labelSixth, ConstraintLayout layoutSecond,
            ConstraintLayout layoutThird, AppCompatTextView valueFirst,
            AppCompatTextView valueSecond, AppCompatTextView valueThird,
            AppCompatTextView valueFourth, AppCompatTextView valueFifth, View separator) {
        // _localFieldCount is passed on unchanged; nothing in this class registers an observable.
        super(_bindingComponent, _root, _localFieldCount);
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.labelFifth = labelFifth;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.layoutFirst = layoutFirst;
        this.labelSixth = labelSixth;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.valueFirst = valueFirst;
        this.valueSecond = valueSecond;
        this.valueThird = valueThird;
        this.valueFourth = valueFourth;
        this.valueFifth = valueFifth;
        this.separator = separator;
    }
}
