/*
 * Declares an empty dialog fragment with no members of its own.
 */
package velvitro.reader.challenge.view.widgets;

import androidx.fragment.app.DialogFragment;
public class FloatingMenuFilterChallenge extends DialogFragment {
}
