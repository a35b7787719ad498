/*
 * Records store the constant's name and valueOf reads it back, so renaming or removing a constant
 * breaks reading records already cached.
 */
package com.zenvirio.trucktax.eld.obd.enums

/**
 * Kinds of cached ELD records. The constant name is what a cached record stores as its type and
 * what valueOf reads back.
 */
enum class CacheTypes {
    Periodic,
    Engineon,
    Engineoff,
    Engineon2,
    Engineoff2,
    Motionstart,
    Motionstop,
    Poweron,
    Poweroff,
    IgnitionOn,
    IgnitionOff,
    BLEOn,
    BLEOff,
    BusOn,
    BusOff,
    MemsAcc,
    MemsBrk,
    MemsCor,
    Unknown
}
