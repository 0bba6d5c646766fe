/*
 * Home page data for the e-learning section, grouping four lists: latest courses, featured
 * courses, lecturers and topics. The wrapper and DataBean expose public fields directly, while
 * each item type keeps private fields behind getters and has no setters.
 */
package com.cyvenix.efj.modle;

import java.util.List;

/**
 * e学堂首页数据
 */
public class ESchoolBean extends BaseBean {

    /**
     * These fields are public with no getters, so callers read code, message, success and data
     * directly, unlike most reply beans here that hide them.
     */
    public String code;
    public String message;
    public boolean success;
    public DataBean data;

    public static class DataBean {

        /**
         * Each list stays null until assigned, so iterate only after a null check.
         */
        public List<LatestCourse> latestCourse; //最新课程
        public List<PithyCourse> pithyCourse; //精选课程
        public List<Lecturer> lecturer; //讲师风采
        public List<Topic> topic; //精选专题

        public static class LatestCourse {

            private String title;
            private String imageUrl;
            /**
             * length, like, star and play are all strings, so numeric use, such as sorting by play
             * count, needs parsing first.
             */
            private String length;
            private String lecturerName;
            private String uploadDate;
            private String like;
            private String star;
            private String play;
            /**
             * jumpUrl and jumpTitle travel together here and in Lecturer, while Topic carries
             * jumpUrl alone and PithyCourse has neither.
             */
            private String jumpUrl;
            private String jumpTitle;

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getLength() {
                return length;
            }

            public String getLecturerName() {
                return lecturerName;
            }

            public String getUploadDate() {
                return uploadDate;
            }

            public String getLike() {
                return like;
            }

            public String getStar() {
                return star;
            }

            public String getPlay() {
                return play;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getJumpTitle() {
                return jumpTitle;
            }
        }

        public static class PithyCourse {

            /**
             * PithyCourse keeps only title, image and play count, so a card built from it has no
             * lecturer, length or link to open.
             */
            private String title;
            private String imageUrl;
            private String play;

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getPlay() {
                return play;
            }
        }

        public static class Lecturer {

            private String lecturerName;
            private String imageUrl;
            private String jumpUrl;
            private String jumpTitle;

            public String getLecturerName() {
                return lecturerName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getJumpTitle() {
                return jumpTitle;
            }
        }

        public static class Topic {

            /**
             * Topic names its text topicName rather than title.
             */
            private String topicName;
            private String imageUrl;
            private String jumpUrl;

            public String getTopicName() {
                return topicName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }
        }
    }
}
