package com.bravinia.data;

import android.os.Parcel;
import android.os.Parcelable;

public enum OrientType implements Parcelable {
    PORTRAIT,
    LANDSCAPE;

    public static final Parcelable.Creator<OrientType> CREATOR = new OrientTypeCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
