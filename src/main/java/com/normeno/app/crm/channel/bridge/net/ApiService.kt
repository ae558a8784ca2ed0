/*
 * Retrofit interface for the bridge's dynamic requests. Each method takes its full target through
 * @Url, so no fixed path is declared. Each returns the raw response text as Observable<String>,
 * which works because GsonConverterFactory converts every response body to String.
 */
package com.normeno.app.crm.channel.bridge.net

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ApiService {

    @GET
    fun getRequest(
        @HeaderMap header: HashMap<String, String>,
        @Url path: String,
        @QueryMap params: HashMap<String, String>
    ): Observable<String>


    @POST
    fun postJson(
        @HeaderMap header: HashMap<String, String>,
        @Url path: String,
        @Body body: RequestBody
    ): Observable<String>

    /**
     * Form posts send each map entry as a URL-encoded field. Upload sends multipart parts and,
     * unlike the other three methods, takes no header map.
     */
    @FormUrlEncoded
    @POST
    fun postForm(
        @HeaderMap header: HashMap<String, String>,
        @Url path: String,
        @FieldMap params: HashMap<String, String>
    ): Observable<String>

    @Multipart
    @POST
    fun upload(
        @Url path: String,
        @Part files: List<MultipartBody.Part>
    ): Observable<String>
}
