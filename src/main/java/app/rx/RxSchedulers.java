package app.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

/**
 * {@code RxSchedulers} holds the scheduler transformers.
 */
public class RxSchedulers {
  /**
   * Subscribes upstream on {@link Schedulers#io()} and observes on {@code AndroidSchedulers.mainThread()}.
   *
   * @param <T> T
   * @return {@link ObservableTransformer}
   */
  public static <T> ObservableTransformer<T, T> ioToMain() {
    // Each call returns a new transformer, so it can be applied to streams of any element type T.
    return new ObservableTransformer<T, T>() {
      @Override
      public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
      }
    };
  }
}
