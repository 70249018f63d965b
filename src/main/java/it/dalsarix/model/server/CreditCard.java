package it.dalsarix.model.server;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Carta di credito salvata nel wallet dell'utente. La carta è identificata dalla sua session.
 */
public class CreditCard implements Serializable {

    @SerializedName("CreditCardSession")
    private final String session;
    @SerializedName("Key")
    private final String key;
    @SerializedName("MaskedPan")
    private final String maskedPan;
    /**
     * Circuito: "VISA", "MASTERCARD", "AMEX", "DINERS", "MAESTRO" oppure "N/A".
     */
    @SerializedName("Brand")
    private final String brand;
    /**
     * "DalsarixCard" per la carta Dalsarix.
     */
    @SerializedName("CardType")
    private final String type;
    @SerializedName("CardHolder")
    private final String cardHolder;
    /**
     * Mese di scadenza senza zero iniziale, ad esempio "3".
     */
    @SerializedName("Month")
    private final String month;
    /**
     * Anno di scadenza a quattro cifre, ad esempio "2027".
     */
    @SerializedName("Year")
    private final String year;

    public CreditCard(String session, String key, String maskedPan, String brand, String type, String cardHolder, String month, String year) {
        this.session = session;
        this.key = key;
        this.maskedPan = maskedPan;
        this.brand = brand;
        this.type = type;
        this.cardHolder = cardHolder;
        this.month = month;
        this.year = year;
    }

    public String getSession() {
        return session;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public String getBrand() {
        return brand;
    }

    public String getType() {
        return type;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    /**
     * Circuiti riconosciuti dalle prime cifre, con le lunghezze ammesse del numero e la lunghezza
     * dell'anteprima mascherata.
     */
    public enum CreditCardType {
        VISA(13, 16, 16),
        MASTERCARD(16, 16, 16),
        AMEX(15, 15, 15),
        DINERS(14, 14, 14),
        MAESTRO(12, 19, 19),
        NONE(12, 19, 16);

        private final int minChars;
        private final int maxChars;
        private final int previewChars;

        CreditCardType(int minChars, int maxChars, int previewChars) {
            this.minChars = minChars;
            this.maxChars = maxChars;
            this.previewChars = previewChars;
        }

        public int getMinChars() {
            return minChars;
        }

        public int getMaxChars() {
            return maxChars;
        }

        public int getPreviewChars() {
            return previewChars;
        }
    }

    /**
     * Richiesta di aggiunta di una carta. year è a quattro cifre, ad esempio 2026.
     */
    public static class CreditCardRequest {

        @SerializedName("CardHolder")
        private final String holderName;
        @SerializedName("CardNumber")
        private final String cardNumber;
        @SerializedName("Year")
        private final int year;
        @SerializedName("Month")
        private final int month;

        public CreditCardRequest(String holderName, String cardNumber, int year, int month) {
            this.holderName = holderName;
            this.cardNumber = cardNumber;
            this.year = year;
            this.month = month;
        }
    }
}
