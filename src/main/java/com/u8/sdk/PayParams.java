/*
 * Carries one payment from the game to the pay plugin. U8Platform.pay records orderID for
 * getOrderId, then hands this same object, on the main thread, through U8Pay to the plugin. U8Pay
 * drops it with a log line when no pay plugin was built. Setters store values as given, with no
 * checks.
 */
package com.u8.sdk;

/**
 * One payment request as the game sends it.
 */
public class PayParams {
	/**
	 * Read by U8Platform.pay before the payment is posted, so getOrderId returns it at once,
	 * before the posted plugin call runs.
	 */
	private String orderID;
	private String productId;
	private String productName;
	private String productDesc;
	/**
	 * An int, so only whole amounts fit; getPriceStr is its one reader in this class.
	 */
	private int price;
	private int ratio;
	private int buyNum;
	private int coinNum;
	/**
	 * A String here, while UserExtraData keeps serverID as an int, so copying between them needs a
	 * conversion.
	 */
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	/**
	 * An int here, while UserExtraData keeps roleLevel as a String.
	 */
	private int roleLevel;
	private String payNotifyUrl;
	private String vip;
	private String extension;

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	/** The price as text, e.g. 6 gives "6". */
	public String getPriceStr() {
		return String.valueOf(price);
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setPayNotifyUrl(String payNotifyUrl) {
		this.payNotifyUrl = payNotifyUrl;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}
