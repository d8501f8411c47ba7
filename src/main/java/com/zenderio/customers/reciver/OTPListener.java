/*
 * Callback that passes a received OTP string to whoever implements it.
 */
package com.zenderio.customers.reciver;

public interface OTPListener {
    public void otpReceived(String otp);
}
