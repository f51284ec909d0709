/*
 * Shows a dialog of three check boxes, one each for WAITING, BOUGHT and REFUSED, each beside a
 * status label with its colored icon. When the dialog is built, each box takes its checked state
 * from filterListener.isSelected. Confirming writes all three states into selectedStatuses, hands
 * the map to applySelection and dismisses; cancelling only dismisses. The button sizes are
 * adjusted once the dialog is shown.
 */
package velvitro.reader.suggestPurchase.view.widgets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.ui.StyledAlertDialogBuilder;

import util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import java.util.HashMap;

import app.model.PurchaseStatus;

public class FloatingMenuFilterSuggestPurchase extends DialogFragment {

  @BindView(R.id.check_text_process)
  SuggestPurchaseStatusTextView checkTextProcess;

  @BindView(R.id.check_text_refused)
  SuggestPurchaseStatusTextView checkTextRefused;

  @BindView(R.id.check_text_bought)
  SuggestPurchaseStatusTextView checkTextBought;

  @BindView(R.id.check_process)
  CheckBox checkProcess;

  @BindView(R.id.check_bought)
  CheckBox checkBought;

  @BindView(R.id.check_refused)
  CheckBox checkRefused;

  private FilterSelectionListener filterListener;
  /**
   * Written on each confirm. The same three keys are overwritten each time, so one map is reused
   * across confirmations.
   */
  private HashMap<PurchaseStatus, Boolean> selectedStatuses;

  private static void onFilterCancelled(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }

  /**
   * Both buttons get a 36 dp height. The positive button gets a 16 dp left margin and the negative
   * button a 16 dp top margin. Padding is 16 raw pixels, since setPadding takes pixels. The
   * buttons' layout params must be LinearLayout.LayoutParams, or the casts throw.
   */
  private static void styleDialogButtons(AlertDialog dialog, DialogInterface dialogInterface) {
    LinearLayout.LayoutParams paramsPositive = (LinearLayout.LayoutParams) dialog.getButton(AlertDialog.BUTTON_POSITIVE).getLayoutParams();
    paramsPositive.height = AppUtils.dpToPxSystem(36);
    paramsPositive.setMargins(AppUtils.dpToPxSystem(16), 0, 0, 0);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setLayoutParams(paramsPositive);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setPadding(16, 0, 16, 0);

    LinearLayout.LayoutParams paramsNeutral = (LinearLayout.LayoutParams) dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getLayoutParams();
    paramsNeutral.height = AppUtils.dpToPxSystem(36);
    paramsNeutral.setMargins(0, AppUtils.dpToPxSystem(16), 0, 0);
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setLayoutParams(paramsNeutral);
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setPadding(16, 0, 16, 0);
  }

  /**
   * For example, with only the process and refused boxes checked, the listener receives
   * WAITING=true, BOUGHT=false and REFUSED=true.
   */
  private void onFilterConfirmed(DialogInterface dialogInterface, int i) {
    selectedStatuses.put(PurchaseStatus.WAITING, checkProcess.isChecked());
    selectedStatuses.put(PurchaseStatus.BOUGHT, checkBought.isChecked());
    selectedStatuses.put(PurchaseStatus.REFUSED, checkRefused.isChecked());
    filterListener.applySelection(selectedStatuses);
    dialogInterface.dismiss();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    // Inflated with no parent, since the dialog hosts it. Binding must run before the status views
    // and check boxes below are touched.
    View menuFloatingFilters = getActivity().getLayoutInflater().inflate(R.layout.dialog_menu_filter_suggest_purchase, null);
    ButterKnife.bind(this, menuFloatingFilters);

    checkTextProcess.setStatus(PurchaseStatus.WAITING);
    checkTextRefused.setStatus(PurchaseStatus.REFUSED);
    checkTextBought.setStatus(PurchaseStatus.BOUGHT);

    checkProcess.setChecked(filterListener.isSelected(PurchaseStatus.WAITING));
    checkBought.setChecked(filterListener.isSelected(PurchaseStatus.BOUGHT));
    checkRefused.setChecked(filterListener.isSelected(PurchaseStatus.REFUSED));

    AlertDialog.Builder alertDialogBuilder = new StyledAlertDialogBuilder(getActivity());
    alertDialogBuilder.setView(menuFloatingFilters)
            .setTitle(R.string.STRING_POPUP_MENU_LABEL_FILTER_ELEMENTS)
            .setPositiveButton(R.string.STRING_POPUP_MENU_LABEL_FILTER_BUTTON, (dialogInterface, i) -> onFilterConfirmed(dialogInterface, i))
            .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, (dialogInterface, i) -> onFilterCancelled(dialogInterface, i));

    final AlertDialog dialog = alertDialogBuilder.create();
    // AlertDialog.getButton returns the buttons only after the dialog has been created, which
    // happens when it is shown, so styling waits for the show listener.
    dialog.setOnShowListener(dialogInterface -> {
      styleDialogButtons(dialog, dialogInterface);
    });

    return dialog;
  }

  /**
   * isSelected is asked once per status while the dialog is built; applySelection receives the
   * confirmed map.
   */
  public interface FilterSelectionListener {
    boolean isSelected(PurchaseStatus statusToFilter);
    void applySelection(HashMap<PurchaseStatus, Boolean> selectedStatusesToFilter);
  }
}
