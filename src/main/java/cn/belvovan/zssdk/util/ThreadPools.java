/*
 * Creates named thread pools: a bounded pool sized from the CPU count and a single-thread pool
 * that runs tasks in order. Both make their threads through NamedThreadFactory.
 */
package cn.belvovan.zssdk.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPools {

    /**
     * The core size is capped at four. An 8-core device gives a core size of 4, a maximum of 9 and
     * a queue of 9.
     */
    public static final int corePoolSize = Math.min(Runtime.getRuntime().availableProcessors(), 4);
    public static final int maxPoolSize = corePoolSize * 2 + 1;

    public static ExecutorService newBoundedExecutor(String label) {
        // Threads beyond the core count start only once the queue is full, so with core size 4,
        // nine tasks wait before a fifth thread starts. With 9 running and 9 queued, the default
        // policy throws RejectedExecutionException. Extra idle threads exit after 30 s.
        return new ThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                30L,
                TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(maxPoolSize),
                new NamedThreadFactory(label, Thread.NORM_PRIORITY - 1)
        );
    }

    public static ExecutorService newSingleThreadExecutor(String label) {
        // The unbounded deque never rejects tasks, and the one thread runs them in the order they
        // were submitted.
        return new ThreadPoolExecutor(
                1,
                1,
                0L,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(),
                new NamedThreadFactory(label, Thread.NORM_PRIORITY)
        );
    }

    static final class NamedThreadFactory implements ThreadFactory {
        public final AtomicInteger threadCount = new AtomicInteger(1);
        public final int priority;
        public final ThreadGroup group;
        public final String namePrefix;

        public NamedThreadFactory(String label, int priority) {
            this.priority = priority;
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            // The thread name is built once, so every thread of this factory shares it.
            namePrefix = label + ": thread-" + threadCount.getAndIncrement();
        }

        @Override
        public final Thread newThread(Runnable r) {
            Thread t = new Thread(group, r, namePrefix, 0L);
            t.setPriority(priority);
            return t;
        }
    }
}
