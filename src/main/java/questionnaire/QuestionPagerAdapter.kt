/*
 * Pages through onboarding questions as fragments, one page per question followed by one closing
 * page. setData replaces the questions and the saved responses. Each question page is created with
 * the first response whose questionId matches, or with null if none does.
 */
package questionnaire

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.onboarding3.LastPageOnboardingFragment
import app.model.Category
import app.onboarding5.QuestionFragment
import app.onboarding4.OnboardingResponse

class QuestionPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    private val questions: ArrayList<Category> = ArrayList()
    private val responses = mutableListOf<OnboardingResponse>()

    override fun getItemCount(): Int = questions.size + 1

    override fun createFragment(position: Int): Fragment {
        // The closing page is always last: with three questions it is position 3, and with none it
        // is position 0.
        if (position == itemCount - 1)
            return LastPageOnboardingFragment.newInstance()

        val question = questions[position]
        val response = responses.firstOrNull { it.questionId == question.id }
        return QuestionFragment.newInstance(response, question)
    }

    // Pages are told apart by what they show (a question's id, -1 the closing page), so the page
    // made before the questions came is made again for the first question.
    override fun getItemId(position: Int): Long = if (position == itemCount - 1) -1L else questions[position].id.toLong()

    /**
     * Must accept every id that getItemId can return, so question pages and the closing page keep
     * their saved fragments.
     */
    override fun containsItem(itemId: Long): Boolean = itemId == -1L || questions.any { it.id.toLong() == itemId }

    fun setData(questions: List<Category>, responses: List<OnboardingResponse>) {
        this.questions.clear()
        this.questions.addAll(questions)
        this.responses.clear()
        this.responses.addAll(responses)
        notifyDataSetChanged()
    }
}
