/*
 * Holds six text values for one wallet entry: a title with its amount, a wallet amount with a
 * second wallet value, and a circle name with a colour code. It carries no Gson annotations,
 * unlike the request and response classes in this package. The six-argument constructor sets every
 * field at once, and the setters replace single values later.
 */
package com.zenderio.customers.bean;

public class WalletModel {
    /**
     * Fields are package-private, so classes in com.zenderio.customers.bean can read them without
     * the getters. All amounts are kept as String, so no parsing or rounding happens here.
     */
    String title;
    String titleAmount;
    String walletAmount;
    String walletEst;
    String circleName;
    String circleColorCode;

    /**
     * Argument order follows the field order. With six String parameters the compiler cannot catch
     * two swapped arguments, so callers must pass them in this order.
     */
    public WalletModel(String title, String titleAmount, String walletAmount, String walletEst, String circleName, String circleColorCode) {
        this.title = title;
        this.titleAmount = titleAmount;
        this.walletAmount = walletAmount;
        this.walletEst = walletEst;
        this.circleName = circleName;
        this.circleColorCode = circleColorCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleAmount() {
        return titleAmount;
    }

    public void setTitleAmount(String titleAmount) {
        this.titleAmount = titleAmount;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }

    public String getWalletEst() {
        return walletEst;
    }

    public void setWalletEst(String walletEst) {
        this.walletEst = walletEst;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCircleColorCode() {
        return circleColorCode;
    }

    public void setCircleColorCode(String circleColorCode) {
        this.circleColorCode = circleColorCode;
    }
}
