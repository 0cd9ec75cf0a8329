/* Stand-in for QuickSDK (the game channel's SDK, served by no registry): not the real SDK. */
package com.quicksdk.entity;

/**
 * An order the game asks the SDK to pay.
 */
public class OrderInfo {
	private String cpOrderID;
	private String goodsName;
	private int count;
	private int amount;
	private String goodsID;
	private String extrasParams;

	public String getCpOrderID() {
		return cpOrderID;
	}

	public void setCpOrderID(String cpOrderID) {
		this.cpOrderID = cpOrderID;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	public String getExtrasParams() {
		return extrasParams;
	}

	public void setExtrasParams(String extrasParams) {
		this.extrasParams = extrasParams;
	}
}
