package it.garrito.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * Formats, previews and validates the card fields. Its state is static, so every watcher created
 * here shares it, even across screens.
 */
public class CheckoutPaymentUtils {

    /**
     * Enum to validate the EditText
     */
    public enum EditTextValidationType {
        /**
         * CVV and EMPTY only check that the field is not empty.
         */
        CREDIT_CARD,
        EXPIRY_DATE,
        CVV,
        EMPTY
    }

    /**
     * These flags let a valid field move focus once per edit: onTextChanged sets them and a
     * successful validation clears them.
     */
    private static boolean canCardNumberChangeFocus = true;
    private static boolean canExpirationDateChangeFocus = true;
    private static boolean canCvvChangeFocus = true;
    /**
     * Starts at 3. The card number watcher sets it on every change, to 4 while no brand is
     * detected, and the CVV watcher reads it.
     */
    private static int maxCvv = 3;

    /**
     * Return the credit card drawable resource based on the given brand
     *
     * @param brand Brand of the credit card
     *
     * @return Drawable resource
     */
    public static int getCardDrawableByBrand(String brand) {
        // brand must not be null, because switching on a null String throws NullPointerException;
        // unknown brands get the generic icon.
        switch (brand) {
            case "VISA":
                return R.drawable.card_visa;
            case "MASTERCARD":
                return R.drawable.card_mastercard;
            case "MAESTRO":
                return R.drawable.card_maestro;
            case "AMEX":
                return R.drawable.card_amex;
            case "DINERS":
                return R.drawable.card_diners;
            default:
                return R.drawable.ic_card;
        }
    }

    /**
     * Return the credit card drawable resource based on the CreditCardType
     *
     * @param creditCardType Type of the credit card
     *
     * @return Drawable resource
     */
    private static int getCardDrawable(CreditCard.CreditCardType creditCardType) {
        // getCreditCardType never returns null; it returns NONE when no prefix matches.
        switch (creditCardType) {
            case VISA:
                return R.drawable.card_visa;
            case MASTERCARD:
                return R.drawable.card_mastercard;
            case MAESTRO:
                return R.drawable.card_maestro;
            case AMEX:
                return R.drawable.card_amex;
            case DINERS:
                return R.drawable.card_diners;
            default:
                return R.drawable.ic_card;
        }
    }

    /**
     * Return the type of credit card based on the first 4 characters
     *
     * @param first4Digits First 4 digits of the credit card
     *
     * @return The type of the credit card
     */
    private static CreditCard.CreditCardType getCreditCardType(String first4Digits) {
        // Visa
        if (Pattern.matches("^4[0-9]{3}$", first4Digits))
            return CreditCard.CreditCardType.VISA;
        // MasterCard
        else if (Pattern.matches("^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)$", first4Digits))
            return CreditCard.CreditCardType.MASTERCARD;
        // AMEX
        else if (Pattern.matches("^3[47][0-9]{2}$", first4Digits))
            return CreditCard.CreditCardType.AMEX;
        // Diners
        else if (Pattern.matches("^3(?:0[0-5]|[68][0-9])[0-9]$", first4Digits))
            return CreditCard.CreditCardType.DINERS;
        // Maestro
        else if (Pattern.matches("^(5018|5020|5038|6304|6759|6761|6763)$", first4Digits))
            return CreditCard.CreditCardType.MAESTRO;
        else
            return CreditCard.CreditCardType.NONE;
    }

