package service.locator.core;

import org.mapstruct.factory.Mappers;

/**
 * Finds the implementation of a mapper interface (its generated {@code <Name>Impl} class).
 */
public class ServiceLocator {

  public static <T> T get(Class<T> type) {
    return Mappers.getMapper(type);
  }
}
