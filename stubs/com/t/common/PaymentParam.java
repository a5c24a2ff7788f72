package com.t.common;

/** Stand-in for the channel SDK's payment request (the SDK can't be had here). */
public class PaymentParam {
	private final String serverId, serverName, roleId, roleName, productId, productName, currency, extraInfo;
	private final float price;

	public PaymentParam(String serverId, String serverName, String roleId, String roleName, String productId,
			String productName, float price, String currency, String extraInfo) {
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.productId = productId;
		this.productName = productName;
		this.price = price;
		this.currency = currency;
		this.extraInfo = extraInfo;
	}

	/** The game's order id, carried as extra info. */
	public String getExtraInfo() {
		return extraInfo;
	}

	public float getPrice() {
		return price;
	}

	@Override
	public String toString() {
		return "server=" + serverId + "/" + serverName + " role=" + roleId + "/" + roleName + " product=" + productId
				+ "/" + productName + " price=" + price + " " + currency + " extra=" + extraInfo;
	}
}