    /**
     * TextWatcher to manage the user input, format and also cover the digits with bullet characters
     * and format the card number into groups of 4 digits
     *
     * @param imvCreditCard     ImageView for the credit card brand logo
     * @param metCreditCardNumber Where the user types in the credit card number
     * @param nextFocus         Next focus in the layout after the credit card number has been filled
     * @param layout            TextInputLayout to set the MaxLength
     * @param preview           TextView to show a preview of the credit card number
     * @param context           Context
     *
     * @return TextWatcher
     */
    public static TextWatcher getCreditCardNumberTextWatcher(final ImageView imvCreditCard, final TextInputEditText metCreditCardNumber, final EditText nextFocus, final TextInputLayout layout, final TextView preview, final Context context) {
        // The empty preview is 16 bullets with spaces after the 4th, 8th and 12th, shown as "••••
        // •••• •••• ••••".
        Editable defaultCardEditable = Editable.Factory.getInstance().newEditable("");
        for (int i = 0; i < 16; i++)
            defaultCardEditable.append('•');

        addSpans(defaultCardEditable, new int[]{4, 8, 12});
        preview.setText(defaultCardEditable);

        return new TextWatcher() {
            // These are 1-based positions after which a space is drawn, e.g. {4, 10} groups 15
            // digits as 4-6-5.
            private final int[] DEFAULT_SPACE_INDICES = {4, 8, 12};
            private final int[] AMEX_AND_DINERS_SPACE_INDICES = {4, 10};
            private final int[] MAESTRO_SPACE_INDICES = {4, 8, 12, 16};

            private CreditCard.CreditCardType creditCardType = CreditCard.CreditCardType.NONE;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The brand is detected from the first 4 chars whenever the length is at least 4;
                // below 4 it resets to NONE.
                if (charSequence.length() >= 4) {
                    String first4Digits = charSequence.toString().substring(0, 4);

                    // Prefixes are Visa 4, Mastercard 51-55 or 2221-2720, Amex 34 or 37, Diners
                    // 300-305, 36 or 38, and Maestro from a fixed list; anything else is NONE.
                    creditCardType = getCreditCardType(first4Digits);

                    Picasso.with(context).load(getCardDrawable(creditCardType)).into(imvCreditCard);
                } else if (charSequence.length() < 4) {
                    creditCardType = CreditCard.CreditCardType.NONE;
                    Picasso.with(context).load(R.drawable.ic_card).into(imvCreditCard);
                }
                // The counter and the length filter follow the brand, so a change of brand changes
                // the allowed length at once.
                if (creditCardType != null) {
                    layout.setCounterMaxLength(creditCardType.getMaxChars());
                    metCreditCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(creditCardType.getMaxChars())});
                }
                // Re-arms the one-time focus jump for the next valid full number.
                canCardNumberChangeFocus = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Avoid the user to write more characters than allowed
                if (creditCardType != null && editable.length() > creditCardType.getMaxChars()) {
                    // Drops the last character. The deletion re-enters this watcher with the
                    // shorter text, which does the formatting, so stop here.
                    editable.delete(editable.length() - 1, editable.length());
                    return;
                }

                // A full-length number is validated at once, which may move focus to nextFocus.
                if (editable.length() == creditCardType.getMaxChars()) {
                    validateEditText(metCreditCardNumber, EditTextValidationType.CREDIT_CARD, nextFocus);
                }

                // Remove all the spans to re-apply them with the correct space indices
                Object[] spans = editable.getSpans(0, editable.length(), SpaceSpan.class);
                for (Object span : spans)
                    editable.removeSpan(span);

                // Copied after the spans are removed. The preview is padded with bullets up to the
                // brand's preview length, e.g. 6 digits of 16 give 10 bullets.
                Editable replaceEditable = Editable.Factory.getInstance().newEditable(editable);

                for (int i = 0; i < creditCardType.getPreviewChars() - editable.length(); i++) {
                    replaceEditable.append('•');
                }

                // Unknown brands get spaces only in the preview. The CVV length is 4 for NONE and
                // AMEX and 3 for the others.
                switch (creditCardType) {
                    case VISA:
                    case MASTERCARD:
                        addSpans(editable, DEFAULT_SPACE_INDICES);
                        addSpans(replaceEditable, DEFAULT_SPACE_INDICES);
                        maxCvv = 3;
                        break;
                    case NONE:
                        addSpans(replaceEditable, DEFAULT_SPACE_INDICES);
                        maxCvv = 4;
                        break;
                    case AMEX:
                        addSpans(editable, AMEX_AND_DINERS_SPACE_INDICES);
                        addSpans(replaceEditable, AMEX_AND_DINERS_SPACE_INDICES);
                        maxCvv = 4;
                        break;
                    case DINERS:
                        addSpans(editable, AMEX_AND_DINERS_SPACE_INDICES);
                        addSpans(replaceEditable, AMEX_AND_DINERS_SPACE_INDICES);
                        maxCvv = 3;
                        break;
                    case MAESTRO:
                        addSpans(editable, MAESTRO_SPACE_INDICES);
                        addSpans(replaceEditable, MAESTRO_SPACE_INDICES);
                        maxCvv = 3;
                        break;
                }

                if (editable.length() == creditCardType.getMaxChars())
                    validateEditText(metCreditCardNumber, EditTextValidationType.CREDIT_CARD, nextFocus);

