package userlists

import app.review.RecordItem

/**
 * One title found by a list search; it is a catalogue record (RecordItem), so the search results
 * screen turns it into a Product as it does any record.
 */
class SearchDocument : RecordItem()
