/*
 * Holds the header values of a log report as plain strings, one property each with a getter and a
 * setter. Nothing is parsed, checked or formatted here. The default constructor leaves every field
 * null, and each field keeps exactly the reference last passed to its setter. Units, date formats
 * and placeholders for missing values are therefore up to the code that fills the bean and the
 * code that shows it. There is no equals override, so two headers with the same text still compare
 * unequal.
 */
package com.zenvirio.trucktax.eld.bean;

/**
 * The header of the ELD record shown on the log report: driver, carrier, vehicle and ELD details,
 * each as display text.
 */
public class LogReportHeaderBean {
    /**
     * Every field is a String, even those that appear to hold numbers or dates such as
     * driverDistance, startEndOdometer or printDate, so they are compared and shown only as text.
     */
    private String carrier;
    private String carrierAddr;
    private String coDriverId;
    private String coDriverName;
    private String companyDOT;
    private String currentLocation;
    private String ddIndicator;
    private String driverDistance;
    private String driverId;
    private String driverName;
    private String eldID;
    private String eldManufacturer;
    private String exemptStatus;
    private String homeTerminal;
    private String homeTerminalAddr;
    private String licenseNumber;
    private String licenseState;
    private String malfunctionIndicator;
    private String printDate;
    private String recordedDate;
    private String ruleId;
    private String shippingId;
    private String startEndHours;
    private String startEndOdometer;
    private String startTime;
    private String timeZone;
    private String trailerId;
    private String truckId;
    private String truckVIN;
    private String unidentifiedRecords;

    /**
     * Returns null until setCarrier is called; as with every getter here, no default is
     * substituted.
     */
    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getCarrierAddr() {
        return carrierAddr;
    }

    public void setCarrierAddr(String carrierAddr) {
        this.carrierAddr = carrierAddr;
    }

    public String getCoDriverId() {
        return coDriverId;
    }

    public void setCoDriverId(String coDriverId) {
        this.coDriverId = coDriverId;
    }

    public String getCoDriverName() {
        return coDriverName;
    }

    public void setCoDriverName(String coDriverName) {
        this.coDriverName = coDriverName;
    }

    public String getCompanyDOT() {
        return companyDOT;
    }

    public void setCompanyDOT(String companyDOT) {
        this.companyDOT = companyDOT;
    }

    public String getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public String getDdIndicator() {
        return ddIndicator;
    }

    public void setDdIndicator(String ddIndicator) {
        this.ddIndicator = ddIndicator;
    }

    public String getDriverDistance() {
        return driverDistance;
    }

    public void setDriverDistance(String driverDistance) {
        this.driverDistance = driverDistance;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getEldID() {
        return eldID;
    }

    public void setEldID(String eldID) {
        this.eldID = eldID;
    }

    public String getEldManufacturer() {
        return eldManufacturer;
    }

    public void setEldManufacturer(String eldManufacturer) {
        this.eldManufacturer = eldManufacturer;
    }

    public String getExemptStatus() {
        return exemptStatus;
    }

    public void setExemptStatus(String exemptStatus) {
        this.exemptStatus = exemptStatus;
    }

    public String getHomeTerminal() {
        return homeTerminal;
    }

    public void setHomeTerminal(String homeTerminal) {
        this.homeTerminal = homeTerminal;
    }

    public String getHomeTerminalAddr() {
        return homeTerminalAddr;
    }

    public void setHomeTerminalAddr(String homeTerminalAddr) {
        this.homeTerminalAddr = homeTerminalAddr;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getLicenseState() {
        return licenseState;
    }

    public void setLicenseState(String licenseState) {
        this.licenseState = licenseState;
    }

    public String getMalfunctionIndicator() {
        return malfunctionIndicator;
    }

    public void setMalfunctionIndicator(String malfunctionIndicator) {
        this.malfunctionIndicator = malfunctionIndicator;
    }

    public String getPrintDate() {
        return printDate;
    }

    public void setPrintDate(String printDate) {
        this.printDate = printDate;
    }

    public String getRecordedDate() {
        return recordedDate;
    }

    public void setRecordedDate(String recordedDate) {
        this.recordedDate = recordedDate;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getShippingId() {
        return shippingId;
    }

    public void setShippingId(String shippingId) {
        this.shippingId = shippingId;
    }

    public String getStartEndHours() {
        return startEndHours;
    }

    public void setStartEndHours(String startEndHours) {
        this.startEndHours = startEndHours;
    }

    public String getStartEndOdometer() {
        return startEndOdometer;
    }

    public void setStartEndOdometer(String startEndOdometer) {
        this.startEndOdometer = startEndOdometer;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTrailerId() {
        return trailerId;
    }

    public void setTrailerId(String trailerId) {
        this.trailerId = trailerId;
    }

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public String getTruckVIN() {
        return truckVIN;
    }

    public void setTruckVIN(String truckVIN) {
        this.truckVIN = truckVIN;
    }

    public String getUnidentifiedRecords() {
        return unidentifiedRecords;
    }

    public void setUnidentifiedRecords(String unidentifiedRecords) {
        this.unidentifiedRecords = unidentifiedRecords;
    }
}
