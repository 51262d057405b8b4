/*
 * Carries mock-exam details from a server reply and lets them pass between screens, because both
 * levels implement Parcelable. The outer bean writes the status, the message and the nested
 * ListBean; the nested bean writes six strings. Each protected constructor reads the fields in
 * exactly the order that the matching writeToParcel writes them. Android uses the CREATOR fields
 * to rebuild instances from a Parcel.
 */
package com.pelrevex.pelrevex.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 模拟考试信息，随 Intent 传递
 */
public class CourseExamBean implements Parcelable {
    private int success;
    private String msg;
    private ListBean list;

    public int getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ListBean getList() {
        return list;
    }

    /**
     * Reads an int, then a string, then a parcelable, which mirrors writeToParcel. Changing one
     * side without the other shifts every field after it. A null list is written as null and read
     * back as null.
     */
    protected CourseExamBean(Parcel in) {
        success = in.readInt();
        msg = in.readString();
        list = in.readParcelable(ListBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(success);
        dest.writeString(msg);
        dest.writeParcelable(list, flags);
    }

    @Override
    public int describeContents() {
        // None of the fields holds a file descriptor, so no content flags are reported.
        return 0;
    }

    public static final Creator<CourseExamBean> CREATOR = new Creator<CourseExamBean>() {
        @Override
        public CourseExamBean createFromParcel(Parcel in) {
            return new CourseExamBean(in);
        }

        @Override
        public CourseExamBean[] newArray(int size) {
            return new CourseExamBean[size];
        }
    };

    public static class ListBean implements Parcelable {
        private String user_name;
        private String user_img;
        private String exam_count;
        private String exam_time;
        private String exam_pass_score;
        private String title;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getExam_count() {
            return exam_count;
        }

        public String getExam_time() {
            return exam_time;
        }

        public String getExam_pass_score() {
            return exam_pass_score;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Reads the six strings in the same order as writeToParcel below. A new field must be
         * added at the same position in both methods.
         */
        protected ListBean(Parcel in) {
            user_name = in.readString();
            user_img = in.readString();
            exam_count = in.readString();
            exam_time = in.readString();
            exam_pass_score = in.readString();
            title = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_name);
            dest.writeString(user_img);
            dest.writeString(exam_count);
            dest.writeString(exam_time);
            dest.writeString(exam_pass_score);
            dest.writeString(title);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer constructor's readParcelable call uses this, together with this class's
         * loader, to rebuild the nested list.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
