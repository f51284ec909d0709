/*
 * Returns VelvitroRepository.getUserId directly and synchronously, with no caching in this class.
 */
package usecases

import app.repository.VelvitroRepository

/**
 * The id of the patron signed in on this device; empty when nobody is.
 */
class GetLocalUserId(private val velvitroRepository: VelvitroRepository) {

    fun execute(): String = velvitroRepository.getUserId()
}
