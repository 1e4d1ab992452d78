/*
 * Plain data holder whose public fields are read and set directly; it has no logic.
 */
package com.zendelix.oomtt.entity;

public class ClassEntity {
    public int id;
    public String fatherclassid;
    public String zhangjieid;
    public String title;
    public String num;
    public String lastnum;
}
