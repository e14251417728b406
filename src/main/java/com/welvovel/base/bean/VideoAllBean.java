/*
 * Holds one parsed video-category response: a single category record plus the list of video
 * entries shown under it. Every String field starts as "" and every nested object or list starts
 * as a fresh instance. Each object-typed setter rejects null through Kotlin's Intrinsics check, so
 * a getter yields null only if a field was written by some other route, such as reflection.
 * Getters hand back the stored objects themselves, so a caller that edits the returned ClassesBean
 * or list changes this bean. Int fields keep Java's default of 0 until set.
 */
package com.welvovel.base.bean;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * 1.视频分类
 * 2.视频列表
 */
public final class VideoAllBean {

    /**
     * Starts as an empty category record, so the result of getClasses can be dereferenced before
     * any data is set.
     */
    private ClassesBean classes = new ClassesBean();
    /**
     * Starts empty rather than null, so a response with no videos leaves a zero-size list that can
     * be iterated directly.
     */
    private ArrayList<ListBean> list = new ArrayList<>();


    /**
     * Category record: its String setters and setType_extend throw when passed null, while the int
     * fields accept any value, including 0 and negatives.
     */
    public static final class ClassesBean {

        /*1..视频分类*/
        private int type_id;
        private int type_mid;

        /**
         * Empty-string defaults let code read any text field of a fresh record without a null
         * test.
         */
        private String type_name = "";
        private String type_en = "";
        private int type_status;
        private String type_tpl = "";
        private String type_tpl_list = "";
        private String type_tpl_detail = "";
        private String type_tpl_play = "";
        private String type_tpl_down = "";
        private String type_key = "";
        private String type_des = "";
        private String type_title = "";
        private String type_union = "";
        private int type_pid;
        private int type_sort;

        /**
         * Nested group of extra category attributes, replaced as a whole by setType_extend or
         * edited in place through the object that getType_extend returns.
         */
        private TypeExtendBean type_extend = new TypeExtendBean();

        private String type_logo = "";
        private String type_pic = "";
        private String type_jumpurl = "";
        /**
         * Held as a single String; this class does not split it into separate ids.
         */
        private String childids = "";

        /**
         * Eight String attributes, each starting as "" and each with a setter that refuses null,
         * so an attribute that was never set reads as an empty string.
         */
        public final static class TypeExtendBean {

            private String area = "";
            private String lang = "";
            private String year = "";
            private String star = "";
            private String director = "";
            private String state = "";
            private String version = "";
            private String classes = "";

            public final String getArea() {
                return area;
            }

            public final String getClasses() {
                return classes;
            }

            public final String getDirector() {
                return director;
            }

            public final String getLang() {
                return lang;
            }

            public final String getStar() {
                return star;
            }

            public final String getState() {
                return state;
            }

            public final String getVersion() {
                return version;
            }

            public final String getYear() {
                return year;
            }

            public final void setArea(String area) {
                // Intrinsics.checkNotNullParameter throws before the assignment when the argument
                // is null, so the field keeps its previous value on failure; every setter below
                // that takes an object follows the same pattern.
                Intrinsics.checkNotNullParameter(area, "<set-?>");
                this.area = area;
            }

            public final void setClasses(String classes) {
                Intrinsics.checkNotNullParameter(classes, "<set-?>");
                this.classes = classes;
            }

            public final void setDirector(String director) {
                Intrinsics.checkNotNullParameter(director, "<set-?>");
                this.director = director;
            }

            public final void setLang(String lang) {
                Intrinsics.checkNotNullParameter(lang, "<set-?>");
                this.lang = lang;
            }

            public final void setStar(String star) {
                Intrinsics.checkNotNullParameter(star, "<set-?>");
                this.star = star;
            }

            public final void setState(String state) {
                Intrinsics.checkNotNullParameter(state, "<set-?>");
                this.state = state;
            }

