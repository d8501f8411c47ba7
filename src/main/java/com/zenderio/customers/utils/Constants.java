/*
 * Fixed Google Pay settings: test environment, accepted card networks and auth methods, a US/USD
 * locale, allowed shipping countries, and two alternative tokenization parameter maps, one for a
 * gateway and one for direct tokenization.
 */
package com.zenderio.customers.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Constants relevant to Google Pay.
 */
public class Constants {

    public static final int PAYMENTS_ENVIRONMENT = 3; // WalletConstants.ENVIRONMENT_TEST, for the sample gateway below

    public static final List<String> SUPPORTED_NETWORKS = Arrays.asList(
                    "AMEX",
                    "DISCOVER",
                    "JCB",
                    "MASTERCARD",
                    "VISA");

    public static final List<String> SUPPORTED_METHODS = Arrays.asList(
                    "PAN_ONLY",
                    "CRYPTOGRAM_3DS");

    public static final String COUNTRY_CODE = "US";

    public static final String CURRENCY_CODE = "USD";

    public static final List<String> SHIPPING_SUPPORTED_COUNTRIES = Arrays.asList(
            "US",
            "GB",
            "IN",
            "EG",
            "AU");

    public static final String PAYMENT_GATEWAY_TOKENIZATION_NAME = "example";

    /**
     * Double-brace initialisation creates an anonymous HashMap subclass; the field is final but
     * the map itself stays mutable.
     */
    public static final HashMap<String, String> PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS =
            new HashMap<String, String>() {{
                    put("gateway", PAYMENT_GATEWAY_TOKENIZATION_NAME);
                    put("gatewayMerchantId", "exampleGatewayMerchantId");
    }};

    /**
     * DIRECT_TOKENIZATION_PUBLIC_KEY is declared below, but as a final String initialised with a
     * literal it is a compile-time constant, so its value is inlined here rather than read as
     * null.
     */
    public static final HashMap<String, String> DIRECT_TOKENIZATION_PARAMETERS =
            new HashMap<String, String>() {{
                put("protocolVersion", "ECv2");
                put("publicKey", DIRECT_TOKENIZATION_PUBLIC_KEY);
    }};

    public static final String DIRECT_TOKENIZATION_PUBLIC_KEY = "BGD6ZhnjTn8lXEG6ByJpyfyqAk2HaYCkwUy+6iMGdvj0vfvR7xgCdUarMQ5GUS/cgreJS6k3M9EKzeRj10Ke4vo=";

    private Constants() {}
}
