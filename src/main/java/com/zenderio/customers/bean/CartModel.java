/*
 * Holds one cart line, set once through the constructor. The id is an int and every other value is
 * a String. No getters or setters are declared, so only code in the same package can read these
 * package-private fields.
 */
package com.zenderio.customers.bean;

/**
 * One cart line, as a row of DBHelper's CartData table (arguments in column order).
 */
public class CartModel {

    /**
     * Every column except the id is stored as text, quantities and prices included, so arithmetic
     * on them needs parsing first.
     */
    int id;
    String userid, restaurantid, restaurantname, itemid, itemname, itemqty, itemprice, itempreptime, itemimage,
            itemcoverphoto, itemsearves, itemestweight, itemedescription, itemeingredients, itemoptions, itemoptionsprice;

    /**
     * Seventeen positional arguments, sixteen of them String, so two swapped values still compile;
     * check each call site against this order.
     */
    public CartModel(int id, String userid, String restaurantid, String restaurantname, String itemid, String itemname,
                     String itemqty, String itemprice, String itempreptime, String itemimage, String itemcoverphoto,
                     String itemsearves, String itemestweight, String itemedescription, String itemeingredients,
                     String itemoptions, String itemoptionsprice) {
        this.id = id;
        this.userid = userid;
        this.restaurantid = restaurantid;
        this.restaurantname = restaurantname;
        this.itemid = itemid;
        this.itemname = itemname;
        this.itemqty = itemqty;
        this.itemprice = itemprice;
        this.itempreptime = itempreptime;
        this.itemimage = itemimage;
        this.itemcoverphoto = itemcoverphoto;
        this.itemsearves = itemsearves;
        this.itemestweight = itemestweight;
        this.itemedescription = itemedescription;
        this.itemeingredients = itemeingredients;
        this.itemoptions = itemoptions;
        this.itemoptionsprice = itemoptionsprice;
    }
}
