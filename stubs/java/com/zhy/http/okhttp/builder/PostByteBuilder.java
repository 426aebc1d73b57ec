// Stand-in for zhy okhttputils (not served): a POST of a text body as bytes.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostByteBuilder {
    private String url;
    private Object tag;
    private String content = "";
    private MediaType mediaType = MediaType.parse("application/octet-stream");

    public PostByteBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostByteBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostByteBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostByteBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            return new RequestCall(null, new IllegalArgumentException("bad url: " + url));
        }
        byte[] bytes = content == null ? new byte[0] : content.getBytes(Charset.forName("UTF-8"));
        return new RequestCall(new Request.Builder().url(parsed).tag(tag)
                .post(RequestBody.create(mediaType, bytes)).build(), null);
    }
}
