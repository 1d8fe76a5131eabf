/*
 * Maps an order-history reply. It has the usual success, message, code and errors fields and a
 * list of days. Each day carries date-level cod and claim values, their statuses, a lastId and its
 * own list of orders. The order entries repeat the cod and claim fields for a single order.
 * Reading goes from getData through each day's getOrders to the item getters.
 */
package app.franchise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderHistoryResponse {
	@SerializedName("success")
	@Expose
	private boolean success;

	@SerializedName("message")
	@Expose
	private String message;

	@SerializedName("code")
	@Expose
	private int code;

	@SerializedName("errors")
	@Expose
	private ArrayList<String> errors;

	@SerializedName("data")
	@Expose
	private ArrayList<OrderHistoryDay> data;

	public ArrayList<OrderHistoryDay> getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public boolean getSuccess() {
		return success;
	}

	/**
	 * One dated group of orders; lastId and orders are the only day-level values with getters.
	 */
	public static class OrderHistoryDay {
		@SerializedName("date")
		String date;

		@SerializedName("cod")
		String cod;

		@SerializedName("claim")
		String claim;

		@SerializedName("cod_status")
		String codStatus;

		@SerializedName("claim_status")
		String claimStatus;

		@SerializedName("last_id")
		String lastId;

		@SerializedName("orders")
		ArrayList<OrderHistoryItem> orders;

		public String getLastId() {
			return lastId;
		}

		public ArrayList<OrderHistoryItem> getOrders() {
			return orders;
		}

		@Override
		public String toString() {
			// Leaves out lastId and the orders list, so logged output does not show the individual
			// orders.
			String s =
					"date: " + date + "\n" +
					"cod: " + cod + "\n" +
							"claim: " + claim + "\n" +
							"cod_status: " + codStatus + "\n" +
							"claim_status: " + claimStatus;
			return s;
		}

		/**
		 * Static nested class inside OrderHistoryDay, so outside code names it
		 * OrderHistoryResponse.OrderHistoryDay.OrderHistoryItem.
		 */
		public static class OrderHistoryItem {
			@SerializedName("order_id")
			String orderId;

			@SerializedName("date")
			String date;

			@SerializedName("cod")
			String cod;

			@SerializedName("claim")
			String claim;

			@SerializedName("cod_status")
			String codStatus;

			@SerializedName("claim_status")
			String claimStatus;

			public String getClaim() {
				return claim;
			}

			public String getClaimStatus() {
				return claimStatus;
			}

			public String getCod() {
				return cod;
			}

			public String getCodStatus() {
				return codStatus;
			}

			public String getOrderId() {
				return orderId;
			}

			@Override
			public String toString() {
				// Ends with a newline and skips cod_status and claim_status; date appears here but
				// has no getter.
				String s =
						"order_id: " + orderId + "\n" +
						"date: " + date + "\n" +
								"cod: " + cod + "\n" +
								"claim: " + claim + "\n";
				return s;
			}
		}
	}

	@Override
	public String toString() {
		// No separator follows code or errors. With code 200 and an empty errors list, the output
		// reads "code: 200errors: data: ..." and a null errors list prints the same way.
		String s =
				"success: " + success + "\n" +
						"message: " + message + "\n" +
						"code: " + code +
						"errors: " + ((errors != null && !errors.isEmpty()) ? errors.toString() : "")
						+ "data: " + data;
		return s;
	}
}
