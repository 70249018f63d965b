/*
 * Lists postal types, each with an integer code; Gson reads and writes each as its quoted number
 * string, and get maps a raw integer back to an entry.
 */
package it.garrito.pay.enums

import com.google.gson.annotations.SerializedName

enum class PayPostalType(var type: Int) {
    @SerializedName("0")
    B_247_MAV(0),

    @SerializedName("1")
    B_247_RAV(1),

    @SerializedName("2")
    B_896(2),

    @SerializedName("3")
    B_674(3),

    @SerializedName("4")
    B_451(4),

    @SerializedName("5")
    B_123(5);

    companion object {
        /**
         * get the enum from the integer value
         * @return the enum or default value
         */
        operator fun get(v: Int): PayPostalType {
            for (type in values()) {
                if (v == type.type) {
                    return type
                }
            }
            // Unknown codes end up here, so get(9) and get(0) both return B_247_MAV.
            return B_247_MAV
        }
    }
}
