package com.zenderio.customers.bean;

/**
 * One saved search title, as a row of DBHelper's SearchData table.
 */
public class SearchModel {

    int id;
    String title;

    public SearchModel(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
