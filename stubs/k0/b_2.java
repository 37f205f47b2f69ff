// Stand-in for the Google Mobile Ads executors.
package k0;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

public final class b_2 {
    public static final Executor a = ForkJoinPool.commonPool();
    public static final Executor b = ForkJoinPool.commonPool();
}
