package app.rx.json;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * {@code JsonConverterFactory} is a factory of json convert which uses {@link Gson}
 * as a tool to convert json string.
 */
public class JsonConverterFactory extends Converter.Factory {

  private final Gson gson;

  private JsonConverterFactory(Gson gson) {
    this.gson = gson;
  }

  /**
   * Create an instance using a default {@link Gson} instance.
   *
   * @return JsonConverterFactory
   */
  public static JsonConverterFactory create() {
    // The constructor is private, so this is the only way to get a factory.
    return new JsonConverterFactory(new Gson());
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type
                                                          type, Annotation[] annotations, Retrofit retrofit) {
    // The adapter is looked up per call for the declared type and handed to the converter along
    // with the shared gson instance.
    com.google.gson.TypeAdapter adapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(type));
    // The response converter also gets the raw Type, because it decodes by that type.
    return new GsonResponseBodyConverter<>(gson, adapter, type);
  }

  @Override public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                         Annotation[] parameterAnnotations,
                                                         Annotation[] methodAnnotations, Retrofit retrofit) {
    com.google.gson.TypeAdapter adapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }
}
