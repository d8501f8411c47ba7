/*
 * Holds one filter group: a title, whether the group is selected, a list of tag labels and a list
 * of booleans. Both lists are kept as given, not copied.
 */
package com.zenderio.customers.bean;

import java.util.List;

public class FilterModel {

    String mTitle;
    boolean isClicked;
    /**
     * The labels sit beside taglistBoolean. Nothing checks that the two lists have the same size,
     * so pairing them by index is left to callers.
     */
    List<String> taglist;
    List<Boolean> taglistBoolean;

    public FilterModel(String mTitle, boolean isClicked, List<String> taglist, List<Boolean> taglistBoolean) {
        this.mTitle = mTitle;
        this.isClicked = isClicked;
        this.taglist = taglist;
        this.taglistBoolean = taglistBoolean;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public List<String> getTaglist() {
        return taglist;
    }

    public void setTaglist(List<String> taglist) {
        this.taglist = taglist;
    }

    public List<Boolean> getTaglistBoolean() {
        return taglistBoolean;
    }

    public void setTaglistBoolean(List<Boolean> taglistBoolean) {
        this.taglistBoolean = taglistBoolean;
    }
}
