/*
 * Declares no fields, so Gson maps nothing into it whatever the JSON holds.
 */
package com.zenderio.customers.bean.restdetapires;

public class DeliveryAreaRestDetailApiRes {}
