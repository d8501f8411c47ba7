/*
 * A plain mutable holder with a public text name and a public int icon.
 */
package com.zenderio.customers.bean;

public class DataModel {
    public String name;
    public int icon;
}
