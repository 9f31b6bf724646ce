/*
 * Holds one FM category tab; Gson reads it from JSON and it is passed between screens as a
 * Parcelable. writeToParcel writes the id and then the name, and the Parcel constructor reads them
 * back in that same order. The two must stay in step, or each field is read from the wrong place.
 */
package com.lanvovo.dashi.fm.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * FM 首页的一个分类标签；分类页从 key_classified_extra 读回整组标签，所以可打包。
 */
public class ClassifiedTabModel implements Parcelable {
    /**
     * The SerializedName keys match the field names, so a field can be renamed without changing
     * the JSON mapping.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public ClassifiedTabModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads in write order: the int id first, then the string name.
     */
    protected ClassifiedTabModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // 0: the contents hold no file descriptors.
        return 0;
    }

    /**
     * CREATOR is the static field that Android looks up to rebuild single instances and arrays
     * from a parcel.
     */
    public static final Creator<ClassifiedTabModel> CREATOR = new Creator<ClassifiedTabModel>() {
        @Override
        public ClassifiedTabModel createFromParcel(Parcel in) {
            return new ClassifiedTabModel(in);
        }

        @Override
        public ClassifiedTabModel[] newArray(int size) {
            return new ClassifiedTabModel[size];
        }
    };
}
