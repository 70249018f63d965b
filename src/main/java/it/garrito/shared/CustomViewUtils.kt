/*
 * Provides shared view helpers: RecyclerView divider decorations, paint-flag text styling,
 * stock-availability labels, Coil image loading, asset fonts and a fall-down animation. Each
 * helper works directly on the view or context it is given, and none of them keeps state between
 * calls. The availability helpers turn a raw integer into an AvailabilityEnum and then pass it to
 * one private method, which decides whether the TextView is shown. The image helpers only build
 * and enqueue a Coil request with preset sizes, so loading finishes asynchronously after they
 * return.
 */
package it.garrito.shared

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R

object CustomViewUtils {

    /**
     * Return a [DividerItemDecoration] given a [context] for an horizontal RecyclerView,
     * used for showing the divider between each [RecyclerView] items.
     *
     * ```
     * recyclerView.addItemDecoration(getHorizontalDividerDecoration(context));
     * ```
     */
    @JvmStatic
    fun getHorizontalDividerDecoration(context: Context?): DividerItemDecoration {

        // The context is force-unwrapped, so a null context throws here before any decoration is
        // built; the drawable is also force-unwrapped further down.
        val dividerDrawable = ContextCompat.getDrawable(context!!, R.drawable.custom_horizontal_divider)

        val dividerItemDecoration: DividerItemDecoration =
            object : DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL) {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Offsets are removed only for the item at the adapter's last position, so no
                    // divider space follows the final item; every other item gets the standard
                    // offsets. For example, with 5 items only position 4 gets an empty rect.
                    val pos: Int = parent.getChildAdapterPosition(view)
                    // This reads the adapter on every layout pass, so it requires an adapter to be
                    // attached to the RecyclerView.
                    if (pos == parent.adapter!!.itemCount - 1) {
                        outRect.setEmpty()
                    } else {
                        super.getItemOffsets(outRect, view, parent, state)
                    }
                }
            }

        // The custom drawable replaces the default list-divider drawable that
        // DividerItemDecoration would otherwise draw.
        dividerItemDecoration.setDrawable(dividerDrawable!!)

        return dividerItemDecoration
    }

    /**
     * Return a [DividerItemDecoration] given a [context] for an vertical RecyclerView,
     * used for showing the divider between each [RecyclerView] items.
     *
     * ```
     * recyclerView.addItemDecoration(getVerticalDividerDecoration(context));
     * ```
     */
    @JvmStatic
    fun getVerticalDividerDecoration(context: Context?): DividerItemDecoration {

        // Same as the horizontal variant, but with the vertical divider drawable and orientation.
        val dividerDrawable = ContextCompat.getDrawable(context!!, R.drawable.custom_vertical_divider)

        val dividerItemDecoration: DividerItemDecoration =
            object : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val pos: Int = parent.getChildAdapterPosition(view)
                    if (pos == parent.adapter!!.itemCount - 1) {
                        outRect.setEmpty()
                    } else {
                        super.getItemOffsets(outRect, view, parent, state)
                    }
                }
            }

        dividerItemDecoration.setDrawable(dividerDrawable!!)

        return dividerItemDecoration
    }

    /**
     * Return a [CustomDividerItemDecoration] given a [context] for an vertical RecyclerView,
     * used for showing the divider between each [RecyclerView] items.
     *
     * ```
     * recyclerView.addItemDecoration(getCustomVerticalDividerDecoration(context));
     * ```
     */
    fun getCustomVerticalDividerDecoration(context: Context?): CustomDividerItemDecoration {

        val dividerDrawable = ContextCompat.getDrawable(context!!, R.drawable.custom_vertical_divider)

        // No last-item exclusion is added here; any spacing rules depend entirely on
        // CustomDividerItemDecoration.
        return CustomDividerItemDecoration(dividerDrawable)
    }

    @JvmStatic
    fun setTextStrikeThru(textView: TextView) {
        // A bitwise OR sets only the strike-through bit and keeps any existing flags such as
        // underline.
        textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    fun removeTextStrikeThru(textView: TextView) {
        // ANDing with the inverted flag clears only the strike-through bit, so calling this on
        // text that is not struck through changes nothing.
        textView.paintFlags = textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    @JvmStatic
    fun setTextUnderlined(textView: TextView) {
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * value is the numeric code that getAvailabilityEnumByValue maps from, and displayTextId is
     * the string resource shown for that state.
     */
    enum class AvailabilityEnum(val value: Int,
                                @StringRes val displayTextId: Int) {
        AVAILABLE(value = 0, displayTextId = R.string.availability_enum_available),
        LIMITED(value = 1, displayTextId = R.string.availability_enum_limited),
        LAST_ITEM(value = 2, displayTextId = R.string.availability_enum_last_item),
        UNAVAILABLE(value = 3, displayTextId = R.string.availability_enum_unavailable);

        companion object {
            /**
             * Any code other than 1, 2 or 3 falls back to AVAILABLE, including 0 and unknown
             * codes.
             */
            fun getAvailabilityEnumByValue(value: Int): AvailabilityEnum =
                when (value) {
                    1 -> LIMITED
                    2 -> LAST_ITEM
                    3 -> UNAVAILABLE
                    else -> AVAILABLE
                }


            /**
             * Maps a stock count to a state: 0 gives UNAVAILABLE, 1 gives LAST_ITEM, 2 or 3 give
             * LIMITED, and anything else (for example 10 or a negative count) gives AVAILABLE.
             */
            fun getAvailabilityEnumByStock(count: Int): AvailabilityEnum =
                when (count) {
                    0 -> UNAVAILABLE
                    1 -> LAST_ITEM
                    2, 3 -> LIMITED
                    else -> AVAILABLE
                }
        }
    }

    /**
     * Given a [availability] enum value, set the [textView] accordingly giving a [context]
     */
    fun setupAvailabilityTextView(context: Context,
                                  textView: TextView,
                                  availability: Int) {

        // The integer is read as an enum code, not a stock count; for example 1 maps to LIMITED
        // here but to LAST_ITEM in the stock-based overload.
        setupAvailabilityTextViewByStock(context, textView, AvailabilityEnum.getAvailabilityEnumByValue(availability))
    }

    /**
     * Given a stock [availability] count, set the [textView] accordingly giving a [context]
     */
    fun setupAvailabilityTextViewByStock(context: Context,
                                         textView: TextView,
                                         availability: Int) {

        setupAvailabilityTextViewByStock(context, textView, AvailabilityEnum.getAvailabilityEnumByStock(availability))
    }

    /**
     * Given a [availability] enum value, set the [textView] accordingly giving a [context]
     */
    private fun setupAvailabilityTextViewByStock(context: Context,
                                                 textView: TextView,
                                                 availability: AvailabilityEnum?) {

        // Only UNAVAILABLE makes the label visible, with its text and a dark red color; every
        // other state, including null, hides the view with GONE, so it takes up no layout space.
        if (availability == AvailabilityEnum.UNAVAILABLE) {
            textView.visibility = View.VISIBLE
            textView.setText(AvailabilityEnum.UNAVAILABLE.displayTextId)
            textView.setTextColor(ContextCompat.getColor(context, R.color.palette_red_dark))
        } else {
            textView.visibility = View.GONE
        }
    }

    fun loadProductHorizontalImage(imageUrl: String?,
                                   imageView: ImageView?) {

        // A null ImageView skips the whole load silently.
        imageView?.run {
            val imageLoader = coil.Coil.imageLoader(imageView.context)

            // A 300x300 size with FIT and INEXACT precision lets Coil decode a smaller bitmap that
            // fits inside the bounds, which keeps memory low for horizontal lists.
            val request = coil.request.ImageRequest.Builder(imageView.context)
                .data(imageUrl)
                .target(imageView)
                .placeholder(R.drawable.placeholder_bw)
                .size(300, 300)
                .scale(coil.size.Scale.FIT)
                .precision(coil.size.Precision.INEXACT)
                .build()

            imageLoader.enqueue(request)
        }
    }

    fun loadProductImage(imageUrl: String?,
                         imageView: ImageView?) {

        imageView?.run {
            val imageLoader = coil.Coil.imageLoader(imageView.context)

            // The image is capped at 500x500 and uses Coil's default scale and precision.
            val request = coil.request.ImageRequest.Builder(imageView.context)
                .data(imageUrl)
                .target(imageView)
                .placeholder(R.drawable.placeholder_bw)
                .size(500, 500)
                .build()

            imageLoader.enqueue(request)
        }
    }

    fun loadCartProductImage(imageUrl: String?,
                             imageView: ImageView?) {

        imageView?.run {
            val imageLoader = coil.Coil.imageLoader(imageView.context)

            // FILL scales the image so it covers the 500x500 bounds, unlike the FIT used for
            // horizontal lists.
            val request = coil.request.ImageRequest.Builder(imageView.context)
                .data(imageUrl)
                .target(imageView)
                .placeholder(R.drawable.placeholder_bw)
                .size(500, 500)
                .scale(coil.size.Scale.FILL)
                .build()

            imageLoader.enqueue(request)
        }
    }

    @JvmStatic
    fun setBoldCustomFont(context: Context, textView: TextView) {

        // The font is read from assets again on each call, and no Typeface is cached between
        // calls.
        val type = Typeface.createFromAsset(context.assets, "fonts/cera_pro_bold.otf")

        textView.typeface = type
    }

    fun setHeavyCustomFont(context: Context, textView: TextView) {

        val type = Typeface.createFromAsset(context.assets, "fonts/cera_pro_black.otf")

        textView.typeface = type
    }

    fun setFallDownAnimation(context: Context?, viewToAnimate: View) {

        // A null context is passed straight to AnimationUtils, which needs a real context to
        // resolve the animation resource.
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.item_animation_fall_down)

        viewToAnimate.startAnimation(animation)
    }

    fun overrideFont(context: Context,
                     defaultFontNameToOverride: String?,
                     customFontFileNameInAssets: String?) {

        // Any failure in this block (a missing asset, a null or unknown field name, a denied
        // access) is only printed, so the default font stays unchanged without the caller being
        // told.
        try {

            val customFontTypeface = Typeface.createFromAsset(context.assets, customFontFileNameInAssets)

            // Reflection finds a static Typeface field by name; setting it with a null receiver
            // replaces that default font for the whole process.
            val defaultFontTypefaceField = Typeface::class.java.getDeclaredField(defaultFontNameToOverride)
            defaultFontTypefaceField.isAccessible = true
            defaultFontTypefaceField.set(null, customFontTypeface)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
