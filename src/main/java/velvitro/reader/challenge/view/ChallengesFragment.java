/*
 * BaseFragment subclass that declares no members of its own.
 */
package velvitro.reader.challenge.view;

import app.reader4.BaseFragment;

public class ChallengesFragment extends BaseFragment {
}
