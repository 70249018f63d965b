package it.garrito.pay.enums

import com.google.gson.annotations.SerializedName

enum class PayFeedVisibilityType(var type: Int) {
    /**
     * Only visible for the current user
     */
    @SerializedName("0")
    PRIVATE(0),

    /**
     * Any user can retrieve the post from feed (public timeline)
     */
    @SerializedName("1")
    PUBLIC(1);

    companion object {
        /**
         * get the enum from the integer value
         *
         * @return the enum or default value
         */
        operator fun get(v: Int): PayFeedVisibilityType {
            for (item in values()) {
                if (v == item.type) {
                    return item
                }
            }
            // Any unrecognised code falls back to PRIVATE, so an unexpected value keeps a post
            // hidden rather than public.
            return PRIVATE
        }
    }
}
