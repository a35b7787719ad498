package com.zenvirio.eld.violation.exception

/**
 * Thrown when the analysis needs a country before setCurrentCountryByRule() has chosen one.
 */
class CountryCodeNotSet : Exception("Country code not set: call setCurrentCountryByRule() first")
