package com.t.listener;

/** Stand-in for the channel SDK's payment listener (the SDK can't be had here). */
public interface PaymentListener {

	void setupHelperFailed();

	void paymentStart(String orderId);

	void paymentSuccess(String productPrice);

	void paymentFailed(String orderId);

	void otherPaymentFinish();
}
