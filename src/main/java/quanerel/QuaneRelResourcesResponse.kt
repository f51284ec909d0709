package quanerel

import loan.model.QuanerelLoan

/** An audiobook loan's licence as served at the loan's download url (GET): the audiobook, its checkout and the loan id, as [QuanerelLoan] reads it. */
class QuaneRelResourcesResponse : QuanerelLoan()
