/*
 * Builds Android TextWatchers that format a payment card form as the user types and copy each
 * field into a preview TextView, along with the validators those watchers call. The card number
 * watcher detects the brand from the first four digits. It then swaps the brand image, caps the
 * length, groups digits with SpaceSpans and sets the shared maxCvv that the CVV watcher reads. The
 * expiry watcher removes typed slashes and marks the end of the month with a SlashSpan. When the
 * card number, expiry or CVV reaches full length, its watcher calls validateEditText. That method
 * sets an error or moves focus to the next field, at most once per edit, using static flags that
 * each onTextChanged sets true again.
 */
package it.garrito.pay.helper;

import android.content.Context;
import android.text.Editable;
import android.text.Editable.Factory;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;

import it.garrito.app.R;
import it.garrito.shared.FirebaseHelper;
import it.garrito.shared.SlashSpan;
import it.garrito.shared.SpaceSpan;
import it.dalsarix.model.server.CreditCard;

import java.util.Calendar;
import java.util.regex.Pattern;

public class PaymentUtils {

    /**
     * Static, so every watcher and form in the process shares it. onTextChanged sets it true, and
     * validateEditText clears it after a successful card number check. Focus therefore moves to
     * the next field at most once per edit, even though afterTextChanged can validate twice.
     */
    private static boolean canCardNumberChangeFocus = true;
    private static boolean canCvvChangeFocus = true;
    /**
     * Same one-time focus rule as the card number flag, but for the expiry field: each edit sets
     * it true, and a valid expiry date clears it.
     */
    private static boolean canExpirationDateChangeFocus = true;
    /**
     * CVV length that the CVV watcher waits for before it validates. The card number watcher sets
     * it to 4 for AMEX and 3 for every other type, so it follows the card number typed most
     * recently.
     */
    private static int maxCvv = 3;

    /**
     * Maps a brand name to its card image. Matching is exact and case-sensitive, so "visa" and any
     * unknown brand both get the generic ic_card. A null brand makes the String switch throw
     * NullPointerException.
     */
    @DrawableRes
    public static int getCardDrawableByBrand(@NonNull final String brand) {
        switch (brand) {
            case "MAESTRO":
                return R.drawable.card_maestro;
            case "AMEX":
                return R.drawable.card_amex;
            case "MASTERCARD":
                return R.drawable.card_mastercard;
            case "VISA":
                return R.drawable.card_visa;
            case "DINERS":
                return R.drawable.card_diners;
            default:
                return R.drawable.ic_card;
        }
    }

    /**
     * Same image mapping as getCardDrawableByBrand, but keyed by the enum that the card number
     * watcher computes. NONE and any other value get the generic card.
     */
    @DrawableRes
    private static int getCardDrawable(@NonNull final CreditCard.CreditCardType creditCardType) {
        switch (creditCardType) {
            case MASTERCARD:
                return R.drawable.card_mastercard;
            case VISA:
                return R.drawable.card_visa;
            case MAESTRO:
                return R.drawable.card_maestro;
            case AMEX:
                return R.drawable.card_amex;
            case DINERS:
                return R.drawable.card_diners;
            case NONE:
            default:
                return R.drawable.ic_card;
        }
    }

    /**
     * Classifies a card by its first four digits, trying the patterns in order and returning NONE
     * when none match. For example, "4111" is VISA, "2221" and "5500" are MASTERCARD, "3782" is
     * AMEX, "3056" is DINERS, "6759" is MAESTRO and "6011" is NONE. Each pattern is anchored at
     * both ends, so the input must be exactly four characters.
     */
    private static CreditCard.CreditCardType getCreditCardType(@NonNull final String firstFourDigits) {
        if (Pattern.matches("^4[0-9]{3}$", firstFourDigits)) {
            return CreditCard.CreditCardType.VISA;
        } else if (Pattern.matches("^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)$", firstFourDigits)) {
            return CreditCard.CreditCardType.MASTERCARD;
        } else if (Pattern.matches("^3[47][0-9]{2}$", firstFourDigits)) {
            return CreditCard.CreditCardType.AMEX;
        } else if (Pattern.matches("^3(?:0[0-5]|[68][0-9])[0-9]$", firstFourDigits)) {
            return CreditCard.CreditCardType.DINERS;
        } else if (Pattern.matches("^(5018|5020|5038|6304|6759|6761|6763)$", firstFourDigits)) {
            return CreditCard.CreditCardType.MAESTRO;
        } else {
            return CreditCard.CreditCardType.NONE;
        }
    }

