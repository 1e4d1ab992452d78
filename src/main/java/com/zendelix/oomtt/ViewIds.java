/*
 * Collects view ids of the practice layout as int constants under plain names, each copied from
 * one generated R.id value. Renaming or removing a layout id breaks compilation here first.
 */
package com.zendelix.oomtt;

/**
 * The view ids LianxiActivity looks up in activity_dati.
 */
public final class ViewIds {
    public static final int topBar = R.id.topbar;
    public static final int tvType = R.id.tvType;
    public static final int tvQuestion = R.id.tvQuestion;
    public static final int ivQuestion = R.id.ivQuestion;
    public static final int cbA = R.id.cbA;
    public static final int cbB = R.id.cbB;
    public static final int cbC = R.id.cbC;
    public static final int cbD = R.id.cbD;
    public static final int confirm = R.id.confirm;
    public static final int layoutJieda = R.id.layoutJieda;
    public static final int tvCorrect = R.id.tvCorrect;
    public static final int tvYours = R.id.tvYours;
    public static final int tvJieda = R.id.tvJieda;
    public static final int tvPre = R.id.tvPre;
    public static final int tvNext = R.id.tvNext;
    public static final int tvPosition = R.id.tvPosition;
    public static final int tv_empty = R.id.tv_empty;
    public static final int container = R.id.container;

    /**
     * Private and empty, so the class is only a holder of constants and can't be instantiated.
     */
    private ViewIds() {
    }
}
