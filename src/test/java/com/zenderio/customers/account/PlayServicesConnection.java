package com.zenderio.customers.account;

import com.google.android.gms.common.api.internal.BaseImplementation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's part: Google Play services, which connects the sign-in client that SignInActivity auto-manages and
 * carries its calls, is not here under Robolectric. The client counts as connected; its calls (sign-out) wait unanswered.
 */
@Implements(className = "com.google.android.gms.common.api.internal.zaaw", isInAndroidSdk = false)
public class PlayServicesConnection {
    @Implementation
    protected boolean isConnected() {
        return true;
    }

    @Implementation
    protected BaseImplementation.ApiMethodImpl<?, ?> execute(BaseImplementation.ApiMethodImpl<?, ?> call) {
        return call;
    }
}