    /**
     * Returns a watcher meant for metCreditCardNumber. The preview TextView is filled with sixteen
     * bullets at once, before any input. bypassValidation is only passed on to validateEditText.
     */
    public static TextWatcher getCreditCardNumberTextWatcher(@NonNull final ImageView imvCreditCard, @NonNull final TextInputEditText metCreditCardNumber, @NonNull final EditText metNext, @NonNull final TextInputLayout tilCreditCardNumber, @NonNull final TextView tvCreditCardNumberPreview, final boolean bypassValidation, @NonNull final Context context) {
        final Editable editable = Factory.getInstance().newEditable("");

        for (int i = 0; i < 16; i++) {
            editable.append('\u2022');
        }

        // Puts spans on the 4th, 8th and 12th bullets, the same positions the NONE case uses
        // below.
        addSpans(editable, new int[]{4, 8, 12});
        tvCreditCardNumberPreview.setText(editable);

        return new TextWatcher() {

            // 1-based positions for addSpans. Each span goes on the character that ends a group,
            // giving groups of 4-4-4-4 for MAESTRO and 4-6 for AMEX and DINERS.
            private final int[] DEFAULT_SPACE_INDICES = {4, 8, 12};
            private final int[] MAESTRO_SPACE_INDICES = {4, 8, 12, 16};
            private final int[] AMEX_AND_DINERS_SPACE_INDICES = {4, 10};

            // Recomputed in every onTextChanged and read by afterTextChanged, which Android calls
            // after it for the same edit.
            private CreditCard.CreditCardType creditCardType = CreditCard.CreditCardType.NONE;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With fewer than four characters the brand can't be judged, so the type falls
                // back to NONE and the generic image. From four characters on, only the first four
                // decide the type: "55001234" is MASTERCARD because of "5500".
                if (s.length() < 4) {
                    creditCardType = CreditCard.CreditCardType.NONE;
                    // usual card image
                    Picasso.with(context).load(R.drawable.ic_card).into(imvCreditCard);
                } else {
                    // first 4 digits inserted
                    creditCardType = PaymentUtils.getCreditCardType(s.toString().substring(0, 4));
                    Picasso.with(context).load(PaymentUtils.getCardDrawable(creditCardType)).into(imvCreditCard);
                }

                // The counter and the LengthFilter are reset from the type's getMaxChars on every
                // edit, so a change of brand changes the cap. The filter only limits later edits,
                // so text already longer than the new cap is trimmed in afterTextChanged.
                if (creditCardType != null) {
                    // change maxLength according to the inserted digits
                    tilCreditCardNumber.setCounterMaxLength(creditCardType.getMaxChars());
                    metCreditCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(creditCardType.getMaxChars())});
                }

                // Each edit re-enables the one-time focus jump that validateEditText performs.
                canCardNumberChangeFocus = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes one trailing character and returns. The delete fires this watcher again,
                // so the trimming repeats until the text fits, and the last pass does the
                // formatting.
                if (creditCardType != null && s.length() > creditCardType.getMaxChars()) {
                    s.delete(s.length() - 1, s.length());
                    return;
                }

                // A full-length number is validated here. On success, validateEditText moves focus
                // to metNext and clears the flag, so the second call below does not move focus
                // again.
                if (s.length() == creditCardType.getMaxChars()) {
                    PaymentUtils.validateEditText(metCreditCardNumber, EditTextValidationType.CREDIT_CARD, metNext, bypassValidation);
                }

