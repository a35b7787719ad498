/*
 * Supplies the country list for the load sheet and fleet spinners. Each country carries the postal
 * codes of its states or provinces, and the list position is the spinner position.
 */
package com.zenvirio.trucktax.eld.db.loadSheet.handler

/**
 * The countries of the load sheet and fleet forms, each with its states and provinces by postal
 * code, in the order of the country spinners.
 */
class StateHandler {

    /**
     * states is nullable, though every country built here has a list.
     */
    class Country(val country: String, val states: ArrayList<String>?)

    /**
     * Builds new lists on every call, so a caller may modify its copy without affecting later
     * calls.
     */
    fun getCountryList(): ArrayList<Country> = arrayListOf(
        Country(
            "US", arrayListOf(
                "AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL", "GA", "HI", "ID", "IL", "IN", "IA",
                "KS", "KY", "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE", "NV", "NH", "NJ", "NM",
                "NY", "NC", "ND", "OH", "OK", "OR", "PA", "RI", "SC", "SD", "TN", "TX", "UT", "VT", "VA", "WA",
                "WV", "WI", "WY"
            )
        ),
        Country(
            "CA", arrayListOf(
                "AB", "BC", "MB", "NB", "NL", "NS", "NT", "NU", "ON", "PE", "QC", "SK", "YT"
            )
        )
    )
}
