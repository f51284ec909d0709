/*
 * Empty fragment that adds nothing to the base fragment.
 */
package velvitro.reader.suggestPurchase.view;

import app.reader4.BaseFragment;

public class AddSuggestPurchaseRecordViewFragment extends BaseFragment {
}
