/*
 * Parcelable creator that rebuilds an OrientType enum constant from an ordinal read as an int.
 */
package com.bravinia.data;

import android.os.Parcel;
import android.os.Parcelable;

class OrientTypeCreator implements Parcelable.Creator<OrientType> {
    OrientTypeCreator() {
    }

    @Override
    public OrientType createFromParcel(Parcel source) {
        // The writer must use the same enum order, because an int outside the values range throws
        // ArrayIndexOutOfBoundsException.
        return OrientType.values()[source.readInt()];
    }

    @Override
    public OrientType[] newArray(int size) {
        return new OrientType[size];
    }
}
