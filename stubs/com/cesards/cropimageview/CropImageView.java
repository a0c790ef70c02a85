// Stand-in for the crop-view library's CropImageView (com.cesards.cropimageview), which no registry
// serves: only its crop types, the part that the app's own view calls.
package com.cesards.cropimageview;

public final class CropImageView {
    private CropImageView() {}

    /** Where the scaled image stays anchored; the number is the one the crop attribute stores. */
    public enum CropType {
        NONE(-1),
        LEFT_TOP(0),
        LEFT_CENTER(1),
        LEFT_BOTTOM(2),
        RIGHT_TOP(3),
        RIGHT_CENTER(4),
        RIGHT_BOTTOM(5),
        CENTER_TOP(6),
        CENTER_BOTTOM(7);

        private final int crop;

        CropType(int crop) {
            this.crop = crop;
        }

        public int getCrop() {
            return crop;
        }

        /** The crop type with the given number; NONE for an unknown one. */
        public static CropType get(int crop) {
            for (CropType type : values()) {
                if (type.crop == crop) {
                    return type;
                }
            }
            return NONE;
        }
    }
}
