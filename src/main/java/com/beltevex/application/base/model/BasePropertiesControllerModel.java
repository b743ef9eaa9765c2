/*
 * Holds per-screen settings as a mutable bean that can travel inside an Android Parcel: the screen
 * type, title and subtitle, activity-stack and visibility flags, a request code and a
 * call-to-action label. writeToParcel and the Parcel constructor handle the fields in one shared
 * fixed order. CREATOR lets the framework rebuild an instance through that constructor. Each
 * boolean travels as a single byte, strings as Parcel strings, and the enum as a Serializable.
 */
package com.beltevex.application.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.beltevex.application.config.enums.BaseActivityTypeEnum;

public class BasePropertiesControllerModel implements Parcelable {

    /**
     * The fields are package-private, so classes in the same package can read and write them
     * directly without going through the setters.
     */
    BaseActivityTypeEnum screenType;
    String screenTitle;
    String screenSubTitle;
    boolean isClearTask;
    boolean isClearTop;
    boolean isClearFromActivityHistoryStack;
    boolean clearTopAndSingleTop;
    boolean isMenuVisible;
    boolean isBackButtonVisible;
    boolean isBackAnimation;
    boolean isFullScreen;
    boolean isNavigateToHome;
    /**
     * A plain int that stays 0 when it is never set.
     */
    int compendiumScreenRequestCode;
    boolean callToActionVisible;
    boolean isRefreshMenuItemVisible;
    String callToActionLabel;

    public BaseActivityTypeEnum getScreenType() {
        return screenType;
    }

    public void setScreenType(BaseActivityTypeEnum screenType) {
        this.screenType = screenType;
    }

    public String getScreenTitle() {
        return screenTitle;
    }

    public void setScreenTitle(String screenTitle) {
        this.screenTitle = screenTitle;
    }

    public String getScreenSubTitle() {
        return screenSubTitle;
    }

    public void setScreenSubTitle(String screenSubTitle) {
        this.screenSubTitle = screenSubTitle;
    }

    public boolean isClearTask() {
        return isClearTask;
    }

    public void setClearTask(boolean clearTask) {
        isClearTask = clearTask;
    }

    public boolean isClearTop() {
        return isClearTop;
    }

    public void setClearTop(boolean clearTop) {
        isClearTop = clearTop;
    }

    public boolean isClearFromActivityHistoryStack() {
        return isClearFromActivityHistoryStack;
    }

    public void setClearFromActivityHistoryStack(boolean clearFromActivityHistoryStack) {
        isClearFromActivityHistoryStack = clearFromActivityHistoryStack;
    }

    public boolean isClearTopAndSingleTop() {
        return clearTopAndSingleTop;
    }

    public void setClearTopAndSingleTop(boolean clearTopAndSingleTop) {
        this.clearTopAndSingleTop = clearTopAndSingleTop;
    }

    public boolean isMenuVisible() {
        return isMenuVisible;
    }

    public void setMenuVisible(boolean menuVisible) {
        isMenuVisible = menuVisible;
    }

    public boolean isBackButtonVisible() {
        return isBackButtonVisible;
    }

    public void setBackButtonVisible(boolean backButtonVisible) {
        isBackButtonVisible = backButtonVisible;
    }

    public boolean isBackAnimation() {
        return isBackAnimation;
    }

