package velvitro.reader.utils.widgets;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import d2.b_2;
import d2.c_2;

import es.velvitro.cra.R;

import x.a_2;

/**
 * Copies the views and close drawable into a SearchTextView and routes microphone clicks to its
 * onClick.
 */
public class SearchTextView_ViewBinding implements Unbinder {
  private SearchTextView target;

  private View micView;

  public SearchTextView_ViewBinding(SearchTextView target, View source) {
    this.target = target;

    target.searchSuggestText = c_2.e(source, R.id.search_text, "field 'searchSuggestText'", AppCompatEditText.class);
    // The microphone view is looked up once and used both as a field and as a click target.
    View view = c_2.d(source, R.id.search_mic, "field 'searchMic' and method 'onClick'");
    target.searchMic = c_2.b(view, R.id.search_mic, "field 'searchMic'", AppCompatImageView.class);
    // A reference to the microphone view is kept alongside the target.
    micView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clicked) {
        target.onClick(clicked);
      }
    });
    Context context = source.getContext();
    // The close drawable is taken from the source view's context.
    target.icClose = a_2.e(context, R.drawable.i_close_24);
  }
}
