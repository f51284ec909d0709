/*
 * Row holder for one search result in the purchase-suggestion list. The constructor has
 * ButterKnife bind its views and strings, and the adapter then calls the setters for each bound
 * item. Most setters post their change to the target view's message queue, so it runs later on the
 * UI thread in the order posted. setIcon, loadThumbnail and the click-listener setter act at once
 * instead.
 */
package velvitro.reader.suggestPurchase.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import format.IconFormat;

import es.velvitro.cra.R;

import velvitro.reader.suggestPurchase.view.widgets.AddSuggestPurchaseButton;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class SuggestPurchaseSearchViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.suggest_search_thumbnail)
    ThumbnailImageView suggestSearchThumbnail;

    @BindView(R.id.suggest_search_title)
    AppCompatTextView suggestSearchTitle;

    @BindView(R.id.suggest_search_author)
    TextView suggestSearchAuthor;

    @BindView(R.id.suggest_search_label_publisher)
    TextView suggestSearchLabelPublisher;

    @BindView(R.id.suggest_search_request_loan)
    AddSuggestPurchaseButton suggestSearchRequestLoanButton;

    @BindView(R.id.suggest_record_count)
    AppCompatTextView suggestRecordCount;

    @BindView(R.id.suggest_record_already_on_otk)
    AppCompatTextView suggestRecordAlreadyOnOtk;

    @BindView(R.id.suggest_icon_thumbnail)
    AppCompatImageView iconThumbnail;

    @BindString(R.string.SUGGESTIONS_OPL_OTHER_USER_ALSO_SUGGEST)
    String recordAlreadySuggestedByUser;

    @BindString(R.string.SUGGESTIONS_OPL_OTHER_USERS_ALSO_SUGGEST)
    String recordAlreadySuggestedByUsers;

    @BindString(R.string.SUGGESTIONS_OPL_ALREADY_IN_LIBRARY)
    String recordAlreadyOtk;

    public SuggestPurchaseSearchViewHolder(final View itemView) {
        super(itemView);

        // Every field is null until this bind runs, so no setter may be called before the
        // constructor finishes.
        ButterKnife.bind(this, itemView);
    }

    public void setTitle(final String title) {
        suggestSearchTitle.post(() -> setTitleText(title));
    }

    private void setTitleText(final String title) {
        suggestSearchTitle.setText(title);
    }

    public void setIcon(final IconFormat iconFormat) {
        // A resource id above zero counts as having an icon. Zero or below hides the icon with
        // INVISIBLE, which keeps its layout space. The content description is set in both cases.
        if (iconFormat.getIconResource() > 0) {
            iconThumbnail.setVisibility(View.VISIBLE);
            iconThumbnail.setImageResource(iconFormat.getIconResource());
        } else {
            iconThumbnail.setVisibility(View.INVISIBLE);
        }
        iconThumbnail.setContentDescription(iconFormat.getDescription());
    }

    public void setRecordCount(final int recordCount) {
        // Both runnables go to the same view's queue, so the text is set before visibility. For
        // example, 3 gives the plural text and VISIBLE, 1 gives the singular text and VISIBLE, and
        // 0 gives the singular text and GONE.
        suggestRecordCount.post(() -> setRecordCountText(recordCount));
        suggestRecordCount.post(() -> setRecordCountVisibility(recordCount));
    }

    private void applyHideRequestButton() {
        suggestSearchRequestLoanButton.setVisibility(View.GONE);
    }

    private void setAuthorText(final String author) {
        suggestSearchAuthor.setText(author);
    }

    private void setRecordCountText(final int recordCount) {
        // Only counts above 1 go through the plural format string with the number. A count of 1, 0
        // or below uses the singular string, which takes no argument.
        suggestRecordCount.setText(recordCount > 1 ? String.format(recordAlreadySuggestedByUsers, recordCount) : recordAlreadySuggestedByUser);
    }

    private void setRecordCountVisibility(final int recordCount) {
        // Only exactly 0 hides the label, so a negative count still shows it.
        suggestRecordCount.setVisibility(recordCount == 0 ? View.GONE : View.VISIBLE);
    }

    private void setPublisherText(final String publisher) {
        suggestSearchLabelPublisher.setText(publisher);
    }

    /**
     * The status is read synchronously, so it does not yet reflect a setRequestButtonStatus whose
     * posted runnable has not run.
     */
    public AddSuggestPurchaseButton.ButtonStatus getRequestButtonStatus() {
        return suggestSearchRequestLoanButton.getStatus();
    }

    public void hideRequestButton() {
        suggestSearchRequestLoanButton.post(this::applyHideRequestButton);
    }

    public void setAuthor(final String author) {
        suggestSearchAuthor.post(() -> setAuthorText(author));
    }

    public void loadThumbnail(final String url) {
        // acsm_thumbnail is the placeholder drawable passed to the helper.
        GlideHelper.getInstance().loadImageWithHeaders(url, suggestSearchThumbnail, R.drawable.acsm_thumbnail, false);
    }

    public void setAlreadyOnOtk(final Boolean isAlreadyOnOtk) {
        // The Boolean must be non-null, because it is unboxed inside the posted runnable and null
        // would throw a NullPointerException there.
        suggestRecordAlreadyOnOtk.post(() -> applyAlreadyOnOtk(isAlreadyOnOtk));
    }

    private void applyAlreadyOnOtk(final Boolean isAlreadyOnOtk) {
        suggestRecordAlreadyOnOtk.setText(recordAlreadyOtk);
        suggestRecordAlreadyOnOtk.setVisibility(isAlreadyOnOtk ? View.VISIBLE : View.GONE);
    }

    public void setRequestButtonClickListener(final View.OnClickListener onClickListener) {
        suggestSearchRequestLoanButton.setOnClickListener(onClickListener);
    }

    public void setPublisher(final String publisher) {
        suggestSearchLabelPublisher.post(() -> setPublisherText(publisher));
    }

    public void setRequestButtonStatus(final AddSuggestPurchaseButton.ButtonStatus buttonStatus) {
        suggestSearchRequestLoanButton.post(() -> applyRequestButtonStatus(buttonStatus));
    }

    private void applyRequestButtonStatus(final AddSuggestPurchaseButton.ButtonStatus buttonStatus) {
        // Applying a status always re-enables the button and makes it visible. This undoes an
        // earlier hideRequestButton whose runnable ran first.
        suggestSearchRequestLoanButton.setEnabled(true);
        suggestSearchRequestLoanButton.setSuggestedStatus(buttonStatus);
        suggestSearchRequestLoanButton.setVisibility(View.VISIBLE);
    }

}
