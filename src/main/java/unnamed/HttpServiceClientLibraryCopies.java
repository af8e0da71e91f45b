package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

// The end of HttpServiceClient.buildRetrofit as it stood: Retrofit.Builder.build() copied inline
// (its default call adapter and converter factories and the Retrofit object). HttpServiceClient
// now calls the Retrofit library's own builder instead. This file stays out of the build (see
// README).

public abstract class HttpServiceClientLibraryCopies {
    public final ComprehensionCallback buildRetrofit(ArrayList call$Factory, ArrayList converter$Factory, HttpUrl baseUrl, OkHttpClient okHttpClient) {
        call$Factory.add(new PlaceholderHandler());
        call$Factory.add(JsonConverterFactory.create());
        // This check runs after the client check, so a missing client is reported first.
        if (baseUrl == null) {
            throw new IllegalStateException("Base URL required.");
        }
        CallbackExecutor executor = PlatformDefaults.callbackExecutor;
        Action2 defaultCallAdapterFactories = PlatformDefaults.builtInFactories;

        ArrayList callAdapterFactories = new ArrayList<>(converter$Factory);
        List defaultCalls = defaultCallAdapterFactories.createCallAdapterFactories(executor);
        callAdapterFactories.addAll(defaultCalls);
        List defaultConverterFactories = defaultCallAdapterFactories.createConverterFactories();
        int defaultSize = defaultConverterFactories.size();
        ArrayList converterFactories = new ArrayList<>(1 + call$Factory.size() + defaultSize);
        converterFactories.add(new PlaceholderHandler());
        converterFactories.addAll(call$Factory);
        converterFactories.addAll(defaultConverterFactories);

        Collections.unmodifiableList(converterFactories);
        Collections.unmodifiableList(callAdapterFactories);
        defaultCalls.size();

        ComprehensionCallback retrofit = new ComprehensionCallback();
        new ConcurrentHashMap<>();
        retrofit.callFactory = okHttpClient;
        return retrofit;
    }
}
