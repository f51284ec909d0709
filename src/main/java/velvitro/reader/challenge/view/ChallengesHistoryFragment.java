package velvitro.reader.challenge.view;

import base.BaseFragment;

/**
 * Fragment that shows the challenge history.
 */
public class ChallengesHistoryFragment extends BaseFragment {
}
