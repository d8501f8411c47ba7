/*
 * Holds one payment card's details and whether it is the checked card in a list. All card fields
 * are plain strings stored as given, with no format check. The image field is a resource id for
 * the card-type picture.
 */
package com.zenderio.customers.bean;

public class CardModel {

    int CardTypeImage;
    String CardNumber,CardHolderName,CardExpiryDate,CVV;
    /**
     * The false initializer is always overwritten, because the only constructor assigns this field
     * from its argument.
     */
    boolean IsChecked = false;

    public CardModel(int cardTypeImage, String cardNumber, String cardHolderName, String cardExpiryDate, String cvv, boolean isChecked) {
        CardTypeImage = cardTypeImage;
        CardNumber = cardNumber;
        CardHolderName = cardHolderName;
        CardExpiryDate = cardExpiryDate;
        CVV = cvv;
        // Only this object's flag is set; other cards in a list are not unchecked here.
        IsChecked = isChecked;
    }

    public boolean isChecked() {
        return IsChecked;
    }

    public void setChecked(boolean checked) {
        IsChecked = checked;
    }

    /**
     * Returns the stored string as is; nothing here masks it or limits where it goes.
     */
    public String getCVV() {
        return CVV;
    }

    public void setCVV(String CVV) {
        this.CVV = CVV;
    }

    public int getCardTypeImage() {
        return CardTypeImage;
    }

    public void setCardTypeImage(int cardTypeImage) {
        CardTypeImage = cardTypeImage;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public String getCardHolderName() {
        return CardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        CardHolderName = cardHolderName;
    }

    public String getCardExpiryDate() {
        return CardExpiryDate;
    }

    public void setCardExpiryDate(String cardExpiryDate) {
        CardExpiryDate = cardExpiryDate;
    }

}
