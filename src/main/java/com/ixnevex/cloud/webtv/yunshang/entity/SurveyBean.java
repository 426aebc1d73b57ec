/*
 * Models a survey as a tree: SurveyBean holds its questions, each Question holds its options, and
 * each Option holds the count of answers it has had so far. None of the three types has a setter,
 * so the tree keeps the values it was filled with.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A survey joined to a text/video live: its questions, their options with the answers counted so
 * far, and whether the asking user has answered.
 */
public class SurveyBean implements Serializable {
    private int id;
    private String title;
    private boolean answered;
    private List<Question> questions;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAnswered() {
        return answered;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public static class Question implements Serializable {
        private int id;
        private String title;
        private List<Option> options;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<Option> getOptions() {
            return options;
        }
    }

    public static class Option implements Serializable {
        private int id;
        private String name;
        /**
         * An option's share is its count divided by the sum over its question's options, e.g. 3 of
         * 12 answers gives 25%; check for a sum of 0 before dividing.
         */
        private int count;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }
}
