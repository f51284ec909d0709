package app.repository

/** Whether a loan's media is on the disk and whether it is being downloaded (VelvitroRepository.getRecordState). */
data class RecordState(
    val downloaded: Boolean,
    val downloading: Boolean
)
