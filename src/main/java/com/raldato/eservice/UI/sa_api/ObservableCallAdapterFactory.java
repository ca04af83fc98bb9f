package com.raldato.eservice.UI.sa_api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets ApiInterfaceSA declare {@code Observable<T>} results (RxJava 2). Each subscription runs the
 * request once, synchronously on the subscribing thread, and emits the body; the caller picks the
 * thread with subscribeOn.
 */
public final class ObservableCallAdapterFactory extends CallAdapter.Factory {

    public static ObservableCallAdapterFactory create() {
        return new ObservableCallAdapterFactory();
    }

    private ObservableCallAdapterFactory() {
    }

    /**
     * Returns null for any other return type, so Retrofit falls back to its built-in Call adapter.
     */
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Observable return type must be parameterized as Observable<Foo>");
        }
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Observable<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Observable<Object> adapt(final Call<Object> call) {
                return Observable.fromCallable(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        // A clone, so that a second subscription sends the request again.
                        Response<Object> response = call.clone().execute();
                        // A status outside 2xx fails the stream with an HttpException; an empty
                        // body fails it too, since an Observable cannot emit null.
                        if (!response.isSuccessful()) {
                            throw new HttpException(response);
                        }
                        if (response.body() == null) {
                            throw new IOException("Empty response body, HTTP " + response.code());
                        }
                        return response.body();
                    }
                });
            }
        };
    }
}
