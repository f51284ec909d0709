package app.model

/**
 * Visibility (View.VISIBLE 0 / View.GONE 8) of each entry of the More menu, in the order
 * VelvitroRepository.getMoreItemsVisibility builds it; MoreFragment applies each value to its entry.
 */
data class MoreItemsVisibility(
    val fifthVisibility: Int,
    val seventhVisibility: Int,
    val firstVisibility: Int,
    val sixteenthVisibility: Int,
    val fourthVisibility: Int,
    val eighteenthVisibility: Int,
    val twelfthVisibility: Int,
    val eighthVisibility: Int,
    val sixthVisibility: Int,
    val eleventhVisibility: Int,
    val secondVisibility: Int,
    val thirdVisibility: Int,
    val seventeenthVisibility: Int,
    val ninthVisibility: Int,
    val readingGoal: ReadingGoal,
    val tenthVisibility: Int
)
