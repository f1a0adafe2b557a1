/*
 * An OkHttp interceptor that repeats a request while it fails, sleeping between attempts with a
 * delay that grows linearly. intercept calls createRetryWrapper, which makes the first attempt. A
 * RetryWrapper holds the request, the latest response and the attempt count, and its shouldRetry
 * decides whether the loop goes on. A socket or timeout exception is caught in performRequest and
 * leaves the response null, which counts as a failure.
 */
package com.selvenex.network.core;

import com.selvenex.libcommon.StringDecoder;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {
    // 定义一个静态的、私有的、不可变的字符串 HEADER_NAME
    private static final String HEADER_NAME = StringDecoder.decode("IQAGBBwnMQcGHREVGRsBAQ==");
    // 默认最大重试次数
    private int maxRetries = 3;
    // 默认重试间隔基础值
    private long baseDelayMs = 3000;
    // 默认自增值
    private long stepDelayMs = 5000;

    /**
     * With no arguments the defaults apply: 3 retries, a 3000 ms base delay and a 5000 ms step.
     */
    public RetryInterceptor() {
    }

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public RetryInterceptor(int maxRetries, long baseDelayMs) {
        this.maxRetries = maxRetries;
        this.baseDelayMs = baseDelayMs;
    }

    public RetryInterceptor(int maxRetries, long baseDelayMs, long stepDelayMs) {
        this.maxRetries = maxRetries;
        this.baseDelayMs = baseDelayMs;
        this.stepDelayMs = stepDelayMs;
    }

    private RetryWrapper createRetryWrapper(Chain chain) throws IOException {
        Request request = chain.request();// 获取请求
        final RetryWrapper retryWrapper = new RetryWrapper(request, maxRetries);

        performRequest(chain, request, retryWrapper);
        return retryWrapper;
    }

    /**
     * Only SocketException and SocketTimeoutException are caught here; any other IOException
     * propagates out of intercept.
     */
    private void performRequest(Chain chain, Request request, RetryWrapper retryWrapper) throws IOException {
        try {
            retryWrapper.setResponse(chain.proceed(request));
        } catch (SocketException | SocketTimeoutException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final RetryWrapper retryWrapper = createRetryWrapper(chain);
        while (retryWrapper.shouldRetry()) {
            // The count is raised before the delay is computed, so the first retry waits exactly
            // baseDelayMs.
            retryWrapper.retryCount++;
            try {
                // With the defaults, retry 1 waits 3000 ms, retry 2 waits 8000 ms and retry 3
                // waits 13000 ms.
                long delay = baseDelayMs + (retryWrapper.retryCount - 1) * stepDelayMs;  // 延迟时间递增
                // Blocks the calling thread; an interrupt stops the retries.
                Thread.sleep(delay); // 等待一定的时间再重试
            } catch (InterruptedException e) {
                // The interrupt flag is restored so the caller can still see it after the loop
                // stops.
                Thread.currentThread().interrupt();
                break;
            }
            if (retryWrapper.response != null) {
                // the failed response is closed before the next attempt
                retryWrapper.response.close();
                retryWrapper.response = null;
            }
            // Each retry sends the same request object stored in the wrapper.
            performRequest(chain, retryWrapper.request, retryWrapper);
        }
        // If the last attempt threw, one more uncaught call lets the socket error reach the caller,
        // and a failed response is returned as is.
        return retryWrapper.response == null ? chain.proceed(chain.request()) : retryWrapper.response;
    }

    @SuppressWarnings("UnusedDeclaration")
    static class RetryWrapper {
        Response response;
        volatile int retryCount = 0;
        Request request;
        private int maxRetries;

        public RetryWrapper(Request request, int maxRetries) {
            this.request = request;
            this.maxRetries = maxRetries;
        }

        public void setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
        }

        public void setResponse(Response response) {
            this.response = response;
        }

        public boolean shouldRetry() {
            // A null response or a non-2xx code triggers another retry until retryCount reaches
            // maxRetries, so a maxRetries of zero or less means no retries.
            return !isResponseSuccessful() && retryCount < maxRetries;
        }

        Response getResponse() {
            return response;
        }

        public void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }

        public boolean isResponseSuccessful() {
            // OkHttp's isSuccessful is true only for codes 200 through 299.
            return response != null && response.isSuccessful();
        }

        Request getRequest() {
            return request;
        }
    }
}
