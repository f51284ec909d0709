/*
 * Retrofit converter factory that wraps the next body converter, so an empty body or JSON the Gson
 * delegate rejects yields null instead of an error.
 */
package app.core.http;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // nextResponseBodyConverter skips this factory, so the delegate is the next registered
        // one.
        final Converter delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return body -> NullOnEmptyConverterFactory.convertBody(delegate, body);
    }

    private static Object convertBody(Converter converter, ResponseBody body) throws IOException {
        if (body.contentLength() == 0) return null;

        try {
            return converter.convert(body);
        } catch (JsonSyntaxException exception) {
            return null;
        }
    }
}
