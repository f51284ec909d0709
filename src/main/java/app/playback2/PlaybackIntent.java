/*
 * Explicit Intent aimed at MediaPlayerService, with typed getters and setters for extras carrying
 * content, image bytes, title, chapter, URI, length and a boolean flag. Callers either build one
 * from an action plus setters or rebuild one from a received Intent. Rebuilding copies that
 * intent's action and extras onto a new intent bound to the application context.
 */
package app.playback2;

import android.content.Context;
import android.content.Intent;

import velvitro.reader.base.view.App;
import velvitro.reader.media.view.service.MediaPlayerService;

public class PlaybackIntent extends Intent {


    public PlaybackIntent(Intent intent) {
        super(App.getAppContext(), MediaPlayerService.class);
        setAction(intent.getAction());
        putExtras(intent);
    }

    public PlaybackIntent(Context context, String action) {
        super(context, MediaPlayerService.class);
        setAction(action);
    }

    public String getContent() {
        // With no extras bundle, the string getters return an empty string. A bundle that lacks
        // the key also gives the empty default.
        return getExtras() != null ? getExtras().getString("quanerel_player_service_content", "") : "";
    }

    public void setContent(String content) {
        putExtra("quanerel_player_service_content", content);
    }

    public byte[] getImage() {
        return getExtras() != null ? getExtras().getByteArray("media_player_service_image") : null;
    }

    public void setImage(byte[] content) {
        putExtra("media_player_service_image", content);
    }

    public boolean isOcs() {
        return getBooleanExtra("media_player_service_is_ocs", false);
    }

    public void setOcs(boolean content) {
        putExtra("media_player_service_is_ocs", content);
    }

    public long getLength() {
        // The value -1 appears only when there are no extras at all. A bundle lacking this key
        // returns Bundle's default of 0 instead.
        return getExtras() != null ? getExtras().getLong("media_player_service_lenght") : -1;
    }

    public void setLength(long content) {
        putExtra("media_player_service_lenght", content);
    }

    public String getTitle() {
        return getExtras() != null ? getExtras().getString("media_player_service_title", "") : "";
    }

    public void setTitle(String content) {
        putExtra("media_player_service_title", content);
    }

    public String getChapter() {
        return getExtras() != null ? getExtras().getString("media_player_service_chapter", "") : "";
    }

    public void setChapter(String content) {
        putExtra("media_player_service_chapter", content);
    }

    public String getUri() {
        // Unlike the other string getters, this returns null both when there are no extras and
        // when the key is absent.
        return getExtras() != null ? getStringExtra("media_player_service_uri") : null;
    }

    public void setUri(String content) {
        putExtra("media_player_service_uri", content);
    }
}
