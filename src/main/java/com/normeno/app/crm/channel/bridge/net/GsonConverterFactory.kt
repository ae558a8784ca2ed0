/*
 * Retrofit converter factory that hands responses back as raw text and writes request bodies as
 * UTF-8 JSON through Gson. Every response, whatever type is declared, goes through
 * StringResponseConverter, so callers such as ResponseObserver parse the string themselves.
 * Request bodies are serialised by the Gson TypeAdapter for the declared parameter type.
 */
package com.normeno.app.crm.channel.bridge.net

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.IOException
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.nio.charset.Charset

class GsonConverterFactory(private val gson: Gson) : Converter.Factory() {
    companion object {
        fun create() = GsonConverterFactory(Gson())
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The requested type is ignored and a String converter is always returned, matching the
        // Observable<String> return types in ApiService.
        return StringResponseConverter()
    }

    class StringResponseConverter : Converter<ResponseBody, String> {
        override fun convert(value: ResponseBody): String {
            return value.string() // 返回responseBody
        }
    }

    override fun requestBodyConverter(
        type: Type?,
        parameterAnnotations: Array<out Annotation>?,
        methodAnnotations: Array<out Annotation>?,
        retrofit: Retrofit?
    ): Converter<*, RequestBody>? {
        // The adapter is cast to TypeAdapter<Any> so that one converter class can write a body of
        // any declared type.
        val adapter = gson.getAdapter(TypeToken.get(type))
                as TypeAdapter<Any>
        return GsonRequestBodyConverter<Any>(gson, adapter)
    }

    class GsonRequestBodyConverter<T> constructor(
        private val gson: Gson, private val adapter: TypeAdapter<Any>
    ) : Converter<T, RequestBody> {
        companion object {
            private val MEDIA_TYPE =
                "application/json; charset=UTF-8".toMediaTypeOrNull()
            private val UTF_8 = Charset.forName("UTF-8")
        }

        @Throws(IOException::class)
        override fun convert(value: T): RequestBody {
            val buffer = Buffer()
            val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
            val jsonWriter = gson.newJsonWriter(writer)
            adapter.write(jsonWriter, value)
            // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; reading the
            // bytes before this could leave characters still held in the writer.
            jsonWriter.close()
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString())
        }
    }
}
