/*
 * Enumerates ELD device kinds; each code goes only to the constructor and is not kept as a
 * property.
 */
package com.zenvirio.trucktax.eld.obd.enums

enum class ELDTypes(type: Long) {

    IOSIX(1),
    GENX(2),
    SUNTECH(3),
    PACIFICTRACK(4),
    TANGERINE(5)
}
