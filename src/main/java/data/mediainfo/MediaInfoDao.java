/*
 * Declares bulk insert, full or per-resource deletion, per-resource lookup and a per-resource
 * total size for media file rows.
 */
package data.mediainfo;

import java.util.List;

/** Access to table MediaInfo: the media files of a title. */
public interface MediaInfoDao {
    void insertAll(List<MediaInfo> medias);

    void deleteAll();

    void deleteByResourceId(String nameResource);

    List<MediaInfo> getByResourceId(String nameResource);

    long getTotalSize(String resourceId);

    default List<MediaInfo> findByResourceId(String nameResource) {
        return getByResourceId(nameResource);
    }
}
