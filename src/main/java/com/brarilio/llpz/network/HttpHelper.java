/*
 * Blocking HTTP helpers built on HttpURLConnection. get appends data to the address and reads the
 * body as text. post and postForStatus send one form field, f, holding Base64 text of bytes passed
 * through AppUtils.rc4Crypt with a fixed key string. post reads a gzip body, and postForStatus
 * reports only whether the status was 200. Each method escapes spaces in the url as %20 and
 * disconnects in finally.
 */
package com.brarilio.llpz.network;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.brarilio.llpz.util.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.zip.GZIPInputStream;

public final class HttpHelper {

    public static String get(String address, String data) {
        // This delegates straight to fetch, so a failure throws RuntimeException while a status of
        // 400 or above returns null.
        return fetch(address, data);
    }

    @SuppressLint("NewApi")
    public static String post(String pathUrl, String params) {
        HttpURLConnection conn = null;
        BufferedReader bufferedReader = null;
        String result = null;
        try {

            // Only spaces are escaped, so every other character must already be url-safe.
            pathUrl = pathUrl.replaceAll(" ", "%20");

            URL url = new URL(pathUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(3000);
            conn.setUseCaches(false);
            conn.setRequestProperty("Accept-Encoding", "gzip");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            conn.connect();
            OutputStream out = conn.getOutputStream();
            // params is turned into bytes with the platform default charset. The Base64 text is
            // URL-encoded so that +, / and = survive form decoding on the server.
            String tFlag = Base64.encodeToString(AppUtils.rc4Crypt(params.getBytes(), "RC4_KEY_PLACEHOLDER"), Base64.NO_WRAP);
            out.write(("f=" + URLEncoder.encode(tFlag, "UTF-8")).getBytes());
            out.flush();
            out.close();
            conn.usingProxy();

            // Any status below 400 is read as a gzip stream; a body that is not gzip makes
            // GZIPInputStream throw, which is rethrown below.
            if (conn.getResponseCode() < 400) {
                GZIPInputStream gzip = new GZIPInputStream(conn.getInputStream());
                bufferedReader = new BufferedReader(new InputStreamReader(gzip));
                StringBuilder sb = new StringBuilder();
                String line = null;
                // readLine drops line breaks, so a multi-line body comes back joined without
                // separators.
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                result = sb.toString();
            } else {
                result = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are logged and rethrown as RuntimeException, while a status of 400 or more
            // instead returns null.
            throw new RuntimeException(e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }

            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                } // ignore
            }
        }
    }

    /**
     * Sends jsonContent gzip-compressed, then passed through rc4Crypt and Base64-encoded, with
     * 60-second timeouts. It returns true only for status 200, so 204 or a redirect counts as
     * failure, and any exception yields false instead of throwing.
     */
    @SuppressLint("NewApi")
    public static boolean postForStatus(String pathUrl, String jsonContent) {
        HttpURLConnection conn = null;
        int errCode = 0;

        try {
            pathUrl = pathUrl.replaceAll(" ", "%20");

            URL url = new URL(pathUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setConnectTimeout(60000);
            conn.setReadTimeout(60000);
            conn.setUseCaches(false);
            conn.setRequestProperty("Accept-Encoding", "gzip");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // HTTP Request
            conn.connect();
            byte[] sendData = AppUtils.gzipCompress(jsonContent);
            OutputStream out = conn.getOutputStream();
            String tFlag = Base64.encodeToString(AppUtils.rc4Crypt(sendData, "RC4_KEY_PLACEHOLDER"), Base64.NO_WRAP);
            out.write(("f=" + URLEncoder.encode(tFlag, "UTF-8")).getBytes());
            out.flush();
            out.close();
            conn.usingProxy();

            // getResponseCode blocks until the server answers, for up to the 60-second read
            // timeout.
            errCode = conn.getResponseCode();

            if (errCode == 200) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Issues a GET to address plus data with 10-second timeouts; for example, an address ending in
     * "?" and data "a=1" give that address followed by "a=1". The body is read as text in the
     * platform default charset.
     */
    private static String fetch(String address, String data) {
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        String result = null;
        try {
            String urlstr = address + data;

            urlstr = urlstr.replaceAll(" ", "%20");

            URL url = new URL(urlstr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.usingProxy();

            if (conn.getResponseCode() < 400) {
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                result = sb.toString();
            } else {
                result = null;
            }
        } catch (Exception e) {
            // Unlike post, this rethrows without logging first.
            throw new RuntimeException(e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // Shouldn't happen.
                }
            }
        }

        // Null here means the server answered with status 400 or more.
        return result;
    }

}
