/*
 * Holds the text and growth figures for one bar-chart card so they can be passed between Android
 * components as a Parcelable. writeToParcel writes five strings, then a byte, then an int. The
 * Parcel constructor reads them back in that same order, and CREATOR is how Android reaches that
 * constructor.
 */
package com.beltevex.performance.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BarchartData implements Parcelable{

    private String heading;
    private String heading1;
    private String subHeading;
    private String heading2;

    private String subheading2;
    private boolean isGrowth;
    private int growth;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing only one side
     * misaligns every field after the change.
     */
    protected BarchartData(Parcel in) {
        heading = in.readString();
        heading1 = in.readString();
        subHeading = in.readString();
        heading2 = in.readString();
        subheading2 = in.readString();
        // The boolean travels as one byte, and any non-zero byte reads back as true.
        isGrowth = in.readByte() != 0;
        growth = in.readInt();
    }

    /**
     * Android finds this static CREATOR field by name and uses it to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<BarchartData> CREATOR = new Creator<BarchartData>() {
        @Override
        public BarchartData createFromParcel(Parcel in) {
            return new BarchartData(in);
        }

        @Override
        public BarchartData[] newArray(int size) {
            return new BarchartData[size];
        }
    };

    public BarchartData(String heading, String heading1, String subHeading, String heading2, String subheading2, boolean isGrowth, int growth) {
        this.heading = heading;
        this.heading1 = heading1;
        this.subHeading = subHeading;
        this.heading2 = heading2;
        this.subheading2 = subheading2;
        this.isGrowth = isGrowth;
        this.growth = growth;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getHeading1() {
        return heading1;
    }

    public void setHeading1(String heading1) {
        this.heading1 = heading1;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }

    public String getHeading2() {
        return heading2;
    }

    public void setHeading2(String heading2) {
        this.heading2 = heading2;
    }

    public String getSubheading2() {
        return subheading2;
    }

    public void setSubheading2(String subheading2) {
        this.subheading2 = subheading2;
    }

    public boolean isGrowth() {
        return isGrowth;
    }

    /**
     * This overload takes a boolean and sets isGrowth, while setGrowth(int) sets the numeric
     * growth, so the argument type decides which field changes.
     */
    public void setGrowth(boolean growth) {
        isGrowth = growth;
    }

    public int getGrowth() {
        return growth;
    }

    public void setGrowth(int growth) {
        this.growth = growth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(heading);
        dest.writeString(heading1);
        dest.writeString(subHeading);
        dest.writeString(heading2);
        dest.writeString(subheading2);
        // Writes 1 or 0 to match the non-zero check in the Parcel constructor.
        dest.writeByte((byte) (isGrowth ? 1 : 0));
        dest.writeInt(growth);
    }
}
