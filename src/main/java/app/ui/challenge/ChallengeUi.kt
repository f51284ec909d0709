package app.ui.challenge

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.challenge.model.ChallengeState
import app.challenge.model.ChallengeType
import app.challenge.model.ChallengeTimeUnit

/**
 * ChallengeUi
 *
 * - 챌린지 UI 모델
 *
 * ⚠️ 주의:
 * - ViewModel, Repository, Dao, API 응답 DTO는 절대 참조하지 않음
 * - 오직 UI에서 필요한 정보만 가지고 있음
 */
@SuppressLint("ParcelCreator")
data class ChallengeUi(
    val id: Int,                     // 챌린지 고유 ID
    val name: String,                // 챌린지 이름
    val isCreatedByAdmin: Boolean,   // 관리자가 만든 챌린지 유무
    val type: ChallengeType,         // 챌린지 타입
    val target: Int,                 // 목표 횟수/금액
    val progress: Int,               // 현재 진행 횟수/금액
    val startDate: Long,             // 챌린지 시작 시간 (timestamp)
    val endDate: Long,               // 챌린지 마감 시간 (timestamp)
    val amount: Int,
    val timeUnit: ChallengeTimeUnit,
    val state: ChallengeState,       // 현재 진행 상태
    val success: Boolean             // 목표를 성공적으로 달성했는지 여부
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeUi> = ChallengeUiCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel exactly; reordering or adding a field on one
     * side only shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        // Booleans travel as 1 or 0; the reader treats any non-zero value as true.
        out.writeInt(if (isCreatedByAdmin) 1 else 0)
        // Enums are written by name, so renaming a constant makes valueOf throw when reading an
        // older parcel.
        out.writeString(type.name)
        out.writeInt(target)
        out.writeInt(progress)
        out.writeLong(startDate)
        out.writeLong(endDate)
        out.writeInt(amount)
        out.writeString(timeUnit.name)
        out.writeString(state.name)
        out.writeInt(if (success) 1 else 0)
    }

    /**
     * A creator written by hand, so the read sequence must track the constructor and writeToParcel
     * together.
     */
    class ChallengeUiCreator : Parcelable.Creator<ChallengeUi> {
        override fun createFromParcel(parcel: Parcel): ChallengeUi {
            return ChallengeUi(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                isCreatedByAdmin = parcel.readInt() != 0,
                type = ChallengeType.valueOf(parcel.readString()!!),
                target = parcel.readInt(),
                progress = parcel.readInt(),
                startDate = parcel.readLong(),
                endDate = parcel.readLong(),
                amount = parcel.readInt(),
                timeUnit = ChallengeTimeUnit.valueOf(parcel.readString()!!),
                state = ChallengeState.valueOf(parcel.readString()!!),
                success = parcel.readInt() != 0
            )
        }

        /**
         * Slots start null and are filled by the Parcel framework.
         */
        override fun newArray(size: Int): Array<ChallengeUi?> {
            return arrayOfNulls(size)
        }
    }
}
