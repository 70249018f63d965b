/*
 * Shows the first account-deletion screen. The disclaimer and proceed button are visible only
 * while the delete checkbox is checked, and proceeding navigates to the next destination. When the
 * disclaimer contains the terms-and-conditions phrase, that phrase becomes a bold black link that
 * opens the terms page in WebContentActivity.
 */
package it.garrito.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import it.garrito.app.R
import it.garrito.app.WebContentActivity
import it.garrito.app.databinding.FragmentDeleteInitiationBinding
import it.dalsarix.model.utils.CmsType

import java.util.Locale

class DeleteInitiationFragment : Fragment() {

    private var _binding: FragmentDeleteInitiationBinding? = null

    /**
     * Non-null access to _binding; it throws if read outside the onCreateView to onDestroyView
     * window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentDeleteInitiationBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both stay hidden until the checkbox listener below reports a check.
        binding.txvDisclaimer.visibility = View.GONE
        binding.btnProceed.visibility = View.GONE
        binding.btnProceed.setOnClickListener {
            onProceedClick()
        }

        binding.ckbDeleteAccount.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.btnProceed.visibility = View.VISIBLE
                binding.txvDisclaimer.visibility = View.VISIBLE
            } else {
                binding.btnProceed.visibility = View.GONE
                binding.txvDisclaimer.visibility = View.GONE
            }
        }

        // Phrase to look for in the disclaimer. The search lowercases only the disclaimer, so it
        // matches only if this resource text is already lowercase.
        var termUrl = resources.getString(R.string.vc_terms_conditions)

        if (binding.txvDisclaimer.text.isNotEmpty()) {
            val fullTc = binding.txvDisclaimer.text.toString()
                .lowercase(Locale.ROOT)
            val tcStart = fullTc.indexOf(termUrl)
            // An index of -1 means the phrase is absent, and the text stays plain.
            if (tcStart >= 0) {
                val ss = SpannableString(binding.txvDisclaimer.text)
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        startActivity(
                            WebContentActivity.getIntent(
                                CmsType.CMS_TERMS_AND_CONDITIONS,
                                requireContext()
                            )
                        )
                    }
                }
                // All three spans use the same end-exclusive range; a phrase of length 20 found at
                // index 12 covers characters 12 to 31.
                ss.setSpan(clickableSpan, tcStart, tcStart + termUrl.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ss.setSpan(ForegroundColorSpan(Color.BLACK), tcStart, tcStart + termUrl.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ss.setSpan(StyleSpan(Typeface.BOLD), tcStart, tcStart + termUrl.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.txvDisclaimer.setText(ss)
                // Without LinkMovementMethod, the TextView would not pass taps to the
                // ClickableSpan.
                binding.txvDisclaimer.setMovementMethod(LinkMovementMethod.getInstance())
            }
        }
    }

    /**
     * Reachable only while the button is visible, that is, after the checkbox was checked.
     */
    private fun onProceedClick() {

        findNavController().navigate(R.id.action_FirstFragment_to_SecondFragment)
    }

    /**
     * Releases the binding; it must not be accessed afterwards.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
