package download.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DownloadInfoTest {

    @Test
    public void builderValuesAreCopiedOnBuild() {
        DownloadInfo.Builder builder = new DownloadInfo.Builder();
        builder.name = "game.apk";
        builder.path = "/sdcard/game.apk";
        builder.title = "Game";
        builder.description = "desc";
        builder.category = "apps";
        builder.tag = "t";
        builder.source = "csj";
        builder.token = "tok";
        builder.payload = 7;
        builder.retry = true;
        builder.canceled = true;
        DownloadInfoProvider info = builder.build();

        builder.name = "other.apk";
        builder.retry = false;

        assertEquals("game.apk", info.getName());
        assertEquals("/sdcard/game.apk", info.getPath());
        assertEquals("Game", info.getTitle());
        assertEquals("desc", info.getDescription());
        assertEquals("apps", info.getCategory());
        assertEquals("t", info.getTag());
        assertEquals("csj", info.getSource());
        assertEquals("tok", info.getToken());
        assertEquals(7, info.getPayload());
        assertTrue(info.isRetry());
        assertTrue(info.isCanceled());
    }
}
