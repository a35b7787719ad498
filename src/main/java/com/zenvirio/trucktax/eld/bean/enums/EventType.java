/*
 * Enumerates the app's event kinds. Common.getEventTypeAndCode folds each kind into a two-digit
 * ELD type and code, and a manual kind shares its code with its Automatic twin, so Driving and
 * DrivingAutomatic both give "13".
 */
package com.zenvirio.trucktax.eld.bean.enums;

/**
 * The events the app records. StEventDutyStatusEds.setOtherReadings turns each one into its ELD
 * event type, event code and record origin; the "Automatic" ones are recorded by the app itself,
 * the others by the driver.
 */
public enum EventType {
    Login,
    Logout,
    OffDuty,
    SleeperBerth,
    Driving,
    OdNotDriving,
    Waiting,
    PersonalUse,
    YardMoves,
    Default,
    DriverCertificationPending,
    DriverCertificationResubmit,
    DrivingAutomatic,
    OdNotDrivingAutomatic,
    PersonalAutomatic,
    DefaultAutomatic,
    YardMovesAutomatic,
    LoginAutomatic,
    LogoutAutomatic,
    OffDutyAutomatic,
    SleeperBerthAutomatic,
    /**
     * BorderCrossingAutomatic, the device connection kinds and Exception have no case in
     * getEventTypeAndCode, so they all map to "00".
     */
    BorderCrossingAutomatic,
    DevicePowerUpAutomatic,
    DeviceShutdownAutomatic,
    DeviceConnectedAutomatic,
    DeviceDisconnectedAutomatic,
    Exception,
    PowerUpConventionalLocation,
    PowerUpReducedLocation,
    ShutDownConventionalLocation,
    ShutDownReducedLocation,
    SpConventionalLocation,
    SpUnidentified,
    SpReducedLocation,
    MalfunctionLogged,
    MalfunctionCleared,
    DataDiagnosticLogged,
    DataDiagnosticCleared,
    MidNightLast,
    MidNightFirst
}
