package base.lib.app;

import io.reactivex.disposables.CompositeDisposable;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Holds one CompositeDisposable per registered owner (a screen) from register to unregister;
 * unregister disposes what was added to it.
 */
public class DisposableManager {

  private static final DisposableManager INSTANCE = new DisposableManager();

  private final Map<Object, CompositeDisposable> owners = new IdentityHashMap<>();

  public static DisposableManager getInstance() {
    return INSTANCE;
  }

  public synchronized void register(Object owner) {
    if (owner != null && !owners.containsKey(owner)) {
      owners.put(owner, new CompositeDisposable());
    }
  }

  public synchronized void unregister(Object owner) {
    CompositeDisposable disposables = owners.remove(owner);
    if (disposables != null) {
      disposables.dispose();
    }
  }
}
