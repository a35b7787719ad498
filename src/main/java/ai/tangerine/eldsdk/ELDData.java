/*
 * Plain record for one trip sample. ELDManager fills it from a "~"-separated device message, and
 * Gson serialises it to JSON for ELDListener.onDataReceived. Each @SerializedName gives the JSON
 * key, and the readings stay as the strings the device sent.
 */
package ai.tangerine.eldsdk;

import com.google.gson.annotations.SerializedName;

public class ELDData {
    @SerializedName("app_version")
    public String appVersion;

    @SerializedName("vin")
    public String vin;

    @SerializedName("userId")
    public String userId;

    @SerializedName("trackTime")
    public String trackTime;

    @SerializedName("trackTimeUTC")
    public String trackTimeUTC;

    @SerializedName("latitude")
    public String latitude;

    @SerializedName("longitude")
    public String longitude;

    @SerializedName("altitude")
    public String altitude;

    @SerializedName("courseDegree")
    public String courseDegree;

    @SerializedName("vehicleRPM")
    public String vehicleRPM;

    @SerializedName("vehicleSpeed")
    public String vehicleSpeed;

    @SerializedName("vehicleMiles")
    public String vehicleMiles;

    @SerializedName("vehicleHours")
    public String vehicleHours;

    @SerializedName("sequenceNum")
    public String sequenceNum;

    /**
     * These defaults remain when a message is too short to carry the field or, for the int fields,
     * when the value fails to parse.
     */
    @SerializedName("isOngoingData")
    public boolean isOngoingData = false;


    @SerializedName("engineStatus")
    public int engineStatus = 1;

    @SerializedName("eventType")
    public int eventType = 0;
}
