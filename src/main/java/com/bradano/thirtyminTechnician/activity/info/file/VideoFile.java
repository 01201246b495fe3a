/*
 * Holds one video's path and duration for the picker, together with a selection flag, and passes
 * between screens as a Parcelable. Equality and hashing use the path alone, so a list or set
 * treats a rebuilt copy as the same video whatever its flag says.
 */
package com.bradano.thirtyminTechnician.activity.info.file;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video on the device: its path and duration (ms), and whether it is picked. Two are equal
 * when their paths are.
 */
public class VideoFile implements Parcelable {
    private final String path;
    private final long duration;
    /**
     * This is the only mutable field, and it is not written to the parcel, so a copy read back
     * from a parcel starts unselected.
     */
    private boolean selected;

    public VideoFile(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // Duration and selection are ignored here: two files with the same path are equal.
        return o instanceof VideoFile && path.equals(((VideoFile) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order, string then long, must match the read order in createFromParcel.
        out.writeString(path);
        out.writeLong(duration);
    }

    public static final Creator<VideoFile> CREATOR = new Creator<VideoFile>() {
        @Override
        public VideoFile createFromParcel(Parcel in) {
            return new VideoFile(in.readString(), in.readLong());
        }

        @Override
        public VideoFile[] newArray(int size) {
            return new VideoFile[size];
        }
    };
}