                // Old SpaceSpans are removed first because their positions belong to the previous
                // text, and the type, and with it the grouping, may have changed.
                final Object spans[] = s.getSpans(0, s.length(), SpaceSpan.class);
                for (final Object span : spans) {
                    s.removeSpan(span);
                }

                // The preview copy is made after the spans are removed, so it has no old spans. It
                // is then padded with bullets up to the type's getPreviewChars. Once the input
                // reaches that length the loop bound is zero or negative, so no bullets are added.
                final Editable newString = Factory.getInstance().newEditable(s);
                for (int i = 0; i < creditCardType.getPreviewChars() - s.length(); i++) {
                    newString.append('\u2022');
                }

                // Both the field and the preview get spans at the same positions, and the type
                // also sets maxCvv for the CVV watcher. NONE adds spans only to the preview and
                // leaves the typed text ungrouped.
                switch (creditCardType) {
                    case MAESTRO:
                        addSpans(s, MAESTRO_SPACE_INDICES);
                        addSpans(newString, MAESTRO_SPACE_INDICES);
                        maxCvv = 3;
                        break;
                    case AMEX:
                        addSpans(s, AMEX_AND_DINERS_SPACE_INDICES);
                        addSpans(newString, AMEX_AND_DINERS_SPACE_INDICES);
                        maxCvv = 4;
                        break;
                    case DINERS:
                        addSpans(s, AMEX_AND_DINERS_SPACE_INDICES);
                        addSpans(newString, AMEX_AND_DINERS_SPACE_INDICES);
                        maxCvv = 3;
                        break;
                    case MASTERCARD:
                    case VISA:
                        addSpans(s, DEFAULT_SPACE_INDICES);
                        addSpans(newString, DEFAULT_SPACE_INDICES);
                        maxCvv = 3;
                        break;
                    case NONE:
                        addSpans(newString, DEFAULT_SPACE_INDICES);
                        maxCvv = 3;
                        break;
                    default:
                        break;
                }

