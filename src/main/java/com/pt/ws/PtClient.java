/*
 * Builds HTTPS requests against a host read from the SDK configuration, runs them with
 * HttpURLConnection and returns the status and body as a PtResponse. The GET and the first POST
 * add the API name, then a dev or prod stage chosen from the tracker service, then a caller path
 * and a raw query, and they send the API key as the x-api-key header. PUT builds its own path, and
 * the URI-taking POST sends to a ready URI. Each request stores its connection in a shared field
 * and disconnects it in finally. An I/O failure is logged and turns into a null result.
 */
package com.pt.ws;

import android.net.Uri;

import com.pt.TLog;
import com.pt.sdk.Configuration;
import com.pt.sdk.TrackerService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PtClient {
    /**
     * Used for the debug logs of requests and statuses; failures are logged under "PT" instead.
     */
    public static final String TAG = "WS";
    public static final String DEV_STAGE = "dev";
    public static final String TRIAL_STAGE = "trial";
    public static final String PROD_STAGE = "prod";
    public static final String API_NAME = "device-api";
    public static final String DIAG_API_NAME = "diags-api";

    /**
     * The request builders here always use this scheme; only post(Uri, String) can reach another
     * one, since the caller supplies its URI.
     */
    public static final String SCHEME = "https";

    /** host[:port] of the web service, from the SDK's "service.host" setting. */
    static String host() { return Configuration.mStringProps.get("service.host"); }

    /**
     * The API key is its only setting, and build() hands it to the private constructor, so clients
     * are only made through this builder.
     */
    public static class ParamsBuilder {

        protected String mApiKey;

        /**
         * Package-private, so only code in com.pt.ws can start a builder.
         */
        ParamsBuilder(String apiKey) {
            this.mApiKey = apiKey;
        }

        public PtClient build() {
            // Construct the actual object
            return new PtClient(this);
        }
    }

    /**
     * Holds the connection of the request in progress; each method overwrites it and disconnects
     * it in finally, so two requests running at once on one client would share it.
     */
    HttpURLConnection mConnection;
    /**
     * Sent as x-api-key by get and the path-based post; put and post(Uri, String) do not send it.
     */
    private final String mApiKey;

    private PtClient(ParamsBuilder cb) {
        mApiKey = cb.mApiKey;
    }

    /**
     * GET request to the device API of the current stage.
     */
    public PtResponse get(String extra_path, String param) {
        String result;
        PtResponse response;
        BufferedReader reader = null;

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(SCHEME)
                .encodedAuthority(host());
        builder.appendPath(API_NAME);
        // Dev mode selects the dev stage, and any other mode selects prod.
        if (TrackerService.getInstance().isDevMode()) {
            builder.appendPath(DEV_STAGE);
        } else
            builder.appendPath(PROD_STAGE);

        try {
            // appendPath percent-encodes extra_path as a single segment, so a slash inside it does
            // not add a segment, while encodedQuery passes param on as already encoded.
            Uri uri = builder
                    .appendPath(extra_path)
                    .encodedQuery(param)
                    .build();

            // A bad URI string raises MalformedURLException, which is an IOException, so it takes
            // the same logged null-return path.
            URL url = new URL(uri.toString());

            // Default certificate and host name checks apply to https
            mConnection = (HttpURLConnection) url.openConnection();

            // Method and headers must be set before connect(), since HttpURLConnection rejects
            // such changes once connected.
            mConnection.setRequestMethod("GET");
            mConnection.setRequestProperty("x-api-key", mApiKey);
            mConnection.setRequestProperty("Content-Type", "application/json");

            TLog.d(TAG, "GET " + uri.toString());

            mConnection.connect();

            // getResponseCode blocks until the status line arrives.
            int status = mConnection.getResponseCode();
            TLog.d(TAG, "STATUS: " + status);

            // Only 200 and 400 go on to read a body; any other status, such as 404 or 500, returns
            // that status with an empty body.
            if ((status != HttpURLConnection.HTTP_OK) && (status != HttpURLConnection.HTTP_BAD_REQUEST))
                return new PtResponse(status, "");

            InputStream inputStream = mConnection.getInputStream();
            StringBuffer buffer = new StringBuffer();

            if (inputStream == null) {
                // Nothing to do.
                return new PtResponse(status, "");
            }

            // InputStreamReader without a charset decodes with the platform default.
            reader = new BufferedReader(new InputStreamReader(inputStream));

            String line;
            while ((line = reader.readLine()) != null) {
                // Since it's JSON, adding a newline isn't necessary (it won't affect parsing)
                // But it does make debugging a *lot* easier if you print out the completed
                // buffer for debugging.
                buffer.append(line + "\n");
            }
            result = buffer.toString();
            // The response carries the status read above.
            response = new PtResponse(status, result);
        } catch (IOException e) {
            // Any I/O error, including a failed connect, is logged and gives null; the finally
            // block still runs before the return.
            TLog.w("PT", "", e.fillInStackTrace());
            return null;
        } finally {
            // This runs on every exit, including the early returns for a filtered status or a
            // missing stream.
            if (mConnection != null) {
                mConnection.disconnect();
            }
            if (reader != null) {
                // A failure to close is ignored because the result is already built.
                try {

                    reader.close();
                } catch (final IOException ioe) {
                }
            }
        }

        return response;
    }

    /**
     * POST to the device API of the current stage.
     */
    public PtResponse post(String extra_path, String param, String body) {
        String result;
        PtResponse response;
        BufferedReader reader = null;

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(SCHEME)
                .encodedAuthority(host());
        builder.appendPath(API_NAME);
        if (TrackerService.getInstance().isDevMode())
            builder.appendPath(DEV_STAGE);
        else
            builder.appendPath(PROD_STAGE);

        try {
            Uri uri = builder
                    .appendPath(extra_path)
                    .encodedQuery(param)
                    .build();

            URL url = new URL(uri.toString());
            // Default certificate and host name checks apply to https
            mConnection = (HttpURLConnection) url.openConnection();

            mConnection.setRequestMethod("POST");
            mConnection.setRequestProperty("x-api-key", mApiKey);
            mConnection.setRequestProperty("Content-Type", "application/json");
            mConnection.setDoInput(true);
            // setDoOutput must be true before getOutputStream can be used to send the body.
            mConnection.setDoOutput(true);

            TLog.d(TAG, "POST " + uri.toString());
            TLog.d(TAG, "Body " + body);

            mConnection.connect();

            // The body is written after connect() and before getResponseCode(), because reading
            // the status completes the request; a null body throws NullPointerException, which the
            // IOException handler does not catch.
            OutputStream os = mConnection.getOutputStream();
            // The body is encoded as UTF-8 explicitly, whatever the platform default is.
            os.write(body.getBytes("UTF-8"));
            os.close();

            int status = mConnection.getResponseCode();
            TLog.d(TAG, "STATUS: " + status);

            // Same filter as get: statuses other than 200 and 400 return with an empty body.
            if ((status != HttpURLConnection.HTTP_OK) && (status != HttpURLConnection.HTTP_BAD_REQUEST))
                return new PtResponse(status, "");

            InputStream inputStream = mConnection.getInputStream();
            StringBuffer buffer = new StringBuffer();
            if (inputStream == null) {
                // Nothing to do.
                return new PtResponse(status, "");
            }

            reader = new BufferedReader(new InputStreamReader(inputStream));

            String line;
            while ((line = reader.readLine()) != null) {
                // Since it's JSON, adding a newline isn't necessary (it won't affect parsing)
                // But it does make debugging a *lot* easier if you print out the completed
                // buffer for debugging.
                buffer.append(line + "\n");
            }
            result = buffer.toString();
            // The result carries 200 for any status that passed the filter above.
            response = new PtResponse(200, result);
        } catch (IOException e) {
            // Logged and turned into null, as in get.
            TLog.w("PT", "", e.fillInStackTrace());
            return null;
        } finally {
            if (mConnection != null) {
                mConnection.disconnect();
            }
            if (reader != null) {
                try {

                    reader.close();
                } catch (final IOException ioe) {
                }
            }
        }

        return response;
    }

    /**
     * PUT a text body to the given path on the host.
     */
    protected PtResponse put(String extra_path, String extra_path2, String param, String param2, String body) {
        String result;
        PtResponse response;
        BufferedReader reader = null;

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(SCHEME)
                .encodedAuthority(host());
        builder.appendPath(extra_path);
        builder.appendPath(extra_path2);
        builder.appendEncodedPath(param);
        try {
            Uri uri = builder
                    .build();

            URL url = new URL(uri.toString());
            // Default certificate and host name checks apply to https
            mConnection = (HttpURLConnection) url.openConnection();
            // No x-api-key header is set here, and the body is declared as application/text.
            mConnection.setRequestMethod("PUT");
            mConnection.setRequestProperty("Content-Type", "application/text");
            mConnection.setDoInput(true);
            mConnection.setDoOutput(true);

            TLog.d(TAG, "PUT " + uri.toString());
            TLog.d(TAG, "Body " + body);

            mConnection.connect();

            // The body goes out as UTF-8 between connect() and getResponseCode(), as in post.
            OutputStream os = mConnection.getOutputStream();
            os.write(body.getBytes("UTF-8"));
            os.close();

            int status = mConnection.getResponseCode();
            TLog.d(TAG, "STATUS: " + status);

            if ((status != HttpURLConnection.HTTP_OK) && (status != HttpURLConnection.HTTP_BAD_REQUEST))
                return new PtResponse(status, "");

            InputStream inputStream = mConnection.getInputStream();
            StringBuffer buffer = new StringBuffer();
            if (inputStream == null) {
                // Nothing to do.
                return new PtResponse(status, "");
            }

            reader = new BufferedReader(new InputStreamReader(inputStream));

            String line;
            // Lines are joined with no separator, so the body's line breaks are dropped from the
            // result.
            while ((line = reader.readLine()) != null) {

                buffer.append(line);
            }
            result = buffer.toString();
            // As in post, the result carries 200 for either accepted status.
            response = new PtResponse(200, result);
        } catch (IOException e) {
            TLog.w("PT", "", e.fillInStackTrace());
            return null;
        } finally {
            if (mConnection != null) {
                mConnection.disconnect();
            }
            if (reader != null) {
                try {

                    reader.close();
                } catch (final IOException ioe) {
                }
            }
        }

        return response;
    }

    /**
     * POST a JSON body to the given URI.
     */
    public PtResponse post(Uri uri, String body) {
        String result;
        PtResponse response;
        BufferedReader reader = null;

        try {

            // The caller's URI is used as given: no host, stage, query or API key is added, only
            // the JSON content type.
            URL url = new URL(uri.toString());
            // Default certificate and host name checks apply to https
            mConnection = (HttpURLConnection) url.openConnection();

            mConnection.setRequestMethod("POST");
            mConnection.setRequestProperty("Content-Type", "application/json");
            mConnection.setDoInput(true);
            mConnection.setDoOutput(true);

            TLog.d(TAG, "POST " + uri.toString());
            TLog.d(TAG, "Body " + body);

            mConnection.connect();

            // The body is written before the status is read; a null body throws
            // NullPointerException.
            OutputStream os = mConnection.getOutputStream();
            os.write(body.getBytes("UTF-8"));
            os.close();

            int status = mConnection.getResponseCode();
            TLog.d(TAG, "STATUS: " + status);

            if ((status != HttpURLConnection.HTTP_OK) && (status != HttpURLConnection.HTTP_BAD_REQUEST))
                return new PtResponse(status, "");

            InputStream inputStream = mConnection.getInputStream();
            StringBuffer buffer = new StringBuffer();
            if (inputStream == null) {
                // Nothing to do.
                return new PtResponse(status, "");
            }

            reader = new BufferedReader(new InputStreamReader(inputStream));

            String line;
            while ((line = reader.readLine()) != null) {
                // Since it's JSON, adding a newline isn't necessary (it won't affect parsing)
                // But it does make debugging a *lot* easier if you print out the completed
                // buffer for debugging.
                buffer.append(line + "\n");
            }
            result = buffer.toString();
            // The result carries 200 for either accepted status.
            response = new PtResponse(200, result);
        } catch (IOException e) {
            // Any I/O error is logged and gives null after the connection is closed.
            TLog.w("PT", "", e.fillInStackTrace());
            return null;
        } finally {
            if (mConnection != null) {
                mConnection.disconnect();
            }
            if (reader != null) {
                try {

                    reader.close();
                } catch (final IOException ioe) {
                }
            }
        }

        return response;
    }

}
