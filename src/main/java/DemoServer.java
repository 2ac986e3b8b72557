/*
 * Starts two HTTP servers, on ports 8080 and 8081, and each answers every request path with the
 * whole contents of one fixed file named relative to the working directory. Each request opens the
 * file anew; if it can't be opened the reply is 404 with no body, otherwise 200 with the file's
 * length, then the bytes streamed in 1024-byte chunks.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class DemoServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(8080), 0);
        HttpServer server1 = HttpServer.create(new InetSocketAddress(8081), 0);

        server.createContext("/", new Handler("log"));
        server1.createContext("/", new Handler("Genode - Genode News.htm"));

        // A null executor selects the server's default executor, so exchanges run on the thread
        // that start creates.
        server.setExecutor(null);
        server1.setExecutor(null);

        server.start();
        server1.start();


        System.out.println("Server started");
    }

    static class Handler implements HttpHandler {
        private String _file;

        public Handler(final String fileName) { _file = fileName; }

        @Override
        public void handle(HttpExchange exchange) throws IOException {


            File file = new File(_file);
            InputStream fileStream;
            try {
                fileStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                // A length of -1 means the response has no body.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            // This fixes the body length, so the loop below must write exactly file.length()
            // bytes.
            exchange.sendResponseHeaders(200, file.length());

            OutputStream output = exchange.getResponseBody();
            byte[] buf = new byte[1024];
            int count;
            try (fileStream) {
                // read returns -1 at end of file, which ends the loop.
                while ((count = fileStream.read(buf)) > 0) {
                    output.write(buf, 0, count);
                }
            }

            // Closing the body stream completes the exchange.
            output.close();
        }
    }
}
