/*
 * Describes one storage folder category: a display name, a path relative to external storage, a
 * type code from the constants below, image and background resource ids, and a size and file count
 * filled in after creation. Instances travel as Parcelables, so writeToParcel and the Parcel
 * constructor must keep the same field order. Equality and hash code use only type, so two entries
 * of the same category are equal whatever their paths or sizes. This matters for sets, maps and
 * list lookups.
 */
package com.pelvonex.whatsweb.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.utill.AppConstant;

import java.io.File;
import java.util.Objects;

public class WhatsDirectory  implements Parcelable {

    /**
     * NATIVE_AD has no case in getBgImageDrawable and falls through to the image default there.
     */
    public static final int IMAGES = 1, VIDEOS = 2,
            AUDIOS = 3, VOICE_NOTE = 4,DOCUMENTS = 5,DATABASES = 6,GIFS=7,
            PROFILE_PHOTO = 8,WALL_PAPER=9,STICKERS=10,NATIVE_AD=11;

    String name;
    String path;
    int type, image,bgImage;
    long foldersize,numberOfFile;
    String foldersizeString;
    boolean isBoth=false;

    /**
     * Reads fields in exactly the order writeToParcel writes them: name, path, size, size string,
     * file count, type, image, background and the boolean byte. Reordering either side corrupts
     * every field after the change.
     */
    protected WhatsDirectory(Parcel in) {
        name = in.readString();
        path = in.readString();
        foldersize = in.readLong();
        foldersizeString = in.readString();
        numberOfFile = in.readLong();
        type = in.readInt();
        image = in.readInt();
        bgImage = in.readInt();
        isBoth = in.readByte() != 0;
    }

    /**
     * Size, size string and file count stay at 0, null and 0 until setFoldersize and
     * setNumberOfFile are called.
     */
    public WhatsDirectory(String name, String path, int type, int image,int bgImage,boolean both) {
        this.name = name;
        this.path = path;
        this.type = type;
        this.image = image;
        this.bgImage = bgImage;
        this.isBoth = both;
    }


    public static final Creator<WhatsDirectory> CREATOR = new Creator<WhatsDirectory>() {
        @Override
        public WhatsDirectory createFromParcel(Parcel in) {
            return new WhatsDirectory(in);
        }

        @Override
        public WhatsDirectory[] newArray(int size) {
            return new WhatsDirectory[size];
        }
    };

    public boolean isBoth() {
        return isBoth;
    }

    public void setBoth(boolean both) {
        isBoth = both;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        // Joins the stored relative path to the external storage root with no separator, so path
        // must begin with a slash. For example, a root of /storage/emulated/0 and a path of
        // /Media/Images give /storage/emulated/0/Media/Images.
        return new File(Environment.getExternalStorageDirectory()+path).getAbsolutePath();
    }

    public void setPath(String path) {
        // Stores the relative form; getPath adds the storage root on each read.
        this.path = path;
    }

    public long getFoldersize() {
        return foldersize;
    }

    public void setFoldersize(long foldersize) {
        this.foldersize = foldersize;
        // Keeps the display string in step with the byte count, though setFoldersizeString can
        // still overwrite it on its own.
        this.foldersizeString = AppConstant.getFileSize(foldersize);
    }

    public long getNumberOfFile() {
        return numberOfFile;
    }

    public void setNumberOfFile(long numberOfFile) {
        this.numberOfFile = numberOfFile;
    }

    public String getFoldersizeString() {
        return foldersizeString;
    }

    public void setFoldersizeString(String foldersizeString) {
        this.foldersizeString = foldersizeString;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
    public int getBgImage() {
        return bgImage;
    }
    public void setBgImage(int bgImage) {
        this.bgImage = bgImage;
    }

    public Drawable getBgImageDrawable(Context context) {
        // Picks the drawable from type and ignores the stored bgImage field; any unmatched type,
        // NATIVE_AD included, gets the image background.
        switch (type){
            case IMAGES: return context.getResources().getDrawable(R.drawable.storage_image_bg);
            case VIDEOS:return context.getResources().getDrawable(R.drawable.storage_video_bg);
            case AUDIOS:return context.getResources().getDrawable(R.drawable.storage_audio_bg);
            case VOICE_NOTE:return context.getResources().getDrawable(R.drawable.storage_voice_bg);
            case STICKERS:return context.getResources().getDrawable(R.drawable.storage_sticker_bg);
            case PROFILE_PHOTO:return context.getResources().getDrawable(R.drawable.storage_profile_bg);
            case WALL_PAPER:return context.getResources().getDrawable(R.drawable.storage_wallpaper_bg);
            case DATABASES:return context.getResources().getDrawable(R.drawable.storage_database_bg);
            case DOCUMENTS:return context.getResources().getDrawable(R.drawable.storage_document_bg);
            case GIFS:return context.getResources().getDrawable(R.drawable.storage_gif_bg);

            default:return context.getResources().getDrawable(R.drawable.storage_image_bg);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(path);
        parcel.writeLong(foldersize);
        parcel.writeString(foldersizeString);
        parcel.writeLong(numberOfFile);
        parcel.writeInt(type);
        parcel.writeInt(image);
        parcel.writeInt(bgImage);
        // The boolean travels as one byte, 1 or 0, and is read back with any nonzero byte meaning
        // true.
        parcel.writeByte((byte) (isBoth ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WhatsDirectory directory = (WhatsDirectory) o;
        // Only type is compared, which matches hashCode.
        return  type == directory.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type);
    }



}
