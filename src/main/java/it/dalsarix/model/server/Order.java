/*
 * Holds the server's order data in objects with final fields, mapped to JSON keys through Gson's
 * SerializedName, so Java names differ from wire names such as "IdOrdine" or "DettagliResources".
 * An Order carries its header fields plus a list of Product. Each Product can point to a Tracking,
 * an EstimatedDelivery and a DalsarixCityOrder, which in turn holds a DalsarixCityOrderDeal.
 * Detail extends Order with the money and address fields of one order. No field is computed or
 * checked: each value comes straight from a constructor argument or from the JSON.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Order implements Serializable {

	@SerializedName("IdOrdine")
	private final int orderId;
	@SerializedName("NumOrdine")
	private final String orderNumber;
	@SerializedName("DataOrdine")
	private final Date orderDate;
	/**
	 * Filled from key "DettagliResources"; it can be null, as the no-argument constructor sets it,
	 * so callers of getProducts must check before iterating.
	 */
	@SerializedName("DettagliResources")
	private final List<Product> products;
	/**
	 * Stored as given and not derived from products, so it can differ from products.size(), for
	 * example 0 alongside a list of three items.
	 */
	@SerializedName("ProductCount")
	private final int productCount;
	@SerializedName("StatoOrdine")
	private final String orderStatus;

	/**
	 * Keeps the passed list and Date by reference without copying, so later changes the caller
	 * makes to them show through the getters.
	 */
	public Order(int orderId, String orderNumber, Date orderDate, List<Product> products, int productCount, String orderStatus) {
		this.orderId = orderId;
		this.orderNumber = orderNumber;
		this.orderDate = orderDate;
		this.products = products;
		this.productCount = productCount;
		this.orderStatus = orderStatus;
	}

	/**
	 * Gson uses a class's own no-argument constructor before filling fields from JSON, so these
	 * values remain for any key missing from the response: an empty number, the current time as
	 * date, and null products and status. Detail declares no such constructor, so these defaults
	 * are not applied when Gson creates a Detail.
	 */
	public Order() {
		this.orderId = 0;
		this.orderNumber = "";
		this.orderDate = new Date();
		this.products = null;
		this.productCount = 0;
		this.orderStatus = null;
	}

	/**
	 * Wraps the "ShortMessage" text of a product's delivery estimate; being static, it can be
	 * built without an enclosing Order.
	 */
	public static class EstimatedDelivery implements Serializable {
		@SerializedName("ShortMessage")
		private final String shortMessage;

		public EstimatedDelivery(String shortMessage) {
			this.shortMessage = shortMessage;
		}

		public String getShortMessage() {
			return shortMessage;
		}
	}

	public int getOrderId() {
		return orderId;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public Date getOrderDate() {
		return orderDate;
	}

	public List<Product> getProducts() {
		return products;
	}

	public int getProductCount() {
		return productCount;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	/**
	 * Wraps the tracking link, read from key "Url", for a single product.
	 */
	public static class Tracking implements Serializable {
		@SerializedName("Url")
		private final String url;

		public Tracking(String url) {
			this.url = url;
		}

		public String getUrl() {
			return url;
		}
	}

	/**
	 * Static nested deal data reached from DalsarixCityOrder through key "Deal"; validUntil is
	 * read from the JSON key "ValidThrough".
	 */
	public static class DalsarixCityOrderDeal implements Serializable {
		@SerializedName("ImageUrl")
		private final String imageUrl;
		@SerializedName("CompleteDescription")
		private final String completeDescription;
		@SerializedName("ShortDescription")
		private final String shortDescription;
		@SerializedName("ValidThrough")
		private final Date validUntil;
		@SerializedName("TermsAndConditions")
		private final String termsAndConditions;

		public DalsarixCityOrderDeal(String imageUrl, String completeDescription, String shortDescription, Date validUntil, String termsAndConditions) {
			this.imageUrl = imageUrl;
			this.completeDescription = completeDescription;
			this.shortDescription = shortDescription;
			this.validUntil = validUntil;
			this.termsAndConditions = termsAndConditions;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public String getCompleteDescription() {
			return completeDescription;
		}

		public String getShortDescription() {
			return shortDescription;
		}

		public Date getValidUntil() {
			return validUntil;
		}

		public String getTermsAndConditions() {
			return termsAndConditions;
		}
	}

	/**
	 * Not static, so creating one in code needs an enclosing Order, as in order.new
	 * DalsarixCityOrder(...).
	 */
	public class DalsarixCityOrder implements Serializable {
		@SerializedName("QrCodeUrl")
		private final String qrCodeUrl;

		@SerializedName("Code")
		private final String code;

		/**
		 * Nested object read from key "Deal"; it is null when the key is absent from the JSON.
		 */
		@SerializedName("Deal")
		private final DalsarixCityOrderDeal deal;

		@SerializedName("Summary")
		private final String summary;

		public DalsarixCityOrder(String qrCodeUrl, String code, DalsarixCityOrderDeal deal, String summary) {
			this.qrCodeUrl = qrCodeUrl;
			this.code = code;
			this.deal = deal;
			this.summary = summary;
		}

		public String getQrCodeUrl() {
			return qrCodeUrl;
		}

		public String getCode() {
			return code;
		}

		public DalsarixCityOrderDeal getDeal() {
			return deal;
		}

		public String getSummary() {
			return summary;
		}

	}

	/**
	 * Inner class: product
	 */
	public class Product implements Serializable {
		@SerializedName("IdProdotto")
		private final int productId;
		@SerializedName("NomeProdotto")
		private final String productName;
		@SerializedName("Sku")
		private final String sku;
		@SerializedName("Qta")
		private final int quantity;
		/**
		 * Sale price read from "PrezzoVendita" as a float; no rounding is applied here, so totals
		 * summed from several products can carry float error.
		 */
		@SerializedName("PrezzoVendita")
		private final float price;
		@SerializedName("Immagine")
		private final String imageUrl;
		@SerializedName("Colore")
		private final String color;
		@SerializedName("Taglia")
		private final String size;
		@SerializedName("Tracking")
		private final Tracking tracking;
		@SerializedName("EstimatedDelivery")
		private final EstimatedDelivery estimatedDelivery;
		@SerializedName("DalsarixCityOrder")
		private final DalsarixCityOrder dalsarixCityOrder;
		/**
		 * Mapped from key "Del" and exposed through isCancelled(); a missing key leaves it false.
		 */
		@SerializedName("Del")
		private final boolean isCancelled;
		@SerializedName("Brand")
		private final String brand;
		@SerializedName("BrandName")
		private final String brandName;

		public Product(int productId, String productName, String sku, int quantity, float price, String imageUrl, String color, String size, Tracking tracking, EstimatedDelivery estimatedDelivery, DalsarixCityOrder dalsarixCityOrder, boolean isCancelled, String brand, String brandName) {
			this.productId = productId;
			this.productName = productName;
			this.sku = sku;
			this.quantity = quantity;
			this.price = price;
			this.imageUrl = imageUrl;
			this.color = color;
			this.size = size;
			this.tracking = tracking;
			this.estimatedDelivery = estimatedDelivery;
			this.dalsarixCityOrder = dalsarixCityOrder;
			this.isCancelled = isCancelled;
			this.brand = brand;
			this.brandName = brandName;
		}

		public EstimatedDelivery getEstimatedDelivery() {
			return estimatedDelivery;
		}

		public String getProductName() {
			return productName;
		}

		public String getSku() {
			return sku;
		}

		public int getQuantity() {
			return quantity;
		}

		public float getPrice() {
			return price;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public String getColor() {
			return color;
		}

		public String getSize() {
			return size;
		}

		public Tracking getTracking() {
			return tracking;
		}

		public int getProductId() {
			return productId;
		}

		public DalsarixCityOrder getDalsarixCityOrder() {
			return dalsarixCityOrder;
		}

		public boolean isCancelled() {
			return isCancelled;
		}

		public String getBrand() {
			return brand;
		}

		public String getBrandName() {
			return brandName;
		}
	}

	/**
	 * Static nested subclass, so a Detail is itself an Order with the parent's header fields and
	 * products plus the costs below; Gson reads the inherited keys too, as it includes superclass
	 * fields.
	 */
	public static class Detail extends Order {
		@SerializedName("NoteOrdine")
		private final String orderNotes;
		@SerializedName("Totale")
		private final float orderTotalCost;
		@SerializedName("Spedizione")
		private final float shippingCost;
		@SerializedName("PocketCredit")
		private final float pocketCredit;
		@SerializedName("Sconto")
		private final float couponDiscount;
		@SerializedName("Cashback")
		private final float cashback;
		@SerializedName("ShippingAddress")
		private final String shippingAddress;
		/**
		 * "TotalePagato" and "TotaleOrdine" are separate keys from "Totale", each stored as sent;
		 * the class does not relate them, for instance by subtracting couponDiscount or
		 * pocketCredit.
		 */
		@SerializedName("TotalePagato")
		private final float totalePagato;
		@SerializedName("TotaleOrdine")
		private final float totaleOrdine;

		public Detail(int orderId, String orderNumber, Date orderDate, List<Product> products, int productCount, String orderStatus, String orderNotes, float orderTotalCost, float shippingCost, float pocketCredit, float couponDiscount, float cashback, String shippingAddress, float totalePagato, float totaleOrdine) {
			// Passes the header fields up to Order first, since Java requires the super call
			// before the subclass assigns its own final fields.
			super(orderId, orderNumber, orderDate, products, productCount, orderStatus);
			this.orderNotes = orderNotes;
			this.orderTotalCost = orderTotalCost;
			this.shippingCost = shippingCost;
			this.pocketCredit = pocketCredit;
			this.couponDiscount = couponDiscount;
			this.cashback = cashback;
			this.shippingAddress = shippingAddress;
			this.totalePagato = totalePagato;
			this.totaleOrdine = totaleOrdine;
		}

		public String getOrderNotes() {
			return orderNotes;
		}

		public float getOrderTotalCost() {
			return orderTotalCost;
		}

		public float getShippingCost() {
			return shippingCost;
		}

		public float getPocketCredit() {
			return pocketCredit;
		}

		public float getCouponDiscount() {
			return couponDiscount;
		}

		public String getShippingAddress() {
			return shippingAddress;
		}

		public float getCashback() {
			return cashback;
		}

		public float getTotalePagato() {
			return totalePagato;
		}

		public float getTotaleOrdine() {
			return totaleOrdine;
		}
	}
}
