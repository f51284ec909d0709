/*
 * Extension functions turn API responses into domain objects and domain objects into UI models.
 * Ranking data goes from RankingResponse through toGroup and toItem, where a name map is applied,
 * and then through toListDto and toItemDto. Badges go through toRecord and toRecordDto, and
 * toBlockDto converts a whole section. Score details are split by toCountList and each part goes
 * through toCountDto. Null response fields become 0 or an empty string.
 */
package app.mapper

import app.api.response.GetBadgesResponse
import app.api.response.RankingItemResponse
import app.api.response.RankingResponse
import app.api.response.GetScoreDetailResponse
import gamification.model.BadgeCategoryUi
import gamification.model.BadgeUi
import gamification.model.RankingItemUI
import gamification.model.RankingUI
import gamification.model.ScoreDetailUi
import app.ranking.RankingUpdate
import domain.GuestInvitation
import domain.Badge as ProfileRecord
import domain.ProfileSection
import gamification.Ranking as Question
import gamification.RankingPosition as QuestionOption

/**
 * The badge type comes from whether timesWon is null. For example, null gives UNIQUE with timesWon
 * stored as 0, and 3 gives RECURRENT with 3.
 */
fun GetBadgesResponse.toRecord() : ProfileRecord {
    return ProfileRecord(
        id,
        category ?: 0,
        title.orEmpty(),
        description.orEmpty(),
        iconPng.orEmpty(),
        timesWon ?: 0,
        progress ?: 0,
        goal ?: 0,
        type = if(timesWon == null) ProfileRecord.BadgeType.UNIQUE else ProfileRecord.BadgeType.RECURRENT
    )
}

/**
 * Builds at most four entries, in the fixed order checkouts, ratings, consumed, comments. Any null
 * section is skipped, so a response with all four null gives an empty list.
 */
fun GetScoreDetailResponse.toCountList(): List<GuestInvitation> {
    val list = mutableListOf<GuestInvitation>()

    checkouts?.let {
        list += GuestInvitation(GuestInvitation.Kind.CHECKOUTS, it.value, it.amount, it.subTotal)
    }

    ratings?.let {
        list += GuestInvitation(GuestInvitation.Kind.RATINGS, it.value, it.amount, it.subTotal)
    }

    consumed?.let {
        list += GuestInvitation(GuestInvitation.Kind.CONSUMED, it.value, it.amount, it.subTotal)
    }

    comments?.let {
        list += GuestInvitation(GuestInvitation.Kind.COMMENTS, it.value, it.amount, it.subTotal)
    }

    return list
}

/**
 * A null items list gives an empty list. The same names map is passed to every item.
 */
fun RankingResponse.toGroup(names: Map<String, String>?): Question {
    return Question(
        ranking = clientCode.orEmpty(),
        userCount = totalUsers ?: 0,
        items = items?.map { it.toItem(names) }.orEmpty()
    )
}

/**
 * The value is found by looking up the user id in names. A null user, a null map or a missing key
 * each give an empty string. Here update has only the user id filled in; its other two arguments
 * are empty strings.
 */
fun RankingItemResponse.toItem(names: Map<String, String>?): QuestionOption {
    return QuestionOption(
        position = position ?: 0,
        user = user.orEmpty(),
        value = user?.let { names?.get(it) }.orEmpty(),
        score = score ?: 0,
        update = RankingUpdate(
            user.orEmpty(),
            "",
            ""
        )
    )
}

/**
 * The color and picture are taken from update, so they hold whatever RankingUpdate was given.
 */
fun QuestionOption.toItemDto(): RankingItemUI {
    return RankingItemUI(
        position,
        user,
        value,
        score,
        update.color,
        update.picture
    )
}

fun Question.toListDto(): RankingUI {
    return RankingUI(items.map { it.toItemDto() })
}

fun ProfileRecord.toRecordDto(): BadgeUi {
    return BadgeUi(
        id,
        title,
        description,
        iconPng,
        timesWon,
        progress,
        goal,
        type
    )
}

/**
 * Converts each record in the section and keeps the section's type.
 */
fun ProfileSection.toBlockDto(): BadgeCategoryUi {
    return BadgeCategoryUi(type, records.map { it.toRecordDto() })
}

fun GuestInvitation.toCountDto(): ScoreDetailUi {
    return ScoreDetailUi(
        kind,
        value,
        amount,
        subtotal
    )
}
