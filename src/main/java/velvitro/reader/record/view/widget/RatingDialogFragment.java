/*
 * A DialogFragment subclass with no members of its own; all behaviour comes from DialogFragment.
 */
package velvitro.reader.record.view.widget;

import androidx.fragment.app.DialogFragment;

public class RatingDialogFragment extends DialogFragment {}