                // Only the preview shows bullets; the field keeps the typed digits.
                preview.setText(replaceEditable);
            }
        };
    }

    /**
     * TextWatcher to manage the user input, format and also cover the digits with bullet characters
     * and format the expiration date into a group of 2 digits, a slash, and finally another group
     * of 2 digits
     * <p>PS: some expiration date has only 1 digit for the month. In that case the format will be
     * X/XX
     *
     * @param metExpirationDate EditText where the user types in the expiration date
     * @param nextFocus         Next focus in the layout after the expiration date has been filled
     * @param preview           TextView to show a preview of the expiration date
     *
     * @return TextWatcher
     */
    public static TextWatcher getExpirationDateTextWatcher(final EditText metExpirationDate, final EditText nextFocus, final TextView preview) {
        // The empty preview is "••/••": four bullets with the slash drawn after the second.
        Editable defaultCardEditable = Editable.Factory.getInstance().newEditable("");
        for (int i = 0; i < 4; i++)
            defaultCardEditable.append('•');

        addDateSlash(defaultCardEditable, 2);
        preview.setText(defaultCardEditable);

        return new TextWatcher() {
            // indexOfSlash is the month length (1 or 2). isSlashShowed freezes it once the slash
            // span is on the field. isSlashString marks the nested call caused by removing a typed
            // "/".
            int indexOfSlash = 0;
            boolean isSlashString = false;
            boolean isSlashShowed = false;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                canExpirationDateChangeFocus = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The replace below re-enters this method; this flag makes that nested call return
                // at once.
                if (isSlashString) {
                    // Avoid recursive calling after the slash has been removed from the EditText text
                    isSlashString = false;
                    return;
                }

                int indexOfSlashOldWay = editable.toString().indexOf("/");
                isSlashString = editable.toString().contains("/");

                // Detect if the month is 1 or 2 digits
                if (!isSlashShowed && isSlashString && indexOfSlashOldWay > 0 && indexOfSlashOldWay < 3) {
                    indexOfSlash = indexOfSlashOldWay;
                } else if (!isSlashShowed) {
                    // The Android keyboard is limited to numbers, but the EditText will call this method several time,
                    // I have to check each time if the month is 1 or 2 characters
                    indexOfSlash = getMonthCharacterCount(editable.toString(), false);
                }

                // Remove the slash only for understanding the length
                if (isSlashString) {
                    String newEditable = editable.toString().replace("/", "");
                    // The field keeps digits only; the slash is only drawn by a span.
                    editable.replace(0, editable.length(), newEditable);
                }

                // Avoid the user to write more characters than allowed
                if ((indexOfSlash == 1 && editable.length() > 3) || (indexOfSlash == 2 && editable.length() > 4)) {
                    editable.delete(editable.length() - 1, editable.length());
                    return;
                }

                if ((indexOfSlash == 1 && editable.length() >= 3) || (indexOfSlash == 2 && editable.length() >= 4)) {
                    validateEditText(metExpirationDate, EditTextValidationType.EXPIRY_DATE, nextFocus);
                }

                // Remove all the spans to re-apply them with the correct space index
                Object[] spans =  editable.getSpans(0, editable.length(), SlashSpan.class);
                for (Object span : spans)
                    editable.removeSpan(span);

                // Show the preview with the bullet characters
                Editable editableToShow = Editable.Factory.getInstance().newEditable(editable);
                // Pads the preview to the month length plus 2 chars, e.g. month 2 with "1" typed
                // gives 3 bullets, shown as "1•/••".
                int bulletCount = indexOfSlash + 2 - editableToShow.length();
                for (int i = 0; i < bulletCount; i++) {
                    editableToShow.append('•');
                }
                addDateSlash(editableToShow, indexOfSlash);
                // Returns false while the text is shorter than the month, so the month length can
                // be guessed again after deleting.
                isSlashShowed = addDateSlash(editable, indexOfSlash);

                preview.setText(editableToShow);
            }
        };
    }

    /**
     * TextWatcher to manage the user input, format and also cover the digits with bullet characters
     *
     * @param metCvv        EditText where the user types in the cvv
     * @param nextFocus     Next focus in the layout after the cvv has been filled
     * @param preview       TextView to show a preview of the cvv
     *
     * @return TextWatcher
     */
    public static TextWatcher getCvvTextWatcher(final EditText metCvv, final EditText nextFocus, final TextView preview) {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                canCvvChangeFocus = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                StringBuilder sb = new StringBuilder();
                sb.append(editable);
                // Pads to three chars; a fourth digit just extends the preview with no bullet.
                for (int i = 0; i < 3 - editable.length(); i++) {
                    sb.append('•');
                }

                // maxCvv comes from the brand detected in the card number field, so the CVV counts
                // as complete at 3 or 4 digits.
                if (editable.length() == maxCvv) {
                    validateEditText(metCvv, EditTextValidationType.CVV, nextFocus);
                }

                preview.setText(sb);
            }
        };
    }

    /**
     * TextWatcher to only show what the user types
     *
     * @param preview       TextView to show a preview of the card holder name
     *
     * @return TextWatcher
     */
    public static TextWatcher getCardHolderTextWatcher(final TextView preview) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                preview.setText(editable.toString());
                // An empty name shows the placeholder instead of a blank preview.
                if (editable.length() == 0)
                    preview.setText(R.string.credit_card_holder_name_placeholder);
            }
        };
    }

    /**
     * Based on the given info validate all the credit card input
     *
     * @param metCreditCardNumber card number
     * @param metExpiryDate       expiry date
     * @param metCvv              security code
     *
     * @return true if the data are valid
     */
    public static boolean validateAllInputs(EditText metCreditCardNumber, EditText metExpiryDate, EditText metCvv) {
        // Each field is validated before the results are combined, so every invalid field shows
        // its error. nextFocus is null, so focus does not move.
        boolean validateCard = validateEditText(metCreditCardNumber, EditTextValidationType.CREDIT_CARD, null);
        boolean validateExpirationDate = validateEditText(metExpiryDate, EditTextValidationType.EXPIRY_DATE, null);
        // Here the CVV is only checked for being non-empty.
        boolean validateCvv = validateEditText(metCvv, EditTextValidationType.EMPTY, null);
        return validateCvv && validateCard && validateExpirationDate;
    }

    /**
     * Util method to validate the given EditText
     *
     * @param editText EditText to validate
     * @param type     The type of EditText in input
     * @param nextFocus     Next focus in the layout after the input has been verified
     *
     * @return true if the input is valid
     */
    public static boolean validateEditText(EditText editText, EditTextValidationType type, EditText nextFocus) {
        Editable content = editText.getText();

        // Empty input fails with the mandatory message for every type.
        if (TextUtils.isEmpty(content)) {
            editText.setError(editText.getContext().getString(R.string.mandatory_field));
            return false;
        } else {
            switch (type) {
                case CREDIT_CARD:
                    if (!validateCreditCard(content)) {
                        editText.setError(editText.getContext().getString(R.string.credit_card_number_not_valid));
                        return false;
                    } else {
                        // Focus moves only on the first success after an edit; the flag is cleared
                        // even when nextFocus is null.
                        if (canCardNumberChangeFocus && nextFocus != null)
                            nextFocus.requestFocus();
                        canCardNumberChangeFocus = false;
                    }
                    break;
                case EXPIRY_DATE:
                    if (!validateExpiryDateLength(content)) {
                        editText.setError(editText.getContext().getString(R.string.expiration_year_not_valid));
                        return false;
                    } else if (!validateExpiryDateYear(content)) {
                        editText.setError(editText.getContext().getString(R.string.expiration_year_not_valid));
                        return false;
                    } else {
                        if (canExpirationDateChangeFocus && nextFocus != null)
                            nextFocus.requestFocus();
                        canExpirationDateChangeFocus = false;
                    }
                    break;
                case CVV:
                    break;
                case EMPTY:
                    break;
            }
            return true;
        }
    }

    /**
     * Validate the given credit card number
     *
     * @param creditCardNumber credit card number
     *
     * @return true if the credit card number is valid
     */
    private static boolean validateCreditCard(Editable creditCardNumber) {
        // Return if the length is smaller than 4
        if (creditCardNumber.length() < 4)
            return false;

        // Separators are spans, so the first 4 chars of the text are the brand prefix.
        String first4Digits = creditCardNumber.toString().substring(0, 4);
        CreditCard.CreditCardType cardType = getCreditCardType(first4Digits);

        // The length must lie within the detected brand's min and max. Visa is also refused
        // between the two, so only those exact lengths pass.
        if (creditCardNumber.length() > cardType.getMaxChars() || (creditCardNumber.length() < cardType.getMinChars()))
            return false;

        // Avoid Visa card length bug
        if (cardType == CreditCard.CreditCardType.VISA && creditCardNumber.length() != cardType.getMinChars() && creditCardNumber.length() != cardType.getMaxChars())
            return false;

        // This is a whole-number pattern per brand, e.g. Visa 13 or 16 digits and Amex 15; any
        // non-digit character fails.
        return Pattern.matches("^(?:4[0-9]{12}(?:[0-9]{3})?|(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}|3[47][0-9]{13}|3(?:0[0-5]|[68][0-9])[0-9]{11,16}|6(?:011|5[0-9]{2})[0-9]{12}|(?:2131|1800|35\\d{3})\\d{11}|(5018|5020|5038|6304|6759|6761|6763)[0-9]{8,15})$", creditCardNumber);
    }

    /**
     * Validate the given cvv
     *
     * @param cvv security code
     *
     * @return true if the cvv is valid
     */
    private static boolean validateCvvLength(Editable cvv) {
        return cvv.length() == maxCvv;
    }

    /**
     * Validate the given expiration date length
     *
     * @param expiryDate expiration date
     *
     * @return true if the expiration date length is valid
     */
    private static boolean validateExpiryDateLength(Editable expiryDate) {
        // In final mode a 3-char entry starting with 1 counts as a 1-digit month, e.g. "125" is
        // 1/25, while "1225" is 12/25.
        int monthCharCount = getMonthCharacterCount(expiryDate.toString(), true);
        return (monthCharCount == 1 && expiryDate.length() == 3) || (monthCharCount == 2 && expiryDate.length() == 4);
    }

    /**
     * Validate the given expiration date year
     *
     * @param expiryDate expiration date
     *
     * @return true if the expiration date is valid
     */
    private static boolean validateExpiryDateYear(Editable expiryDate) {
        FirebaseHelper.logCrashlytics("ExpirationYearValidator " + expiryDate);

        // Create the expired date YY format
        String YY;
        String MM;
        // The year is the last two chars: "325" gives "25" and "1228" gives "28".
        if (getMonthCharacterCount(expiryDate.toString(), true) == 1 && expiryDate.length() == 3) {
            YY = expiryDate.toString().substring(1, 3);
            MM = expiryDate.toString().substring(0, 1);
        } else {
            YY = expiryDate.toString().substring(2, 4);
            MM = expiryDate.toString().substring(0, 2);
        }

        // YY is read as 20YY, e.g. "28" gives 2028, and must lie between the current year and 20
        // years on. In the current year the month must not be past, and parseInt throws on non-digits.
        int expiredDate = Integer.parseInt(YY) + 2000;
        int expiredMonth = Integer.parseInt(MM);

        // The Card is not valid if the month is zero, the date is before the current month, or it's more than 20 years from the current year
        return !(expiredMonth < 1
                || expiredDate < Calendar.getInstance().get(Calendar.YEAR)
                || (expiredDate == Calendar.getInstance().get(Calendar.YEAR) && expiredMonth < Calendar.getInstance().get(Calendar.MONTH) + 1)
                || expiredDate > Calendar.getInstance().get(Calendar.YEAR) + 20);

    }

    /**
     * Add a slash on the given position
     *
     * @param expiryDate expiration date
     * @param position   position of the slash
     *
     * @return true if the slash has been added
     */
    private static boolean addDateSlash(Editable expiryDate, int position) {
        // position must be at least 1. The span covers the char before it, so position 2 on "1225"
        // draws "12/25".
        if (position <= expiryDate.length()) {
            expiryDate.setSpan(new SlashSpan(), position - 1, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return true;
        }
        return false;
    }

    /**
     * Add spaces to the given editable on the desired indices
     *
     * @param creditCardNumber credit card number
     * @param indices          positions of all the desired spaces
     */
    private static void addSpans(Editable creditCardNumber, int[] indices) {
        int length = creditCardNumber.length();

        for (int index : indices) {
            // Positions past the text are skipped, so "123456" with {4, 8, 12} gets one space:
            // "1234 56".
            if (index <= length)
                creditCardNumber.setSpan(new SpaceSpan(), index - 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Get the number of characters for the month in the expiration date
     *
     * @param expiryDate        expiration date
     * @param isFinalExpiration if true, do the month check in a "is final" mode
     *
     * @return number of month character count
     */
    private static int getMonthCharacterCount(String expiryDate, boolean isFinalExpiration) {
        // If the user typed 1 character for the input and that character is greater than 1 this means the month has 1 character
        // Example 2 become 2/, 3 become 3/
        if (expiryDate.length() == 1 && Character.getNumericValue(expiryDate.charAt(0)) > 1)
            return 1;

            // If the user typed 1 for the first character of the month, and the second character is greater than 2, this means the month has 1 character
            // Example 13
        else if (expiryDate.length() > 1 && Character.getNumericValue(expiryDate.charAt(0)) == 1 && Character.getNumericValue(expiryDate.charAt(1)) > 2)
            return 1;

            // If the char greater than 1 this means the month has 1 character
            // Example 22, 33, 21
        else if (expiryDate.length() > 1 && Character.getNumericValue(expiryDate.charAt(0)) > 1)
            return 1;

            // If the dates length is 3, and the first character is 1, I consider like the month has one character
            // so the card will became X/XX instead of XX/X
        else if (isFinalExpiration && expiryDate.length() == 3 && Character.getNumericValue(expiryDate.charAt(0)) == 1)
            return 1;

            // In all the others case the month has 2 characters
            // Example 10, 11, 12
        else
            return 2;
    }}
