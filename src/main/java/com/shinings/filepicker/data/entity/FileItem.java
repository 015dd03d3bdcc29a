/*
 * Holds one file's display name and full path and carries them between activities as a Parcelable.
 * writeToParcel writes the name and then the path, and CREATOR reads the two strings back through
 * the constructor in that same order.
 */
package com.shinings.filepicker.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One file offered by NormalFilePickActivity: its shown name and its full path.
 */
public class FileItem implements Parcelable {

    public String name;
    public String path;

    public FileItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
    }

    public static final Creator<FileItem> CREATOR = new Creator<FileItem>() {
        @Override
        public FileItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString fills name, which
            // matches the order writeToParcel used.
            return new FileItem(in.readString(), in.readString());
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };
}
