package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName
import it.dalsarix.model.database.sub_entity.Image

/**
 * Categoria della pagina deal di un dipartimento, con la sua immagine.
 */
class DealCategory(
    @SerializedName("Category") val category: String?,
    @SerializedName("CategoryUrl") val categoryUrl: String?,
    @SerializedName("Images") val images: List<Image>?
)
