/*
 * Maps each currency to a locale whose country uses it, so getCurrencySymbol renders a code's
 * symbol as that locale writes it.
 */
package com.syvevex.letswod.billing;

import java.util.Comparator;
import java.util.Currency;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

public class CurrencyConverter {
    public static SortedMap< Currency, Locale> currencyLocaleMap;

    static {
        currencyLocaleMap = new TreeMap< Currency, Locale>(new Comparator< Currency>() {
            @Override
            public int compare( Currency c1, Currency c2) {
                return c1.getCurrencyCode().compareTo(c2.getCurrencyCode());
            }
        });
        // Locales for which Currency.getInstance throws are skipped. When several locales share a
        // currency, the last one put wins, because the code comparator treats them as one key.
        for ( Locale locale : Locale.getAvailableLocales()) {
            try {
                Currency currency = Currency.getInstance(locale);
                currencyLocaleMap.put(currency, locale);
            } catch (Exception e) {
            }
        }
    }



    public static String getCurrencySymbol(String sCurrencyCode) {

        Currency currency = Currency.getInstance(sCurrencyCode);
        return currency.getSymbol(currencyLocaleMap.get(currency));
    }
}
