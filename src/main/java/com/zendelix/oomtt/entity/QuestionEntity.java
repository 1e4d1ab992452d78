/*
 * Holds one quiz question with options An1 to An4 and AnswerTrue as option digits. Type marks it
 * as judgement (1), single (2) or multiple choice (3). getShowAnswer turns the digits into letters
 * according to the type.
 */
package com.zendelix.oomtt.entity;

public class QuestionEntity {

    public int ID;
    public String Question;
    public String An1;
    public String An2;
    public String An3;
    public String An4;
    public String AnswerTrue;
    public String sinaimg;
    public String explain;
    public int Type;
    public int diff_degree;
    public int isCollect;
    public int isDid;
    public int isError;
    public int kemu;

    /**
     * 获取正确答案
     */
    public String getShowAnswer() {
        if (isSingle() || isJudge()) {
            // Here AnswerTrue must be exactly one digit from 1 to 4; for example, "2" gives "B",
            // and anything else gives an empty string.
            switch (AnswerTrue) {
                case "1":
                    return "A";
                case "2":
                    return "B";
                case "3":
                    return "C";
                case "4":
                    return "D";
            }
            return "";
        } else {
            // Each digit is checked on its own, so "31" and "13" both give "AC" in option order. A
            // null AnswerTrue throws here and in the switch.
            String letters = "";
            if (AnswerTrue.contains("1")) {
                letters += "A";
            }
            if (AnswerTrue.contains("2")) {
                letters += "B";
            }
            if (AnswerTrue.contains("3")) {
                letters += "C";
            }
            if (AnswerTrue.contains("4")) {
                letters += "D";
            }
            return letters;
        }

    }

    /**
     * 判断是否单选
     */
    public boolean isSingle() {
        return 2 == Type;
    }

    /**
     * 是否多选
     */
    public boolean isMulti() {
        return 3 == Type;
    }

    /**
     * 是否判断
     */
    public boolean isJudge() {
        return 1 == Type;
    }


    /**
     * 现在题的类型
     */
    public String getTypeName() {
        switch (Type) {
            case 1:
                return "判断题";
            case 2:
                return "单选题";
            case 3:
            // Any Type other than 1 or 2 is named multiple choice.
            default:
                return "多选题";
        }
    }

}