            public final void setVersion(String version) {
                Intrinsics.checkNotNullParameter(version, "<set-?>");
                this.version = version;
            }

            public final void setYear(String year) {
                Intrinsics.checkNotNullParameter(year, "<set-?>");
                this.year = year;
            }
        }

        public final String getChildids() {
            return this.childids;
        }

        public final String getType_des() {
            return this.type_des;
        }

        public final String getType_en() {
            return this.type_en;
        }

        /**
         * Returns the live nested object, not a copy, so setters called on it alter this record.
         */
        public final TypeExtendBean getType_extend() {
            return this.type_extend;
        }

        public final int getType_id() {
            return this.type_id;
        }

        public final String getType_jumpurl() {
            return this.type_jumpurl;
        }

        public final String getType_key() {
            return this.type_key;
        }

        public final String getType_logo() {
            return this.type_logo;
        }

        public final int getType_mid() {
            return this.type_mid;
        }

        public final String getType_name() {
            return this.type_name;
        }

        public final String getType_pic() {
            return this.type_pic;
        }

        public final int getType_pid() {
            return this.type_pid;
        }

        public final int getType_sort() {
            return this.type_sort;
        }

        public final int getType_status() {
            return this.type_status;
        }

        public final String getType_title() {
            return this.type_title;
        }

        public final String getType_tpl() {
            return this.type_tpl;
        }

        public final String getType_tpl_detail() {
            return this.type_tpl_detail;
        }

        public final String getType_tpl_down() {
            return this.type_tpl_down;
        }

        public final String getType_tpl_list() {
            return this.type_tpl_list;
        }

        public final String getType_tpl_play() {
            return this.type_tpl_play;
        }

        public final String getType_union() {
            return this.type_union;
        }

        public final void setChildids(String childids) {
            Intrinsics.checkNotNullParameter(childids, "<set-?>");
            this.childids = childids;
        }

        public final void setType_des(String type_des) {
            Intrinsics.checkNotNullParameter(type_des, "<set-?>");
            this.type_des = type_des;
        }

        public final void setType_en(String type_en) {
            Intrinsics.checkNotNullParameter(type_en, "<set-?>");
            this.type_en = type_en;
        }

        /**
         * Replaces the reference outright; handles obtained earlier from getType_extend keep
         * pointing at the old object.
         */
        public final void setType_extend(TypeExtendBean type_extend) {
            Intrinsics.checkNotNullParameter(type_extend, "<set-?>");
            this.type_extend = type_extend;
        }

        /**
         * No range check: ids, parent ids, sort order and status are stored exactly as given.
         */
        public final void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public final void setType_jumpurl(String type_jumpurl) {
            Intrinsics.checkNotNullParameter(type_jumpurl, "<set-?>");
            this.type_jumpurl = type_jumpurl;
        }

        public final void setType_key(String type_key) {
            Intrinsics.checkNotNullParameter(type_key, "<set-?>");
            this.type_key = type_key;
        }

        public final void setType_logo(String type_logo) {
            Intrinsics.checkNotNullParameter(type_logo, "<set-?>");
            this.type_logo = type_logo;
        }

        public final void setType_mid(int type_mid) {
            this.type_mid = type_mid;
        }

        public final void setType_name(String type_name) {
            Intrinsics.checkNotNullParameter(type_name, "<set-?>");
            this.type_name = type_name;
        }

        public final void setType_pic(String type_pic) {
            Intrinsics.checkNotNullParameter(type_pic, "<set-?>");
            this.type_pic = type_pic;
        }

        public final void setType_pid(int type_pid) {
            this.type_pid = type_pid;
        }

        public final void setType_sort(int type_sort) {
            this.type_sort = type_sort;
        }

        public final void setType_status(int type_status) {
            this.type_status = type_status;
        }

        public final void setType_title(String type_title) {
            Intrinsics.checkNotNullParameter(type_title, "<set-?>");
            this.type_title = type_title;
        }

