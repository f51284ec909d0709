package app.model

/** Visibility of the reading-goal entry of the More menu and of its progress. */
data class ReadingGoal(
    val visibility: Int,
    val progressVisibility: Int
)
