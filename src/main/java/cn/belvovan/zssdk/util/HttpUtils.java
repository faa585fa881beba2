/*
 * Blocking HTTP helpers built on HttpURLConnection. openConnection sets the method and timeouts;
 * download streams a GET body into a file, and postJson sends the output of JsonUtils.buildJson
 * and returns the response body. Both treat any status outside 200–299 as a failure and wrap
 * IOExceptions in a plain Exception. executor is one shared pool from
 * ThreadPools.newBoundedExecutor, created when the class loads.
 */
package cn.belvovan.zssdk.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

public class HttpUtils {
    public static final String tag = "b";
    public static ExecutorService executor = ThreadPools.newBoundedExecutor("HttpUtils");

    public static String download(String urlString, File file) throws Exception {

        InputStream ins = null;
        FileOutputStream fos = null;
        try {
            HttpURLConnection conn = openConnection(urlString, "GET");
            conn.connect();
            int responseCode = conn.getResponseCode();
            // The status is checked before getInputStream, which would throw for error statuses.
            // This Exception is not an IOException, so it passes the catch below unwrapped.
            if (responseCode < 200 || responseCode >= 300) {
                throw new Exception("status code: " + responseCode);
            }
            ins = conn.getInputStream();
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int ins_size;
            while ((ins_size = ins.read(buffer)) != -1) {
                fos.write(buffer, 0, ins_size);
            }
            return file.getPath();
        } catch (IOException e) {
            throw new Exception(e);
        } finally {
            closeQuietly(fos);
            closeQuietly(ins);
        }

    }


    public static String postJson(String urlstring, String[] datakvs) throws Exception {
        HttpURLConnection conn = null;
        BufferedWriter writer = null;
        BufferedReader reader = null;
        try {
            conn = openConnection(urlstring, "POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);
            conn.connect();
            writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream()));
            writer.write(JsonUtils.buildJson(datakvs));
            // The body must be fully written and flushed before getResponseCode, which completes
            // the request and reads the reply.
            writer.flush();
            int responseCode = conn.getResponseCode();
            if (responseCode < 200 || responseCode >= 300)
                throw new Exception("status code: " + responseCode);
            InputStream content = conn.getInputStream();
            reader = new BufferedReader(new InputStreamReader(content));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null)
                sb.append(line);
            return sb.toString();
        } catch (IOException e) {
            throw new Exception(e);
        } finally {
            closeQuietly(writer);
            closeQuietly(reader);
        }
    }

    public static HttpURLConnection openConnection(String urlString, String method) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod(method);
        // Connecting may take up to 10 s, and each read may block up to 5 s without data. After
        // that a SocketTimeoutException reaches callers wrapped in Exception.
        conn.setConnectTimeout(10 * 1000);
        conn.setReadTimeout(5 * 1000);
        return conn;
    }


    /**
     * Unlike FileUtils.closeQuietly, this swallows only IOException; runtime exceptions from close
     * propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
