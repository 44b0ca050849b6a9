/*
 * Carries one question's answer within a task: ids, the selected or typed answer, exception text,
 * image URL and path, question type and content, and a repair flag. It travels three ways: Gson
 * binds the annotated fields (and id by its own name) to JSON keys, Parcelable writes and reads
 * them in one fixed order, and Java serialization covers the same state. Gson and Java
 * serialization skip the two transient fields, but the parcel path still carries imageItems.
 */
package com.ralbetra.property.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralbetra.property.presentation.view.adapter.ImagePickerAdapter;
import com.google.gson.annotations.SerializedName;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskModel implements Parcelable, Serializable {

    /**
     * Transient and absent from the parcel code, so every copy made by Gson, Java serialization or
     * a parcel has it null.
     */
    private transient ImagePickerAdapter imagePickerAdapter;
    /**
     * Transient keeps it out of JSON and Java serialization, but writeToParcel still writes it
     * with writeSerializable, so it survives parceling as long as each ImageItem is serializable.
     */
    private transient ArrayList<ImageItem> imageItems;

    private long id;
    @SerializedName("task_detail_id")
    private long taskDetailId;
    @SerializedName("user_select_answer")
    private int userSelectAnswer;
    @SerializedName("user_completion_answer")
    private String userCompletionAnswer;
    @SerializedName("exception_info")
    private String exceptionInfo;
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("question_type")
    private String questionType;
    @SerializedName("question_Content")
    private String questionContent;
    @SerializedName("repair_flag")
    private int repairFlag = 0;
    @SerializedName("img_path")
    private String imgPath;

    /**
     * String constants for comparison with questionType, which is held as a String, so compare
     * with equals rather than ==.
     */
    public static final String QUESTION_SELECT = "1";
    public static final String QUESTION_COMPLETE = "2";

    /**
     * Reads in exactly the order writeToParcel writes: long, long, int, five strings, int, string,
     * then a serializable list. Any change to the order or types in one method must be mirrored in
     * the other, or values land in the wrong fields.
     */
    protected TaskModel(Parcel in) {
        id = in.readLong();
        taskDetailId = in.readLong();
        userSelectAnswer = in.readInt();
        userCompletionAnswer = in.readString();
        exceptionInfo = in.readString();
        imgUrl = in.readString();
        questionType = in.readString();
        questionContent = in.readString();
        repairFlag = in.readInt();
        imgPath = in.readString();
        // readSerializable returns Object, hence the unchecked cast; a null list written earlier
        // comes back null.
        imageItems = (ArrayList<ImageItem>) in.readSerializable();
    }

    /**
     * Writes eleven values, every field but imagePickerAdapter; flags plays no part.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(taskDetailId);
        dest.writeInt(userSelectAnswer);
        dest.writeString(userCompletionAnswer);
        dest.writeString(exceptionInfo);
        dest.writeString(imgUrl);
        dest.writeString(questionType);
        dest.writeString(questionContent);
        dest.writeInt(repairFlag);
        dest.writeString(imgPath);
        dest.writeSerializable(imageItems);
    }

    /**
     * 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances through CREATOR, which calls the protected Parcel constructor,
     * and uses it to size arrays.
     */
    public static final Creator<TaskModel> CREATOR = new Creator<TaskModel>() {
        @Override
        public TaskModel createFromParcel(Parcel in) {
            return new TaskModel(in);
        }

        @Override
        public TaskModel[] newArray(int size) {
            return new TaskModel[size];
        }
    };

    /**
     * Used to build an answer through setters; Gson also calls a no-argument constructor when one
     * exists, so repairFlag starts at 0.
     */
    public TaskModel() {
    }

    public ImagePickerAdapter getImagePickerAdapter() {
        return imagePickerAdapter;
    }

    public void setImagePickerAdapter(ImagePickerAdapter imagePickerAdapter) {
        this.imagePickerAdapter = imagePickerAdapter;
    }

    public ArrayList<ImageItem> getImageItems() {
        return imageItems;
    }

    public void setImageItems(ArrayList<ImageItem> imageItems) {
        this.imageItems = imageItems;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTaskDetailId() {
        return taskDetailId;
    }

    public void setTaskDetailId(long taskDetailId) {
        this.taskDetailId = taskDetailId;
    }

    public int getUserSelectAnswer() {
        return userSelectAnswer;
    }

    public void setUserSelectAnswer(int userSelectAnswer) {
        this.userSelectAnswer = userSelectAnswer;
    }

    public String getUserCompletionAnswer() {
        return userCompletionAnswer;
    }

    public void setUserCompletionAnswer(String userCompletionAnswer) {
        this.userCompletionAnswer = userCompletionAnswer;
    }

    public String getExceptionInfo() {
        return exceptionInfo;
    }

    public void setExceptionInfo(String exceptionInfo) {
        this.exceptionInfo = exceptionInfo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public int getRepairFlag() {
        return repairFlag;
    }

    public void setRepairFlag(int repairFlag) {
        this.repairFlag = repairFlag;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * Unlike the serialized forms, this text includes the transient adapter and image list.
     */
    @Override
    public String toString() {
        return "TaskModel{" +
                "imagePickerAdapter=" + imagePickerAdapter +
                ", imageItems=" + imageItems +
                ", id=" + id +
                ", taskDetailId=" + taskDetailId +
                ", userSelectAnswer=" + userSelectAnswer +
                ", userCompletionAnswer='" + userCompletionAnswer + '\'' +
                ", exceptionInfo='" + exceptionInfo + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", questionType='" + questionType + '\'' +
                ", questionContent='" + questionContent + '\'' +
                ", repairFlag=" + repairFlag +
                ", imgPath='" + imgPath + '\'' +
                '}';
    }
}
