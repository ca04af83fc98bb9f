package com.raldato.eservice.customImagePicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One media file or document offered by the custom picker: its display name (the folder name for
 * gallery media, the file name for documents), whether it is selected, and its path. After Done
 * the path holds a file:// URI and the name the file name.
 */
public class FilePickerData implements Parcelable {

    private String name;
    private boolean selected;
    private String path;
    private int position;
    private boolean isCamera;

    public FilePickerData() {
    }

    public FilePickerData(String name, boolean selected, String path, int position, boolean isCamera) {
        this.name = name;
        this.selected = selected;
        this.path = path;
        this.position = position;
        this.isCamera = isCamera;
    }

    protected FilePickerData(Parcel in) {
        name = in.readString();
        selected = in.readByte() != 0;
        path = in.readString();
        position = in.readInt();
        isCamera = in.readByte() != 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(path);
        dest.writeInt(position);
        dest.writeByte((byte) (isCamera ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilePickerData> CREATOR = new Creator<FilePickerData>() {
        @Override
        public FilePickerData createFromParcel(Parcel in) {
            return new FilePickerData(in);
        }

        @Override
        public FilePickerData[] newArray(int size) {
            return new FilePickerData[size];
        }
    };
}
