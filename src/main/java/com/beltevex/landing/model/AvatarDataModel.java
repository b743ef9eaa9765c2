package com.beltevex.landing.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

/**
 * Object modal for AvatarModel
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class AvatarDataModel extends BaseDataModel implements Parcelable {

    /**
     * TAG is used in the log lines written by toString and insert.
     */
    public static final String TAG = AvatarDataModel.class.getSimpleName();
    /**
     * The JSON "id" and "skill_set_id" values are kept as text, but their getters and setters work
     * in int.
     */
    @JsonProperty("id")
    private String avatarId;
    @JsonProperty("code")
    private int code;
    @JsonProperty("name")
    private String name;
    @JsonProperty("state")
    private int state;
    @JsonProperty("skill_set_id")
    private String skillSetId;
    @JsonProperty("required_proficiency")
    private int requiredProficiency;
    @JsonProperty("description")
    private String description;


    /**
     * @return State of avatar
     */
    public int getState() {
        return state;
    }

    /**
     * @param state sets State of avatar
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * @return RequiredPoints needed to unlock the avatar
     */
    public int getRequiredProficiency() {
        return requiredProficiency;
    }

    /**
     * @param requiredProficiency sets RequiredPoints needed to unlock the avatar
     */
    public void setRequiredProficiency(int requiredProficiency) {
        this.requiredProficiency = requiredProficiency;
    }

    /**
     * @return Avatar id
     */
    public int getAvatarId() {
        // Integer.valueOf throws NumberFormatException if the id is null or not numeric. The
        // result is unboxed to int.
        return Integer.valueOf(this.avatarId);
    }

    /**
     * @param avatarId sets Avatar id
     */
    public void setAvatarId(int avatarId) {
        // The int is stored as its decimal text, e.g. 42 becomes "42".
        this.avatarId = avatarId + "";
    }

    /**
     * @return Name of the Avatar
     */
    public String getName() {
        return name;
    }

    /**
     * @param name sets Name of the Avatar
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return Avatar description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description sets Avatar description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return Avatar code
     */
    public int getCode() {
        return code;
    }

    /**
     * @param code sets Avatar code
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * @return Skill set id of the avatar
     */
    public int getSkillSetId() {
        // This throws NumberFormatException when skill_set_id is null or not numeric.
        return Integer.valueOf(skillSetId);
    }

    /**
     * @param skillSetId sets Skill set id of the avatar
     */
    public void setSkillSetId(int skillSetId) {
        // The value is stored as decimal text, e.g. 7 becomes "7".
        this.skillSetId = String.valueOf(skillSetId);
    }

    @Override
    public String toString() {
        // Calling toString writes these fields to the log. The returned string comes from the
        // superclass and does not include them.
        Logs.printLog(TAG, "avatarId= " + avatarId + " name= " + name + " description= " + description + " code= " + code);
        return super.toString();
    }

    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, "AvatarDataModel == insert = =  ");
    }

    /**
     * A no-argument constructor lets Jackson create the object before filling in the annotated
     * fields.
     */
    public AvatarDataModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them. Changing one
        // order without the other shifts every later value.
        dest.writeString(this.avatarId);
        dest.writeInt(this.code);
        dest.writeString(this.name);
        dest.writeInt(this.state);
        dest.writeString(this.skillSetId);
        dest.writeInt(this.requiredProficiency);
        dest.writeString(this.description);
    }

    /**
     * Reads must follow the write order in writeToParcel exactly.
     */
    public AvatarDataModel(Parcel in) {
        this.avatarId = in.readString();
        this.code = in.readInt();
        this.name = in.readString();
        this.state = in.readInt();
        this.skillSetId = in.readString();
        this.requiredProficiency = in.readInt();
        this.description = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new Creator() {
        public AvatarDataModel createFromParcel(Parcel source) {
            return new AvatarDataModel(source);
        }

        public AvatarDataModel[] newArray(int size) {
            return new AvatarDataModel[size];
        }
    };
}
