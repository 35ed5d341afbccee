/*
 * Sends a single GET request to a fixed URL on its own thread and discards the response. Any
 * failure is only logged, and the client's connections are shut down in every case.
 */
package com.evvilio.update.download;

import com.evvilio.util.Logger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class NetworkProbeThread extends Thread {
    private HttpClient httpClient;


    @Override
    public void run() {
        try {
            httpClient = new DefaultHttpClient();
            String url = "http://www.app-host.example/success.html";
            HttpGet method = new HttpGet(url);
            HttpResponse response = httpClient.execute(method);
            HttpEntity entity = response.getEntity();
            long length = entity.getContentLength();
        } catch (Exception e) {
            Logger.logException(this.getClass(), e);
        } finally {
            if (httpClient != null) {
                // Runs whether or not execute threw, releasing the client's connections.
                httpClient.getConnectionManager().shutdown();
            }
        }
    }

}
