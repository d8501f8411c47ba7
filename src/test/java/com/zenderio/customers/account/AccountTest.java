package com.zenderio.customers.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.zenderio.customers.AppTest;
import com.zenderio.customers.R;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.view.activities.SignInActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The account screens' tests: the device's id and its process start (the Facebook SDK's init provider; Robolectric runs no providers). */
public abstract class AccountTest extends AppTest {
    static final String DEVICE = "device-a";

    @Before
    public void startDevice() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
    }

    /** The launcher, then the guest taps the account tab; SignInActivity once it has the device's position. */
    protected SignInActivity openSignIn() {
        MainActivity main = (MainActivity) next(launch());
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(4).view.performClick();
        Activity signIn = next(main);
        assertTrue(signIn instanceof SignInActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (SignInActivity) signIn;
    }

    /** Signs in on the screen; the activity it opens then. */
    protected Activity signIn(SignInActivity signIn, String emailOrMobile, String password) {
        type(signIn, R.id.edt_email, emailOrMobile);
        type(signIn, R.id.edt_password, password);
        signIn.findViewById(R.id.txt_signin_btn).performClick();
        return next(signIn);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view, then the message of the alert it brings up (its OK is tapped). */
    protected String alertAfter(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Dialog[] alert = new Dialog[1];
        waitUntil("an alert", () -> (alert[0] = ShadowDialog.getLatestDialog()) != null && alert[0].isShowing()
                && alert[0].findViewById(R.id.global_alert_message) != null);
        String message = ((TextView) alert[0].findViewById(R.id.global_alert_message)).getText().toString();
        alert[0].findViewById(R.id.global_alert_ok).performClick();
        return message;
    }

    /** The value at a path of the Firebase stand-in, as a listener hears it. */
    protected String firebase(String path) {
        String[] value = new String[1];
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference(path);
        ValueEventListener listener = ref.addValueEventListener(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(String.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        ref.removeEventListener(listener);
        return value[0];
    }
}
