/*
 * Fragment that inflates a fixed layout for the final onboarding page; it takes no arguments and
 * keeps no state. The view is inflated in onCreateView and bound with ButterKnife, while onCreate
 * and onViewCreated only pass on to the superclass.
 */
package app.onboarding3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import es.velvitro.cra.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class LastPageOnboardingFragment extends Fragment {

    /**
     * Attaches an empty Bundle, so getArguments returns a non-null bundle with no keys.
     */
    public static LastPageOnboardingFragment newInstance() {
        LastPageOnboardingFragment fragment = new LastPageOnboardingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * attachToRoot is false, so the inflated view is only returned and the fragment manager places
     * it in the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_last_page_on_boarding, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
