/*
 * Handler for retryWhen that retries connection failures and timeouts with a delay that grows
 * linearly. Any other error passes straight through. Each failure is paired with an attempt number
 * from 1 to maxRetries + 1. Attempts within the limit wait on a timer whose emission triggers a
 * resubscribe, and the last one rethrows its error.
 */
package pelnenia;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RetryFunction implements Function<Observable<? extends Throwable>, Observable<?>> {
    private int maxRetries = 3;//默认最大重试次数
    private long initialDelay= 3000; //默认的延迟时间
    /**
     * Added to the delay once for each earlier retry. The two-argument constructor keeps the 3000
     * ms default.
     */
    private long delayIncrement = 3000;
    public RetryFunction() {}
    public RetryFunction(int maxRetries, long initialDelay) {
        this.maxRetries = maxRetries;
        this.initialDelay = initialDelay;
    }
    public RetryFunction(int maxRetries, long initialDelay, long delayIncrement) {
        this.maxRetries = maxRetries;
        this.initialDelay = initialDelay;
        this.delayIncrement = delayIncrement;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) {
        return attempts
                .zipWith(Observable.range(1, maxRetries + 1), new BiFunction<Throwable, Integer, RetryInfo>() {
                    @Override
                    public RetryInfo apply(Throwable throwable, Integer i) {
                        return new RetryInfo(throwable, i);
                    }

                })
                .flatMap(new Function<RetryInfo, Observable<?>>() {
                    @Override
                    public Observable<?> apply(RetryInfo retryInfo) {
                        Observable<?> flatMap;
                        if (retryInfo.error instanceof ConnectException ||
                                retryInfo.error instanceof SocketTimeoutException ||
                                retryInfo.error instanceof TimeoutException) {
                            // With the defaults, errors 1, 2 and 3 wait 3000, 6000 and 9000 ms.
                            // The fourth error is rethrown and ends the stream.
                            if (retryInfo.retryCount < maxRetries + 1) {
                                Log.e("tag","retry---->"+retryInfo.retryCount);
                                flatMap = Observable.timer(initialDelay+ delayIncrement * (retryInfo.retryCount - 1), TimeUnit.MILLISECONDS);
                            } else {
                                flatMap = Observable.error(retryInfo.error);
                            }
                        } else {
                            // Errors of any other type, such as HTTP failures, are never retried.
                            flatMap = Observable.error(retryInfo.error);
                        }
                        return flatMap;
                    }
                });
    }

    /**
     * 辅助内部类，保存错误及重试次数
     */
    private class RetryInfo {
        /**
         * 1-based position of this error among the failures seen so far.
         */
        private int retryCount;
        private Throwable error;

        public RetryInfo(Throwable error, int retryCount) {
            this.retryCount = retryCount;
            this.error = error;
        }

    }
}
