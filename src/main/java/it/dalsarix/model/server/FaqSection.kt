/*
 * Gson-mapped FAQ category with a name, an id, notes and its list of question-and-answer entries.
 */
package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName

class FaqSection(
    @SerializedName("Category") val sectionName: String,

    @SerializedName("CategoryId") val sectionId: Int,

    @SerializedName("CategoryNotes") val sectionNotes: String,

    @SerializedName("Faqs") val faqs: List<FaqDetail>
) {

    /**
     * Declared inner, so building a FaqDetail in Kotlin code needs an enclosing FaqSection
     * instance.
     */
    inner class FaqDetail(
        @SerializedName("ID") val id: Int,

        @SerializedName("Question") val question: String,

        @SerializedName("BodyHTML") val bodyHtml: String
    )

}
