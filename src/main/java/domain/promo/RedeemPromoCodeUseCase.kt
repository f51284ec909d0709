/*
 * Hands a promo code to the repository's validation and returns that Flow of Boolean unchanged.
 */
package domain.promo

import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

class RedeemPromoCodeUseCase(private val repository: VelvitroRepository) {
    fun redeemCode(promoCode: String): Flow<Boolean> {
        return repository.notifyValidateCode(promoCode)
    }
}
