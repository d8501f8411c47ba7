/*
 * Covers sign-in by e-mail and by mobile number, the checks the sign-in form makes, and what
 * sign-in does with a basket built as a guest.
 */
package com.zenderio.customers.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenderio.customers.R;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.view.activities.SignInActivity;

import org.junit.Test;

public class SignInTest extends AccountTest {

    @Test
    public void guestSignsInWithEmailAndTheGuestBasketMovesToTheAccount() throws Exception {
        // A guest basket of two items is put on the server under this device before sign-in.
        call("POST", "cart/add-to-cart/guest", "device_id=" + DEVICE + "&item_id=i1&qty=2&restaurant_id=r1");
        SignInActivity signIn = openSignIn();
        assertEquals("EN", label("LANGUAGE_CODE"));
        assertEquals(DEVICE, Utility.getStringSharedPreferences(signIn, "DEVICE_ID"));
        Activity home = signIn(signIn, "test@example.com", "Secret123");
        assertTrue(home instanceof MainActivity);
        assertEquals("c1", Utility.getStringSharedPreferences(home, "USERID"));
        assertFalse(Utility.getStringSharedPreferences(home, "ACCESSTOKEN").isEmpty());
        // The basket bar reaching 2 items shows that the guest basket now belongs to the signed-in
        // account.
        waitUntil("the basket bar with the moved basket", () -> shows(home, "2 " + label("LBL_ITEMS")));
        // Sign-in records this device's id in the account's Firebase record.
        assertEquals(DEVICE, firebase("userdata/c1/user_deviceID"));
        // The server agrees: the consumer basket holds both items and the guest basket is empty.
        assertTrue(call("GET", "cart/get-current-cart-status/consumer/c1", null).body().contains("\"total_item\":2"));
        assertTrue(call("GET", "cart/get-current-cart-status/guest/" + DEVICE, null).body().contains("empty"));
    }

    @Test
    public void signsInWithMobileNumber() {
        SignInActivity signIn = openSignIn();
        assertTrue(signIn(signIn, "5551234567", "Secret123") instanceof MainActivity);
        // Signing in by number reaches the same account, and its e-mail is then stored.
        assertEquals("test@example.com", Utility.getStringSharedPreferences(signIn, "USEREMAIL"));
    }

    @Test
    public void signInChecksTheFormAndTheServerRefusesAWrongPassword() {
        SignInActivity signIn = openSignIn();
        // The form's checks fire in order: empty field, malformed e-mail, missing password, then
        // the server refusing a wrong password; a short number fails the mobile check.
        assertEquals(label("MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER"), alertAfter(signIn, R.id.txt_signin_btn));
        type(signIn, R.id.edt_email, "test@example");
        assertEquals(label("MSG_ENTER_VALID_EMAIL_ADD"), alertAfter(signIn, R.id.txt_signin_btn));
        type(signIn, R.id.edt_email, "test@example.com");
        assertEquals(label("MSG_ENTER_PASSWORD"), alertAfter(signIn, R.id.txt_signin_btn));
        type(signIn, R.id.edt_password, "Wrong123");
        assertEquals("The login details are not correct", alertAfter(signIn, R.id.txt_signin_btn));
        type(signIn, R.id.edt_email, "5551234");
        assertEquals(label("MSG_ENTER_VALID_MOBILE"), alertAfter(signIn, R.id.txt_signin_btn));
    }
}
