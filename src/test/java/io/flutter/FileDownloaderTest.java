/*
 * Tests FileDownloader against the Host backend serving a temporary folder. serveFile writes an
 * empty accounts file and a 10 KiB random file under files/, then starts Host on them. The
 * listener records each success path, each failure and every progress size, and the tests poll
 * results until a callback arrives. One test saves into a folder with a suffix and then to an
 * exact path; the other covers a missing file and a stopped backend.
 */
package io.flutter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.flutter.http.FileDownloader;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import start.Host;

public class FileDownloaderTest extends AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Filled by the downloader's callbacks; the tests read it only after waitUntil sees an entry.
     */
    private final List<String> results = new ArrayList<>();
    private final List<Long> progress = new ArrayList<>();

    private final FileDownloader.DownloadListener listener = new FileDownloader.DownloadListener() {
        @Override
        public void onSuccess(String path) {
            results.add("success " + path);
        }

        @Override
        public void onProgress(long downloadSize, long fileSize) {
            progress.add(downloadSize);
        }

        @Override
        public void onFail(String error) {
            results.add("fail");
        }
    };

    private byte[] serveFile() throws Exception {
        File data = folder.newFile("data.json");
        Files.write(data.toPath(), "{\"accounts\":[]}".getBytes());
        byte[] bytes = new byte[10 * 1024];
        // Seed 7 yields the same bytes on every run, so a failure repeats.
        new Random(7).nextBytes(bytes);
        new File(folder.getRoot(), "files").mkdir();
        Files.write(new File(folder.getRoot(), "files/report.bin").toPath(), bytes);
        host = new Host(data);
        return bytes;
    }

    @Test
    public void downloadsAFileWithProgress() throws Exception {
        byte[] bytes = serveFile();
        File saveFolder = folder.newFolder("saved");
        // With a save folder and a suffix the downloader picks the file name itself, so only the
        // folder prefix and the .bin ending are checked.
        new FileDownloader(host.main()).setDownloadListener(listener).setSaveFolder(saveFolder.getPath())
                .setSaveSuffix(".bin").downloadFile(host.backendUrl + "files/report.bin");
        assertTrue(host.waitUntil(() -> !results.isEmpty(), 10000));
        String path = results.get(0).substring("success ".length());
        assertTrue(path, path.startsWith(saveFolder.getPath()) && path.endsWith(".bin"));
        assertArrayEquals(bytes, Files.readAllBytes(new File(path).toPath()));
        // The last progress report must be the whole file, 10 × 1024 = 10240 bytes.
        assertEquals(bytes.length, (long) progress.get(progress.size() - 1));

        File intact = new File(folder.getRoot(), "exact.pdf");
        results.clear();
        // An intact save path is used exactly as given, as the equality below shows, even with a
        // .pdf name.
        new FileDownloader(host.main()).setDownloadListener(listener).setIntactSavePath(intact.getPath())
                .downloadFile(host.backendUrl + "files/report.bin");
        assertTrue(host.waitUntil(() -> !results.isEmpty(), 10000));
        assertEquals("success " + intact.getPath(), results.get(0));
        assertArrayEquals(bytes, Files.readAllBytes(intact.toPath()));
    }

    @Test
    public void missingFileOrRefusedConnectionFails() throws Exception {
        serveFile();
        // A missing file must reach onFail, not onSuccess.
        new FileDownloader(host.main()).setDownloadListener(listener).downloadFile(host.backendUrl + "files/none.bin");
        assertTrue(host.waitUntil(() -> !results.isEmpty(), 10000));
        // With the backend stopped, the next connection is refused, which is the second failure
        // case.
        host.stopBackend();
        new FileDownloader(host.main()).setDownloadListener(listener).downloadFile(host.backendUrl + "files/report.bin");
        assertTrue(host.waitUntil(() -> results.size() == 2, 10000));
        // Exactly two entries, both failures.
        assertEquals("[fail, fail]", results.toString());
    }
}
