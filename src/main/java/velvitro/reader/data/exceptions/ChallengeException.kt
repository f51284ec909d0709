package velvitro.reader.data.exceptions

import error.ChallengeError

/** A challenge the patron filled in that cannot be created; challengeError tells which field is wrong. */
class ChallengeException(val challengeError: ChallengeError) : Exception(challengeError.name)
