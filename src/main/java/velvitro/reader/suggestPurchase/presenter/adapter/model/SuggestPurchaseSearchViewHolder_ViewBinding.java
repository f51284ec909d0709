/*
 * Binding for SuggestPurchaseSearchViewHolder. The constructor looks up each required view by id
 * in the source view, casts it to the expected class and assigns it to the holder's
 * package-visible field. It then loads the three label strings from the source view's resources.
 * unbind only drops the reference to the holder, so the views stay assigned on it.
 */
package velvitro.reader.suggestPurchase.presenter.adapter.model;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.suggestPurchase.view.widgets.AddSuggestPurchaseButton;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class SuggestPurchaseSearchViewHolder_ViewBinding implements Unbinder {

    /**
     * Kept only so that unbind has something to clear.
     */
    private SuggestPurchaseSearchViewHolder target;

    public SuggestPurchaseSearchViewHolder_ViewBinding(SuggestPurchaseSearchViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another class, and
        // the quoted field name goes into that error message.
        target.suggestSearchThumbnail = Utils.findRequiredViewAsType(source, R.id.suggest_search_thumbnail,
                "field 'suggestSearchThumbnail'", ThumbnailImageView.class);
        target.suggestSearchTitle = Utils.findRequiredViewAsType(source, R.id.suggest_search_title, 
                "field 'suggestSearchTitle'", AppCompatTextView.class);
        target.suggestSearchAuthor = Utils.findRequiredViewAsType(source, R.id.suggest_search_author, 
                "field 'suggestSearchAuthor'", TextView.class);
        target.suggestSearchLabelPublisher = Utils.findRequiredViewAsType(source, R.id.suggest_search_label_publisher, 
                "field 'suggestSearchLabelPublisher'", TextView.class);
        target.suggestSearchRequestLoanButton = Utils.findRequiredViewAsType(source, R.id.suggest_search_request_loan,
                "field 'suggestSearchRequestLoanButton'", AddSuggestPurchaseButton.class);
        target.suggestRecordCount = Utils.findRequiredViewAsType(source, R.id.suggest_record_count,
                "field 'suggestRecordCount'", AppCompatTextView.class);
        target.suggestRecordAlreadyOnOtk = Utils.findRequiredViewAsType(source, R.id.suggest_record_already_on_otk,
                "field 'suggestRecordAlreadyOnOtk'", AppCompatTextView.class);
        target.iconThumbnail = Utils.findRequiredViewAsType(source, R.id.suggest_icon_thumbnail,
                "field 'iconThumbnail'", AppCompatImageView.class);

        // The strings are resolved through the source view's context, so they follow that
        // context's locale and configuration.
        final Resources res = source.getContext().getResources();
        target.recordAlreadySuggestedByUser = res.getString(R.string.SUGGESTIONS_OPL_OTHER_USER_ALSO_SUGGEST);
        target.recordAlreadySuggestedByUsers = res.getString(R.string.SUGGESTIONS_OPL_OTHER_USERS_ALSO_SUGGEST);
        target.recordAlreadyOtk = res.getString(R.string.SUGGESTIONS_OPL_ALREADY_IN_LIBRARY);
    }

    @Override
    public void unbind() {
        // Only this binding's reference is cleared, and the holder's view and string fields are
        // left as they were.
        target = null;
    }
}
