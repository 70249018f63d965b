/*
 * Shows a QR code image and its text code, both passed in the launching intent, with a button that
 * copies the code to the clipboard. Callers build that intent with getIntent, and onCreate reads
 * the same two extras back. The image is loaded asynchronously by Coil only when the device is
 * connected; otherwise an error dialog is shown.
 */
package it.garrito.app

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import coil.Coil
import coil.request.ImageRequest

import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityQrCodeDetailBinding
import it.garrito.utils.Utils

/** QR Code detail screen
 */
class QRCodeDetailActivity : BaseActivity() {

    private var binding: ActivityQrCodeDetailBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrCodeDetailBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        defineBaseToolbar(binding!!.toolbar, R.string.qr_code)
        // A missing or null extra makes the !! throw here, so both values must be supplied.
        val imageUrl = intent.getStringExtra(KEY_IMAGE_URI)!!
        val code = intent.getStringExtra(KEY_CODE)!!
        binding!!.txvCode.text = code
        if (Utils.isDeviceConnected(this)) {
            val imvQr = binding!!.imvQr
            Coil.imageLoader(imvQr.context)
                    .enqueue(ImageRequest.Builder(imvQr.context).data(imageUrl).target(imvQr).build())
        } else {
            // The dialog's listener calls finish, so confirming it closes the screen.
            showOkDialog(R.string.error_connection, R.string.no_internet_connection, { _, _ -> finish() }, true)
        }
        binding!!.txvCopy.setOnClickListener {
            // Reads whatever txvCode currently shows, which is the code extra set above.
            val copiedText = binding!!.txvCode.text.toString()
            // The cast is nullable, so without a clipboard service nothing is copied and no
            // snackbar appears.
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            if (clipboard != null) {
                val clipData = ClipData.newPlainText(getString(R.string.coupon_code), copiedText)
                clipboard.setPrimaryClip(clipData)
                showSnackBar(R.string.coupon_code_copied_to_clipboard_success_message, binding!!.coordinator)
            }
        }
    }

    override fun hasToolbarCartIcon() = false

    companion object {
        private const val KEY_IMAGE_URI = "image_uri"
        private const val KEY_CODE = "code"

        /**
         * Null arguments are accepted here but make onCreate throw when it reads the extras back.
         */
        fun getIntent(context: Context?, imageUrl: String?, code: String?): Intent =
                Intent(context, QRCodeDetailActivity::class.java)
                        .putExtra(KEY_IMAGE_URI, imageUrl)
                        .putExtra(KEY_CODE, code)
    }
}