                if (s.length() == creditCardType.getMaxChars()) {
                    PaymentUtils.validateEditText(metCreditCardNumber, EditTextValidationType.CREDIT_CARD, metNext, bypassValidation);
                }
                tvCreditCardNumberPreview.setText(newString);
            }
        };
    }

    /**
     * Returns the expiry watcher. The preview starts as four bullets with the slash span on the
     * second one, as for a two-digit month.
     */
    public static TextWatcher getExpirationDateTextWatcher(@NonNull final EditText metExpirationDate, @NonNull final EditText metNext, @NonNull final TextView tvExpirationDatePreview, final boolean bypassValidation) {
        final Editable editable = Factory.getInstance().newEditable("");

        for (int i = 0; i < 4; i++) {
            editable.append('\u2022');
        }

        addDateSlash(editable, 2);
        tvExpirationDatePreview.setText(editable);

        return new TextWatcher() {
            // monthDigits is the number of month digits, 1 or 2. The slash span goes on that
            // character.
            int monthDigits = 0;
            // Set when this pass found a slash. The replace below fires the watcher again, and
            // that nested call sees the flag, clears it and returns at once, so the text is not
            // processed in the middle of the edit.
            boolean isSlashString = false;
            // Once the slash has been placed, monthDigits is no longer recomputed.
            boolean isSlashShowed = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                canExpirationDateChangeFocus = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isSlashString) {
                    isSlashString = false;
                    return;
                }

                final int indexOfSlash = s.toString().indexOf("/");
                isSlashString = s.toString().contains("/");

                // A slash typed after one or two characters fixes the month length. For example,
                // "3/25" gives monthDigits 1.
                if (!isSlashShowed && isSlashString && indexOfSlash > 0 && indexOfSlash < 3) {
                    monthDigits = indexOfSlash;
                } else if (!isSlashShowed) {
                    // With no typed slash, the month length is read from the digits. "4" gives 1,
                    // "13" gives 1 because 13 is not a month, and "1" and "12" give 2.
                    monthDigits = getMonthCharacterCount(s.toString(), false);
                }

                if (isSlashString) {
                    // delete slash and re-calculate for better formatter
                    final String numeric = s.toString().replace("/", "");
                    // The field keeps only digits, and a SlashSpan marks the slash position
                    // instead, so the length checks below count digits.
                    s.replace(0, s.length(), numeric);
                }

                // A one-digit month allows 3 characters and a two-digit month allows 4. An extra
                // character is deleted, which fires the watcher again on the shorter text.
                if ((monthDigits == 1 && s.length() > 3) || (monthDigits == 2 && s.length() > 4)) {
                    // max length error
                    s.delete(s.length() - 1, s.length());
                } else {
                    // max length valid
                    if ((monthDigits == 1 && s.length() >= 3) || (monthDigits == 2 && s.length() >= 4)) {
                        PaymentUtils.validateEditText(metExpirationDate, EditTextValidationType.EXPIRY_DATE, metNext, bypassValidation);
                    }
                    // Old SlashSpans are removed so that only the span at the current end of the
                    // month remains.
                    final Object spans[] = s.getSpans(0, s.length(), SlashSpan.class);
                    for (final Object span : spans) {
                        s.removeSpan(span);
                    }

                    final Editable newString = Factory.getInstance().newEditable(s);
                    final int yearDigits = 2;
                    // For example, monthDigits 1 with "5" adds 2 bullets ("5••"). monthDigits 2 with
                    // "12" adds 2 bullets ("12••").
                    final int missing = monthDigits + yearDigits - newString.length();
                    for (int i = 0; i < missing; i++) {
                        newString.append('\u2022');
                    }

                    addDateSlash(newString, monthDigits);
                    // isSlashShowed becomes true once the text reaches the end of the month, and
                    // from then on monthDigits stays fixed. If the text is cut below that length,
                    // for example back to empty, addDateSlash returns false and monthDigits is
                    // computed again.
                    isSlashShowed = addDateSlash(s, monthDigits);
                    tvExpirationDatePreview.setText(newString);
                }
            }
        };
    }

    /**
     * Copies the CVV into the preview, padded with bullets to three characters; a four-digit AMEX
     * code gets no bullets because the loop bound is negative. Validation runs when the length
     * equals maxCvv. The CVV type reaches the default branch of validateEditText, so only the
     * empty check applies and focus does not move.
     */
    public static TextWatcher getCvvTextWatcher(@NonNull final EditText metCvv, @NonNull final EditText metNext, @NonNull final TextView tvCvvPreview, final boolean bypassValidation) {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                canCvvChangeFocus = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                final StringBuilder newString = new StringBuilder();
                newString.append(s);

                for (int i = 0; i < 3 - s.length(); i++) {
                    newString.append('\u2022');
                }
                if (s.length() == maxCvv) {
                    PaymentUtils.validateEditText(metCvv, EditTextValidationType.CVV, metNext, bypassValidation);
                }

                tvCvvPreview.setText(newString);
            }
        };
    }

    /**
     * Shows the holder name in upper case. When the field is cleared, the placeholder string
     * replaces it, so the preview is never blank.
     */
    public static TextWatcher getCardHolderTextWatcher(@NonNull final TextView tvCardHolderPreview) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvCardHolderPreview.setText(s.toString().toUpperCase());
                if (s.length() == 0) {
                    tvCardHolderPreview.setText(R.string.credit_card_holder_name_placeholder);
                }
            }
        };
    }

    /**
     * All three checks run before the results are combined, so every invalid field gets its error
     * set. metNext is null, so none of them moves focus. The CVV is only checked for being
     * non-empty. With bypassValidation the card number result is ignored: an empty number still
     * gets the mandatory error but does not fail the overall check.
     */
    public static boolean validateAllInputs(@NonNull final EditText metCreditCardNumber, @NonNull final EditText metExpiryDate, @NonNull final EditText metCVV, final boolean bypassValidation) {
        final boolean isCrediCardNumberValid = validateEditText(metCreditCardNumber, EditTextValidationType.CREDIT_CARD, null, bypassValidation);
        final boolean isExpiryDateValid = validateEditText(metExpiryDate, EditTextValidationType.EXPIRY_DATE, null, bypassValidation);
        final boolean isCVVValid = validateEditText(metCVV, EditTextValidationType.EMPTY, null, bypassValidation);
        return isCVVValid && (isCrediCardNumberValid || bypassValidation) && isExpiryDateValid;
    }

    /**
     * Empty text fails for every type with the mandatory-field error. With bypassValidation,
     * CREDIT_CARD skips every check except the empty one. After a successful CREDIT_CARD or
     * EXPIRY_DATE check, focus moves to metNext only if an edit has set the flag since the last
     * success, and the flag is then cleared. CVV and EMPTY only get the empty check.
     */
    public static boolean validateEditText(@NonNull final EditText editText, @NonNull final EditTextValidationType creditCardField, @Nullable final EditText metNext, final boolean bypassValidation) {
        final Editable editable = editText.getText();
        if (TextUtils.isEmpty(editable)) {
            editText.setError(editText.getContext().getString(R.string.mandatory_field));
            return false;
        } else {
            switch (creditCardField) {
                case CREDIT_CARD:
                    if (!bypassValidation) {
                        if (!validateCreditCard(editable)) {
                            editText.setError(editText.getContext().getString(R.string.credit_card_number_not_valid));
                            return false;
                        } else {
                            if (canCardNumberChangeFocus && metNext != null) {
                                metNext.requestFocus();
                            }
                            // Cleared even when metNext is null, so a later call with a real next
                            // field won't move focus until the user edits again.
                            canCardNumberChangeFocus = false;
                        }
                    }
                    break;
                case EXPIRY_DATE:
                    if (!validateExpiryDateLength(editable)) {
                        editText.setError(editText.getContext().getString(R.string.expiration_year_not_valid));
                        return false;
                    } else {
                        if (validateExpiryDateYear(editable)) {
                            if (canExpirationDateChangeFocus && metNext != null) {
                                metNext.requestFocus();
                            }
                            canExpirationDateChangeFocus = false;
                        } else {
                            editText.setError(editText.getContext().getString(R.string.expiration_year_not_valid));
                            return false;
                        }
                    }
                    break;
                case EMPTY:
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * Has three gates: the min and max length of the type found from the first four digits, an
     * exact min-or-max length for VISA, and then a pattern over the whole number. The pattern
     * accepts VISA numbers only at 13 or 16 digits.
     */
    private static boolean validateCreditCard(@NonNull final Editable editable) {
        if (editable.length() < 4) {
            return false;
        }
        final CreditCard.CreditCardType creditCardType = getCreditCardType(editable.toString().substring(0, 4));
        if (editable.length() > creditCardType.getMaxChars() || editable.length() < creditCardType.getMinChars()) {
            return false;
        }

        if (creditCardType == CreditCard.CreditCardType.VISA) {
            if (editable.length() != creditCardType.getMinChars() && editable.length() != creditCardType.getMaxChars()) {
                return false;
            }
        }

        return Pattern.matches("^(?:4[0-9]{12}(?:[0-9]{3})?|(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}|3[47][0-9]{13}|3(?:0[0-5]|[68][0-9])[0-9]{11,16}|6(?:011|5[0-9]{2})[0-9]{12}|(?:2131|1800|35\\d{3})\\d{11}|(5018|5020|5038|6304|6759|6761|6763)[0-9]{8,15})$", editable);
    }

    private static boolean validateCvvLength(@NonNull final Editable editable) {
        return (editable.length() == maxCvv);
    }

    /**
     * The length must match the month length found with the year-prefixed rule turned on: 3
     * characters for a one-digit month, 4 for a two-digit month. "125" counts as month 1 and year
     * 25, so it passes at 3 characters.
     */
    private static boolean validateExpiryDateLength(@NonNull final Editable editable) {
        final int maxLength = getMonthCharacterCount(editable.toString(), true);
        return (maxLength == 1 && editable.length() == 3) || (maxLength == 2 && editable.length() == 4);
    }

    /**
     * Expects text already accepted by validateExpiryDateLength, meaning 3 or 4 digits. The
     * entered text is passed to FirebaseHelper.logCrashlytics before it is parsed.
     */
    private static boolean validateExpiryDateYear(@NonNull final Editable editable) {
        FirebaseHelper.logCrashlytics("ExpirationYearValidator " + editable);
        final int value;
        // "525" reads as month 5, year 25, giving 2025. "1225" also gives year 2025. The accepted
        // years run from the current year up to 20 years ahead. Month 0 is refused, and so is a
        // month already past in the current year.
        if (getMonthCharacterCount(editable.toString(), true) == 1 && editable.length() == 3) {
            value = Integer.parseInt(editable.toString().substring(1, 3)) + 2000;
        } else {
            value = Integer.parseInt(editable.toString().substring(2, 4)) + 2000;
        }
        // The month is everything before the last two characters: "525" gives 5 and "1225" gives
        // 12.
        final int month = Integer.parseInt(editable.toString().substring(0, editable.length() - 2));
        // Calendar.MONTH counts from 0, hence the +1. For example, in the fourth month of the
        // current year, an expiry month of 3 in that year is refused and 4 is accepted.
        if (month < 1 || value < Calendar.getInstance().get(Calendar.YEAR) || (value == Calendar.getInstance().get(Calendar.YEAR) && month < Calendar.getInstance().get(Calendar.MONTH) + 1) || value > Calendar.getInstance().get(Calendar.YEAR) + 20) {
            return false;
        }
        return true;
    }

    /**
     * Sets a SlashSpan on the character at 1-based position indexOf, which is the last month
     * digit, when the text is long enough, and returns whether it did. "5" with 1 puts the span on
     * the 5 and returns true; empty text returns false.
     */
    private static boolean addDateSlash(@NonNull final Editable s, final int indexOf) {
        if (indexOf <= s.length()) {
            s.setSpan(new SlashSpan(), indexOf - 1, indexOf, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return true;
        }
        return false;
    }

    /**
     * Add space to the editable text when needed
     *
     * @param text               Text to work on
     * @param spaceIntervalIndex 1 based indices for to add spaces to. The index is where the space will go.
     */
    private static void addSpans(@NonNull final Editable text, @NonNull final int[] spaceIntervalIndex) {
        // Positions past the end of the text are skipped, so partial input works. For example,
        // length 6 with {4, 8, 12} puts a span only on the 4th character.
        final int length = text.length();
        for (int value : spaceIntervalIndex) {
            if (value <= length) {
                text.setSpan(new SpaceSpan(), value - 1, value, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Get month character count for expiration date validation
     *
     * @param date               Text for checking
     * @param exceptYearPrefixed Also treat a three-character date starting with "1" as a one-digit month
     * @return month character count.
     */
    private static int getMonthCharacterCount(@NonNull final String date, final boolean exceptYearPrefixed) {
        // Returns 1 when the first digit alone must be the month: a lone 2-9, a 1 followed by 3-9,
        // or a 2-9 followed by more digits. "1" and "12" return 2 because they could still become
        // a two-digit month.
        if (date.length() == 1 && Character.getNumericValue(date.charAt(0)) > 1) {
            return 1;
        } else if (date.length() > 1 && Character.getNumericValue(date.charAt(0)) == 1 && Character.getNumericValue(date.charAt(1)) > 2) {
            return 1;
        } else if (date.length() > 1 && Character.getNumericValue(date.charAt(0)) > 1) {
            return 1;
        } else if (exceptYearPrefixed && date.length() == 3 && Character.getNumericValue(date.charAt(0)) == 1) {
            return 1;
        }
        return 2;
    }

    public enum EditTextValidationType {
        CREDIT_CARD, EXPIRY_DATE, CVV, EMPTY
    }


}
