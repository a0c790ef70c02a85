/*
 * Holds a title, a subtitle and a sort key for one image, and can be sorted and passed through a
 * Parcel. Sorting compares sort keys as integers when both parse, and as strings otherwise.
 * Equality and hashing use only the title and subtitle.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Simple image holder class representing a single image described by its title and a subtitle.
 */
public class GalleryImage implements Parcelable, Comparable<GalleryImage>
{
    /**
     * Compared as a number when it parses as an int; may be null.
     */
    public String sortKey;
    public String title;
    public String subtitle;

    public GalleryImage(String titleKey, String title, String subtitle)
    {
        this.sortKey = titleKey;
        // Only this constructor replaces a null title or subtitle with an empty string; the Parcel
        // constructor stores whatever it reads.
        this.title = title != null ? title : "";
        this.subtitle = subtitle != null ? subtitle : "";
    }

    @Override
    public int compareTo(GalleryImage another)
    {
        // Example: "9" and "10" both parse, so "9" sorts first. "9" and "x" fall back to string
        // order, where "9" also sorts first.
        try {
            int fst = Integer.parseInt(this.sortKey);
            int snd = Integer.parseInt(another.sortKey);
            return fst < snd ? -1 : snd < fst ? 1 : 0;
        } catch(NumberFormatException e) {
            // Integer.parseInt throws NumberFormatException for null, so null keys land here and
            // sort before any non-null key.
            if (this.sortKey == null || another.sortKey == null) {
                return this.sortKey == null ? (another.sortKey == null ? 0 : -1) : 1;
            }
            return this.sortKey.compareTo(another.sortKey);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) return true;
        if (obj == null) return false;
        // Requires the exact class, so a subclass instance never equals a GalleryImage.
        if (GalleryImage.class != obj.getClass()) return false;
        GalleryImage other = (GalleryImage) obj;

        // sortKey is ignored, so two images with the same texts are equal even when their keys
        // differ; hashCode uses the same two fields.
        if (title == null) {
            if (other.title != null)
                return false;
        } else if (!title.equals(other.title))
            return false;

        if (subtitle == null) {
            if (other.subtitle != null)
                return false;
        } else if (!subtitle.equals(other.subtitle))
            return false;

        return true;
    }

    @Override
    public int hashCode() {

        final int prime = 31;
        int result = 1;
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        result = prime * result + ((subtitle == null) ? 0 : subtitle.hashCode());

        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order sortKey, title, subtitle must match the reading constructor.
        String[] data = new String[3];
        data[0] = sortKey;
        data[1] = title;
        data[2] = subtitle;
        dest.writeStringArray(data);
    }

    public GalleryImage(Parcel parcel) {
        String[] data = new String[3];
        // readStringArray fills the given array and needs it sized to the three entries that were
        // written.
        parcel.readStringArray(data);
        this.sortKey = data[0];
        this.title = data[1];
        this.subtitle = data[2];
    }

    public static final Creator<GalleryImage> CREATOR = new Creator<GalleryImage>() {
        @Override
        public GalleryImage createFromParcel(Parcel in) {
            return new GalleryImage(in);
        }

        @Override
        public GalleryImage[] newArray(int size) {
            return new GalleryImage[size];
        }
    };
}
