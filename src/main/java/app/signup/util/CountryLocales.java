/*
 * Builds a fresh list on every call, so callers may change it freely.
 */
package app.signup.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Every country the platform knows, as a locale, sorted by its name in the current language.
 */
public class CountryLocales {

    public static List<Locale> getLocales() {
        List<Locale> countries = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            // The empty language leaves only the country, so under an English default locale the
            // code "ES" is displayed as "Spain", and that name is what the sort compares.
            countries.add(new Locale("", code));
        }
        Collections.sort(countries, (a, b) -> a.getDisplayCountry().compareToIgnoreCase(b.getDisplayCountry()));
        return countries;
    }
}
