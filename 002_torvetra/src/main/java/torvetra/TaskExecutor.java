/*
 * Runs submitted tasks on one shared thread pool reached through getInstance. The pool keeps eight
 * core threads and grows toward thirty-two once its ten-slot queue is full. shutdown stops the
 * pool, and the next execute builds a fresh pool over the same queue.
 */
package torvetra;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private static final int QUEUE_CAPACITY = 10;
    private static final int CORE_POOL_SIZE = 8;
    private static final int MAX_POOL_SIZE = 32;
    private BlockingQueue<Runnable> workQueue;  // 缓冲队列
    private ThreadPoolExecutor executor;               // 线程池执行器

    /* 单例模式 */

    private static TaskExecutor INSTANCE;

    private TaskExecutor() {
        workQueue = new ArrayBlockingQueue<Runnable>(QUEUE_CAPACITY);
        // Idle threads beyond the core eight end after ten seconds, and DiscardPolicy means a task
        // that arrives while all 32 threads are busy and 10 tasks are queued is dropped without
        // any error.
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 10, TimeUnit.SECONDS, workQueue,
                new ThreadPoolExecutor.DiscardPolicy());
    }

    public static TaskExecutor getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TaskExecutor();
        }
        return INSTANCE;
    }

    /**
     * 功能：提交任务
     */
    public void execute(Runnable run) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 10, TimeUnit.SECONDS, workQueue,
                    new ThreadPoolExecutor.DiscardPolicy());
        }
        executor.execute(run);
    }

    /**
     * 功能：关闭线程池
     */
    public void shutdown() {
        // The next execute builds a new pool.
        executor.shutdown();
        executor = null;
    }

}
