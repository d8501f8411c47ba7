/*
 * Tests Google sign-in from both the sign-in and the sign-up screen by answering Google's sign-in
 * request with a new account. It then checks the stored login state and, for sign-up, the consumer
 * record on the backend; the Facebook test only checks that its login screen opens. @Config
 * installs the Play services connection shadow and instruments its package so Robolectric can
 * apply that shadow.
 */
package com.zenderio.customers.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.FacebookActivity;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;
import com.zenderio.customers.R;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.view.activities.SignInActivity;
import com.zenderio.customers.view.activities.SignUpActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import backend.BackendServer;

/** Google's sign-in service and Facebook's servers are not here: the test hands in the result Intent that GoogleSignIn reads. */
@Config(shadows = PlayServicesConnection.class, instrumentedPackages = "com.google.android.gms.common.api.internal")
public class SocialSignInTest extends AccountTest {

    /** Taps the screen's Google button and answers for Google's sign-in screen with a new account; the activity then. */
    private Activity googleSignIn(Activity screen) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen takes the device's position
        screen.findViewById(R.id.ll_google).performClick();
        Intent google = shadowOf(screen).getNextStartedActivity(); // Google's sign-in screen, not here
        ShadowActivity.IntentForResult asked;
        // Other activities may have been started for a result before Google's screen. The loop
        // skips them until it reaches the same Intent object, compared by reference.
        do asked = shadowOf(screen).getNextStartedActivityForResult(); while (asked.intent != google);
        // the account as the Google SDK stores it (its own JSON form), and the result its sign-in screen returns
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-42\",\"email\":\"gina@example.com\",\"displayName\":\"Gina Park\","
                + "\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"g-42\",\"grantedScopes\":[\"email\"]}");
        // These are the extras under which GoogleSignIn reads the account and a success status
        // back out of the result. The account's expirationTime above is one hour past now, in
        // epoch seconds.
        Intent answer = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        // Delivered as the screen's activity result, which lets the app finish Google sign-in and
        // move on.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        return next(screen);
    }

    @Test
    public void newGoogleAccountIsCreatedAndSignedIn() throws Exception {
        SignInActivity signIn = openSignIn();
        // A Google account not seen before is created and signed in, and its e-mail and the google
        // register type are stored.
        assertTrue(googleSignIn(signIn) instanceof MainActivity);
        assertEquals("gina@example.com", Utility.getStringSharedPreferences(signIn, "USEREMAIL"));
        assertEquals("google", Utility.getStringSharedPreferences(signIn, "USERREGISTERTYPE"));
        assertEquals("true", Utility.getStringSharedPreferences(signIn, "is_Login"));
    }

    @Test
    public void googleOnTheSignUpScreenRegistersAGoogleAccount() throws Exception {
        SignInActivity signIn = openSignIn();
        signIn.findViewById(R.id.txt_signup).performClick();
        Activity signUp = next(signIn);
        assertTrue(signUp instanceof SignUpActivity);
        // The same Google flow, started from the sign-up screen.
        assertTrue(googleSignIn(signUp) instanceof MainActivity);
        assertEquals("true", Utility.getStringSharedPreferences(signUp, "is_Login"));
        assertEquals("google", Utility.getStringSharedPreferences(signUp, "USERREGISTERTYPE"));
        // The backend holds a consumer with that e-mail, registered as google.
        JsonObject consumer = BackendServer.records("consumers").stream()
                .filter(c -> c.get("email").getAsString().equals("gina@example.com")).findFirst().get();
        assertEquals("google", consumer.get("register_type").getAsString());
    }

    @Test
    public void theFacebookButtonOpensFacebooksLoginScreen() {
        SignInActivity signIn = openSignIn();
        signIn.findViewById(R.id.ll_facebook).performClick();
        Activity login = next(signIn);
        // Only the opening of Facebook's login screen is checked; nothing answers it here.
        assertTrue(login instanceof FacebookActivity);
        assertTrue(((FacebookActivity) login).getCurrentFragment() instanceof LoginFragment); // its login screen
    }
}
