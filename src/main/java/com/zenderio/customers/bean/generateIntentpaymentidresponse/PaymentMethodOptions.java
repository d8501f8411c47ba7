/*
 * Wraps the JSON key "card" in a Card__1 object, and the field stays null when that key is absent.
 */
package com.zenderio.customers.bean.generateIntentpaymentidresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethodOptions {

@SerializedName("card")
@Expose
private Card__1 card;

public Card__1 getCard() {
return card;
}

public void setCard(Card__1 card) {
this.card = card;
}

}
