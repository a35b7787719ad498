/*
 * Holds one vehicle of the company's fleet as a DBFlow row of fleet_details in LoadSheetDb.
 * BaseModel gives it its own save, update and delete, and FleetDetails_Table supplies the column
 * names for queries. A vehicle can be built empty for DBFlow to fill when it loads a row, copied
 * field by field from a FleetForm, or made from a truck number alone. The action and sync status
 * travel with the row, so a pending change can be picked up later.
 */
package com.zenvirio.trucktax.eld.db.loadSheet.table;

import com.dbflow5.annotation.Column;
import com.dbflow5.annotation.PrimaryKey;
import com.dbflow5.annotation.Table;
import com.dbflow5.structure.BaseModel;
import com.zenvirio.trucktax.eld.form.FleetForm;

/**
 * A vehicle (truck or trailer) of the company's fleet. Its action ("save", "update" or "delete")
 * tells the server what to do with a pending change.
 */
@Table(database = LoadSheetDb.class, name = "fleet_details")
public class FleetDetails extends BaseModel {
    /**
     * Autoincrement key. The truck-number constructor leaves it at 0, and the FleetForm
     * constructor copies the form's id, so a form for a stored vehicle keeps addressing the same
     * row.
     */
    @PrimaryKey(autoincrement = true)
    @Column(name = "fleet_id")
    private long fleetId;

    @Column(name = "company_id")
    private long companyId;

    @Column(name = "country_code")
    private String countryCode;

    @Column(name = "plate_no")
    private String plateNo;

    @Column(name = "state_name")
    private String stateName;

    @Column(name = "truck_no")
    private String truckNo;

    @Column(name = "vehicle_type")
    private String vehicleType;

    @Column(name = "vin")
    private String vin;

    @Column(name = "ssid")
    private String ssid;

    /**
     * Stored in the column active_status, the name that FleetDetails_Table and other queries
     * filter on; the field name itself is not a column.
     */
    @Column(name = "active_status")
    private boolean active;

    @Column(name = "created_at")
    private long createdAt;

    @Column(name = "created_by")
    private long createdBy;

    @Column(name = "modified_at")
    private long modifiedAt;

    @Column(name = "modified_by")
    private long modifiedBy;

    /**
     * Free text; nothing in this class sets or checks its values.
     */
    @Column(name = "sync_status")
    private String syncStatus;

    /**
     * Defaults to "save" for the no-argument and truck-number constructors; the FleetForm
     * constructor replaces it with whatever the form's action holds.
     */
    @Column(name = "action")
    private String action = "save";

    /**
     * Needed by DBFlow, which creates the object this way before filling it from a row.
     */
    public FleetDetails() {
    }

    /**
     * The vehicle of the fleet form, with its id when it is stored already.
     */
    public FleetDetails(FleetForm form) {
        // Every column is copied, including fleetId, createdAt and syncStatus, so saving the
        // result writes the form's values as they are rather than fresh ones.
        this.fleetId = form.getFleetId();
        this.companyId = form.getCompanyId();
        this.countryCode = form.getCountryCode();
        this.plateNo = form.getPlateNo();
        this.stateName = form.getStateName();
        this.truckNo = form.getTruckNo();
        this.vehicleType = form.getVehicleType();
        this.vin = form.getVin();
        this.ssid = form.getSsid();
        this.active = form.getActive();
        this.createdAt = form.getCreatedAt();
        this.createdBy = form.getCreatedBy();
        this.modifiedAt = form.getModifiedAt();
        this.modifiedBy = form.getModifiedBy();
        this.syncStatus = form.getSyncStatus();
        this.action = form.getAction();
    }

    /**
     * A vehicle known only by its number, not stored.
     */
    public FleetDetails(String truckNo) {
        // Only truckNo is set: fleetId and companyId stay 0, the other texts null, active false,
        // and action "save".
        this.truckNo = truckNo;
    }

    public long getFleetId() {
        return fleetId;
    }

    public void setFleetId(long fleetId) {
        this.fleetId = fleetId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public long getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public long getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(long modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
