package com.raldato.eservice.Entities;

/** The three document tabs; {@link #getType()} is also the view type of their list rows. */
public enum DataType {
    ITEM_TYPE_PICTURES(0),
    ITEM_TYPE_VIDEOS(1),
    ITEM_TYPE_OTHERS(2);

    private final int type;

    DataType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The tab of a server file type: "Images"/"image…" are pictures, "videos"/"video…" videos,
     * anything else (documents, "signoff", null) others. Case is ignored.
     */
    public static DataType getItemType(String fileType) {
        if (fileType != null) {
            String type = fileType.trim().toLowerCase(java.util.Locale.ROOT);
            if (type.startsWith("image") || type.equals("pictures") || type.equals("photos")) {
                return ITEM_TYPE_PICTURES;
            }
            if (type.startsWith("video")) {
                return ITEM_TYPE_VIDEOS;
            }
        }
        return ITEM_TYPE_OTHERS;
    }
}
