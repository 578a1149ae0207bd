/*
 * A Parcelable record of one album folder, holding its name and the paths of its images, so it can
 * be passed in an Intent. writeToParcel writes the name and then the list, and the Parcel
 * constructor reads them back in that same order. CREATOR rebuilds instances through that
 * constructor.
 */
package com.pelletia.maomeng.ui.weidgt.multiplepic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册文件夹：名字和其中图片的路径，经 Intent 传给选图界面
 */
public class FileTraversal implements Parcelable {
    public String filename;
    /**
     * Starts as an empty list, so a new record never holds null and readStringList in the Parcel
     * constructor has a list to fill.
     */
    public List<String> filecontent = new ArrayList<>();

    public FileTraversal() {
    }

    protected FileTraversal(Parcel in) {
        filename = in.readString();
        // Must come after readString, matching the write order in writeToParcel; otherwise the
        // fields would be read from the wrong positions.
        in.readStringList(filecontent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filename);
        dest.writeStringList(filecontent);
    }

    public static final Creator<FileTraversal> CREATOR = new Creator<FileTraversal>() {
        @Override
        public FileTraversal createFromParcel(Parcel in) {
            return new FileTraversal(in);
        }

        @Override
        public FileTraversal[] newArray(int size) {
            return new FileTraversal[size];
        }
    };
}