        public final void setType_tpl(String type_tpl) {
            Intrinsics.checkNotNullParameter(type_tpl, "<set-?>");
            this.type_tpl = type_tpl;
        }

        public final void setType_tpl_detail(String type_tpl_detail) {
            Intrinsics.checkNotNullParameter(type_tpl_detail, "<set-?>");
            this.type_tpl_detail = type_tpl_detail;
        }

        public final void setType_tpl_down(String type_tpl_down) {
            Intrinsics.checkNotNullParameter(type_tpl_down, "<set-?>");
            this.type_tpl_down = type_tpl_down;
        }

        public final void setType_tpl_list(String type_tpl_list) {
            Intrinsics.checkNotNullParameter(type_tpl_list, "<set-?>");
            this.type_tpl_list = type_tpl_list;
        }

        public final void setType_tpl_play(String type_tpl_play) {
            Intrinsics.checkNotNullParameter(type_tpl_play, "<set-?>");
            this.type_tpl_play = type_tpl_play;
        }

        public final void setType_union(String type_union) {
            Intrinsics.checkNotNullParameter(type_union, "<set-?>");
            this.type_union = type_union;
        }
    }

    /*2.视频列表*/
    public final static class ListBean {

        /**
         * Stays 0 until setVod_id runs.
         */
        private int vod_id;
        /**
         * Has a getter but no setter in this class, so it stays "" unless written by other means.
         */
        private String vod_content = "";
        /**
         * Starts at -1, outside the range of 0-based list positions, so an entry whose position
         * was never set can be told apart from one at position 0.
         */
        private int index = -1;
        private String vod_name = "";
        private String vod_pic = "";
        private String vod_remarks = "";
        private String vod_score = "";

        public final int getIndex() {
            return this.index;
        }

        public final String getVod_content() {
            return this.vod_content;
        }

        public final int getVod_id() {
            return this.vod_id;
        }

        public final String getVod_name() {
            return this.vod_name;
        }

        public final String getVod_pic() {
            return this.vod_pic;
        }

        public final String getVod_remarks() {
            return this.vod_remarks;
        }

        public final String getVod_score() {
            return this.vod_score;
        }

        /**
         * Accepts any int, including -1, which puts the entry back in the unset state.
         */
        public final void setIndex(int index) {
            this.index = index;
        }

        public final void setVod_id(int vod_id) {
            this.vod_id = vod_id;
        }

        /**
         * Refuses null, so a caller that wants to clear the name must pass an empty string.
         */
        public final void setVod_name(String vod_name) {
            Intrinsics.checkNotNullParameter(vod_name, "<set-?>");
            this.vod_name = vod_name;
        }

        public final void setVod_pic(String vod_pic) {
            Intrinsics.checkNotNullParameter(vod_pic, "<set-?>");
            this.vod_pic = vod_pic;
        }

        public final void setVod_remarks(String vod_remarks) {
            Intrinsics.checkNotNullParameter(vod_remarks, "<set-?>");
            this.vod_remarks = vod_remarks;
        }

        public final void setVod_score(String vod_score) {
            Intrinsics.checkNotNullParameter(vod_score, "<set-?>");
            this.vod_score = vod_score;
        }
    }

    public final ClassesBean getClasses() {
        return this.classes;
    }

    /**
     * Returns the stored list itself; adding or removing entries through it changes this bean's
     * content.
     */
    public final ArrayList<ListBean> getList() {
        return this.list;
    }

    /**
     * Replaces the category record; a ClassesBean obtained earlier from getClasses is no longer
     * attached to this bean.
     */
    public final void setClasses(ClassesBean classes) {
        Intrinsics.checkNotNullParameter(classes, "<set-?>");
        this.classes = classes;
    }

    /**
     * Stores the given list reference without copying, so later changes the caller makes to that
     * list show up here.
     */
    public final void setList(ArrayList<ListBean> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.list = list;
    }
}
