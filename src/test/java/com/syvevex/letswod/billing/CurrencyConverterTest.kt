/*
 * Checks that CurrencyConverter.getCurrencySymbol turns ISO 4217 codes into their symbols, here
 * the euro and the pound sterling.
 */
package com.syvevex.letswod.billing

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CurrencyConverterTest {

    @Test
    fun givesTheSymbolForACurrencyCode() {
        assertEquals("€", CurrencyConverter.getCurrencySymbol("EUR"))
        assertEquals("£", CurrencyConverter.getCurrencySymbol("GBP"))
    }
}
