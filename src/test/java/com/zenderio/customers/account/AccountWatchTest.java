/*
 * Checks that a signed-in device is sent back to sign-in when its account record in Firebase
 * changes. signedInThenRecord signs in, runs the watch service by hand, writes the record and
 * returns the sign-in screen with the stored user id emptied. Each test then only checks which
 * toast explains the logout.
 */
package com.zenderio.customers.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.database.FirebaseDatabase;
import com.zenderio.customers.locationservice.LocationMonitoringService;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class AccountWatchTest extends AccountTest {

    /** Signed in, MainActivity starts the watch service; the record at userdata/c1 then becomes value; the screen the app opens. */
    private Activity signedInThenRecord(Object value) {
        Activity home = signIn(openSignIn(), "test@example.com", "Secret123");
        List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        Intent service = started.get(started.size() - 1);
        assertEquals(LocationMonitoringService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records started services, so the service is created and given its start
        // command here from the recorded Intent.
        Robolectric.buildService(LocationMonitoringService.class, service).create().startCommand(0, 1);
        idle();
        // Before the record changes, the service must not have sent the user anywhere.
        assertTrue(shadowOf(home).getNextStartedActivity() == null);
        FirebaseDatabase.getInstance().getReference("userdata").child("c1").setValue(value);
        Activity signIn = next(home);
        assertTrue(signIn instanceof SignInActivity);
        assertEquals("", Utility.getStringSharedPreferences(signIn, "USERID"));
        return signIn;
    }

    @Test
    public void signInOnAnotherDeviceLogsThisOneOut() {
        // A different device id on the record logs this device out.
        signedInThenRecord(Map.of("user_deviceID", "device-b", "status", "active"));
        assertEquals(label("LBL_LOGOUT_SUCCESSFULLY"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAccountBannedByTheAdministratorIsLoggedOutWithItsMessage() {
        // The device id is this one's, but a banned status still logs out.
        signedInThenRecord(Map.of("user_deviceID", DEVICE, "status", "banned"));
        assertEquals(label("LBL_YOUR_ACCOUNT_BANNED_ADMINISTRATOR"), ShadowToast.getTextOfLatestToast());
    }
}
