package com.lorrodex.com.maps;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * GETs the URL given to execute() off the main thread; the result is the response body, or null
 * when the request fails.
 */
public class JsonTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... urls) {
        // Only the first argument is fetched; extra URLs are ignored, and calling execute() with
        // none throws.
        return get(urls[0]);
    }

    /** The body of a GET of the URL, or null when the request fails; run it off the main thread. */
    static String get(String url) {
        HttpURLConnection connection = null;
        try {
            // An invalid URL throws MalformedURLException, an IOException, so it also yields null.
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each wait up to 15 s, so a stalled server ends in null rather than
            // a hung task.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine() strips line endings, so each line gets '\n' back; CRLF bodies
                    // come out with LF only, and every line ends in '\n'.
                    body.append(line).append('\n');
                }
            }
            // An empty body gives "", so null means only a failed request.
            return body.toString();
        } catch (IOException e) {
            return null;
        } finally {
            // Null when the URL could not be opened; there is nothing to disconnect then.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
