package model

/** The texts of the "how to earn points" page of gamification. */
data class GamificationInfo(
    val title: String,
    val subTitle: String,
    val toBorrow: String,
    val toComment: String,
    val toConsume: String,
    val toValue: String
)
