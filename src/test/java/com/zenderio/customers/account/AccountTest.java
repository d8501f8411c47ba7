package com.zenderio.customers.account;

import com.facebook.internal.FacebookInitProvider;
import com.zenderio.customers.AppTest;

import org.junit.Before;
import org.robolectric.Robolectric;

/** The account screens' tests: the device's process start runs the Facebook SDK's init provider (Robolectric runs no providers). */
public abstract class AccountTest extends AppTest {
    @Before
    public void startFacebookSdk() {
        Robolectric.setupContentProvider(FacebookInitProvider.class);
    }
}
