/*
 * Parcels carry only the title and class name, written and read in that order. An instance made
 * from a parcel, or from the class-name constructor, has a null fragment, so getFragment returns
 * null and only the class name is left to make one from.
 */
package com.talvavan.lingjidashi.base.lib.view.tab;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

/**
 * One page of a tab pager: its title and its fragment (given, or named by class). Parcels keep the title and the
 * class name.
 */
public class TabItemModel implements Parcelable {

    private final String title;
    private final String fragmentClassName;
    /**
     * transient has no effect on Parcel; the fragment is left out because writeToParcel never
     * writes it.
     */
    private transient Fragment fragment;

    public TabItemModel(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
        // A null fragment gives a null class name.
        this.fragmentClassName = fragment == null ? null : fragment.getClass().getName();
    }

    public TabItemModel(String title, String fragmentClassName) {
        this.title = title;
        this.fragmentClassName = fragmentClassName;
    }

    /**
     * Reads must stay in the order writeToParcel writes.
     */
    protected TabItemModel(Parcel in) {
        title = in.readString();
        fragmentClassName = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getFragmentClassName() {
        return fragmentClassName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(fragmentClassName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TabItemModel> CREATOR = new Creator<TabItemModel>() {
        @Override
        public TabItemModel createFromParcel(Parcel in) {
            return new TabItemModel(in);
        }

        @Override
        public TabItemModel[] newArray(int size) {
            return new TabItemModel[size];
        }
    };
}
