package velvitro.reader.challenge.view;

import base.BaseFragment;

/**
 * Fragment that lists challenges.
 */
public class ChallengesFragment extends BaseFragment {
}
