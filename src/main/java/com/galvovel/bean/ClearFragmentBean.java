/*
 * Holds a fragment name, a count and a selected flag for a selectable list entry.
 */
package com.galvovel.bean;

public class ClearFragmentBean {
    private String fragmentName;
    /**
     * The field name starts with "get", which doubles the prefix in its accessors.
     */
    private int getFragmenNum;
    private boolean select;

    public String getFragmentName() {
        return fragmentName;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    public int getGetFragmenNum() {
        return getFragmenNum;
    }

    public void setGetFragmenNum(int getFragmenNum) {
        this.getFragmenNum = getFragmenNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
