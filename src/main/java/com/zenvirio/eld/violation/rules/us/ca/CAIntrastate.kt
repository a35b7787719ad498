package com.zenvirio.eld.violation.rules.us.ca

/**
 * California intrastate rules (13 CCR 1212) for trucks in general, which have the property
 * carriers' limits.
 */
class CAIntrastate : CAIntrastateProperty()
