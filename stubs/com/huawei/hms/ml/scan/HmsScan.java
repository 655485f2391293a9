// HMS Scan Kit stand-in (camera device, plain stand-in): a scan result holding the text read.
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class HmsScan implements Parcelable {
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int DATAMATRIX_SCAN_TYPE = 1 << 4;

    public final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the text is parcelled, unlike the real HmsScan, which also carries its scan type
        // and corner points.
        dest.writeString(originalValue);
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        public HmsScan createFromParcel(Parcel in) { return new HmsScan(in.readString()); }
        public HmsScan[] newArray(int size) { return new HmsScan[size]; }
    };
}