    public void setBackAnimation(boolean backAnimation) {
        isBackAnimation = backAnimation;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public boolean isNavigateToHome() {
        return isNavigateToHome;
    }

    public void setNavigateToHome(boolean isNavigateToHome) {
        this.isNavigateToHome = isNavigateToHome;
    }

    public int getCompendiumScreenRequestCode() {
        return compendiumScreenRequestCode;
    }

    public void setCompendiumScreenRequestCode(int compendiumScreenRequestCode) {
        this.compendiumScreenRequestCode = compendiumScreenRequestCode;
    }

    public boolean isCallToActionVisible() {
        return callToActionVisible;
    }

    public void setCallToActionVisible(boolean callToActionVisible) {
        this.callToActionVisible = callToActionVisible;
    }

    public boolean isRefreshMenuItemVisible() {
        return isRefreshMenuItemVisible;
    }

    public void setRefreshMenuItemVisible(boolean refreshMenuItemVisible) {
        isRefreshMenuItemVisible = refreshMenuItemVisible;
    }

    public String getCallToActionLabel() {
        return callToActionLabel;
    }

    public void setCallToActionLabel(String callToActionLabel) {
        this.callToActionLabel = callToActionLabel;
    }

    /**
     * Leaves every flag false, the strings and screenType null and the request code 0 until the
     * setters fill them in.
     */
    public BasePropertiesControllerModel() {
    }

    /**
     * The read order must mirror writeToParcel exactly: two strings, nine flag bytes, the request
     * code int, two more flag bytes, the label, then the screen type. Any nonzero byte reads back
     * as true.
     */
    protected BasePropertiesControllerModel(Parcel in) {
        screenTitle = in.readString();
        screenSubTitle = in.readString();
        isClearTask = in.readByte() != 0;
        isClearTop = in.readByte() != 0;
        isClearFromActivityHistoryStack = in.readByte() != 0;
        clearTopAndSingleTop = in.readByte() != 0;
        isMenuVisible = in.readByte() != 0;
        isBackButtonVisible = in.readByte() != 0;
        isBackAnimation = in.readByte() != 0;
        isFullScreen = in.readByte() != 0;
        isNavigateToHome = in.readByte() != 0;
        compendiumScreenRequestCode = in.readInt();
        callToActionVisible = in.readByte() != 0;
        isRefreshMenuItemVisible = in.readByte() != 0;
        callToActionLabel = in.readString();
        // The value is read last, matching its position in writeToParcel, and is cast back to the
        // enum type; a null screen type that was written comes back as null.
        screenType = (BaseActivityTypeEnum) in.readSerializable();
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here needs special handling such as a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be written here and read in the constructor at the same position. For
        // example, if a flag byte were written after isFullScreen but not read there,
        // isNavigateToHome would pick up that byte and every later read would shift by one.
        dest.writeString(screenTitle);
        dest.writeString(screenSubTitle);
        // True is written as 1 and false as 0. For example, isClearTask true writes 1, and the
        // constructor turns it back into true because 1 != 0.
        dest.writeByte((byte) (isClearTask ? 1 : 0));
        dest.writeByte((byte) (isClearTop ? 1 : 0));
        dest.writeByte((byte) (isClearFromActivityHistoryStack ? 1 : 0));
        dest.writeByte((byte) (clearTopAndSingleTop ? 1 : 0));
        dest.writeByte((byte) (isMenuVisible ? 1 : 0));
        dest.writeByte((byte) (isBackButtonVisible ? 1 : 0));
        dest.writeByte((byte) (isBackAnimation ? 1 : 0));
        dest.writeByte((byte) (isFullScreen ? 1 : 0));
        dest.writeByte((byte) (isNavigateToHome ? 1 : 0));
        // The int sits between the two groups of flag bytes, the same place where the constructor
        // calls readInt.
        dest.writeInt(compendiumScreenRequestCode);
        dest.writeByte((byte) (callToActionVisible ? 1 : 0));
        dest.writeByte((byte) (isRefreshMenuItemVisible ? 1 : 0));
        dest.writeString(callToActionLabel);
        // Writing the enum as a Serializable means the enum itself does not need to implement
        // Parcelable.
        dest.writeSerializable(screenType);
    }

    /**
     * The framework looks this object up by the name CREATOR when it unparcels the class, so the
     * field must stay public, static and keep that name.
     */
    public static final Creator<BasePropertiesControllerModel> CREATOR = new Creator<BasePropertiesControllerModel>() {
        @Override
        public BasePropertiesControllerModel createFromParcel(Parcel in) {
            return new BasePropertiesControllerModel(in);
        }

        @Override
        public BasePropertiesControllerModel[] newArray(int size) {
            // Returns an array of the given size with every slot null, for Parcel to fill when it
            // reads typed arrays of this class.
            return new BasePropertiesControllerModel[size];
        }
    };
}
