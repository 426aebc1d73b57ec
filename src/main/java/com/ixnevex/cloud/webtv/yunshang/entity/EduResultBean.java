/*
 * Uses one shape for two kinds of reply: termList for the list of terms and examList for one
 * term's exams. A reply fills the list it answers, so the other list can be null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/**
 * A student's results: the terms (asked with year 0, term 0) or the exams of one term.
 */
public class EduResultBean {
    private List<Term> termList;
    private List<Exam> examList;

    public List<Term> getTermList() {
        return termList;
    }

    public List<Exam> getExamList() {
        return examList;
    }

    /**
     * year and term together name one term, and show is its text for display.
     */
    public static class Term {
        private int year;
        private int term;
        private String show;

        public int getYear() {
            return year;
        }

        public int getTerm() {
            return term;
        }

        public String getShow() {
            return show;
        }
    }

    public static class Exam {
        private String title;
        private String result;
        /**
         * result and score are both kept as strings and are never parsed here.
         */
        private String score;

        public String getTitle() {
            return title;
        }

        public String getResult() {
            return result;
        }

        public String getScore() {
            return score;
        }
    }
}
