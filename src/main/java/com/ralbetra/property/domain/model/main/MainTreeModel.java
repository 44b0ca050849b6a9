/*
 * Models one task tree node that Gson decodes from JSON, with a nested TaskTaskDetailBean that
 * carries a record count and a list of TaskDetailModel question entries. All three classes are
 * Parcelable, so a node and its details can travel through a Parcel. Writing runs top-down:
 * MainTreeModel.writeToParcel writes its own scalars, then the bean, which writes its count and
 * then every TaskDetailModel through writeTypedList. Reading follows the same path through each
 * CREATOR, so each class's Parcel constructor and writeToParcel must stay in step. Here taskType
 * is an int, while MainTaskModel keeps task_type as a String.
 */
package com.ralbetra.property.domain.model.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MainTreeModel implements Parcelable {
    @SerializedName("task_name")
    private String taskName;
    @SerializedName("task_status")
    private String taskStatus;
    @SerializedName("location_describe")
    private String locationDescribe;
    @SerializedName("base_id")
    private int baseId;
    /**
     * Declared fifth among the fields but written and read last in the parcel. Field declaration
     * order has no effect on the parcel layout; only the order of the read and write calls
     * matters.
     */
    @SerializedName("task_taskDetail")
    private TaskTaskDetailBean taskTaskDetail;
    @SerializedName("market_id")
    private String marketId;
    @SerializedName("location_id")
    private int locationId;
    @SerializedName("update_name")
    private String updateName;
    @SerializedName("update_date")
    private String updateDate;
    @SerializedName("id")
    private long id;
    @SerializedName("task_type")
    private int taskType;
    @SerializedName("create_date")
    private String createDate;
    @SerializedName("task_version")
    private int taskVersion;
    @SerializedName("create_name")
    private String createName;

    /**
     * Lets callers and Gson create an empty node. Ints and longs start at 0 and every reference,
     * including taskTaskDetail, starts at null until set.
     */
    public MainTreeModel() {

    }

    /**
     * Reads must match writeToParcel exactly in order and type: String, String, String, int,
     * String, int, String, String, long, int, String, int, String, Parcelable. A wrong type or order at one
     * step shifts every later field and gives garbage or an exception.
     */
    protected MainTreeModel(Parcel in) {
        taskName = in.readString();
        taskStatus = in.readString();
        locationDescribe = in.readString();
        baseId = in.readInt();
        marketId = in.readString();
        locationId = in.readInt();
        updateName = in.readString();
        updateDate = in.readString();
        id = in.readLong();
        taskType = in.readInt();
        createDate = in.readString();
        taskVersion = in.readInt();
        createName = in.readString();
        // Passing the bean's class loader lets readParcelable find TaskTaskDetailBean.CREATOR. A
        // null detail written by writeParcelable comes back as null here.
        taskTaskDetail = in.readParcelable(TaskTaskDetailBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when unparceling, so
     * renaming it or making it non-static breaks reading.
     */
    public static final Creator<MainTreeModel> CREATOR = new Creator<MainTreeModel>() {
        @Override
        public MainTreeModel createFromParcel(Parcel in) {
            return new MainTreeModel(in);
        }

        @Override
        public MainTreeModel[] newArray(int size) {
            // Only allocates the array; every slot is null until the caller fills it.
            return new MainTreeModel[size];
        }
    };

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }

    public int getBaseId() {
        return baseId;
    }

    public void setBaseId(int baseId) {
        this.baseId = baseId;
    }

    public TaskTaskDetailBean getTaskTaskDetail() {
        return taskTaskDetail;
    }

    public void setTaskTaskDetail(TaskTaskDetailBean taskTaskDetail) {
        this.taskTaskDetail = taskTaskDetail;
    }

    public String getMarketId() {return marketId;}

    public void setMarketId(String marketId) {this.marketId = marketId;}

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getUpdateName() {
        return updateName;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public String getUpdateDate() {return updateDate;}

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getTaskVersion() {
        return taskVersion;
    }

    public void setTaskVersion(int taskVersion) {
        this.taskVersion = taskVersion;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskName);
        dest.writeString(taskStatus);
        dest.writeString(locationDescribe);
        dest.writeInt(baseId);
        dest.writeString(marketId);
        dest.writeInt(locationId);
        dest.writeString(updateName);
        dest.writeString(updateDate);
        dest.writeLong(id);
        dest.writeInt(taskType);
        dest.writeString(createDate);
        dest.writeInt(taskVersion);
        dest.writeString(createName);
        // flags are passed on to the nested bean, whose writeToParcel ignores them. A null bean is
        // written as a null marker, which the constructor's readParcelable turns back into null.
        dest.writeParcelable(taskTaskDetail, flags);
    }

    public static class TaskTaskDetailBean implements Parcelable {
        @SerializedName("totalRecords")
        private int totalRecords;
        @SerializedName("list")
        private ArrayList<TaskDetailModel> list;

        public int getTotalRecords() {
            return totalRecords;
        }

        public void setTotalRecords(int totalRecords) {
            this.totalRecords = totalRecords;
        }

        public ArrayList<TaskDetailModel> getList() {
            return list;
        }

        public void setList(ArrayList<TaskDetailModel> list) {
            this.list = list;
        }

        public TaskTaskDetailBean() {
        }

        protected TaskTaskDetailBean(Parcel in) {
            totalRecords = in.readInt();
            // createTypedArrayList rebuilds each element through TaskDetailModel.CREATOR. A list
            // written as null by writeTypedList reads back as null, and an empty list reads back
            // as an empty ArrayList.
            list = in.createTypedArrayList(TaskDetailModel.CREATOR);
        }

        public static final Creator<TaskTaskDetailBean> CREATOR = new Creator<TaskTaskDetailBean>() {
            @Override
            public TaskTaskDetailBean createFromParcel(Parcel in) {
                return new TaskTaskDetailBean(in);
            }

            @Override
            public TaskTaskDetailBean[] newArray(int size) {
                return new TaskTaskDetailBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(totalRecords);
            // Writes the element count, then each element's writeToParcel output. The constructor
            // above must therefore read it back with the same TaskDetailModel.CREATOR and right
            // after totalRecords.
            dest.writeTypedList(list);
        }

    }

    public static class TaskDetailModel implements Parcelable {
        @SerializedName("question_type")
        private String questionType;
        /**
         * parentId is an int while taskId and id are longs. That difference must be kept in both
         * the Parcel constructor and writeToParcel.
         */
        @SerializedName("parent_id")
        private int parentId;
        @SerializedName("question_content")
        private String questionContent;
        @SerializedName("task_id")
        private long taskId;
        @SerializedName("id")
        private long id;

        public TaskDetailModel() {

        }

        /**
         * Reads String, int, String, long, long, matching writeToParcel below. Reading taskId with
         * readInt instead of readLong would misalign id and every later element in the enclosing
         * typed list.
         */
        public TaskDetailModel(Parcel in) {
            questionType = in.readString();
            parentId = in.readInt();
            questionContent = in.readString();
            taskId = in.readLong();
            id = in.readLong();
        }

        public static final Creator<TaskDetailModel> CREATOR = new Creator<TaskDetailModel>() {
            @Override
            public TaskDetailModel createFromParcel(Parcel in) {
                return new TaskDetailModel(in);
            }

            @Override
            public TaskDetailModel[] newArray(int size) {
                return new TaskDetailModel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the Parcel constructor above step for step, because
            // writeTypedList places each element's bytes directly after the previous one.
            dest.writeString(questionType);
            dest.writeInt(parentId);
            dest.writeString(questionContent);
            dest.writeLong(taskId);
            dest.writeLong(id);
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }

        public long getTaskId() {
            return taskId;
        }

        public void setTaskId(long taskId) {
            this.taskId = taskId;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

    }
}
