package app.util2;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

import validation.IdFormatter;

/**
 * Utilidad para validaciones de campos de entrada de datos generales y especificos de cada servidor,
 * como especificaciones para identificaciones o los valores
 */
public class Validators {

	public static boolean validate(String rawId, IdFormatter idFormat){
		// Throws a NullPointerException if idFormat is null. Any format not listed here is
		// accepted without checking.
		switch (idFormat) {
			case DNI:
				return isValidDni(rawId);
			case NIE:
				return isValidNie(rawId);
			case NIF:
				return isValidNif(rawId);
			case EMAIL:
				return isValidEmail(rawId);
			case RUT:
				return isValidRut(rawId);

			default:
				return true;

		}
	}

	/**
	 * @param zipCode Código postal en formato "xxxxx-xxx"
	 */
	public static boolean isInvalidPostalCode(String zipCode){
		// The pattern is compiled on every call. An empty or null code counts as invalid, which is
		// why this method returns the negated result.
		Pattern pattern = Pattern.compile("^[0-9]{5}-[0-9]{3}$");
		return TextUtils.isEmpty(zipCode) || !pattern.matcher(zipCode).matches();
	}

	//	Verifica si un correo electrónico es valido o no. Pueden agregarse controles adicionales a donde se invoque este método.
	public static boolean isValidEmail(String emailString){
		// A null argument throws here, unlike the other validators, which check for empty input
		// first.
		return Patterns.EMAIL_ADDRESS.matcher(emailString).matches();
	}

	//	Si el string otorgado termina con algún sufijo dentro de allowedSuffixes (separados por ;), retorna true.
	public static boolean endsWithAnySuffix(String email, String allowedSuffixes) {
		// An empty list allows every email. Matching is case-sensitive, and an empty segment such
		// as the one in "a;;b" would match anything.
		if (allowedSuffixes.isEmpty()) return true;
		String[] suffixes = allowedSuffixes.split(";");

		for (String suffix : suffixes)
			if (email.endsWith(suffix))
				return true; //sufijo valido

		return false;
	}

	public static boolean isValidRut(String rut) {
		// This checks only the 7 or 8 digits followed by a dash and a check character. The check
		// digit itself is not verified.
		final Pattern pattern = Pattern.compile("^\\d{7,8}-[0-9kK]$");
		return !TextUtils.isEmpty(rut) && pattern.matcher(rut).matches();
	}

	private static boolean isValidDni(String dni){
		final Pattern pattern = Pattern.compile("^(\\d{8})$");
		return !TextUtils.isEmpty(dni) && pattern.matcher(dni).matches();
	}

	private static boolean isValidNie(String nie) {
		// This checks only the shape of the value. The control letter is not checked against the
		// digits.
		final Pattern pattern = Pattern.compile("^[XYZ][0-9]{7}[TRWAGMYFPDXBNJZSQVHLCKE]$");
		return !TextUtils.isEmpty(nie) && pattern.matcher(nie).matches();
	}

	private static boolean isValidNif(String nif) {
		final Pattern pattern = Pattern.compile("^[0-9]{8}[TRWAGMYFPDXBNJZSQVHLCKE]$");
		return !TextUtils.isEmpty(nif) && pattern.matcher(nif).matches();
	}

	//	Valida si la contraseña cumple con los siguientes criterios:
	//	-Usa caracteres alfanuméricos.
	//	-La contraseña debe tener al menos una letra minúscula, una mayúscula y un número.
	//	-La contraseña debe tener mínimo 8 caracteres.
	public static boolean isStrongPassword(String password) {
		// The last lookahead limits the password to ASCII letters and digits, so any symbol makes
		// it fail.
		final Pattern pattern = Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=[A-Za-z0-9]*$).{8,}$");
		return !TextUtils.isEmpty(password) && pattern.matcher(password).matches();
	}
}
