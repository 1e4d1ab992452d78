/*
 * Public-field holder for one exam question. ExamTableAdapter shows its question and img, and
 * FavoriteExamAdapter shows its typename and question.
 */
package com.zendelix.oomtt.entity;

public class ExamTableEntity {

    public int id;
    public String url;
    public String explain;
    public String sel_a;
    public String sel_b;
    public String sel_c;
    public String sel_d;
    public String topquestion;
    public String answer;
    public String studentAnswer;
    public String question;
    public String typeid;
    public String fatherid;
    public String typename;
    public String t_id;
    public int shoucang;
    public String zhangjieid;
    public String img;

    public int flag;

}
