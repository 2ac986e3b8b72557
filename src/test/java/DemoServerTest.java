/*
 * Starts DemoServer once in-process, then checks over HTTP that ports 8080 and 8081 each answer
 * status 200 with a body byte-identical to a file in the working directory.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.BeforeClass;
import org.junit.Test;

public class DemoServerTest {
    @BeforeClass
    public static void start() throws Exception {
        // Runs once before all tests, which can only proceed if main returns while the server
        // keeps listening.
        DemoServer.main(new String[0]);
    }

    private static void assertServes(int port, String file) throws Exception {
        // The nested path checks that the served body is the same whatever path is requested.
        for (String path : new String[] {"/", "/any/path"}) {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
            assertEquals(200, c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                assertArrayEquals(Files.readAllBytes(Path.of(file)), in.readAllBytes());
            }
        }
    }

    @Test
    public void port8080ServesLog() throws Exception {
        assertServes(8080, "log");
    }

    @Test
    public void port8081ServesPage() throws Exception {
        assertServes(8081, "Genode - Genode News.htm");
    }
}
