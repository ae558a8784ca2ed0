/*
 * Turns a Retrofit response body into the declared type by reading the whole body as one string
 * and decoding it with a new Gson. When that fails and ResponseBean fits the type, the same string
 * is parsed by hand into a ResponseBean that carries only the status, message and error fields.
 */
package app.rx.json;

import app.mvp.model.ResponseBean;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * {@code GsonResponseBodyConverter<T>} 响应对象的统一处理
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

  private Type type;

  GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
    this.type= type;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T convert(ResponseBody value) throws IOException {
    // string() reads the entire body into memory, so the same text can be parsed a second time.
    String response = value.string();
    T result;
    try {
      // A fresh Gson decodes by the declared type. Where a ResponseBean can stand for that type,
      // any exception sends the same string to parseBean; otherwise the parse error is thrown.
      result = (T) new Gson().fromJson(response, type);
    } catch (Exception e) {
      e.printStackTrace();
      // Checks the raw type, so ResponseBean<User> or Object falls back, while a declared
      // List<User> rethrows.
      if (!TypeToken.get(type).getRawType().isAssignableFrom(ResponseBean.class)) {
        throw e;
      }
      result = parseBean(response);
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  private T parseBean(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      // Missing keys give "" and 0; optInt also accepts a numeric string, so "errorCode":"12"
      // yields 12.
      String status = jsonObject.optString("status");
      String msg = jsonObject.optString("msg");
      int errorCode = jsonObject.optInt("errorCode");
      String errorMsg = jsonObject.optString("errorMsg");

      ResponseBean responseBean = new ResponseBean();
      responseBean.setStatus(status);
      responseBean.setMsg(msg);
      responseBean.setErrorCode(errorCode);
      responseBean.setErrorMsg(errorMsg);

      return (T) responseBean;
    } catch (JSONException e) {
      e.printStackTrace();
      // Text that is not a JSON object ends here: errorCode 9999 plus a fixed status text, with
      // msg and errorMsg left null.
      ResponseBean responseBean = new ResponseBean();
      responseBean.setErrorCode(9999);
      responseBean.setStatus("无法解析数据");
      return (T) responseBean;
    }
  }
}
