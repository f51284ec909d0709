package data.mapping

import app.challenge.model.ChallengeState
import app.challenge.model.ChallengeType
import app.challenge.model.ChallengeTimeUnit
import com.google.gson.Gson
import dto.Challenge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ChallengeMapperTest {

    @Test
    fun serverChallengeBecomesTheAppChallengeAndItsUiModel() {
        val dto = Gson().fromJson(
            """{"id":7,"state":"on_going","type":"TITLES_READ_CHALLENGE","timeUnit":"week",
               "target":"12","progress":3,"createdBy":"ADMIN","public":true}""",
            Challenge::class.java
        )
        // The lower-case server text "on_going" and "week" maps to ON_GOING and WEEK. Name and
        // amount are absent from the JSON and come out as an empty string and 0.
        val challenge = dto.toEntity()
        assertEquals(ChallengeState.ON_GOING, challenge.state)
        assertEquals(ChallengeType.TITLES_READ_CHALLENGE, challenge.type)
        assertEquals(ChallengeTimeUnit.WEEK, challenge.timeUnit)
        assertEquals("", challenge.name)
        assertEquals(0, challenge.amount)
        assertTrue(challenge.public)

        // The target arrives as the text "12" and reaches the UI model as the number 12, and
        // createdBy ADMIN sets isCreatedByAdmin.
        val ui = challenge.toDomain()
        assertTrue(ui.isCreatedByAdmin)
        assertEquals(12, ui.target)
        assertEquals(3, ui.progress)
    }

    @Test
    fun unknownValuesFallBackToTheDefaults() {
        val challenge = Challenge(state = "x", type = null, timeUnit = "year").toEntity()
        assertEquals(ChallengeState.FINISHED, challenge.state)
        assertEquals(ChallengeType.READING_TIME_CHALLENGE, challenge.type)
        assertEquals(ChallengeTimeUnit.NO_TIME_UNIT, challenge.timeUnit)
    }
}
