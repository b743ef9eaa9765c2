/*
 * Signs in with a fetched game, then runs by hand each ImageDownloadService start that was queued
 * meanwhile, expecting ten. It checks that images for questions 1101 and 1107 land in the files
 * directory and that 1102 gets none.
 */
package com.beltevex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.beltevex.JobTestBase;
import com.beltevex.game.service.ImageDownloadService;
import com.beltevex.sync.SyncJobTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class ImageDownloadJobTest extends JobTestBase {

    @Test
    public void quizImagesAreSavedForTheirQuestions() throws Exception {
        SyncJobTest.signedInWithGame();
        Application app = RuntimeEnvironment.getApplication();
        Intent download;
        int started = 0;
        // Robolectric only records started services, so each queued intent is popped here and
        // other services are skipped.
        while ((download = shadowOf(app).getNextStartedService()) != null) {
            if (download.getComponent().getClassName().equals(ImageDownloadService.class.getName())) {
                Robolectric.buildIntentService(ImageDownloadService.class, download).create().startCommand(0, ++started);
            }
        }
        assertEquals(10, started);
        // Downloads finish asynchronously, so the test polls until both files exist.
        waitFor(() -> new File(app.getFilesDir(), "KQS_QUESTION_1101.png").exists()
                && new File(app.getFilesDir(), "KQS_QUESTION_1107.png").exists());
        assertFalse(new File(app.getFilesDir(), "KQS_QUESTION_1102.png").exists());
    }
}
