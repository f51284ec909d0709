/*
 * Holds one progress snapshot (percent, bytes read, total bytes and content type) that can be
 * passed through an Android Parcel.
 */
package app.download6;

import android.os.Parcel;
import android.os.Parcelable;

import okhttp3.MediaType;

/**
 * Clase que se usa para notificar el progreso de una descarga.
 */
public class DownloadProgress implements Parcelable {
    /**
     * Percent is set by the caller and is not computed here from the byte counts.
     */
    private int percent;
    private long totalBytes;
    private long bytesRead;
    private MediaType contentType;

    public DownloadProgress() {
    }

    public static final Creator<DownloadProgress> CREATOR = new Creator<DownloadProgress>() {
        @Override
        public DownloadProgress createFromParcel(Parcel in) {
            return new DownloadProgress(in);
        }

        @Override
        public DownloadProgress[] newArray(int size) {
            return new DownloadProgress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written as percent, bytesRead, totalBytes, and the Parcel constructor reads them
     * back in that same order, so both must change together; contentType is not written, so a copy
     * rebuilt from a parcel has it null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(percent);
        dest.writeLong(bytesRead);
        dest.writeLong(totalBytes);
    }

    protected DownloadProgress(Parcel in) {
        percent = in.readInt();
        bytesRead = in.readLong();
        totalBytes = in.readLong();
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setBytesRead(long bytesRead) {
        this.bytesRead = bytesRead;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setContentType(MediaType contentType) {
        this.contentType = contentType;
    }

}
