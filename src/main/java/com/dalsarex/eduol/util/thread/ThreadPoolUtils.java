/*
 * Supplies a shared executor for background Runnables such as BcdThread. execute hands each task
 * to a fixed pool of MAX_POOL_SIZE threads, and extra tasks wait in that pool's unbounded queue.
 * Every thread comes from one factory, which names it "pool-1-thread-N" and makes it non-daemon
 * with normal priority.
 */
package com.dalsarex.eduol.util.thread;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtils {
    private static int CORE_POOL_SIZE = 10; // 核心线程数
    private static int MAX_POOL_SIZE = 20; // 最大线程数

    private static int KEEP_ALIVE_TIME = 1000 * 5;  // 闲置线程存活时间

    private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(CORE_POOL_SIZE);// 线程池所使用的缓冲队列(线程等待任务)

    /**
     * One factory instance serves all three executors below. Its instance initializer therefore
     * runs once, so the prefix is always "pool-1-thread-", and threadNumber keeps counting across
     * the executors, which keeps thread names distinct.
     */
    private static ThreadFactory threadFactory = new ThreadFactory() {
        // AtomicInteger类：用于原子操作标识资源线程
        private final AtomicInteger integer = new AtomicInteger();
        private final AtomicInteger poolNumber = new AtomicInteger(1);
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final String namePrefix;

        {
            SecurityManager securityManager = System.getSecurityManager();
            group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = "pool-" + poolNumber.getAndIncrement() + "-thread-";
        }

        // 创建非守护、普通优先级的线程
        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 lets the VM choose its default stack size.
            Thread thread = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            // A new Thread inherits its daemon state and priority from the thread that creates it,
            // so both are reset explicitly here.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        }
    };

    /**
     * newFixedThreadPool starts threads as tasks arrive, up to 20, and keeps them. Its queue has
     * no bound, so execute does not reject a task for lack of room.
     */
    private static ExecutorService executorService =
            Executors.newFixedThreadPool(MAX_POOL_SIZE, threadFactory);

    //ScheduledThreadPoolExecutor创建线程池的形式
    private static ScheduledThreadPoolExecutor scheduledThreadpoolExecutor2 =
            new ScheduledThreadPoolExecutor(MAX_POOL_SIZE, threadFactory);

    //ThreadPoolExecutor的形式
    private static ThreadPoolExecutor threadpoolExecutor =
            new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                    TimeUnit.SECONDS, workQueue, threadFactory);

    /**
     * Returns at once; the task runs later on a pool thread, and an exception it throws ends only
     * that task.
     */
    public static void execute(Runnable runnable) {
        executorService.execute(runnable);
    }
}
