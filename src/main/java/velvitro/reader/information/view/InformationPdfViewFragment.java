/*
 * Declares an empty fragment on BaseFragment, adding no members.
 */
package velvitro.reader.information.view;

import app.reader4.BaseFragment;

public class InformationPdfViewFragment extends BaseFragment {
}
