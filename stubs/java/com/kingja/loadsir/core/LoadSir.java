// Stands in for LoadSir's LoadSir: holds the registered state callbacks and the default one, and wraps a view in a LoadService.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private static volatile LoadSir loadSir;
    private Builder builder;

    private LoadSir(Builder builder) {
        this.builder = builder;
    }

    public static LoadSir getDefault() {
        if (loadSir == null) {
            synchronized (LoadSir.class) {
                if (loadSir == null) loadSir = new LoadSir(new Builder());
            }
        }
        return loadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** target: a view; it is put inside a layout that shows either it or a state page */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        return new LoadService(builder.callbacks, builder.defaultCallback, target, onReloadListener);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        /** makes these the settings of getDefault() */
        public void commit() {
            getDefault().builder = this;
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
