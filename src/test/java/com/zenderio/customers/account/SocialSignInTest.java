package com.zenderio.customers.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.zenderio.customers.R;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.view.activities.SignInActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Google's sign-in service is not here: the test hands in the result Intent that GoogleSignIn reads. */
@Config(shadows = PlayServicesConnection.class, instrumentedPackages = "com.google.android.gms.common.api.internal")
public class SocialSignInTest extends AccountTest {

    @Test
    public void newGoogleAccountIsCreatedAndSignedIn() throws Exception {
        SignInActivity signIn = openSignIn();
        signIn.findViewById(R.id.ll_google).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(signIn).getNextStartedActivityForResult();
        assertEquals(asked.intent, shadowOf(signIn).getNextStartedActivity()); // Google's sign-in screen, not here
        // the account as the Google SDK stores it (its own JSON form), and the result its sign-in screen returns
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-42\",\"email\":\"gina@example.com\",\"displayName\":\"Gina Park\","
                + "\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"g-42\",\"grantedScopes\":[\"email\"]}");
        Intent answer = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(signIn).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        assertTrue(next(signIn) instanceof MainActivity);
        assertEquals("gina@example.com", Utility.getStringSharedPreferences(signIn, "USEREMAIL"));
        assertEquals("google", Utility.getStringSharedPreferences(signIn, "USERREGISTERTYPE"));
        assertEquals("true", Utility.getStringSharedPreferences(signIn, "is_Login"));
    }
}
