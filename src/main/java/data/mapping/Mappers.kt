/*
 * Converts a transfer-layer Challenge into the app's challenge model, then that model into a
 * ChallengeUi, so data moves dto to model to UI through these two extension functions.
 */
package data.mapping

import app.challenge.model.ChallengeState
import app.challenge.model.ChallengeType
import app.challenge.model.ChallengeTimeUnit
import app.ui.challenge.ChallengeUi
import dto.Challenge

/**
 * A missing name or createdBy becomes an empty string, and a missing amount or progress becomes 0;
 * state, type and time unit are parsed from strings by each enum's fromString.
 */
fun Challenge.toEntity(): app.challenge.model.Challenge {
    return app.challenge.model.Challenge(
        id = this.id,
        name = this.name ?: "",
        state = ChallengeState.fromString(this.state),
        type = ChallengeType.fromString(this.type),
        startDate = this.startDate,
        endDate = this.endDate,
        public = this.isPublic,
        target = this.target,
        personal = this.isPersonal,
        amount = this.amount ?: 0,
        progress = this.progress ?: 0,
        timeUnit = ChallengeTimeUnit.fromString(this.timeUnit),
        createdBy = this.createdBy ?: "",
        success = this.success
    )
}

/**
 * isCreatedByAdmin is true only when createdBy equals exactly "ADMIN"; target is converted with
 * toInt() for the UI record.
 */
fun app.challenge.model.Challenge.toDomain(): ChallengeUi {
    return ChallengeUi(
        id = this.id,
        name = this.name,
        isCreatedByAdmin = this.createdBy == "ADMIN",
        type = this.type,
        progress = this.progress,
        target = this.target.toInt(),
        startDate = this.startDate,
        endDate = this.endDate,
        amount = this.amount,
        timeUnit = this.timeUnit,
        state = this.state,
        success = this.success
    )
}
