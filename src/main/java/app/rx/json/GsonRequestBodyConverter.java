package app.rx.json;

import com.google.gson.e_2;
import com.google.gson.q;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.b0;
import okhttp3.w;

import retrofit2.f_2;

/**
 * {@code GsonRequestBodyConverter<T>} 请求对象统一处理
 */
final class GsonRequestBodyConverter<T> implements f_2<T, b0> {
  private static final w MEDIA_TYPE = w.b("application/json; charset=UTF-8");
  private static final Charset UTF_8 = Charset.forName("UTF-8");

  private final e_2 gson;
  private final q<T> adapter;

  GsonRequestBodyConverter(e_2 gson, q<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public b0 a(T value) throws IOException {
    okio.f_2 buffer = new okio.f_2();
    // Bytes go straight into the okio buffer as UTF-8, matching the charset declared in
    // MEDIA_TYPE.
    OutputStreamWriter writer = new OutputStreamWriter(buffer.f(), UTF_8);
    com.google.gson.stream.b jsonWriter = gson.a(writer);
    adapter.a(jsonWriter, value);
    // Closing flushes the writer chain. Without it, trailing bytes could be missing from the
    // buffer when it is read.
    jsonWriter.close();
    return b0.a(MEDIA_TYPE, buffer.h());
  }
}
