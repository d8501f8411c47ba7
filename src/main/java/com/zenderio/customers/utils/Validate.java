package com.zenderio.customers.utils;

import android.util.Patterns;

public class Validate {

    /**
     * True when the text is neither null nor blank.
     */
    public static boolean isNotNull(String text) {
        return text != null && text.trim().length() > 0;
    }

    /**
     * E-mail address check.
     */
    public static boolean validate(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
