/*
 * Shows a fixed list of deal categories, each with a name and an image. The image comes from the
 * first entry in the category's images, turned into a full address by ImageUtils and loaded by
 * Coil. Tapping a row opens ProductsListActivity for that category. The fashion flag only changes
 * the second argument passed to getIntentCategory: the department for fashion, an empty string
 * otherwise.
 */
package it.garrito.adapter.home

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import it.garrito.app.R
import it.garrito.app.product.ProductsListActivity
import it.garrito.utils.ImageUtils
import it.dalsarix.model.database.sub_entity.Category
import it.dalsarix.model.server.DealCategory

/**
 * The list is fixed at construction, and no method here changes it.
 */
class DealCategoryAdapter(private val values: List<DealCategory>,
  private val department: String,
  private val isFashionDepartment: Boolean,
  private val activity: Activity
) : RecyclerView.Adapter<DealCategoryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.list_item_deal_category, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = values[position]
        with(holder) {
            txvCategory.text = category.category
            // Needs non-null images with at least one entry, because only index 0 is read.
            imvCategory.let {
                // enqueue loads the image in the background and puts it into the ImageView once it
                // is ready, so binding does not wait for it.
                Coil.imageLoader(it.context)
                    .enqueue(
                        ImageRequest.Builder(it.context)
                            .data(ImageUtils.getCompleteUrl(category.images!![0].imageUrlNotComplete))
                            .target(it)
                            .build()
                    )
            }
            // Both branches build the same intent except for the second argument.
            if (isFashionDepartment){
                view.setOnClickListener {
                    // Passes the department, the category url, the department with its first
                    // letter capitalised for the current locale (for example "shoes" becomes
                    // "Shoes"), the category name, and the department again.
                    activity.startActivity(
                        ProductsListActivity.getIntentCategory(
                            activity,
                            department,
                            category.categoryUrl,
                            department.capitalize(Locale.current),
                            category.category,
                            department
                        )
                    )
                }
            }
            else{
                view.setOnClickListener {
                    activity.startActivity(
                        ProductsListActivity.getIntentCategory(
                            activity,
                            "",
                            category.categoryUrl,
                            department.capitalize(Locale.current),
                            category.category,
                            department
                        )
                    )
                }

            }
        }
    }

    override fun getItemCount() = values.size

    //per visualizzare in modo corretto la view dopo lo scroll
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // One view type per position, so holders are never shared across positions.
        return position
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both views are looked up once, when the holder is created, and reused on every bind.
         */
        val txvCategory: TextView
        val imvCategory: ImageView

        init {
            txvCategory = itemView.findViewById(R.id.txv_category)
            imvCategory = itemView.findViewById(R.id.imv_category)
        }
    }

    interface CategoryClickListener {
        fun onCategoryClick(subCategory: Category)
    }

}
