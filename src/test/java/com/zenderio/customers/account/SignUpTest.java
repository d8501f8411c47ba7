/*
 * Drives sign-up from the sign-in screen through mobile verification to the home screen.
 * openSignUp fills the four fields. One test signs up with a resent SMS code and checks what is
 * stored locally and in Firebase. The other walks each check of the form, the server and the code
 * screen in the order they fire.
 */
package com.zenderio.customers.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zenderio.customers.R;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.view.activities.SignUpActivity;
import com.zenderio.customers.view.activities.VerifyMobileActivity;
import com.zenderio.customers.widgets.CustomOtpView;

import org.junit.Test;

import java.time.Duration;

import backend.BackendServer;

public class SignUpTest extends AccountTest {

    /**
     * Opens sign-up from the sign-in screen and types the four fields without submitting, so a
     * test can still change one before tapping.
     */
    private Activity openSignUp(String name, String mobile, String email, String password) {
        Activity signIn = openSignIn();
        signIn.findViewById(R.id.txt_signup).performClick();
        Activity signUp = next(signIn);
        assertTrue(signUp instanceof SignUpActivity);
        type(signUp, R.id.edt_name, name);
        type(signUp, R.id.edt_mobile, mobile);
        type(signUp, R.id.edt_email, email);
        type(signUp, R.id.edt_password, password);
        return signUp;
    }

    @Test
    public void signsUpWithTheSmsCodeAfterAResend() {
        Activity signUp = openSignUp("Ann Lee", "5559876543", "ann@example.com", "Ann12345");
        signUp.findViewById(R.id.txt_signup_btn).performClick();
        Activity verify = next(signUp);
        assertTrue(verify instanceof VerifyMobileActivity);
        CustomOtpView otp = verify.findViewById(R.id.otpView);
        // The first code is kept so the test can tell when the resend has issued a new one.
        String first = BackendServer.lastOtp("+15559876543");
        assertEquals("", otp.getOTP()); // the code reaches the user by SMS only
        View resend = verify.findViewById(R.id.txt_resend_code_LBL);
        // The resend link stays hidden until the screen's countdown runs out; idling the main
        // looper for 31 seconds lets it show.
        assertEquals(View.INVISIBLE, resend.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        // Waits until the backend's latest code for the number differs from the first one.
        waitUntil("the code sent again", () -> !first.equals(BackendServer.lastOtp("+15559876543")));
        assertEquals("", otp.getOTP());
        otp.setOTP(BackendServer.lastOtp("+15559876543")); // as read from the SMS
        verify.findViewById(R.id.txt_verify_now).performClick();
        assertTrue(next(verify) instanceof MainActivity);
        // Verification signs the new user in, stores their e-mail and writes this device's id
        // under their Firebase user id.
        assertEquals("true", Utility.getStringSharedPreferences(verify, "is_Login"));
        assertEquals("ann@example.com", Utility.getStringSharedPreferences(verify, "USEREMAIL"));
        assertEquals(DEVICE, firebase("userdata/" + Utility.getStringSharedPreferences(verify, "USERID") + "/user_deviceID"));
    }

    @Test
    public void signUpChecksTheFormTheServerAndTheCode() {
        // An empty name is the first check. Each later step corrects one field and breaks the
        // next: a six-digit mobile, an incomplete e-mail, a five-character password, then an
        // e-mail the server already has.
        Activity signUp = openSignUp("", "5559876543", "ann@example.com", "Ann12345");
        assertEquals(label("MSG_ENTER_NAME"), alertAfter(signUp, R.id.txt_signup_btn));
        type(signUp, R.id.edt_name, "Ann Lee");
        type(signUp, R.id.edt_mobile, "555987");
        assertEquals(label("MSG_ENTER_VALID_MOBILE"), alertAfter(signUp, R.id.txt_signup_btn));
        type(signUp, R.id.edt_mobile, "5559876543");
        type(signUp, R.id.edt_email, "ann@");
        assertEquals(label("MSG_ENTER_VALID_EMAIL_ADD"), alertAfter(signUp, R.id.txt_signup_btn));
        type(signUp, R.id.edt_email, "test@example.com");
        type(signUp, R.id.edt_password, "Ann12");
        assertEquals(label("MSG_PASSWORD_SIX_DIGIT_VAL"), alertAfter(signUp, R.id.txt_signup_btn));
        type(signUp, R.id.edt_password, "Ann12345");
        assertEquals("This email address is already registered", alertAfter(signUp, R.id.txt_signup_btn));
        type(signUp, R.id.edt_email, "ann@example.com");
        signUp.findViewById(R.id.txt_signup_btn).performClick();
        Activity verify = next(signUp);
        CustomOtpView otp = verify.findViewById(R.id.otpView);
        otp.setOTP(BackendServer.lastOtp("+15559876543"));
        ((EditText) otp.getChildAt(3)).setText("");
        assertEquals(label("MSG_INVALID_OTP"), alertAfter(verify, R.id.txt_verify_now));
        // A complete code that cannot match: "1111" if the real code is "0000", otherwise "0000".
        // The server answers that it is invalid or expired.
        otp.setOTP(BackendServer.lastOtp("+15559876543").equals("0000") ? "1111" : "0000");
        assertEquals("The code is invalid or has expired", alertAfter(verify, R.id.txt_verify_now));
    }
}
