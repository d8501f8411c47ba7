/*
 * An empty class that declares no fields or methods of its own.
 */
package com.zenderio.customers.bean.generateIntentpaymentidresponse;

public class Card__1 {}
