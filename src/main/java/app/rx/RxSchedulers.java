package app.rx;

import io.reactivex.i;
import io.reactivex.j;
import io.reactivex.k;
import io.reactivex.w.b;

/**
 * {@code RxSchedulers} holds the scheduler transformers.
 */
public class RxSchedulers {
  /**
   * Subscribes upstream on {@link b#b()} and observes on {@code io.reactivex.q.c.a.a()}.
   *
   * @param <T> T
   * @return {@link k}
   */
  public static <T> k<T, T> ioToMain() {
    // Each call returns a new transformer, so it can be applied to streams of any element type T.
    return new k<T, T>() {
      @Override
      public j<T> a(i<T> upstream) {
        return upstream.b(b.b()).a(io.reactivex.q.c.a.a());
      }
    };
  }
}
