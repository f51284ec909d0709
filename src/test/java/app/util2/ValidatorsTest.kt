/*
 * Checks the password, ID-document and email-suffix validators under Robolectric.
 */
package app.util2

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import validation.IdFormatter

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ValidatorsTest {

    @Test
    fun strongPasswordNeedsEightLettersOrDigitsWithUpperLowerAndDigit() {
        assertTrue(Validators.isStrongPassword("Abcdefg1"))
        // Without an uppercase letter the password is rejected.
        assertFalse(Validators.isStrongPassword("abcdefg1"))
        // Seven characters is one short of the minimum.
        assertFalse(Validators.isStrongPassword("Abcdef1"))
        // The "!" is neither a letter nor a digit, so the password is refused even though it has
        // all three kinds.
        assertFalse(Validators.isStrongPassword("Abcdefg1!"))
    }

    @Test
    fun idIsCheckedAgainstTheFormatOfItsTypeAndOtherTypesPass() {
        assertTrue(Validators.validate("X1234567L", IdFormatter.NIE))
        assertFalse(Validators.validate("X1234567L", IdFormatter.NIF))
        // A type rebuilt from its own value still validates, and a lowercase check letter is
        // accepted.
        assertTrue(Validators.validate("12345678-k", IdFormatter.fromValue(IdFormatter.RUT.value)))
        // An unknown type code such as 999 accepts any text.
        assertTrue(Validators.validate("anything", IdFormatter.fromValue(999)))
    }

    @Test
    fun emailSuffixListIsSemicolonSeparatedAndEmptyAllowsAll() {
        // An empty suffix list lets every address through.
        assertTrue(Validators.endsWithAnySuffix("a@uni.es", ""))
        assertTrue(Validators.endsWithAnySuffix("a@uni.es", "@x.com;@uni.es"))
        assertFalse(Validators.endsWithAnySuffix("a@gmail.com", "@x.com;@uni.es"))
    }
}
