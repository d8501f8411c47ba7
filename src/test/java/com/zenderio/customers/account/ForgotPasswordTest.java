/*
 * Drives the forgot-password screens from sign-in. The address or number is sent, the code the
 * backend issued is typed into the code screen, and a new password is set and then used to sign
 * in. resetBy runs that path once for an e-mail address and once for a mobile number, and the last
 * test walks each screen's checks in the order they fire.
 */
package com.zenderio.customers.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zenderio.customers.R;
import com.zenderio.customers.view.activities.ForgotPasswordActivity;
import com.zenderio.customers.view.activities.ForgotPasswordOTPActivity;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.view.activities.ResetPasswordActivity;
import com.zenderio.customers.view.activities.SignInActivity;
import com.zenderio.customers.widgets.CustomOtpView;

import org.junit.Test;

import backend.BackendServer;

public class ForgotPasswordTest extends AccountTest {

    /**
     * Taps the sign-in screen's forgot-password link and returns the screen it opens.
     */
    private Activity openForgot(SignInActivity signIn) {
        signIn.findViewById(R.id.txt_forgot_password).performClick();
        Activity forgot = next(signIn);
        assertTrue(forgot instanceof ForgotPasswordActivity);
        return forgot;
    }

    /** The code sent to the e-mail address or mobile, the reset to NewPass1, then sign-in with it. */
    private void resetBy(String emailOrMobile, String sentTo) {
        SignInActivity signIn = openSignIn();
        Activity forgot = openForgot(signIn);
        type(forgot, R.id.edt_email, emailOrMobile);
        // The confirmation alert names the address or number the code went to.
        assertTrue(alertAfter(forgot, R.id.txt_send).contains(emailOrMobile));
        Activity code = next(forgot);
        assertTrue(code instanceof ForgotPasswordOTPActivity);
        CustomOtpView otp = code.findViewById(R.id.otpView);
        assertEquals("", otp.getOTP()); // the code reaches the user by e-mail or SMS only
        // The code is read from the backend under the address it was sent to, which differs from
        // the typed value for mobiles: "5551234567" was sent to "+15551234567".
        otp.setOTP(BackendServer.lastOtp(sentTo));
        code.findViewById(R.id.txt_restore_password).performClick();
        Activity reset = next(code);
        assertTrue(reset instanceof ResetPasswordActivity);
        type(reset, R.id.edt_new_password, "NewPass1");
        type(reset, R.id.edt_confirm_password, "NewPass1");
        assertEquals(label("LBL_YOUR_PASSWORD_HAS_BEEN_RESET_SUCCESSFULLY"), alertAfter(reset, R.id.txt_reset_password));
        // After the reset the app returns to sign-in with FLAG_ACTIVITY_CLEAR_TOP, which is why
        // the sign-in screen opened first is the one used for the sign-in that follows.
        Intent back = shadowOf(reset).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(signIn(signIn, emailOrMobile, "NewPass1") instanceof MainActivity);
    }

    @Test
    public void resetsThePasswordByEmailCode() {
        resetBy("test@example.com", "test@example.com");
    }

    @Test
    public void resetsThePasswordBySmsCode() {
        resetBy("5551234567", "+15551234567");
    }

    @Test
    public void forgotPasswordChecksTheFormTheServerAndTheCode() {
        Activity forgot = openForgot(openSignIn());
        // Checks fire in this order: empty field, malformed e-mail, too short a number, then the
        // server's answer for an unknown address.
        assertEquals(label("MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER"), alertAfter(forgot, R.id.txt_send));
        type(forgot, R.id.edt_email, "test@example");
        assertEquals(label("MSG_ENTER_VALID_EMAIL_ADD"), alertAfter(forgot, R.id.txt_send));
        type(forgot, R.id.edt_email, "5551234");
        assertEquals(label("MSG_ENTER_VALID_MOBILE"), alertAfter(forgot, R.id.txt_send));
        type(forgot, R.id.edt_email, "nobody@example.com");
        assertEquals("No account is registered with this email address", alertAfter(forgot, R.id.txt_send));
        type(forgot, R.id.edt_email, "test@example.com");
        alertAfter(forgot, R.id.txt_send);
        Activity code = next(forgot);
        CustomOtpView otp = code.findViewById(R.id.otpView);
        otp.setOTP(BackendServer.lastOtp("test@example.com"));
        ((EditText) otp.getChildAt(3)).setText("");
        assertEquals(label("MSG_INVALID_CODE"), alertAfter(code, R.id.txt_restore_password));
        // The full code is typed again so the flow can reach the reset screen.
        otp.setOTP(BackendServer.lastOtp("test@example.com"));
        code.findViewById(R.id.txt_restore_password).performClick();
        Activity reset = next(code);
        type(reset, R.id.edt_new_password, "NewPass1");
        // New and confirm passwords that differ are refused.
        type(reset, R.id.edt_confirm_password, "NewPass2");
        assertEquals(label("MSG_CONFIRM_PASSWORD_SHOULD_SAME_PASSWORD"), alertAfter(reset, R.id.txt_reset_password));
    }
}
