package it.dalsarix.model.server

import android.content.Context
import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import it.garrito.R

import java.io.Serializable

/**
 * Types of VAS associated to the product, each with its description label.
 */
enum class VasImages(private val description: Int) : Serializable {

    /**
     * The JSON value is the numeric string, and Gson maps it to the constant annotated with it.
     */
    @SerializedName(value = "0")
    VAS_0(R.string.vas_0),

    @SerializedName(value = "1")
    VAS_1(R.string.vas_1),

    @SerializedName(value = "2")
    VAS_2(R.string.vas_2),

    @SerializedName(value = "3")
    VAS_3(R.string.vas_3),

    @SerializedName(value = "4")
    VAS_4(R.string.vas_4),

    @SerializedName(value = "5")
    VAS_5(R.string.vas_5),

    @SerializedName(value = "6")
    VAS_6(R.string.vas_6),

    @SerializedName(value = "7")
    VAS_7(R.string.vas_7),

    @SerializedName(value = "8")
    VAS_8(R.string.vas_8),

    @SerializedName(value = "9")
    VAS_9(R.string.vas_9),

    @SerializedName(value = "10")
    VAS_10(R.string.vas_10),

    @SerializedName(value = "11")
    VAS_11(R.string.vas_11),

    /**
     * * -1 - * null description *
     */
    @SerializedName(value = "-1")
    NULL(-1);

    /**
     * @return description label for image, else null
     */
    private fun getDescription(context: Context): String? {
        // -1 marks "no label". Passing it to getString would fail resource lookup, so it returns
        // null instead.
        return if (description == -1) null else context.getString(description)
    }

    companion object {
        /**
         * @param vasValues   list  of images
         * @param context this activity context
         * @return complete " - " separated descriptions of the list, skipping [VAS_1]; "" if the list is null or empty
         */
        fun getCompleteDescription(vasValues: List<VasImages>?, context: Context): String {
            val completeDescription = StringBuilder()
            if (vasValues.isNullOrEmpty().not())
                for (images in vasValues!!)
                    // VAS_1 is always left out of the combined text.
                    if (images != VAS_1) {
                        val singleImagesDescription = images.getDescription(context)
                        // Entries without a label, such as NULL, are dropped so no empty segment
                        // appears.
                        if (TextUtils.isEmpty(singleImagesDescription).not()) {
                            completeDescription.append(singleImagesDescription)
                            completeDescription.append(" - ")
                        }
                    }
            // Removes the trailing " - " separator. For example, "A - B - " becomes "A - B", and
            // an empty builder stays "".
            if (completeDescription.length > 2)
                completeDescription.setLength(completeDescription.length - 3)
            return completeDescription.toString()
        }
    }
}
