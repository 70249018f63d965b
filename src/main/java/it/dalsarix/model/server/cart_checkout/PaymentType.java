/*
 * Payment methods exchanged with the server, each pairing a numeric server code with a display
 * name. Gson reads and writes a constant as its code in string form through @SerializedName, while
 * getIdentifierFromValue maps an int code back to a constant.
 */
package it.dalsarix.model.server.cart_checkout;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum PaymentType implements Serializable {

	// Digital payments
	@SerializedName("1")
	CARDS(1, "CreditCard"),
	@SerializedName("2")
	PAYPAL(2, "PayPal"),
	@SerializedName("3")
	SATISPAY(3, "Satispay"),
	@SerializedName("12")
	SCALAPAY(12, "Scalapay"),

	// Null
	@SerializedName("0")
	NULL(0, "null"),

	// No payment
	@SerializedName("4")
	NO_PAY(4, "NoPay"),

	// Card payment with 3DS authentication
	@SerializedName("6")
	CARDS_WITH_3DS(6, "3DS");

	private PaymentType(int serverValue, String name) {
		this.serverValue = serverValue;
		this.name = name;
	}

	private final int serverValue;

	private final String name;

	/**
	 * Codes with no case, such as 5 or 7, return NULL instead of throwing; 12 returns SCALAPAY and
	 * 6 returns CARDS_WITH_3DS.
	 */
	public static PaymentType getIdentifierFromValue(int serverValue) {
		switch (serverValue) {
			case 1:
				return CARDS;
			case 2:
				return PAYPAL;
			case 3:
				return SATISPAY;
			case 4:
				return NO_PAY;
			case 6:
				return CARDS_WITH_3DS;
			case 12:
				return SCALAPAY;
			default:
				return NULL;
		}
	}

	public String getName() {
		return name;
	}

	public int getServerValue() {
		return serverValue;
	}
}
