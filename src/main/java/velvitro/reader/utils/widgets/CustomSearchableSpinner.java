/*
 * Searchable spinner that lets only some touch releases reach the library's handler and consumes
 * every other touch event itself. A single static lock, shared by every instance, decides which
 * releases pass. The Parcelable methods write nothing.
 */
package velvitro.reader.utils.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

@SuppressLint("ParcelCreator")
public class CustomSearchableSpinner extends SearchableSpinner implements Parcelable {

  public CustomSearchableSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Static, so a release passed on by one spinner blocks the next release on any spinner until the
   * lock is cleared.
   */
  public static boolean touchLocked = false;

  @Override
  public boolean onTouch(View v, MotionEvent event) {

    // Trace: the first release passes and sets the lock. A release arriving while the lock is set
    // is swallowed and clears it. Any event other than a passed release posts a clear 500 ms
    // later.
    if (event.getAction() == MotionEvent.ACTION_UP) {

      if (!touchLocked) {

        touchLocked = true;

        return super.onTouch(v, event);

      } else touchLocked = false;
    }

    new Handler().postDelayed(CustomSearchableSpinner::clearTouchLock, 500);

    return true;
  }

  private static void clearTouchLock() {
    touchLocked = false;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {

  }

  @Override
  public int describeContents() {
    return 0;
  }
}
