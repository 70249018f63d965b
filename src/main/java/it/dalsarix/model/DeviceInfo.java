package it.dalsarix.model;

import com.google.gson.annotations.SerializedName;

/**
 * Informazioni sul dispositivo.
 */

public class DeviceInfo {

    /**
     * The SerializedName values are the JSON keys Gson reads and writes. Renaming a Java field
     * keeps the wire format. Changing an annotation value changes it.
     */
    @SerializedName("DeviceToken")
    final private String deviceToken;
    @SerializedName("DeviceId")
    final private String deviceId;
    @SerializedName("DeviceType")
    final private String deviceType;
    /**
     * Under the JSON key "IsLoggedOut". It is a primitive, so it is never null and always
     * serializes as true or false.
     */
    @SerializedName("IsLoggedOut")
    final private boolean isLogout;
    @SerializedName("DeviceModelName")
    final private String deviceModelName;
    @SerializedName("OperatingSystemVersion")
    final private String operatingSystemVersion;
    @SerializedName("OperatingSystemType")
    final private String operatingSystemType;

    /**
     * Costruttore
     * @param deviceToken token dispositivo
     * @param deviceId id dispositivo
     * @param isLogout is logged out
     * @param deviceType device type
     * @param deviceModelName device model name
     * @param operatingSystemVersion OS version
     * @param operatingSystemType OS type
     */
    public DeviceInfo(String deviceToken, String deviceId, boolean isLogout, String deviceType, String deviceModelName, String operatingSystemVersion, String operatingSystemType) {
        // The constructor takes isLogout third and deviceType fourth, which is not the field
        // order. Callers must follow the parameter order.
        this.deviceToken = deviceToken;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.isLogout = isLogout;
        this.deviceModelName = deviceModelName;
        this.operatingSystemVersion = operatingSystemVersion;
        this.operatingSystemType = operatingSystemType;
    }

    /**
     * Ritorna token d'istanza
     * @return token d'istanza
     */
    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * Ritorna il Device Id
     * @return Device id
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Ritorna il device type
     * @return device type
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Ritorna il Device model name
     * @return device model name
     */
    public String getDeviceModelName() {
        return deviceModelName;
    }

    /**
     * Ritorna l'operating system version
     * @return operating system version
     */
    public String getOperatingSystemVersion() {
        return operatingSystemVersion;
    }

    /**
     * Ritorna operating system type
     * @return operating system type
     */
    public String getOperatingSystemType() {
        return operatingSystemType;
    }

    /**
     * Ritorna se il device è disconnesso
     * @return boolean
     */
    public boolean isLogout() {
        return isLogout;
    }

}
