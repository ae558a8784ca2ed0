package app.disposable;

/**
 * {@code DisposableHolder} is a class which collects all disposables.
 */
public class DisposableHolder {
  /**
   * Created once in the constructor; add and clear both delegate to this one instance.
   */
  private io.reactivex.disposables.a disposables;

  public DisposableHolder() {
    this.disposables = new io.reactivex.disposables.a();
  }

  public void add(io.reactivex.disposables.b disposable) {
    disposables.c(disposable);
  }

  public void clear() {
    disposables.a();
  }

}
