package app.disposable;

/**
 * {@code DisposableHolder} is a class which collects all disposables.
 */
public class DisposableHolder {
  /**
   * Created once in the constructor; add and clear both delegate to this one instance.
   */
  private io.reactivex.disposables.CompositeDisposable disposables;

  public DisposableHolder() {
    this.disposables = new io.reactivex.disposables.CompositeDisposable();
  }

  public void add(io.reactivex.disposables.Disposable disposable) {
    disposables.add(disposable);
  }

  public void clear() {
    disposables.clear();
  }

}
