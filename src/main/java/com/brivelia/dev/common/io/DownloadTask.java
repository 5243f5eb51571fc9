/*
 * Downloads one URL with an HTTP GET into a named file under the temp directory that SystemUtils
 * returns, and reports each stage to an optional DownloadListener. run calls onStart before
 * sending the request. On a 200 status it writes the body chunk by chunk, calling onProgress after
 * each chunk and onFinish at the end. A non-200 status or any throwable leads to onError instead.
 * The streams, the request and the client's connection manager are released in the finally block
 * whatever the outcome.
 */
package com.brivelia.dev.common.io;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;

class DownloadTask implements Runnable {
    private final String url;
    private final Context context;
    private final String fileName;
    private final DownloadListener listener;

    DownloadTask(String url, Context context, String fileName, DownloadListener listener) {
        this.url = url;
        this.context = context;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    public void run() {
        FileOutputStream fos = null;
        InputStream is = null;
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // Sets a connection timeout of 10000 ms; no read timeout is set here.
        httpClient.getParams().setParameter("http.connection.timeout", 10000);
        httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler());
        HttpGet httpGet = new HttpGet(url);
        // The file sits in the temp directory under the caller's name, so two tasks with the same
        // fileName write to the same file.
        File file = new File(SystemUtils.getTempDir(context), fileName);
        if (listener != null) {
            listener.onStart();
        }
        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            // Any status other than 200 ends the task with onError.
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = httpResponse.getEntity();
                // HttpEntity reports a negative length when the server sends none, so listeners
                // must handle a max below zero.
                long max = entity.getContentLength();
                is = entity.getContent();
                // Opening without append creates the file or truncates an existing one.
                fos = new FileOutputStream(file);
                byte[] buf = new byte[1024 * 10];
                int ch;
                // Holds the total bytes written so far and is passed as cur, for example 10240 and
                // then 20480 after two full 10 KB reads.
                int progress = 0;
                while ((ch = is.read(buf)) != -1) {
                    fos.write(buf, 0, ch);
                    progress += ch;
                    if (listener != null) {
                        listener.onProgress(progress, max);
                    }
                }
                if (listener != null) {
                    listener.onFinish();
                }
            } else if (listener != null) {
                listener.onError(httpResponse.getStatusLine().toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(e.getMessage());
            }
        } finally {
            SystemUtils.closeQuietly(fos);
            SystemUtils.closeQuietly(is);
            // Aborts the request so its connection is released before the manager shuts down.
            httpGet.abort();
            httpClient.getConnectionManager().shutdown();
        }
    }
}
