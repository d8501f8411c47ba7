package com.zenderio.customers.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.zenderio.customers.R;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.view.activities.SignInActivity;

import org.junit.Test;

import java.time.Duration;

public class SignInTest extends AccountTest {

    @Test
    public void guestSignsInWithEmailFromTheAccountTab() {
        MainActivity main = (MainActivity) next(launch());
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tab_main)).getTabAt(4).view.performClick();
        Activity signIn = next(main);
        assertTrue(signIn instanceof SignInActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) signIn.findViewById(R.id.edt_email)).setText("test@example.com");
        ((EditText) signIn.findViewById(R.id.edt_password)).setText("Secret123");
        signIn.findViewById(R.id.txt_signin_btn).performClick();
        Activity home = next(signIn);
        assertTrue(home instanceof MainActivity);
        assertEquals("true", Utility.getStringSharedPreferences(home, "is_Login"));
        assertEquals("c1", Utility.getStringSharedPreferences(home, "USERID"));
    }
}
