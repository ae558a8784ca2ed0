package com.normeno.app.crm.channel.http;

/**
 * The transformers under the name some callers import: the same as
 * {@link com.normeno.app.crm.channel.http.reactive.RequestTransformers}.
 */
public class RxTransformers extends com.normeno.app.crm.channel.http.reactive.RequestTransformers {

    public static class RequestTransformers extends com.normeno.app.crm.channel.http.reactive.RequestTransformers {
    }
}
