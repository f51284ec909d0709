/*
 * Shows one ranking as a list, using a RankingUi handed in through the fragment arguments.
 * newInstance stores the ranking in the bundle, onCreateView inflates the data-bound layout and
 * attaches the Koin-provided view model and a vertical list layout, and onViewCreated reads the
 * ranking back and passes it to the view model to load.
 */
package app.gamification.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.reader.panel.BaseToolbarFragment
import app.databinding2.FragmentRankingBinding
import gamification.model.RankingUI as RankingUi
import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RankingFragment : BaseToolbarFragment(false) {

    companion object {
        fun newInstance(rankingUI: RankingUi): RankingFragment {
            return RankingFragment().apply {
                // The key "ranking" must match the one read in onViewCreated, or the list is never
                // loaded.
                arguments = Bundle().also { bundle -> bundle.putParcelable("ranking", rankingUI) }
            }
        }
    }

    private val viewModel: RankingViewModel by viewModel()
    private lateinit var binding: FragmentRankingBinding
    private var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRankingBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        rootView = binding.root
        binding.rankingViewModel = viewModel
        setupRecyclerView()
        // rootView was set from binding.root two lines above, so the non-null assertion cannot
        // fail here.
        return rootView!!
    }

    override fun onDestroyView() {
        // Unbinding before super detaches the binding from the view model while the view still
        // exists.
        binding.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no ranking under the key, the chain stops at null and loadData is
        // never called, leaving the list empty.
        arguments?.getParcelable<RankingUi?>("ranking")?.let { rankingUi ->
            viewModel.loadData(rankingUi)
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerRanking.layoutManager = LinearLayoutManager(requireContext())
    }
}
