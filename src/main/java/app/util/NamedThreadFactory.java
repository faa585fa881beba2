/*
 * Creates each thread with the name "bu", so every thread from this factory shares that name.
 */
package app.util;

import java.util.concurrent.ThreadFactory;

/**
 * Thread工厂 可以在内部创建线程时 为线程名赋值
 */

public final class NamedThreadFactory implements ThreadFactory {

  @Override public Thread newThread(Runnable r) {
    return new Thread(r, "bu");
  }
}
