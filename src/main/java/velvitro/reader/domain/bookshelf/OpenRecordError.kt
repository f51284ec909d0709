package velvitro.reader.domain.bookshelf

import app.loan.LoanState

/** Why a loan could not be opened; the bookshelf shows a message chosen by state. */
class OpenRecordError(val state: LoanState) : Exception(state.toString())
