package app.rx.json;

import com.google.gson.e_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.b0;
import okhttp3.d0;

import retrofit2.f_2;
import retrofit2.q;

/**
 * {@code JsonConverterFactory} is a factory of json convert which uses {@link e_2}
 * as a tool to convert json string.
 */
public class JsonConverterFactory extends f_2.a {

  private final e_2 gson;

  private JsonConverterFactory(e_2 gson) {
    this.gson = gson;
  }

  /**
   * Create an instance using a default {@link e_2} instance.
   *
   * @return JsonConverterFactory
   */
  public static JsonConverterFactory create() {
    // The constructor is private, so this is the only way to get a factory.
    return new JsonConverterFactory(new e_2());
  }

  @Override
  public f_2<d0, ?> a(Type
                                                          type, Annotation[] annotations, q retrofit) {
    // The adapter is looked up per call for the declared type and handed to the converter along
    // with the shared gson instance.
    com.google.gson.q adapter = gson.a(com.google.gson.t.a.get(type));
    // The response converter also gets the raw Type, because it decodes by that type.
    return new GsonResponseBodyConverter<>(gson, adapter, type);
  }

  @Override public f_2<?, b0> a(Type type,
                                                         Annotation[] parameterAnnotations,
                                                         Annotation[] methodAnnotations, q retrofit) {
    com.google.gson.q adapter = gson.a(com.google.gson.t.a.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }
}
