/*
 * Binds a SearchTextView. It looks up the edit text and the microphone under source, routes
 * microphone clicks through ButterKnife's debouncing listener to the target's onClick, and loads
 * the close drawable. unbind clears the fields and removes the click listener, and throws if it is
 * called twice.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import androidx.core.content.ContextCompat;
public class SearchTextView_ViewBinding implements Unbinder {
  private SearchTextView target;

  private View micView;

  public SearchTextView_ViewBinding(SearchTextView target, View source) {
    this.target = target;

    target.searchSuggestText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchSuggestText'", AppCompatEditText.class);
    View view = Utils.findRequiredView(source, R.id.search_mic, "field 'searchMic' and method 'onClick'");
    target.searchMic = Utils.castView(view, R.id.search_mic, "field 'searchMic'", AppCompatImageView.class);
    // The microphone view is kept so that unbind can detach its click listener after the target
    // fields are cleared.
    micView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    Context context = source.getContext();
    // The drawable is read once at bind time, and unbind leaves it on the target.
    target.icClose = ContextCompat.getDrawable(context, R.drawable.i_close_24);
  }

  @Override
  public void unbind() {
    SearchTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.searchSuggestText = null;
    target.searchMic = null;
    micView.setOnClickListener(null);
    micView = null;
  }
}
