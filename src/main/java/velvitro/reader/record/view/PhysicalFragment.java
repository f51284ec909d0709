/*
 * Shows a record's holdings in a custom frame view, sets the screen title and empties the options
 * menu. The fragment keeps no data of its own: showPhysical passes the hold entries and the
 * selection listener straight to the view. So showPhysical can be called only after onCreateView
 * has bound that view.
 */
package velvitro.reader.record.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import app.reader4.BaseFragment;

import velvitro.reader.record.view.widget.PhysicalFrameView;

import physical.PhysicalSelectionListener;

import app.review.RecordDetails;

import es.velvitro.cra.R;

public class PhysicalFragment extends BaseFragment {

  /**
   * Holds the custom frame view from the layout that renders the hold entries.
   */
  @BindView(R.id.physicalFragment)
  PhysicalFrameView physicalFragment;

  public static PhysicalFragment newInstance() {
    Bundle bundle = new Bundle();
    PhysicalFragment fragment = new PhysicalFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_physicial, container, false);
    ButterKnife.bind(this, view);
    setTitleAndShow(getString(R.string.PHYSICAL_TABLE_TITLE));
    setHasOptionsMenu(true);
    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  public void showPhysical(List<RecordDetails.HoldEntry> holdEntries, PhysicalSelectionListener listener) {
    // Selections made inside the frame view go to the given listener, not to this fragment.
    physicalFragment.bindItems(holdEntries, listener);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Removes every menu item while this screen is shown.
    if (menu != null) {
      menu.clear();
    }
  }
}
