// Stand-in for the rxlife library (not served here): an Observable wrapper disposed when its owner reaches ON_DESTROY.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class ObservableLife<T> {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public Disposable subscribe(final Consumer<? super T> onNext, final Consumer<? super Throwable> onError) {
        final LifeObserver<T> life = new LifeObserver<T>(owner, null);
        life.downstream = new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
                try {
                    onNext.accept(t);
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    life.dispose();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    onError.accept(e);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(e, inner));
                }
            }

            @Override
            public void onComplete() {
            }
        };
        life.start(upstream);
        return life;
    }

    public void subscribe(Observer<? super T> observer) {
        new LifeObserver<T>(owner, observer).start(upstream);
    }

    private static final class LifeObserver<T> implements Observer<T>, Disposable, LifecycleEventObserver {

        private static final Disposable DISPOSED = Disposable.empty();
        private static Handler mainHandler;

        private final LifecycleOwner owner;
        private final AtomicReference<Disposable> upstream = new AtomicReference<Disposable>();
        Observer<? super T> downstream;

        LifeObserver(LifecycleOwner owner, Observer<? super T> downstream) {
            this.owner = owner;
            this.downstream = downstream;
        }

        void start(Observable<T> source) {
            if (isMainThread()) {
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    upstream.set(DISPOSED);
                    return;
                }
                owner.getLifecycle().addObserver(this);
                source.subscribe(this);
            } else {
                source.subscribe(this);
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (isDisposed()) {
                            return;
                        }
                        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                            dispose();
                        } else {
                            owner.getLifecycle().addObserver(LifeObserver.this);
                        }
                    }
                });
            }
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dispose();
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (upstream.compareAndSet(null, d)) {
                downstream.onSubscribe(this);
            } else {
                d.dispose();
            }
        }

        @Override
        public void onNext(T t) {
            if (!isDisposed()) {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (terminate()) {
                downstream.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (terminate()) {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            Disposable d = upstream.getAndSet(DISPOSED);
            if (d != DISPOSED) {
                if (d != null) {
                    d.dispose();
                }
                removeLifecycleObserver();
            }
        }

        @Override
        public boolean isDisposed() {
            return upstream.get() == DISPOSED;
        }

        private boolean terminate() {
            if (upstream.getAndSet(DISPOSED) == DISPOSED) {
                return false;
            }
            removeLifecycleObserver();
            return true;
        }

        private void removeLifecycleObserver() {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    owner.getLifecycle().removeObserver(LifeObserver.this);
                }
            });
        }

        private static boolean isMainThread() {
            return Looper.myLooper() == Looper.getMainLooper();
        }

        private static void runOnMain(Runnable task) {
            if (isMainThread()) {
                task.run();
                return;
            }
            Handler handler;
            synchronized (LifeObserver.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                handler = mainHandler;
            }
            handler.post(task);
        }
    }
}
