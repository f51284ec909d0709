package model.usage

data class ResourceUseStatistics(
	val recordId : String,
	val title : String,
	val firstDate : Long,
	val lastDate : Long,
	val minutesByHour : List<Int>,
	val totalTimeUsed : Long,
	val timeUsed : Long,
	val totalItems : Int,
	val type : ResourceType,
	val progressPercentage : Int,
	private val pagesRead : Int = 0,
	private val totalPages : Int = 0
) {
	// Pages read per hour, based on the time used in milliseconds
	fun pagesReadPerHour() : Long {
		if (pagesRead == 0) {
			return 0L
		}
		// Only pagesRead is checked, so a zero timeUsed throws; e.g. 30 pages in 1,800,000 ms
		// gives 60.
		return pagesRead * 3600L * 1000 / timeUsed
	}

	// Total pages per hour, based on the total time used in milliseconds
	fun totalPagesPerHour() : Long {
		if (totalPages == 0) {
			return 0L
		}
		// Same per-hour scaling over totalTimeUsed; a zero totalTimeUsed throws when totalPages is
		// nonzero.
		return totalPages * 3600L * 1000 / totalTimeUsed
	}
}
