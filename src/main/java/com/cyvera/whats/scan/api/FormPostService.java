/*
 * Retrofit contract that sends a form-encoded POST to a URL supplied per call and reads the reply
 * as StringDecoder.
 */
package com.cyvera.whats.scan.api;

import com.cyvera.whats.scan.model.StringDecoder;

import retrofit2.Call;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FormPostService {

    @FormUrlEncoded
    @POST
    Call<StringDecoder> postToUrl(@Url String url);
}
